/* Stand-in for the runtime's Label: a TextView whose text is set from any value. */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(Object text) {
        view.setText(BA.ObjectToString(text));
    }

    public String getText() {
        return view.getText().toString();
    }

    public void setTextSize(float size) {
        view.setTextSize(size);
    }

    public void setTextColor(int color) {
        view.setTextColor(color);
    }
}
