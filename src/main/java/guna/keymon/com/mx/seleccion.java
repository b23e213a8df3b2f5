/*
 * Runs one Android screen that shows daily figures read from a local SQLite file and syncs that
 * file with a remote database service through dbrequestmanager. Android callbacks are passed to
 * the BA runtime, which raises named subs such as _activity_create, _activity_resume and the click
 * subs. Every network reply returns through _jobdone, which sorts each result by its tag into
 * local inserts or widget changes. Static fields reached through mostCurrent carry the shared
 * state: _paso gates uploads, _ejecutando and _inve mark a running load, and _listo1 to _listo5
 * record finished downloads. _activity_resume must run once to set _almacen before any sync uses
 * it, and a session normally goes connect, then load or upload, with a one-minute timer checking
 * uploaded counts.
 */
package guna.keymon.com.mx;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only the current instance matters: mostCurrent points at it, and the static fields outlive any
 * one instance, so a recreated screen sees the same counts, flags and database handle.
 */
public class seleccion extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub reaches widgets and
	 * per-screen strings through it, so those subs need a live, current instance.
	 */
	public static seleccion mostCurrent;
	/**
	 * Guards WaitForLayout so the setup in afterFirstLayout() runs once per creation; onCreate
	 * sets it back to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it decides whether
	 * onCreate builds the process BA and is passed on as the first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide runtime object built once in onCreate; it raises every sub, runs lifecycle
	 * hooks and records whether the activity is paused.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Points at an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it, and the weak reference lets a dead activity be collected.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Created in _process_globals and bound to a server address in _activity_create (first time only),
 * _activity_resume and _connecta_click; each remote query goes through its _executequery, and
 * replies come back in _jobdone.
 */
public static dbrequestmanager _reqmanager = null;
public static String _conectado = "";
/**
 * Opened on kmt.db in _activity_create; every local read, delete and insert in this class goes
 * through it.
 */
public static anywheresoftware.b4a.sql.SQL _skmt = null;
/**
 * One-shot timer armed by _subir_click and _b_ok_pas_click for 60000 ms; its tick sends the count
 * checks and then disables it.
 */
public static anywheresoftware.b4a.objects.Timer _t1 = null;
public static byte[] _foto1 = null;
public static String _usuario = "";
public static String _conn = "";
public static int _tope = 0;
public static int _count_clie = 0;
public static String _fecha = "";
/**
 * MONTO_DIA divided by CLIENTES_DIA from pedido_cliente, shown rounded to two places in _l_drop;
 * it is set to 0 when that table has no rows.
 */
public static double _drop = 0;
/**
 * CLIENTES_DIA divided by the kmt_info row count; the label shows it times 100, rounded to two
 * places.
 */
public static double _efectiva = 0;
/**
 * Row count of pedido_cliente as text; the exact string "0" picks the branch that fills the labels
 * with zeros instead of dividing.
 */
public static String _cuantos = "";
/**
 * Empty after _globals and set to "1" at the end of _activity_resume; it goes out as a parameter
 * with every download and upload, so those need a resume to have run first.
 */
public static String _almacen = "";
/**
 * Set to "1" by _jobdone when the kmt_datos reply is stored; _listo2, _listo3, _listo4 and _listo5
 * follow gunaprod, detallepaq, gunaprodp and hist_datos, and only the first four gate the
 * full-load completion.
 */
public static String _listo1 = "";
public static String _listo2 = "";
public static String _listo3 = "";
public static String _listo4 = "";
public static String _listo5 = "";
/**
 * "1" while a load is running; _activity_resume resets the _listo flags, _inve and the busy image
 * only when this is "0".
 */
public static String _ejecutando = "";
/**
 * Result of the confirmation dialog as text, compared with the positive dialog response.
 */
public static String _res = "";
/**
 * "1" marks an inventory-only refresh started by _inv_click, which lets _listo3 and _listo4 alone
 * complete the refresh.
 */
public static String _inve = "";
/**
 * Local pedido_cliente row count taken at upload; the valida_pedidoc reply is compared with it.
 */
public static String _cuantos_pedidosc = "";
/**
 * Local PEDIDO row count taken at upload; the valida_pedido reply is compared with it.
 */
public static String _cuantos_pedido = "";
/**
 * Local NOVENTA row count taken at upload; the valida_noventa reply is compared with it.
 */
public static String _cuantos_noventa = "";
/**
 * Set to "ok" when a server count equals the local one; a mismatch leaves it as it was and shows a
 * toast instead.
 */
public static String _datos_iguales = "";
/**
 * Device id read on each connect tap and sent with select_ruta_SAL.
 */
public static String _imei = "";
public static String _server = "";
/**
 * "0" until a zero discount total or a valid login allows the upload; _activity_resume sets it
 * back to "0", so the check repeats after each resume.
 */
public static String _paso = "";
/**
 * Counts connect taps; its parity picks which server address the next attempt uses.
 */
public static double _connecta1 = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _trabajar = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _d = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _b = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _e = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _f = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cargar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pendiente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _connecta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _subir = null;
public dbrequestmanager._dbcommand _cmd = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_montod = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_cuantosc = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_drop = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_efectiva = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_ctast = null;
public anywheresoftware.b4a.objects.ButtonWrapper _busca = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_cuantosn = null;
/**
 * Route text sent with the download and connect queries; the exact values ROOT and FIN DIA trigger
 * special actions.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _e_ruta = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_porvisitar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_mapa = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_ruta = null;
/**
 * Shown while loads or uploads are outstanding and hidden when they complete, fail, or the count
 * check runs.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _img2 = null;
public anywheresoftware.b4a.phone.Phone.PhoneId _p = null;
public anywheresoftware.b4a.objects.ButtonWrapper _inv = null;
/**
 * Login panel holding _usuario1 and _clave; _subir_click shows it when a discount needs approval,
 * and the usuario reply hides it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _clave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_ok_pas = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usuario1 = null;
public httputils2service _httputils2service = null;
public main _main = null;
public gestion _gestion = null;
public foto _foto = null;
public colonia _colonia = null;
public colonia2 _colonia2 = null;
public pedidos _pedidos = null;
public nuevocliente _nuevocliente = null;
public buscar _buscar = null;
public fila _fila = null;
public mapas _mapas = null;
public historico _historico = null;
public tarjeta _tarjeta = null;
public telefonos _telefonos = null;
public detalle_promo _detalle_promo = null;
public nopago _nopago = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		// The framework call must come first; everything after it sets up the runtime for this
		// instance.
		super.onCreate(savedInstanceState);
        // Only the first creation in a process builds the shared runtime; later creations reuse
        // processBA and instead close any instance left behind.
        if (isFirst) {
            // The process BA gets the application context, not the activity, so it survives this
            // instance being destroyed.
            processBA = new BA(this.getApplicationContext(), null, null, "guna.keymon.com.mx", "guna.keymon.com.mx.seleccion");
            // Loads this class's table of subs so later raiseEvent calls can find them by name.
            processBA.loadHtSubs(this.getClass());
            // Stores the display density so layouts loaded later scale to this device.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // An older instance that paused without finishing is finished here, so only one copy
            // of the screen stays alive.
            if (p != null && p != this) {
            	BA.LogInfo("Killing previous instance (seleccion).");
            	p.finish();
            }
        }
        // Hooks run on every lifecycle step so attached libraries see the same events as the
        // activity.
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Dropping the old activity BA means nothing uses it until afterFirstLayout sets a fresh
        // one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        // The root layout is empty at first; LoadLayout in _activity_create fills it once its size
        // is known.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Setup waits for the first layout pass, because widget sizes are zero before the view is
        // measured.
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the layout poll is posted here after 5 ms; the helper
        // receives the same runnable otherwise.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while this one waited for layout; the stale one
        // then does nothing.
        if (this != mostCurrent)
			return;
		// Per-activity runtime object tied to this instance and its layout, with processBA as
		// parent.
		activityBA = new BA(this, layout, processBA, "guna.keymon.com.mx", "guna.keymon.com.mx.seleccion");
        // A weak reference lets the process BA reach the current activity BA without keeping a
        // finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resetting the id counter makes views created by this instance's layout start numbering
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first time only) and CREATE events and the
        // wrapper is reinitialized for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "guna.keymon.com.mx.seleccion", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent); 
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before screen globals, and both come before activity_create, which
        // uses the objects they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (seleccion) Create, isFirst = " + isFirst + " **");
        // Raises _activity_create with the first-time flag; isFirst is cleared only afterwards so
        // that sub still sees the right value.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// _activity_create may start another screen; if this instance is no longer current, the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        // Marks the process as active before activity_resume is raised.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (seleccion) Resume **");
        // On creation, resume is raised here because onResume skipped it while activityBA was
        // still null.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and any
        // failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}

	
    /**
     * Collects items added while the screen is set up; onCreateOptionsMenu turns them into real
     * menu entries.
     */
    public void addMenuItem(B4AMenuItem item) {
    	// The list is created lazily, so a screen that adds no items keeps it null and shows no
    	// menu.
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler sub for it exists;
            // reflection keeps this working on API levels without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {

                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                   getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {

        	e.printStackTrace();

        }
        // A hook that returns true has built the menu itself, so the default items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items the method returns false, so no menu is shown.
        if (menuItems == null)
        	return false;
        for (B4AMenuItem bmi : menuItems) {
        	android.view.MenuItem mi = menu.add(bmi.title);
        	if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
        	// Placing an item on the action bar needs API 11; older devices keep every item in the
        	// menu.
        	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
            // Each entry raises "<eventname>_click" in lower case, with the item title as the
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}
@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to the activity_actionbarhomeclick sub; other items go through their
    // own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Hooks may change the menu before it opens; the method always returns true so the menu is
    // shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists, which avoids useless event
       // calls.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	
	 /**
	  * Class handle used by StartActivity calls and by the request manager to send replies back to
	  * this screen.
	  */
	 public static Class<?> getObject() {
		return seleccion.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Whether activity_keypress exists is checked once and cached for later key events.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// From API 18 the back key is handled on a later message-loop turn and reported as
        	// consumed at once; the posted runnable decides whether to finish.
        	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
        		android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
        		HandleKeyDelayed hk = new HandleKeyDelayed();
        		hk.kc = keyCode;
        		BA.handler.post(hk);
        		return true;
        	}
        	else {
				// Other keys are handled inline, so the sub's answer decides whether the system
				// also sees the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;  
        	}
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the key-press sub either inline or later from the handler, using the key code stored in
     * kc.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The sub's Boolean reply decides the outcome.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or True means the event handled the key.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// A false reply to the back key closes the screen; _activity_keypress always
				// returns false, so back starts main and also finishes this screen.
				finish();
				return true;
			}
			return false;
		}
    	
    }
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    // As with key-down, whether activity_keyup exists is looked up once and cached.
	    if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true reply consumes the key-up event; false passes it to the framework.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent() calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no wrapper or activity BA, so nothing is
        // raised.
        if (_activity == null)
            return;
		// Open message boxes are closed so none stays attached to a paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (seleccion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// The pause sub learns whether the activity is finishing, meaning the user closed it
		// rather than the system pausing it.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops posted ResumeMessage and WaitForLayout runnables from acting
        // on this instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
