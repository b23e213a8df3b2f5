/*
 * Abstract Robolectric base class for end-to-end tests. Tests move through the app by opening each
 * screen from the intent the previous step started, clicking views, picking list rows and
 * answering dialogs from a helper thread. Checks read kmt.db directly through main._skmt. Before
 * every test the screens' static flags and pantalla's process BAs are reset to mimic a new
 * process. A CompanyServer, when a test starts one, is stopped afterward.
 */
package guna.keymon.com.mx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import companyserver.CompanyServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: from main, through the screens each step starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every screen class whose statics newProcess resets.
     */
    static final String[] SCREENS = {"main", "seleccion", "fila", "pedidos", "tarjeta", "colonia", "colonia2", "buscar",
            "mapas", "historico", "telefonos", "nuevocliente", "nopago", "detalle_promo"};
    ActivityController<? extends Activity> current;
    CompanyServer server;
    seleccion s;

    /** The screens keep their state in statics, as in one process; every test starts a new process. */
    @Before
    public void newProcess() throws Exception {
        // Only fields declared by each listed class are scanned. Each match is a static, so it is
        // set with a null receiver.
        for (String name : SCREENS) {
            Class<?> c = Class.forName("guna.keymon.com.mx." + name);
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getName().equals("isFirst"))
                    f.set(null, true);
                else if (f.getName().equals("processGlobalsRun"))
                    f.set(null, false);
            }
        }
        // Emptying processBAs makes every screen's next onCreate a first one again.
        Field bas = pantalla.class.getDeclaredField("processBAs");
        bas.setAccessible(true);
        ((HashMap<?, ?>) bas.get(null)).clear();
        // Clearing the static application context lets the new test's application replace it.
        BA.applicationContext = null;
        Application app = RuntimeEnvironment.getApplication();
        // Grants location and phone-state permissions and enables the GPS provider, so screens
        // using them run without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null)
            server.stop();
    }

    /** Signs in and loads route R01 from the company server, as cargar does. */
    seleccion loadRoute() throws Exception {
        // The server listens on port 1783 for the length of the test; stopServer shuts it down.
        server = new CompanyServer(1783);
        final seleccion s = signIn("juan");
        s._e_ruta.setText("R01");
        click(s._cargar.getObject());
        // cargar is done when the progress image is hidden and CAT_VERIFICACION holds two rows.
        until(() -> !s._img2.getVisible() && count("CAT_VERIFICACION") == 2);
        return s;
    }

    /** seleccion → trabajar → colonia → the client at the position → fila, answering its dialogs. */
    fila visit(int position, int... answers) {
        // Reads the s field, so a test must set it first, usually from loadRoute.
        click(s._trabajar.getObject());
        colonia c = (colonia) next();
        // Answering is armed before the pick, so dialogs fila shows as it opens are answered in
        // order.
        answer(answers);
        pick(c._listview1.getObject(), position, false);
        return (fila) next();
    }

    /** Starts the app at its launcher and signs the user in; seleccion is then on screen. */
    seleccion signIn(String user) {
        main m = (main) open(new Intent(RuntimeEnvironment.getApplication(), main.class));
        m._usuario.setText(user);
        click(m._entrar.getObject());
        return (seleccion) next();
    }

    Activity open(Intent intent) {
        // The previous screen is paused but not destroyed, as when one activity starts another.
        if (current != null)
            current.pause();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) classOf(intent);
        // setup runs create, start and resume. settle then lets the 5 ms layout poll reach
        // afterFirstLayout.
        current = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return current.get();
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the last step started, now on screen. */
    Activity next() {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // once.
        Intent intent = nextIntent();
        if (intent == null)
            throw new AssertionError("no screen was started");
        return open(intent);
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void settle() {
        // Advances the main looper clock by 100 ms, enough for several 5 ms layout polls and
        // posted runnables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    static void pick(Object listView, int position, boolean longClick) {
        ListView lv = (ListView) listView;
        // The row view comes straight from the adapter, so the list need not be laid out.
        View row = lv.getAdapter().getView(position, null, lv);
        if (longClick)
            lv.getOnItemLongClickListener().onItemLongClick(lv, row, position, position);
        else
            lv.performItemClick(row, position, position);
        settle();
    }

    static int rows(Object listView) {
        return ((AdapterView<?>) listView).getAdapter().getCount();
    }

    /** Answers the modal dialogs that are shown from now on, in order, with the given buttons. */
    static void answer(final int... buttons) {
        // Clicks are posted to the main looper because dialogs must be touched on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        final Dialog before = ShadowDialog.getLatestDialog();
        Thread t = new Thread(() -> {
            Dialog last = before;
            for (int b : buttons) {
                Dialog d;
                // Waits for a dialog that is new and showing. After 2000 checks 5 ms apart (about
                // 10 s) the thread gives up quietly, leaving the remaining answers unused.
                for (int i = 0; (d = ShadowDialog.getLatestDialog()) == last || !d.isShowing(); i++) {
                    if (i == 2000)
                        return;
                    pause(5);
                }
                final AlertDialog shown = (AlertDialog) d;
                main.post(() -> shown.getButton(b).performClick());
                last = d;
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run until the server's answers have arrived. */
    static void until(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 20 ms sleep plus a main-looper idle, about 10 s, so HTTP callbacks
        // queued on the main thread get to run.
        for (int i = 0; i < 500 && !done.call(); i++) {
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.call())
            throw new AssertionError("timed out");
    }

    /**
     * Returns the first column of the first row, or null when the query has no rows.
     */
    static String one(String sql, String... args) {
        Cursor c = main._skmt.ExecQuery2(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The location listeners the screens have left registered. */
    static int gpsListeners() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
    }

    static int count(String table) {
        // The table name is joined into the SQL text; only the count is bound as a result.
        return Integer.parseInt(one("select count(*) from " + table));
    }

    /**
     * Arguments are bound as parameters through the same SQL handle the screens use.
     */
    static void exec(String sql, Object... args) {
        main._skmt.ExecNonQuery2(sql, anywheresoftware.b4a.keywords.Common.ArrayToList(args));
    }
}
