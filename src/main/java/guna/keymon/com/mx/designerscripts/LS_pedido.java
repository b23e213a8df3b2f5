/*
 * Sets scale rate 0.3, then makes i_fotol fill the whole area: left and top 0, width and height
 * equal to the passed width and height.
 */
package guna.keymon.com.mx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pedido
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) 
{
// views must contain the key i_fotol, or get returns null and the .vw access throws
// NullPointerException.
LayoutBuilder.setScaleRate(0.3d);
// i_fotol.Left = 0%x
views.get("i_fotol").vw.setLeft((int)((0 / 100.0 * width)));
// i_fotol.Width = 100%x - i_fotol.Left
views.get("i_fotol").vw.setWidth((int)((100d / 100 * width) - 0.0));
// i_fotol.Top = 0%y
views.get("i_fotol").vw.setTop((int)((0 / 100.0 * height)));
// i_fotol.Height = 100%y - i_fotol.Top
views.get("i_fotol").vw.setHeight((int)((100d / 100 * height) - 0.0));
}
}