public void onDestroy() {
        super.onDestroy();
        // Once destroyed there is nothing left for a later onCreate to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
}
    @Override 
	public void onResume() {
		super.onResume();
        // This instance becomes current again before any resume work is posted.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than run directly, so the framework finishes its own resume
        	// first.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep a destroyed screen in memory.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			// The resume event fires only if the activity that posted it is still the current one;
			// a pause or a newer instance cancels it.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (seleccion) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first so any waiting wrapper receives them, then to the hooks
		// with request and result codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which builds fresh widget wrappers and cursors for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
public static void initializeProcessGlobals() {
        try {
            // Process globals are set up by calling main.initializeProcessGlobals through
            // reflection; any failure is rethrown unchecked and stops the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The clicked item's title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout on the
     * current instance once.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			// A creation that already finished its layout setup ignores extra queued polls.
			if (afterFirstLayout)
				return;
			// A paused screen stops the polling; a new instance starts its own.
			if (mostCurrent == null)
				return;
			// Poll until the layout has been measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is fixed into the layout params so later loaded layouts use exact
			// pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * Builds the screen once per creation: binds the request manager, loads the layout, opens or
 * copies the local database and fills the labels from count queries.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _strpath = "";
boolean _f1 = false;
// Marks a load as running so the _activity_resume raised straight after creation leaves the _listo
// flags alone.
mostCurrent._ejecutando = BA.NumberToString(1);
// The primary server address is stored before the request manager is bound to it.
mostCurrent._server = "http://primary.example:1783";
if (_firsttime) { 
// The manager is bound only on the first creation; _activity_resume binds it again on every
// resume.
_reqmanager._initialize(processBA,seleccion.getObject(),mostCurrent._server);
 };
// Loading the layout fills the widget fields declared above with the views named in it.
mostCurrent._activity.LoadLayout("seleccion",mostCurrent.activityBA);
mostCurrent._img2.setVisible(false);
// External storage is used when writable, otherwise the app's internal folder, so the database
// path depends on the device state at start.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_strpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
} else { 
_strpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
}
// Checks whether kmt.db already exists in the chosen folder.
_f1 = anywheresoftware.b4a.keywords.Common.File.Exists(_strpath,"kmt.db");
// Copy the bundled database on first use.
if (!_f1) { 
// The copy from assets happens only once, so data written locally survives later starts.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kmt.db",_strpath,"kmt.db");
 };
// Sets the date format used for _fecha, which the upload sends with the summary.
DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._fecha = DateTime.Date(DateTime.getNow());
// Opens kmt.db with create set to true, so a missing file yields an empty database.
_skmt.Initialize(_strpath,"kmt.db",true);
// Only the count is needed from this cursor, so it is read and closed before the other queries.
mostCurrent._b.setObject(_skmt.ExecQuery("Select count(*) as CUANTOS from pedido_cliente"));
mostCurrent._b.setPosition((int) (0));
_cuantos = mostCurrent._b.GetString("CUANTOS");
// Counts kmt_info rows whose gestion is 0; _jobdone inserts every downloaded row with gestion 0.
mostCurrent._d.setObject(_skmt.ExecQuery("select count(*) as TOTAL_VISITAR from kmt_info where gestion = 0"));
mostCurrent._d.setPosition((int) (0));
mostCurrent._b.Close();
// The total kmt_info row count is read here and used as the divisor for _efectiva.
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as POR_VISITAR from kmt_info"));
mostCurrent._e.setPosition((int) (0));
// First the route label shows the same row count; the next check decides whether to replace it
// with a real route value.
mostCurrent._f.setObject(_skmt.ExecQuery("select count(*) as CAT_CL_RUTA from kmt_info"));
mostCurrent._f.setPosition((int) (0));
mostCurrent._l_ruta.setText((Object)(mostCurrent._f.GetString("CAT_CL_RUTA")));
mostCurrent._f.Close();
// Example: with no kmt_info rows the label stays 0; with 40 rows it is replaced by CAT_CL_RUTA of
// the first row returned.
if ((mostCurrent._l_ruta.getText()).equals(BA.NumberToString(0))) { 
mostCurrent._l_ruta.setText((Object)(0));
 }else {
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info"));
mostCurrent._f.setPosition((int) (0));
mostCurrent._l_ruta.setText((Object)(mostCurrent._f.GetString("CAT_CL_RUTA")));
mostCurrent._f.Close();
 };
// With no order rows the figures are set to zero directly, so no division by a zero client count
// happens.
if ((_cuantos).equals(BA.NumberToString(0))) { 
mostCurrent._l_montod.setText((Object)(0));
mostCurrent._l_cuantosc.setText((Object)(0));
mostCurrent._l_cuantosn.setText((Object)(0));
_drop = 0;
mostCurrent._l_drop.setText((Object)(0));
_efectiva = 0;
mostCurrent._l_efectiva.setText((Object)(0));
mostCurrent._l_ctast.setText((Object)(mostCurrent._d.GetString("TOTAL_VISITAR")));
mostCurrent._l_porvisitar.setText((Object)(mostCurrent._e.GetString("POR_VISITAR")));
// These cursors stay open until their label values are read and are closed in both branches.
mostCurrent._d.Close();
mostCurrent._e.Close();
 }else {
// One query gives both the day's total amount and the number of order rows with a client.
mostCurrent._c.setObject(_skmt.ExecQuery("select  sum(pc_monto) as MONTO_DIA, count(pc_cliente) AS CLIENTES_DIA  from pedido_cliente "));
mostCurrent._b.setObject(_skmt.ExecQuery("select count(*) as CUANTOS from noventa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._b.setPosition((int) (0));
mostCurrent._l_montod.setText((Object)(mostCurrent._c.GetString("MONTO_DIA")));
mostCurrent._l_cuantosc.setText((Object)(mostCurrent._c.GetString("CLIENTES_DIA")));
mostCurrent._l_cuantosn.setText((Object)(mostCurrent._b.GetString("CUANTOS")));
// Example: MONTO_DIA 1500 and CLIENTES_DIA 6 give _drop 250.0, shown as 250 after rounding to two
// places.
_drop = (double)(Double.parseDouble(mostCurrent._c.GetString("MONTO_DIA"))/(double)Double.parseDouble(mostCurrent._c.GetString("CLIENTES_DIA")));
mostCurrent._l_drop.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_drop,(int) (2))));
// Example: 6 clients over 40 kmt_info rows give 0.15, shown as 15 after multiplying by 100 and
// rounding.
_efectiva = (double)(Double.parseDouble(mostCurrent._c.GetString("CLIENTES_DIA"))/(double)Double.parseDouble(mostCurrent._e.GetString("POR_VISITAR")));
mostCurrent._l_efectiva.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_efectiva*100,(int) (2))));
mostCurrent._l_ctast.setText((Object)(mostCurrent._d.GetString("TOTAL_VISITAR")));
mostCurrent._l_porvisitar.setText((Object)(mostCurrent._e.GetString("POR_VISITAR")));
mostCurrent._c.Close();
mostCurrent._b.Close();
mostCurrent._d.Close();
mostCurrent._e.Close();
 };
