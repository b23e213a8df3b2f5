/*
 * Scales the views at rate 0.3, then stretches img2 over the full area; for example, 720x1280
 * gives left 0, top 0, width 720 and height 1280.
 */
package guna.keymon.com.mx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_seleccion
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) 
{
LayoutBuilder.setScaleRate(0.3d);
// img2's bounds are set after scaling, so they are the final values; views must hold img2 or get
// returns null.
LayoutBuilder.scaleAll(views);
// img2.Left = 0%x
views.get("img2").vw.setLeft((int)((0 / 100.0 * width)));
// img2.Width = 100%x - img2.Left
views.get("img2").vw.setWidth((int)((100d / 100 * width) - 0.0));
// img2.Top = 0%y
views.get("img2").vw.setTop((int)((0 / 100.0 * height)));
// img2.Height = 100%y - img2.Top
views.get("img2").vw.setHeight((int)((100d / 100 * height) - 0.0));
}
}
