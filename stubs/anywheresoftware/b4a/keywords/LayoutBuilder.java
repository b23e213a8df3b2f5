/*
 * Stand-in for the runtime's designer-script support. scaleAll grows or shrinks every view's
 * margins, size and text by the auto-scale factor: 1 at a 320 x 480 dip screen, moved towards
 * the real screen's ratio by the scale rate.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double ratio = (dm.widthPixels + dm.heightPixels) / (dm.density * (320 + 480));
        float factor = (float) (1 + scaleRate * (ratio - 1));
        for (ViewWrapperAndAnchor a : views.values()) {
            View v = a.vw.getObject();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.leftMargin = Math.round(m.leftMargin * factor);
                m.topMargin = Math.round(m.topMargin * factor);
            }
            if (lp.width > 0)
                lp.width = Math.round(lp.width * factor);
            if (lp.height > 0)
                lp.height = Math.round(lp.height * factor);
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * factor);
            }
            v.requestLayout();
        }
    }
}