return "";
}
/**
 * Back starts main; the false result then makes the key handler finish this screen too.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
 };
return false;
}
/**
 * On every pause the sync buttons are hidden and only connect is shown, so the user must connect
 * again before loading or uploading.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._cargar.setVisible(false);
mostCurrent._subir.setVisible(false);
mostCurrent._connecta.setVisible(true);
mostCurrent._inv.setVisible(false);
return "";
}
/**
 * Refreshes the figures on each resume and whenever a load completes, and sets the shared values
 * that later syncs rely on.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._server = "http://primary.example:1783";
// The manager is bound to the primary server on every resume, undoing any switch made by
// _connecta_click.
_reqmanager._initialize(processBA,seleccion.getObject(),mostCurrent._server);
// A resume forces the discount or login check again before the next upload.
mostCurrent._paso = BA.NumberToString(0);
// Flags are reset only when no load is running; _jobdone calls this sub before clearing
// _ejecutando, so completed flags survive that call.
if ((_ejecutando).equals(BA.NumberToString(0))) { 
mostCurrent._listo1 = BA.NumberToString(0);
mostCurrent._listo2 = BA.NumberToString(0);
mostCurrent._listo3 = BA.NumberToString(0);
mostCurrent._listo4 = BA.NumberToString(0);
mostCurrent._listo5 = BA.NumberToString(0);
mostCurrent._inve = BA.NumberToString(0);
mostCurrent._img2.setVisible(false);
 };
DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._fecha = DateTime.Date(DateTime.getNow());
// The same count queries as in _activity_create are repeated so the labels reflect any new rows.
mostCurrent._b.setObject(_skmt.ExecQuery("Select count(*) as CUANTOS from pedido_cliente"));
mostCurrent._b.setPosition((int) (0));
_cuantos = mostCurrent._b.GetString("CUANTOS");
// The order count is shown as a toast on every resume.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_cuantos,true);
mostCurrent._d.setObject(_skmt.ExecQuery("select count(*) as TOTAL_VISITAR from kmt_info where gestion = 0"));
mostCurrent._d.setPosition((int) (0));
mostCurrent._b.Close();
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as POR_VISITAR from kmt_info"));
mostCurrent._e.setPosition((int) (0));
mostCurrent._f.setObject(_skmt.ExecQuery("select count(*) as CAT_CL_RUTA from kmt_info"));
mostCurrent._f.setPosition((int) (0));
mostCurrent._l_ruta.setText((Object)(mostCurrent._f.GetString("CAT_CL_RUTA")));
mostCurrent._f.Close();
if ((mostCurrent._l_ruta.getText()).equals(BA.NumberToString(0))) { 
mostCurrent._l_ruta.setText((Object)(0));
 }else {
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info"));
mostCurrent._f.setPosition((int) (0));
mostCurrent._l_ruta.setText((Object)(mostCurrent._f.GetString("CAT_CL_RUTA")));
mostCurrent._f.Close();
 };
if ((_cuantos).equals(BA.NumberToString(0))) { 
mostCurrent._l_montod.setText((Object)(0));
mostCurrent._l_cuantosc.setText((Object)(0));
mostCurrent._l_cuantosn.setText((Object)(0));
_drop = 0;
mostCurrent._l_drop.setText((Object)(0));
_efectiva = 0;
mostCurrent._l_efectiva.setText((Object)(0));
mostCurrent._l_ctast.setText((Object)(mostCurrent._d.GetString("TOTAL_VISITAR")));
mostCurrent._l_porvisitar.setText((Object)(mostCurrent._e.GetString("POR_VISITAR")));
mostCurrent._d.Close();
mostCurrent._e.Close();
 }else {
mostCurrent._c.setObject(_skmt.ExecQuery("select  sum(pc_monto) as MONTO_DIA, count(pc_cliente) AS CLIENTES_DIA  from pedido_cliente "));
mostCurrent._b.setObject(_skmt.ExecQuery("select count(*) as CUANTOS from noventa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._b.setPosition((int) (0));
mostCurrent._l_montod.setText((Object)(mostCurrent._c.GetString("MONTO_DIA")));
mostCurrent._l_cuantosc.setText((Object)(mostCurrent._c.GetString("CLIENTES_DIA")));
mostCurrent._l_cuantosn.setText((Object)(mostCurrent._b.GetString("CUANTOS")));
_drop = (double)(Double.parseDouble(mostCurrent._c.GetString("MONTO_DIA"))/(double)Double.parseDouble(mostCurrent._c.GetString("CLIENTES_DIA")));
mostCurrent._l_drop.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_drop,(int) (2))));
_efectiva = (double)(Double.parseDouble(mostCurrent._c.GetString("CLIENTES_DIA"))/(double)Double.parseDouble(mostCurrent._e.GetString("POR_VISITAR")));
mostCurrent._l_efectiva.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_efectiva*100,(int) (2))));
mostCurrent._l_ctast.setText((Object)(mostCurrent._d.GetString("TOTAL_VISITAR")));
mostCurrent._l_porvisitar.setText((Object)(mostCurrent._e.GetString("POR_VISITAR")));
mostCurrent._c.Close();
mostCurrent._b.Close();
mostCurrent._d.Close();
mostCurrent._e.Close();
 };
// Set last, so every sync started after a resume sends "1" as the warehouse parameter.
mostCurrent._almacen = BA.NumberToString(1);
return "";
}
/**
 * Opens the mapas screen; this screen stays in the back stack.
 */
public static String  _b_mapa_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mapas.getObject()));
return "";
}
/**
 * Sends the login query on the first call; the usuario reply calls it again with _paso at "1", and
 * only that call uploads.
 */
public static String  _b_ok_pas_click() throws Exception{
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_usuario_guna_super_SAL";
// The typed user and password are passed as query parameters, not stored locally.
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._usuario1.getText()),(Object)(mostCurrent._clave.getText())};
// The reply to the login runs this sub again; with _paso at 1 it uploads instead of asking.
if (!(mostCurrent._paso).equals(BA.NumberToString(1))) { 
// The reply comes back to _jobdone under the tag usuario.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("usuario"));
 };
