/* Stand-in for the runtime's bitmap holder returned by LoadBitmap. */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

public class BitmapWrapper {
    private Bitmap bitmap;

    public void setObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getObject() {
        return bitmap;
    }
}
