/*
 * Stand-in for the runtime's modal dialogs. A dialog is shown and the main thread's messages are
 * pumped until one of its buttons is pressed, so Msgbox and Msgbox2 return the answer like a
 * blocking call, as the generated code expects.
 */
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog current;

    public static void dismiss(boolean closeAll) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            current.dismiss();
        }
    }

    public static int show(BA ba, String message, String title, String positive, String cancel, String negative, Bitmap icon) {
        final int[] answer = {Integer.MIN_VALUE};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message).setCancelable(false);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
        AlertDialog dialog = b.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                if (answer[0] == Integer.MIN_VALUE)
                    answer[0] = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        current = dialog;
        dialog.show();
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (answer[0] == Integer.MIN_VALUE) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (dialog.isShowing())
            dialog.dismiss();
        current = null;
        return answer[0];
    }
}