if ((mostCurrent._paso).equals(BA.NumberToString(1))) { 
// The uploader name is taken from the first row of usuarioa.
mostCurrent._c.setObject(_skmt.ExecQuery("select usuario from usuarioa"));
mostCurrent._c.setPosition((int) (0));
_usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT, PC_COSTO_SIN, PC_RUTA, PC_ALMACEN FROM PEDIDO_CLIENTE "));
// A separate count is kept so the one-minute check can compare it with the server's count.
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT COUNT(*) as CUANTOS_PEDIDOSC FROM PEDIDO_CLIENTE "));
// Each local order row becomes one insert command; an empty table sends none.
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit14 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit14; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedidos_SAL";
// Parameter order must match the server command: _almacen and the route label are sent in place of
// the stored PC_ALMACEN and PC_RUTA values.
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PC_CLIENTE")),(Object)(mostCurrent._c.GetString("PC_FECHA")),(Object)(mostCurrent._c.GetString("PC_USER")),(Object)(mostCurrent._c.GetString("PC_NOART")),(Object)(mostCurrent._c.GetString("PC_MONTO")),(Object)(mostCurrent._c.GetString("PC_LON")),(Object)(mostCurrent._c.GetString("PC_LAT")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText()),(Object)(mostCurrent._c.GetString("PC_COSTO_SIN"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_pedidos"));
 }
};
// The row cursor is closed only when it had rows; the count cursor is read next in both cases.
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
// Stored as text so the valida_pedidoc reply can be compared as a string.
_cuantos_pedidosc = mostCurrent._d.GetString("CUANTOS_PEDIDOSC");
mostCurrent._d.Close();
// Order detail rows are uploaded next, again with _almacen in place of the stored warehouse.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO, PE_COSTO_SIN, PE_RUTA, PE_DESC FROM PEDIDO"));
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT COUNT(*) as CUANTOS_PEDIDO FROM PEDIDO"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit117 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit117; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedido_SAL";
// Thirteen parameters, with _almacen second; the order must match insert_pedido_SAL on the server.
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PE_CEDIS")),(Object)(_almacen),(Object)(mostCurrent._c.GetString("PE_COSTO_TOT")),(Object)(mostCurrent._c.GetString("PE_COSTOU")),(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PRONOMBRE")),(Object)(mostCurrent._c.GetString("PE_PROID")),(Object)(mostCurrent._c.GetString("PE_CLIENTE")),(Object)(mostCurrent._c.GetString("PE_FECHA")),(Object)(mostCurrent._c.GetString("PE_USUARIO")),(Object)(mostCurrent._c.GetString("PE_RUTA")),(Object)(mostCurrent._c.GetString("PE_COSTO_SIN")),(Object)(mostCurrent._c.GetString("PE_DESC"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("ins_pedido"));
 }
};
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
_cuantos_pedido = mostCurrent._d.GetString("CUANTOS_PEDIDO");
mostCurrent._d.Close();
// Rows from NOVENTA are uploaded last, each carrying _almacen and the route label.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT  NV_CLIENTE,NV_FECHA,NV_USER,NV_MOTIVO,NV_COMM,NV_LAT,NV_LON FROM NOVENTA"));
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT  COUNT(*) AS CUANTOS_NOVENTA FROM NOVENTA"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit136 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit136; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_noventa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("NV_CLIENTE")),(Object)(mostCurrent._c.GetString("NV_FECHA")),(Object)(mostCurrent._c.GetString("NV_USER")),(Object)(mostCurrent._c.GetString("NV_MOTIVO")),(Object)(mostCurrent._c.GetString("NV_COMM")),(Object)(mostCurrent._c.GetString("NV_LAT")),(Object)(mostCurrent._c.GetString("NV_LON")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
 }
};
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
// Stored for the valida_noventa comparison when the timer fires.
_cuantos_noventa = mostCurrent._d.GetString("CUANTOS_NOVENTA");
mostCurrent._d.Close();
// Check the uploaded counts against the server after one minute.
_t1.Initialize(processBA,"T1",60000);
// Enabling starts the countdown; _t1_tick disables it, so it fires once per upload.
_t1.setEnabled(true);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_drop_SAL";
// The summary sends the labels' current text, so it reports whatever the last refresh showed.
mostCurrent._cmd.Parameters = new Object[]{(Object)(_usuario),(Object)(mostCurrent._l_ruta.getText()),(Object)(_fecha),(Object)(mostCurrent._l_porvisitar.getText()),(Object)(mostCurrent._l_drop.getText()),(Object)(mostCurrent._l_efectiva.getText()),(Object)(mostCurrent._l_cuantosc.getText()),(Object)(mostCurrent._l_cuantosn.getText()),(Object)(mostCurrent._l_montod.getText())};
// The summary reuses the inst_noventa tag, which _jobdone does not handle separately.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
// The busy image stays visible until the timer tick hides it.
mostCurrent._img2.setVisible(true);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Se Actualizaran los datos, Este proceso podria tardar hasta un minuto, gracias "+mostCurrent._l_ruta.getText(),true);
// Login fields are cleared so the next upload needs a fresh login.
mostCurrent._usuario1.setText((Object)(""));
mostCurrent._clave.setText((Object)(""));
 };
return "";
}
/**
 * Opens the buscar screen.
 */
public static String  _busca_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(buscar.getObject()));
return "";
}
/**
 * Full reload: uploads new clients, wipes the local catalogs, requests every catalog again, then
 * re-sends the day's orders and client updates.
 */
public static String  _cargar_click() throws Exception{
mostCurrent._img2.setVisible(true);
mostCurrent._ejecutando = BA.NumberToString(1);
// Resets _tope to zero at the start of each load.
_tope = (int) (0);
// Clients whose code starts with N are read before kmt_info is wiped, so they are sent to the
// server before they are lost.
mostCurrent._c.setObject(_skmt.ExecQuery("select  CAT_CL_NOMBRE,  CAT_CL_CODIGO from kmt_info where SUBSTR(CAT_CL_CODIGO,1,1) = 'N' "));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit11 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit11; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_clie_new_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("CAT_CL_NOMBRE")),(Object)(mostCurrent._c.GetString("CAT_CL_CODIGO"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_clie_new"));
 }
};
 };
mostCurrent._c.Close();
// Catalog tables are emptied before the downloads, because each reply only inserts rows and never
// clears first.
_skmt.ExecNonQuery("delete from kmt_info");
_skmt.ExecNonQuery("delete from cod_result");
_skmt.ExecNonQuery("delete from hist_gest");
_skmt.ExecNonQuery("delete from cat_gunaprod");
_skmt.ExecNonQuery("delete from CAT_DETALLES_PAQ");
_skmt.ExecNonQuery("delete from telefonos");
_skmt.ExecNonQuery("delete from HIST_VENTAS");
_skmt.ExecNonQuery("delete from HIST_PROMOS");
_skmt.ExecNonQuery("delete from HIST_CLIENTE_CANT_PROMOS");
_skmt.ExecNonQuery("delete from PROMOS_COMP");
_skmt.ExecNonQuery("delete from CAT_VERIFICACION");
// The user name is read before the downloads start.
mostCurrent._c.setObject(_skmt.ExecQuery("select usuario from usuarioa"));
mostCurrent._c.setPosition((int) (0));
_usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// The command object left from the last assignment is initialized again for each request.
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_gunaprod_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
// The reply is stored by _jobdone under the tag gunaprod and sets _listo2.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("gunaprod"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_paquetes_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("gunaprodp"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_detallepa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("detallepaq"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_clientes_guna_SAL";
// Client and history downloads are filtered by the typed route and _almacen.
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
// This reply fills kmt_info and sets _listo1.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("kmt_datos"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_hist_datos_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("hist_datos"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_hist_promos_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("hist_promos"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_hist_cliente_promos_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("hist_cliente_promos"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_promo_comp_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("hist_comp_promos"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_verificacion_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._e_ruta.getText()),(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("cat_verificacion"));
// Orders, details and NOVENTA rows are sent again; local order tables are not cleared here.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT, PC_COSTO_SIN, PC_RUTA, PC_ALMACEN FROM PEDIDO_CLIENTE "));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit178 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit178; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedidos_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PC_CLIENTE")),(Object)(mostCurrent._c.GetString("PC_FECHA")),(Object)(mostCurrent._c.GetString("PC_USER")),(Object)(mostCurrent._c.GetString("PC_NOART")),(Object)(mostCurrent._c.GetString("PC_MONTO")),(Object)(mostCurrent._c.GetString("PC_LON")),(Object)(mostCurrent._c.GetString("PC_LAT")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText()),(Object)(mostCurrent._c.GetString("PC_COSTO_SIN"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_pedidos"));
 }
};
 };
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO, PE_COSTO_SIN, PE_RUTA, PE_DESC FROM PEDIDO"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit195 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit195; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedido_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PE_CEDIS")),(Object)(_almacen),(Object)(mostCurrent._c.GetString("PE_COSTO_TOT")),(Object)(mostCurrent._c.GetString("PE_COSTOU")),(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PRONOMBRE")),(Object)(mostCurrent._c.GetString("PE_PROID")),(Object)(mostCurrent._c.GetString("PE_CLIENTE")),(Object)(mostCurrent._c.GetString("PE_FECHA")),(Object)(mostCurrent._c.GetString("PE_USUARIO")),(Object)(mostCurrent._c.GetString("PE_RUTA")),(Object)(mostCurrent._c.GetString("PE_COSTO_SIN")),(Object)(mostCurrent._c.GetString("PE_DESC"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("ins_pedido"));
 }
};
 };
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT  NV_CLIENTE,NV_FECHA,NV_USER,NV_MOTIVO,NV_COMM,NV_LAT,NV_LON FROM NOVENTA"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit210 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit210; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_noventa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("NV_CLIENTE")),(Object)(mostCurrent._c.GetString("NV_FECHA")),(Object)(mostCurrent._c.GetString("NV_USER")),(Object)(mostCurrent._c.GetString("NV_MOTIVO")),(Object)(mostCurrent._c.GetString("NV_COMM")),(Object)(mostCurrent._c.GetString("NV_LAT")),(Object)(mostCurrent._c.GetString("NV_LON")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
 }
};
 };
