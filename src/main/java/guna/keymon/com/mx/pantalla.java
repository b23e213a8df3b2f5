/*
 * Lifecycle shared by the screens added beside the generated ones (main and the client, product
 * and promotion screens): the same steps the generated activities take, written once. Each
 * screen keeps its own static mostCurrent and processBA, set through enter, and its subs.
 */
package guna.keymon.com.mx;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base activity for the hand-written screens. It runs the B4A lifecycle: one process BA per screen
 * class, a poll until the first layout, then the globals, activity_create and activity_resume subs
 * in that order. It also handles pause and resume events and the back key. Each subclass's enter
 * points its own static mostCurrent and processBA at the live instance, or at null while paused.
 */
public abstract class pantalla extends Activity implements B4AActivity {
    /**
     * Holds one entry per screen class for the life of the process. A missing entry marks the next
     * onCreate as the first one.
     */
    private static final HashMap<Class<?>, BA> processBAs = new HashMap<Class<?>, BA>();
    /** Per screen, an instance paused without finishing; the next onCreate finishes it. */
    private static final HashMap<Class<?>, WeakReference<Activity>> previousOnes = new HashMap<Class<?>, WeakReference<Activity>>();
    /**
     * Root view whose nonzero width signals the first layout pass.
     */
    BALayout layout;
    /**
     * Created only after the first layout. It stays null until then, and onResume relies on that.
     */
    BA activityBA;
    ActivityWrapper _activity;
    private BA processBA;
    private boolean isFirst;

    /** Makes this instance the screen's current one (or none) and hands it the process BA. */
    abstract void enter(pantalla current, BA processBA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class is the key, so every instance of one screen shares one process BA.
        processBA = processBAs.get(getClass());
        isFirst = processBA == null;
        if (isFirst) {
            // loadHtSubs collects the subclass's subs, which later raiseEvent calls look up by
            // name.
            processBA = new BA(getApplicationContext(), null, null, "guna.keymon.com.mx", getClass().getName());
            processBA.loadHtSubs(getClass());
            processBAs.put(getClass(), processBA);
            BALayout.setDeviceScale(getResources().getDisplayMetrics().density);
        } else if (previousOnes.containsKey(getClass())) {
            Activity p = previousOnes.get(getClass()).get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (" + getClass().getSimpleName() + ").");
                p.finish();
            }
        }
        // Runs before the layout exists, so statics like mostCurrent point at this instance even
        // while views are still unbuilt.
        enter(this, processBA);
        layout = new BALayout(this);
        setContentView(layout);
        // The view has zero width until measured. The check repeats every 5 ms until it is
        // nonzero, then runs the first-layout steps once.
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5);
                    return;
                }
                afterFirstLayout();
            }
        }, 5);
    }

    private void afterFirstLayout() {
        activityBA = new BA(this, layout, processBA, "guna.keymon.com.mx", getClass().getName());
        // Points the shared process BA at this instance's activity BA, so events from the process
        // reach the current screen.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals must exist before globals and activity_create, which use the static SQL
        // handles.
        main.initializeProcessGlobals();
        // globals creates fresh view wrappers for this instance before activity_create's
        // LoadLayout fills them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
        // isFirst tells activity_create whether this is the process's first instance of the
        // screen.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        processBA.setActivityPaused(false);
        // The first resume is raised here. onResume skips it while activityBA is still null, so it
        // is not raised twice.
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onResume() {
        super.onResume();
        enter(this, processBA);
        // Before the first layout, afterFirstLayout raises activity_resume itself.
        if (activityBA != null) {
            // Posting lets the resume sub run after the current lifecycle call has returned.
            BA.handler.post(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(null, "activity_resume");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first layout raises no events, since no subs have run yet.
        if (_activity == null)
            return;
        // Closes any open modal message box before the screen goes to the background.
        Msgbox.dismiss(true);
        // The boolean passed is isFinishing, so activity_pause can tell closing apart from being
        // backgrounded.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // mostCurrent becomes null until the next onResume calls enter.
        enter(null, processBA);
        // Only instances that stay alive are remembered, so the next onCreate of this class can
        // finish them.
        if (!isFinishing())
            previousOnes.put(getClass(), new WeakReference<Activity>(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance is forgotten so that onCreate will not finish it.
        previousOnes.remove(getClass());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Screens without an activity_keypress sub fall back to the default key handling.
        if (processBA.subExists("activity_keypress")) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key.
            if (res == null || res)
                return true;
            // A false result on the back key finishes this screen itself rather than passing the
            // key on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Menu items are ignored, so no screen shows an options menu.
     */
    public void addMenuItem(B4AMenuItem item) {
    }
}
