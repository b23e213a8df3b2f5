/*
 * Scales the views at rate 0.3, then makes listview1 span the full width, with left 0 and width
 * equal to width (720 gives 720).
 */
package guna.keymon.com.mx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_fila
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) 
{
LayoutBuilder.setScaleRate(0.3d);
// listview1's left and width are set after scaling, so they are the final values.
LayoutBuilder.scaleAll(views);
// listview1.Left = 0%x
views.get("listview1").vw.setLeft((int)((0 / 100.0 * width)));
// listview1.Width = 100%x - listview1.Left
views.get("listview1").vw.setWidth((int)((100d / 100 * width) - 0.0));
}
}