mostCurrent._c.Close();
// The summary row is sent with the current label values.
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_drop_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_usuario),(Object)(mostCurrent._l_ruta.getText()),(Object)(_fecha),(Object)(mostCurrent._l_porvisitar.getText()),(Object)(mostCurrent._l_drop.getText()),(Object)(mostCurrent._l_efectiva.getText()),(Object)(mostCurrent._l_cuantosc.getText()),(Object)(mostCurrent._l_cuantosn.getText()),(Object)(mostCurrent._l_montod.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
// Client contact updates from CLIE_ACT are uploaded one command per row.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT  CLIENTE,ATIENDE1, ATIENDE2,TEL,EMAIL,EDO,CP, MPO FROM CLIE_ACT"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit231 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit231; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_clie_act_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("CLIENTE")),(Object)(mostCurrent._c.GetString("ATIENDE1")),(Object)(mostCurrent._c.GetString("ATIENDE2")),(Object)(mostCurrent._c.GetString("TEL")),(Object)(mostCurrent._c.GetString("EMAIL")),(Object)(mostCurrent._c.GetString("EDO")),(Object)(mostCurrent._c.GetString("CP")),(Object)(mostCurrent._c.GetString("MPO"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_clie_act"));
 }
};
 };
mostCurrent._c.Close();
// Buttons go back to the disconnected state until connect succeeds again.
mostCurrent._cargar.setVisible(false);
mostCurrent._subir.setVisible(false);
mostCurrent._connecta.setVisible(true);
mostCurrent._inv.setVisible(false);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Se Actualizaran los datos, Este proceso podria tardar hasta un minuto, gracias",true);
return "";
}
/**
 * Each tap asks the server for the app version and checks the typed route for this device, then
 * switches server for the next tap.
 */
public static String  _connecta_click() throws Exception{
// Incremented first, so the first tap makes it 1.
_connecta1 = _connecta1+1;
_imei = mostCurrent._p.GetDeviceId();
// "1" lets the ruta reply show a toast about the connection.
mostCurrent._conn = "1";
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_version_SAL";
// The version reply replaces the single row in the local VERSION table.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("version"));
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_ruta_SAL";
// The route text is sent before any ROOT reset, so the server sees ROOT as typed.
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen),(Object)(mostCurrent._e_ruta.getText()),(Object)(_imei)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("ruta"));
// Typing ROOT shows the load button at once, without waiting for the ruta reply, and clears the
// field.
if ((mostCurrent._e_ruta.getText()).equals("ROOT")) { 
mostCurrent._cargar.setVisible(true);
mostCurrent._e_ruta.setText((Object)(""));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Validando Conexión.",true);
// Choose the server used for the next attempt.
if ((_connecta1)%2==0) { 
mostCurrent._server = "http://primary.example:1783";
_reqmanager._initialize(processBA,seleccion.getObject(),mostCurrent._server);
 }else {
mostCurrent._server = "http://secondary.example:1783";
_reqmanager._initialize(processBA,seleccion.getObject(),mostCurrent._server);
 };
return "";
}
/**
 * Typing FIN DIA and pressing enter asks for confirmation, then clears the day's orders and
 * catalogs and refreshes the labels.
 */
public static String  _e_ruta_enterpressed() throws Exception{
if ((mostCurrent._e_ruta.getText()).equals("FIN DIA")) { 
// The dialog is modal; its integer answer is stored as text.
mostCurrent._res = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Seguro que desa hacer el cierre todos los datos se borraran?","Cierre","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
// Only the positive button clears data; any other answer leaves everything as it is.
if ((mostCurrent._res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
mostCurrent._e_ruta.setText((Object)(""));
// Order, detail, NOVENTA and client update tables are wiped along with the catalogs.
_skmt.ExecNonQuery("delete from pedido_cliente");
_skmt.ExecNonQuery("delete from pedido");
_skmt.ExecNonQuery("delete from noventa");
_skmt.ExecNonQuery("delete from clie_act");
_skmt.ExecNonQuery("delete from kmt_info");
_skmt.ExecNonQuery("delete from cat_gunaprod");
_skmt.ExecNonQuery("delete from CAT_DETALLES_PAQ");
_skmt.ExecNonQuery("delete from HIST_VENTAS");
_skmt.ExecNonQuery("delete from HIST_VERIFICACION");
// Refreshes the figures so the labels show zeros after the wipe.
_activity_resume();
 };
 };
return "";
}
/**
 * Creates fresh wrappers for every widget and cursor and resets per-screen values; LoadLayout
 * later binds the wrappers to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._trabajar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._d = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._b = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._e = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._f = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lv = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cargar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pendiente = new anywheresoftware.b4a.objects.ButtonWrapper();
// Resets _foto1 to an empty array.
mostCurrent._foto1 = new byte[(int) (0)];
;
// Static strings and numbers are also reset here through mostCurrent, so each creation starts with
// _almacen, _paso and the flags empty.
mostCurrent._usuario = "";
mostCurrent._connecta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._conn = "";
mostCurrent._subir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmd = new dbrequestmanager._dbcommand();
_tope = 0;
_count_clie = 0;
mostCurrent._fecha = "";
_drop = 0;
_efectiva = 0;
mostCurrent._l_montod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_cuantosc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_drop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_efectiva = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_ctast = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._busca = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cuantos = "";
mostCurrent._l_cuantosn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._e_ruta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._l_porvisitar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b_mapa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._l_ruta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._almacen = "";
mostCurrent._img2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._listo1 = "";
mostCurrent._listo2 = "";
mostCurrent._listo3 = "";
mostCurrent._listo4 = "";
mostCurrent._listo5 = "";
mostCurrent._ejecutando = "";
mostCurrent._res = "";
mostCurrent._inve = "";
mostCurrent._cuantos_pedidosc = "";
mostCurrent._cuantos_pedido = "";
mostCurrent._cuantos_noventa = "";
mostCurrent._datos_iguales = "";
mostCurrent._p = new anywheresoftware.b4a.phone.Phone.PhoneId();
mostCurrent._imei = "";
mostCurrent._server = "";
mostCurrent._inv = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._p1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clave = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._b_ok_pas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._paso = "";
mostCurrent._usuario1 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The connect counter starts at 0 again, so the first tap after creation uses the secondary
// address.
_connecta1 = 0;
return "";
}
/**
 * Refreshes only the product and package catalogs and marks the run as inventory-only.
 */
public static String  _inv_click() throws Exception{
mostCurrent._img2.setVisible(true);
mostCurrent._ejecutando = BA.NumberToString(1);
// Lets the gunaprodp and detallepaq handlers finish the refresh without the client download.
mostCurrent._inve = BA.NumberToString(1);
// Only these two catalogs are wiped; client and history tables stay as they are.
_skmt.ExecNonQuery("delete from cat_gunaprod");
_skmt.ExecNonQuery("delete from CAT_DETALLES_PAQ");
mostCurrent._c.setObject(_skmt.ExecQuery("select usuario from usuarioa"));
mostCurrent._c.setPosition((int) (0));
_usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_gunaprod_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
// The gunaprod, gunaprodp and detallepaq replies set _listo2, _listo4 and _listo3 in _jobdone.
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("gunaprod"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_paquetes_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("gunaprodp"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cat_detallepa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen)};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("detallepaq"));
// As after a full load, the user must connect again before the next sync.
mostCurrent._cargar.setVisible(false);
mostCurrent._subir.setVisible(false);
mostCurrent._connecta.setVisible(true);
mostCurrent._inv.setVisible(false);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Se Actualizaran los datos, Este proceso podria tardar hasta un minuto, gracias",true);
return "";
}
/**
 * Handles every reply from the request manager: a failure shows the error and clears the busy
 * state, and a success is parsed and matched against each known tag.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
dbrequestmanager._dbresult _res = null;
// Only a successful job is parsed; the failure branch at the end resets the busy state.
if (_job._success) { 
// Each DBRequest result is handled according to its tag.
if (_job._jobname.equals("DBRequest")) { 
// Parses the reply into a result holding Tag, Columns (name to index) and Rows (arrays of values).
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("kmt_datos"))) { 
{
// Loops from 0 to size minus one, so an empty result inserts nothing but still sets the done flag.
final int limit8 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit8; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _cod = "";
String _ruta = "";
String _nom = "";
String _ate1 = "";
String _ate2 = "";
String _tel = "";
String _mail = "";
String _calle = "";
String _noext = "";
String _noint = "";
String _calle1 = "";
String _calle2 = "";
String _col = "";
String _mun = "";
String _edo = "";
String _cp = "";
String _lon = "";
String _lat = "";
String _mcom = "";
// Columns maps a column name to its index in each row array; each field is read by looking up that
// index.
_cod = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_CODIGO"))))]);
_ruta = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_RUTA"))))]);
_nom = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_NOMBRE"))))]);
_ate1 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_ATIENDE1"))))]);
_ate2 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_ATIENTE2"))))]);
_tel = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_TELEFONO"))))]);
_mail = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_EMAIL"))))]);
_calle = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_CALLE"))))]);
_noext = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_NOEXT"))))]);
_noint = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_NOINT"))))]);
_calle1 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_CALLE1"))))]);
_calle2 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_CALLE2"))))]);
_col = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_COLONIA"))))]);
_mun = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_MUNI"))))]);
_edo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_EDO"))))]);
_cp = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_CP"))))]);
_lon = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_LONG"))))]);
_lat = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_LAT"))))]);
_mcom = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_CL_MTOCOMPRA"))))]);
// Every downloaded client is inserted with gestion 0, which the TOTAL_VISITAR count picks up.
_skmt.ExecNonQuery2("INSERT INTO kmt_info(CAT_CL_CODIGO,CAT_CL_RUTA,CAT_CL_NOMBRE,CAT_CL_ATIENDE1,CAT_CL_ATIENTE2,CAT_CL_TELEFONO,CAT_CL_EMAIL,CAT_CL_CALLE,CAT_CL_NOEXT,CAT_CL_NOINT,CAT_CL_CALLE1,CAT_CL_CALLE2,CAT_CL_COLONIA,CAT_CL_MUNI,CAT_CL_EDO,CAT_CL_CP,CAT_CL_LONG,CAT_CL_LAT,CAT_CL_MTOCOMPRA, gestion) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cod),(Object)(_ruta),(Object)(_nom),(Object)(_ate1),(Object)(_ate2),(Object)(_tel),(Object)(_mail),(Object)(_calle),(Object)(_noext),(Object)(_noint),(Object)(_calle1),(Object)(_calle2),(Object)(_col),(Object)(_mun),(Object)(_edo),(Object)(_cp),(Object)(_lon),(Object)(_lat),(Object)(_mcom)}));
 }
};
// The flag is set after all inserts, so completion is only judged once this table is full.
mostCurrent._listo1 = BA.NumberToString(1);
// Refresh once every download of the full load has finished.
if ((mostCurrent._listo1).equals(BA.NumberToString(1)) && (mostCurrent._listo2).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._listo4).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
// _activity_resume runs while _ejecutando is still "1", so it refreshes the labels without
// resetting the flags.
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// History promotions are inserted one row per result row, with no done flag.
if (_res.Tag.equals((Object)("hist_promos"))) { 
{
final int limit32 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit32; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _cliente = "";
String _codigo_promocion = "";
_cliente = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HP_CLIENTE"))))]);
_codigo_promocion = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HP_CODIGO_PROMOCION"))))]);
_skmt.ExecNonQuery2("INSERT INTO HIST_PROMOS(HP_CLIENTE, HP_CODIGO_PROMOCION) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cliente),(Object)(_codigo_promocion)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Per-client promotion counts go into HIST_CLIENTE_CANT_PROMOS.
if (_res.Tag.equals((Object)("hist_cliente_promos"))) { 
{
final int limit44 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit44; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _cliente = "";
String _promo = "";
String _cant = "";
_cliente = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HCCP_CLIENTE"))))]);
_promo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HCCP_PROMO"))))]);
_cant = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HCCP_CANT"))))]);
_skmt.ExecNonQuery2("INSERT INTO HIST_CLIENTE_CANT_PROMOS(HCCP_CLIENTE, HCCP_PROMO, HCCP_CANT) VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cliente),(Object)(_promo),(Object)(_cant)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Promotion limits go into PROMOS_COMP, four values per row.
if (_res.Tag.equals((Object)("hist_comp_promos"))) { 
{
final int limit56 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit56; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _id = "";
String _maxprom = "";
String _maxpromrec = "";
String _maxpromclie = "";
_id = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_PA_ID"))))]);
_maxprom = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_PA_MAXPROM"))))]);
_maxpromrec = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_PA_MAXPROMREC"))))]);
_maxpromclie = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_PA_MAXPROMCLIE"))))]);
_skmt.ExecNonQuery2("INSERT INTO PROMOS_COMP(CAT_PA_ID, CAT_PA_MAXPROM, CAT_PA_MAXPROMREC, CAT_PA_MAXPROMCLIE) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_maxprom),(Object)(_maxpromrec),(Object)(_maxpromclie)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Check-list items go into CAT_VERIFICACION.
if (_res.Tag.equals((Object)("cat_verificacion"))) { 
{
final int limit68 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit68; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _idprod = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VE_IDPROD"))))]);
String _nombre = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VE_NOMBRE"))))]);
String _orden = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VE_ORDEN"))))]);
_skmt.ExecNonQuery2("INSERT INTO CAT_VERIFICACION(CAT_VE_IDPROD, CAT_VE_NOMBRE,CAT_VE_ORDEN) VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idprod),(Object)(_nombre),(Object)(_orden)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Products are stored in CAT_GUNAPROD; gunaprodp rows below go into the same table.
if (_res.Tag.equals((Object)("gunaprod"))) { 
{
final int limit80 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit80; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _id = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_ID"))))]);
String _nombre = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_NOMBRE"))))]);
String _imp1 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMP1"))))]);
String _imp2 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMP2"))))]);
String _precio = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_PRECIO"))))]);
String _clasfi = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_CLASIF"))))]);
String _st = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_STS"))))]);
String _tipo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_TIPO"))))]);
String _subtipo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_SUBTIPO"))))]);
// The image column is cast straight to a byte array and stored as a blob.
byte[] _im = (byte[])(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMG"))))]);
// The warehouse value is converted to a number and truncated to an int before insert.
int _alm = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_ALMACEN"))))]));
_skmt.ExecNonQuery2("INSERT INTO CAT_GUNAPROD(CAT_GP_ID,CAT_GP_NOMBRE,CAT_GP_IMP1,CAT_GP_IMP2,CAT_GP_PRECIO,CAT_GP_CLASIF,CAT_GP_STS,CAT_GP_TIPO,CAT_GP_SUBTIPO,CAT_GP_IMG,CAT_GP_ALMACEN) VALUES (?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_nombre),(Object)(_imp1),(Object)(_imp2),(Object)(_precio),(Object)(_clasfi),(Object)(_st),(Object)(_tipo),(Object)(_subtipo),(Object)(_im),(Object)(_alm)}));
 }
};
// Marks the product download done for the full-load check.
mostCurrent._listo2 = BA.NumberToString(1);
if ((mostCurrent._listo1).equals(BA.NumberToString(1)) && (mostCurrent._listo2).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._listo4).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("gunaprodp"))) { 
{
final int limit117 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit117; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _id = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_ID"))))]);
String _nombre = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_NOMBRE"))))]);
String _imp1 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMP1"))))]);
String _imp2 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMP2"))))]);
String _precio = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_PRECIO"))))]);
String _clasfi = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_CLASIF"))))]);
String _st = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_STS"))))]);
String _tipo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_TIPO"))))]);
String _subtipo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_SUBTIPO"))))]);
byte[] _im = (byte[])(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_IMG"))))]);
int _alm = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_GP_ALMACEN"))))]));
_skmt.ExecNonQuery2("INSERT INTO CAT_GUNAPROD(CAT_GP_ID,CAT_GP_NOMBRE,CAT_GP_IMP1,CAT_GP_IMP2,CAT_GP_PRECIO,CAT_GP_CLASIF,CAT_GP_STS,CAT_GP_TIPO,CAT_GP_SUBTIPO,CAT_GP_IMG,CAT_GP_ALMACEN) VALUES (?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_nombre),(Object)(_imp1),(Object)(_imp2),(Object)(_precio),(Object)(_clasfi),(Object)(_st),(Object)(_tipo),(Object)(_subtipo),(Object)(_im),(Object)(_alm)}));
 }
};
// Marks the package download done; with _inve at "1" this and _listo3 are enough to finish.
mostCurrent._listo4 = BA.NumberToString(1);
// Example: after a full load, _listo1 to _listo4 all at "1" finish it whichever reply came last.
if ((mostCurrent._listo1).equals(BA.NumberToString(1)) && (mostCurrent._listo2).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._listo4).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 }
// An inventory-only update needs just the product and package downloads.
else if((mostCurrent._listo4).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._inve).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Package details go into CAT_DETALLES_PAQ; this reply sets _listo3.
if (_res.Tag.equals((Object)("detallepaq"))) { 
{
final int limit153 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit153; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _alm = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_ALMACEN"))))]);
String _id = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_ID"))))]);
String _idprod = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_IDPROD"))))]);
String _tipo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_TIPO"))))]);
String _pzas = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_PZAS"))))]);
String _usuario = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_USUARIO"))))]);
String _fecha = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_FECHA"))))]);
String _regalo = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_REGALO"))))]);
String _clasfi = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_CLASIF"))))]);
String _precio = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_PRECIO"))))]);
String _precio2 = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_DP_PRECIO_SIMPTOS"))))]);
_skmt.ExecNonQuery2("INSERT INTO CAT_DETALLES_PAQ(CAT_DP_ALMACEN,CAT_DP_ID,CAT_DP_IDPROD,CAT_DP_TIPO,CAT_DP_PZAS,CAT_DP_USUARIO,CAT_DP_FECHA,CAT_DP_REGALO,CAT_DP_CLASIF,CAT_DP_PRECIO,CAT_DP_PRECIO_SIMPTOS) VALUES (?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_alm),(Object)(_id),(Object)(_idprod),(Object)(_tipo),(Object)(_pzas),(Object)(_usuario),(Object)(_fecha),(Object)(_regalo),(Object)(_clasfi),(Object)(_precio),(Object)(_precio2)}));
 }
};
mostCurrent._listo3 = BA.NumberToString(1);
if ((mostCurrent._listo1).equals(BA.NumberToString(1)) && (mostCurrent._listo2).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._listo4).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 }
else if((mostCurrent._listo4).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._inve).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Sales history goes into HIST_VENTAS and sets _listo5, which the completion checks do not test.
if (_res.Tag.equals((Object)("hist_datos"))) { 
{
final int limit184 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit184; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _cliente = "";
String _pronombre = "";
String _cant = "";
String _costo_tot = "";
_cliente = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HVD_CLIENTE"))))]);
_pronombre = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HVD_PRONOMBRE"))))]);
_cant = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HVD_CANT"))))]);
_costo_tot = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("HVD_COSTO_TOT"))))]);
_skmt.ExecNonQuery2("INSERT INTO HIST_VENTAS(HVD_CLIENTE,HVD_PRONOMBRE,HVD_CANT,HVD_COSTO_TOT) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cliente),(Object)(_pronombre),(Object)(_cant),(Object)(_costo_tot)}));
 }
};
mostCurrent._listo5 = BA.NumberToString(1);
if ((mostCurrent._listo1).equals(BA.NumberToString(1)) && (mostCurrent._listo2).equals(BA.NumberToString(1)) && (mostCurrent._listo3).equals(BA.NumberToString(1)) && (mostCurrent._listo4).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
_activity_resume();
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// Rows tagged variables are added to CAT_VARIABLES without clearing it first.
if (_res.Tag.equals((Object)("variables"))) { 
{
final int limit205 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit205; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _descripcion = "";
String _valor = "";
_descripcion = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VA_DESCRIPCION"))))]);
_valor = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VA_VALOR"))))]);
_skmt.ExecNonQuery2("INSERT INTO CAT_VARIABLES(CAT_VA_DESCRIPCION, CAT_VA_VALOR) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_descripcion),(Object)(_valor)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// The timer's count check: the server's CUANTOSP is compared with the PEDIDO count taken at
// upload.
if (_res.Tag.equals((Object)("valida_pedido"))) { 
{
final int limit220 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit220; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
int _cuantosp = 0;
_cuantosp = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CUANTOSP"))))]));
// Example: local count "12" and server 12 set "ok"; server 11 shows a toast with both numbers.
if ((mostCurrent._cuantos_pedido).equals(BA.NumberToString(_cuantosp))) { 
mostCurrent._datos_iguales = "ok";
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No se cargo bien la info P. Sync Nuevamente"+BA.NumberToString(_cuantosp)+" "+mostCurrent._cuantos_pedido,true);
};
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("valida_pedidoc"))) { 
{
final int limit232 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit232; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
int _cuantosc = 0;
_cuantosc = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CUANTOSC"))))]));
// Same comparison for pedido_cliente against CUANTOSC.
if ((mostCurrent._cuantos_pedidosc).equals(BA.NumberToString(_cuantosc))) { 
mostCurrent._datos_iguales = "ok";
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No se cargo bien la info C. Sync Nuevamente"+BA.NumberToString(_cuantosc)+" "+mostCurrent._cuantos_pedidosc,true);
};
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("valida_noventa"))) { 
{
final int limit244 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit244; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
int _cuantosn = 0;
_cuantosn = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CUANTOSN"))))]));
// Same comparison for NOVENTA against CUANTOSN.
if ((mostCurrent._cuantos_noventa).equals(BA.NumberToString(_cuantosn))) { 
mostCurrent._datos_iguales = "ok";
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No se cargo bien la info N. Sync Nuevamente"+BA.NumberToString(_cuantosn)+" "+mostCurrent._cuantos_noventa,true);
};
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
// A reply with this tag only shows a confirmation toast.
if (_res.Tag.equals((Object)("insert_pedido"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Datos Actualizados.",true);
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("version"))) { 
{
final int limit262 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit262; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _ver = "";
// The table is cleared before each insert, so it ends with the last row's version only.
_skmt.ExecNonQuery("delete from VERSION");
_ver = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("CAT_VE_VERSION"))))]);
_skmt.ExecNonQuery2("INSERT INTO VERSION(NOVERSION) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ver)}));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("count_cli"))) { 
{
final int limit270 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit270; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
// With several rows, the last row's COUNT_CLIE is what stays in _count_clie.
_count_clie = (int)(BA.ObjectToNumber(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("COUNT_CLIE"))))]));
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("ruta"))) { 
{
final int limit277 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit277; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
String _valido = "";
_valido = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("VALIDO"))))]);
// An OK route shows load, upload and inventory buttons and hides connect.
if (_valido.equals("OK")) { 
mostCurrent._cargar.setVisible(true);
mostCurrent._subir.setVisible(true);
mostCurrent._inv.setVisible(true);
mostCurrent._connecta.setVisible(false);
// The toast appears only after a connect tap, which sets _conn to "1".
if ((mostCurrent._conn).equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Existe Conexión con el Servidor.",true);
 };
 }else {
// Any other answer hides all four buttons, connect included.
mostCurrent._cargar.setVisible(false);
mostCurrent._subir.setVisible(false);
mostCurrent._inv.setVisible(false);
mostCurrent._connecta.setVisible(false);
 };
 }
};
 };
 };
if (_job._jobname.equals("DBRequest")) { 
_res = _reqmanager._handlejob(_job);
if (_res.Tag.equals((Object)("usuario"))) { 
// Declared outside the loop so the last row's VALIDO decides; an empty result leaves it empty.
String _valido = "";
{
final int limit292 = (int) (_res.Rows.getSize()-1);
for (int _i = 0 ; _i <= limit292; _i++ ) {
Object[] _rowhe = (Object[])(_res.Rows.Get(_i));
_valido = BA.ObjectToString(_rowhe[(int)(BA.ObjectToNumber(_res.Columns.Get((Object)("VALIDO"))))]);
 }
};
// Only OK moves _paso to "1" and re-enters _b_ok_pas_click to do the upload.
if (_valido.equals("OK")) { 
mostCurrent._paso = BA.NumberToString(1);
_b_ok_pas_click();
 };
// The login panel closes whether or not the login was accepted.
mostCurrent._p1.setVisible(false);
 };
};
 }else {
// A failed job shows the error text and ends the busy state, so a new load can reset the flags on
// the next resume.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,true);
mostCurrent._img2.setVisible(false);
mostCurrent._ejecutando = BA.NumberToString(0);
 };
// Every job is released after handling, whether it succeeded or not.
_job._release();
return "";
}
/**
 * Creates the process-wide request manager, database handle and timer that the screen subs
 * initialize and use.
 */
public static String  _process_globals() throws Exception{
_reqmanager = new dbrequestmanager();
_conectado = "";
_skmt = new anywheresoftware.b4a.sql.SQL();
_t1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Uploads the day's records, but first checks the discount total, which may require a login first.
 */
public static String  _subir_click() throws Exception{
// The double IFNULL makes an empty table or all-null discounts return 0 rather than null.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT IFNULL(sum(IFNULL(PE_DESC,0)),0) as DESCUENTO FROM PEDIDO"));
mostCurrent._c.setPosition((int) (0));
// Orders with a discount need a supervisor login before they are uploaded.
if (Double.parseDouble(mostCurrent._c.GetString("DESCUENTO"))>0 && (mostCurrent._paso).equals(BA.NumberToString(0))) { 
mostCurrent._p1.setVisible(true);
 }else 
{ 
// A total of exactly "0" allows the upload without login; a positive total with _paso already "1"
// also goes ahead.
if ((mostCurrent._c.GetString("DESCUENTO")).equals(BA.NumberToString(0))) { 
mostCurrent._paso = BA.NumberToString(1);
 }}
;
mostCurrent._c.Close();
// Without permission the sub ends here; the login path uploads from _b_ok_pas_click instead.
if ((mostCurrent._paso).equals(BA.NumberToString(1))) { 
mostCurrent._c.setObject(_skmt.ExecQuery("select usuario from usuarioa"));
mostCurrent._c.setPosition((int) (0));
_usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT, PC_COSTO_SIN, PC_RUTA, PC_ALMACEN FROM PEDIDO_CLIENTE "));
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT COUNT(*) as CUANTOS_PEDIDOSC FROM PEDIDO_CLIENTE "));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit12 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit12; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedidos_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PC_CLIENTE")),(Object)(mostCurrent._c.GetString("PC_FECHA")),(Object)(mostCurrent._c.GetString("PC_USER")),(Object)(mostCurrent._c.GetString("PC_NOART")),(Object)(mostCurrent._c.GetString("PC_MONTO")),(Object)(mostCurrent._c.GetString("PC_LON")),(Object)(mostCurrent._c.GetString("PC_LAT")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText()),(Object)(mostCurrent._c.GetString("PC_COSTO_SIN"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_pedidos"));
 }
};
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
_cuantos_pedidosc = mostCurrent._d.GetString("CUANTOS_PEDIDOSC");
mostCurrent._d.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO, PE_COSTO_SIN, PE_RUTA, PE_DESC FROM PEDIDO"));
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT COUNT(*) as CUANTOS_PEDIDO FROM PEDIDO"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit22 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit22; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_pedido_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("PE_CEDIS")),(Object)(_almacen),(Object)(mostCurrent._c.GetString("PE_COSTO_TOT")),(Object)(mostCurrent._c.GetString("PE_COSTOU")),(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PRONOMBRE")),(Object)(mostCurrent._c.GetString("PE_PROID")),(Object)(mostCurrent._c.GetString("PE_CLIENTE")),(Object)(mostCurrent._c.GetString("PE_FECHA")),(Object)(mostCurrent._c.GetString("PE_USUARIO")),(Object)(mostCurrent._c.GetString("PE_RUTA")),(Object)(mostCurrent._c.GetString("PE_COSTO_SIN")),(Object)(mostCurrent._c.GetString("PE_DESC"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("ins_pedido"));
 }
};
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
_cuantos_pedido = mostCurrent._d.GetString("CUANTOS_PEDIDO");
mostCurrent._d.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT  NV_CLIENTE,NV_FECHA,NV_USER,NV_MOTIVO,NV_COMM,NV_LAT,NV_LON FROM NOVENTA"));
mostCurrent._d.setObject(_skmt.ExecQuery("SELECT  COUNT(*) AS CUANTOS_NOVENTA FROM NOVENTA"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit41 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit41; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_noventa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("NV_CLIENTE")),(Object)(mostCurrent._c.GetString("NV_FECHA")),(Object)(mostCurrent._c.GetString("NV_USER")),(Object)(mostCurrent._c.GetString("NV_MOTIVO")),(Object)(mostCurrent._c.GetString("NV_COMM")),(Object)(mostCurrent._c.GetString("NV_LAT")),(Object)(mostCurrent._c.GetString("NV_LON")),(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
 }
};
mostCurrent._c.Close();
 };
mostCurrent._d.setPosition((int) (0));
_cuantos_noventa = mostCurrent._d.GetString("CUANTOS_NOVENTA");
mostCurrent._d.Close();
// Unlike the login path, this one also uploads HIST_VERIFICACION rows.
mostCurrent._c.setObject(_skmt.ExecQuery("SELECT  HVE_CLIENTE, HVE_IDPROD, HVE_EXISTENCIA FROM HIST_VERIFICACION"));
if (mostCurrent._c.getRowCount()>0) { 
{
final int limit62 = (int) (mostCurrent._c.getRowCount()-1);
for (int _i = 0 ; _i <= limit62; _i++ ) {
mostCurrent._c.setPosition(_i);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_verificacion_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(mostCurrent._c.GetString("HVE_CLIENTE")),(Object)(mostCurrent._c.GetString("HVE_IDPROD")),(Object)(mostCurrent._c.GetString("HVE_EXISTENCIA"))};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
 }
};
mostCurrent._c.Close();
 };
// Arms the one-shot count check sixty seconds after the uploads are queued.
_t1.Initialize(processBA,"T1",60000);
_t1.setEnabled(true);
mostCurrent._cmd = new dbrequestmanager._dbcommand();
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "insert_drop_SAL";
// The summary carries user, route, date and the label figures.
mostCurrent._cmd.Parameters = new Object[]{(Object)(_usuario),(Object)(mostCurrent._l_ruta.getText()),(Object)(_fecha),(Object)(mostCurrent._l_porvisitar.getText()),(Object)(mostCurrent._l_drop.getText()),(Object)(mostCurrent._l_efectiva.getText()),(Object)(mostCurrent._l_cuantosc.getText()),(Object)(mostCurrent._l_cuantosn.getText()),(Object)(mostCurrent._l_montod.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("inst_noventa"));
mostCurrent._img2.setVisible(true);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Se Actualizaran los datos, Este proceso podria tardar hasta un minuto, gracias "+mostCurrent._l_ruta.getText(),true);
 };
return "";
}
/**
 * Runs once, a minute after an upload: asks the server for its three counts, hides the busy image
 * and stops the timer.
 */
public static String  _t1_tick() throws Exception{
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cuantos_pedido_SAL";
// Counts are asked for this warehouse and the route shown in the label.
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("valida_pedido"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cuantos_noventa_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("valida_noventa"));
mostCurrent._cmd.Initialize();
mostCurrent._cmd.Name = "select_cuantos_pedidoc_SAL";
mostCurrent._cmd.Parameters = new Object[]{(Object)(_almacen),(Object)(mostCurrent._l_ruta.getText())};
_reqmanager._executequery(mostCurrent._cmd,0,(Object)("valida_pedidoc"));
mostCurrent._img2.setVisible(false);
// Disabling makes the check one-shot; the next upload arms it again.
_t1.setEnabled(false);
return "";
}
/**
 * Opens the colonia screen.
 */
public static String  _trabajar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(colonia.getObject()));
return "";
}
}
