/*
 * Shows one client's details from the local SQLite database, for the account listed in table
 * cuentaa, and sends the user on to the order, phone, card, history and new-client screens. The
 * Android lifecycle methods forward into a shared BA event runtime, which calls the static
 * underscore handlers by their lower-case names. Those handlers reach views and cursors through
 * mostCurrent, so they work only while an instance is current. Creation waits for the first layout
 * pass, then runs the globals and activity_create. Each resume reloads the client, starts GPS and,
 * while the client has no verification history, asks the verification questions and stores the
 * answers; the save handler then writes an order summary carrying the last GPS fix.
 */
package guna.keymon.com.mx;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class fila extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers touch. It is set in onCreate and onResume and
	 * cleared in onPause, so a handler that runs while paused finds it null.
	 */
	public static fila mostCurrent;
	/**
	 * Root view. WaitForLayout polls its width to learn when the first layout pass has finished.
	 */
	BALayout layout;
	/**
	 * Process-wide runtime, built once on the first onCreate and kept by later instances; every
	 * event in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime. It stays null until afterFirstLayout runs, and onResume checks for
	 * that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing; the next onCreate finishes it
     * when it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * GPS source, created in _process_globals and initialized with prefix "GPS" on first create,
     * which routes fixes to _gps_locationchanged.
     */
    public static GPS _g = null;
/**
 * Folder that holds kmt.db: external storage when it is writable, otherwise internal storage.
 */
public static String _ruta = "";
/**
 * Handle to kmt.db. It is reopened on every create and resume, and all queries and writes below go
 * through it.
 */
public static SQL _skmt = null;
public static String _clie_id = "";
public static String _sdate = "";
public static String _stime = "";
public static String _usuario = "";
public static String _total_cliente = "";
/**
 * Latest latitude from _gps_locationchanged, in ConvertToSeconds text form; it stays empty until
 * the first fix arrives.
 */
public static String _lat_gps = "";
public static String _lon_gps = "";
/**
 * Text form of the last dialog result, compared against the text form of DialogResponse.POSITIVE.
 */
public static String _res = "";
/**
 * Client's purchase amount as text, taken from CAT_CL_MTOCOMPRA. The resume handler parses it as a
 * number, so it must hold a numeric string.
 */
public static String _monto_compra = "";
public static String _meta = "";
public static String _meta2 = "";
/**
 * Product names to check, appended in CAT_VE_ORDEN order with a VALIDAR separator before each;
 * only _globals resets it.
 */
public static String _verifica = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * General cursor, reused in turn for client data, counts and lookups by several handlers.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
/**
 * Cursor for the order totals of the current account.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _s = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_cuenta = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_nombre = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_calle = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_numero = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_nint = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_edo = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_pob = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_col = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_cp = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_zona = null;
public anywheresoftware.b4a.objects.ButtonWrapper _gest = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_saldotot = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_saldooper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tels = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tar = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_comm = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_actdte = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_usuario = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_resultado = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_entre1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_entre2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_atiende = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_atiende2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _datos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nuevo = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_total = null;
/**
 * Cursor over the verification catalogue or the promotions offered by _gest_click.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _hist = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public guna.keymon.com.mx.main _main = null;
public guna.keymon.com.mx.seleccion _seleccion = null;
public guna.keymon.com.mx.gestion _gestion = null;
public guna.keymon.com.mx.foto _foto = null;
public guna.keymon.com.mx.colonia _colonia = null;
public guna.keymon.com.mx.colonia2 _colonia2 = null;
public guna.keymon.com.mx.pedidos _pedidos = null;
public guna.keymon.com.mx.nuevocliente _nuevocliente = null;
public guna.keymon.com.mx.buscar _buscar = null;
public guna.keymon.com.mx.mapas _mapas = null;
public guna.keymon.com.mx.historico _historico = null;
public guna.keymon.com.mx.tarjeta _tarjeta = null;
public guna.keymon.com.mx.telefonos _telefonos = null;
public guna.keymon.com.mx.detalle_promo _detalle_promo = null;
public guna.keymon.com.mx.nopago _nopago = null;

/**
 * Delegates by reflection to the main class's initializeProcessGlobals, found through the
 * application package name. Any failure, including a missing class or method, is rethrown
 * unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return fila.class;
	}
	/**
	 * Cached answers to whether keypress and keyup handlers exist; they are looked up once, on
	 * first use.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from the handler consumes the key; only an explicit false lets
			// the platform handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		// Does nothing more if the first layout never finished, because _activity and activityBA
		// are still null then.
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (fila) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The userClosed argument is isFinishing(), which tells a pause caused by back or finish()
        // apart from one caused by another screen or a rotation.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a recreated copy can close it
        // in onCreate.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before the resume message is posted; ResumeMessage compares against this value to
        // skip a stale resume.
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        // During creation the resume event is raised by afterFirstLayout instead, so posting it
        // here would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the main handler, and only if the instance it was made for
     * is still the current one. It holds that instance weakly so a pending message does not keep a
     * finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fila) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Hands the result to the runtime first, which routes it to whatever started the request,
		// then informs hooks with the two codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view and cursor
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with hasFocus as its one argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into an event named after the item's event name plus _click, with the
	 * item title as sender, and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * True until the first activity_create has run in this process; it is passed to that event as
     * firstTime, which gates one-time setup such as GPS initialization.
     */
    static boolean isFirst = true;
    /**
     * Keeps WaitForLayout from firing twice; onCreate resets it for each new instance.
     */
    static boolean afterFirstLayout;
    /**
     * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
     * measured size and continues creation. A poll after the instance was paused stops silently,
     * since mostCurrent is null then.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds activityBA and the activity wrapper, runs
	 * process globals and then globals so fields exist before activity_create reads them, raises
	 * create, and raises resume only if this instance is still current afterwards.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "guna.keymon.com.mx", "guna.keymon.com.mx.fila");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts automatic view ids for the layout this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new instance and the wrapper is rebuilt for
        // it before the normal create events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "guna.keymon.com.mx.fila", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fila) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, which may pause this one; in that case the
		// resume that onResume skipped is skipped here too.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fila) Resume **");
        processBA.raiseEvent(null, "activity_resume");
       // Asks for the options menu to be rebuilt, now that handlers may have called addMenuItem.
       // The call is made by reflection, and a failure is only logged.
       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
       }
	}
	/**
	 * Collects items added by event code; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button by reflection only when a home-click handler
            // exists; any failure is logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu. With no collected items, returning
        // false shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's culture, to match how handlers are
			// looked up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is turned into the activity_actionbarhomeclick event; other items go to the
    // platform.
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
public void onCreate(android.os.Bundle savedInstanceState) {
        // The first creation in a process builds processBA, loads the handler table and sets the
        // device scale. A later creation instead finishes a still-alive earlier instance, so only
        // one copy stays open.
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "guna.keymon.com.mx", "guna.keymon.com.mx.fila");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fila).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
                
        mostCurrent = this;
		// Clears the shared activity link until afterFirstLayout sets it for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here because the static flag may still be true from an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}

	/**
	 * Runs once per instance after layout. It loads the info_gral layout, copies kmt.db from the
	 * app assets into the storage folder only when no copy exists there yet, so earlier data is
	 * kept, then opens it with create enabled. It shows the first client row for the accounts in
	 * cuentaa together with that account's order sum, and assumes both queries return at least one
	 * row, because position 0 is read directly.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Initialized only on the first run in the process; the GPS object outlives instances.
_g.Initialize("GPS");
 };
mostCurrent._activity.LoadLayout("info_gral",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_ruta = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_ruta = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_ruta,"kmt.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kmt.db",_ruta,"kmt.db");};
_skmt.Initialize(_ruta,"kmt.db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_CODIGO,CAT_CL_RUTA,CAT_CL_NOMBRE,CAT_CL_ATIENDE1,CAT_CL_ATIENTE2,CAT_CL_TELEFONO,CAT_CL_EMAIL,CAT_CL_CALLE,CAT_CL_NOEXT,CAT_CL_NOINT,CAT_CL_CALLE1,CAT_CL_CALLE2,CAT_CL_COLONIA,CAT_CL_MUNI,CAT_CL_EDO,CAT_CL_CP,CAT_CL_LONG,CAT_CL_LAT,CAT_CL_MTOCOMPRA  from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._s.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._s.setPosition((int) (0));
mostCurrent._c.setPosition((int) (0));
mostCurrent._la_cuenta.setText(mostCurrent._c.GetString("CAT_CL_CODIGO"));
mostCurrent._la_nombre.setText(mostCurrent._c.GetString("CAT_CL_NOMBRE"));
mostCurrent._la_calle.setText(mostCurrent._c.GetString("CAT_CL_CALLE")+mostCurrent._c.GetString("CAT_CL_NOEXT"));
mostCurrent._la_col.setText(mostCurrent._c.GetString("CAT_CL_COLONIA"));
mostCurrent._la_edo.setText(mostCurrent._c.GetString("CAT_CL_EDO"));
mostCurrent._la_cp.setText(mostCurrent._c.GetString("CAT_CL_CP"));
mostCurrent._l_entre1.setText(mostCurrent._c.GetString("CAT_CL_CALLE1"));
mostCurrent._l_entre2.setText(mostCurrent._c.GetString("CAT_CL_CALLE2"));
mostCurrent._l_atiende.setText(mostCurrent._c.GetString("CAT_CL_ATIENDE1"));
mostCurrent._l_atiende2.setText(mostCurrent._c.GetString("CAT_CL_ATIENTE2"));
// The label named for total balance shows the phone column, and the next label shows the email
// column.
mostCurrent._la_saldotot.setText(mostCurrent._c.GetString("CAT_CL_TELEFONO"));
mostCurrent._la_saldooper.setText(mostCurrent._c.GetString("CAT_CL_EMAIL"));
// SUM over no matching PEDIDO rows gives SQL NULL, so the total label may be empty or null for a
// client with no orders.
mostCurrent._l_total.setText(mostCurrent._s.GetString("TOTAL_CLIE"));
_total_cliente = mostCurrent._s.GetString("TOTAL_CLIE");
mostCurrent._monto_compra = mostCurrent._c.GetString("CAT_CL_MTOCOMPRA");
mostCurrent._c.Close();
mostCurrent._s.Close();
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia.getObject()));
 };
return false;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
_g.Stop();
return "";
}
/**
 * Runs on each resume. When GPS is off it shows a toast and opens location settings. Otherwise it
 * starts updates with zero minimum time and distance, which gives a fix as often as the provider
 * reports one. It then reopens the database, refreshes the same fields as _activity_create, and
 * runs the verification step below.
 */
public static String _activity_resume() throws Exception{
if (_g.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Habilitar el GPS",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_g.getLocationSettingsIntent()));
 }else {
_g.Start(processBA,0,0);
 };
_skmt.Initialize(_ruta,"kmt.db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_CODIGO,CAT_CL_RUTA,CAT_CL_NOMBRE,CAT_CL_ATIENDE1,CAT_CL_ATIENTE2,CAT_CL_TELEFONO,CAT_CL_EMAIL,CAT_CL_CALLE,CAT_CL_NOEXT,CAT_CL_NOINT,CAT_CL_CALLE1,CAT_CL_CALLE2,CAT_CL_COLONIA,CAT_CL_MUNI,CAT_CL_EDO,CAT_CL_CP,CAT_CL_LONG,CAT_CL_LAT,CAT_CL_MTOCOMPRA  from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._s.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._s.setPosition((int) (0));
mostCurrent._c.setPosition((int) (0));
mostCurrent._la_cuenta.setText(mostCurrent._c.GetString("CAT_CL_CODIGO"));
mostCurrent._la_nombre.setText(mostCurrent._c.GetString("CAT_CL_NOMBRE"));
mostCurrent._la_calle.setText(mostCurrent._c.GetString("CAT_CL_CALLE")+mostCurrent._c.GetString("CAT_CL_NOEXT"));
mostCurrent._la_col.setText(mostCurrent._c.GetString("CAT_CL_COLONIA"));
mostCurrent._la_edo.setText(mostCurrent._c.GetString("CAT_CL_EDO"));
mostCurrent._la_cp.setText(mostCurrent._c.GetString("CAT_CL_CP"));
mostCurrent._l_entre1.setText(mostCurrent._c.GetString("CAT_CL_CALLE1"));
mostCurrent._l_entre2.setText(mostCurrent._c.GetString("CAT_CL_CALLE2"));
mostCurrent._l_atiende.setText(mostCurrent._c.GetString("CAT_CL_ATIENDE1"));
mostCurrent._l_atiende2.setText(mostCurrent._c.GetString("CAT_CL_ATIENTE2"));
mostCurrent._la_saldotot.setText(mostCurrent._c.GetString("CAT_CL_TELEFONO"));
mostCurrent._la_saldooper.setText(mostCurrent._c.GetString("CAT_CL_EMAIL"));
mostCurrent._l_total.setText(mostCurrent._s.GetString("TOTAL_CLIE"));
_total_cliente = mostCurrent._s.GetString("TOTAL_CLIE");
mostCurrent._monto_compra = mostCurrent._c.GetString("CAT_CL_MTOCOMPRA");
mostCurrent._c.Close();
mostCurrent._s.Close();
mostCurrent._s.setObject(_skmt.ExecQuery("select count(*) as CUANTOS from HIST_VERIFICACION where HVE_CLIENTE IN (Select cuenta from cuentaa)"));
mostCurrent._s.setPosition((int) (0));
// The message and questions below run only while HIST_VERIFICACION has no row for this client.
// Answering them inserts rows, so later resumes skip the whole block.
if ((mostCurrent._s.GetString("CUANTOS")).equals(BA.NumberToString(0))) { 
// A purchase amount above 300 counts as reaching the goal. For example, 120 gives 300 - 120 = 180,
// which is shown as the minimum sale still needed today, while exactly 300 still takes the else
// branch and reports 0 remaining.
if (Double.parseDouble(mostCurrent._monto_compra)>300) { 
_meta = "FELICIDADES ESTE CLIENTE YA ALCANZO LA META DE VENTA";
 }else {
_meta2 = BA.NumberToString(300-Double.parseDouble(mostCurrent._monto_compra));
_meta = "FALTA POR ALCANZAR META, LA VENTA MINIMA PARA HOY ES DE : "+_meta2;
 };
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_VERIFICACION"));
mostCurrent._c.setPosition((int) (0));
// The verification catalogue is read only when it has rows. Each product name is appended to
// _verifica in CAT_VE_ORDEN order for the message that follows.
if (!(mostCurrent._c.GetString("CUANTOS")).equals(BA.NumberToString(0))) { 
mostCurrent._c2.setObject(_skmt.ExecQuery("select CAT_VE_IDPROD, CAT_VE_NOMBRE, CAT_VE_ORDEN FROM CAT_VERIFICACION ORDER BY CAT_VE_ORDEN "));
if (mostCurrent._c2.getRowCount()>0) { 
{
final int step33 = 1;
final int limit33 = (int) (mostCurrent._c2.getRowCount()-1);
for (int i = (int) (0) ; (step33 > 0 && i <= limit33) || (step33 < 0 && i >= limit33); i = ((int)(0 + i + step33)) ) {
mostCurrent._c2.setPosition(i);
_verifica = _verifica+"-------VALIDAR-------   "+mostCurrent._c2.GetString("CAT_VE_NOMBRE");
 }
};
 };
mostCurrent._c2.Close();
 };
mostCurrent._c.Close();
// A modal message with the sales goal and the products to check; it is shown even when the
// catalogue is empty.
anywheresoftware.b4a.keywords.Common.Msgbox(" Instrucciones:     "+_meta+" para este clinete el adicional "+_verifica+" y el cliente cuenta con 6 promos.","Indicaciones",mostCurrent.activityBA);
// The catalogue is queried again because both cursors were just closed. Each product is asked
// about in turn with a Yes/No dialog.
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_VERIFICACION"));
mostCurrent._c.setPosition((int) (0));
if (!(mostCurrent._c.GetString("CUANTOS")).equals(BA.NumberToString(0))) { 
mostCurrent._c2.setObject(_skmt.ExecQuery("select CAT_VE_IDPROD, CAT_VE_NOMBRE, CAT_VE_ORDEN FROM CAT_VERIFICACION ORDER BY CAT_VE_ORDEN "));
if (mostCurrent._c2.getRowCount()>0) { 
{
final int step50 = 1;
final int limit50 = (int) (mostCurrent._c2.getRowCount()-1);
for (int i = (int) (0) ; (step50 > 0 && i <= limit50) || (step50 < 0 && i >= limit50); i = ((int)(0 + i + step50)) ) {
mostCurrent._c2.setPosition(i);
_res = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Tiene el cliente  "+mostCurrent._c2.GetString("CAT_VE_NOMBRE"),"Verificacion","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// The answer is stored as client account, product id and 1 for Yes. Any other response, including
// cancel, takes the else branch and stores 0.
_skmt.ExecNonQuery2("INSERT INTO HIST_VERIFICACION VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._la_cuenta.getText()),(Object)(mostCurrent._c2.GetString("CAT_VE_IDPROD")),(Object)(1)}));
 }else {
_skmt.ExecNonQuery2("INSERT INTO HIST_VERIFICACION VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._la_cuenta.getText()),(Object)(mostCurrent._c2.GetString("CAT_VE_IDPROD")),(Object)(0)}));
 };
 }
};
 };
mostCurrent._c2.Close();
 };
mostCurrent._c.Close();
 };
mostCurrent._s.Close();
return "";
}
/**
 * Opens the phones screen.
 */
public static String _datos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._telefonos.getObject()));
return "";
}
/**
 * Offers promotions only to a client with no PEDIDO rows yet. It lists in-stock PROMOS products
 * recorded in HIST_PROMOS for this client and asks about each one in turn. On Yes it stores that
 * product name as the only row of PROID and opens the order screen. If every answer is No, or
 * there is nothing to offer, or the client already has orders, it opens the colonia2 screen
 * instead.
 */
public static String _gest_click() throws Exception{
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
if ((mostCurrent._c.GetString("CUANTOS")).equals(BA.NumberToString(0))) { 
mostCurrent._c2.setObject(_skmt.ExecQuery2("select  CAT_GP_NOMBRE, CAT_GP_PRECIO, CAT_GP_ALMACEN, CAT_GP_IMG from cat_gunaprod where CAT_GP_ALMACEN > 0 and CAT_GP_CLASIF = ? AND CAT_GP_TIPO = ? AND CAT_GP_SUBTIPO = ?  AND CAT_GP_ID IN (SELECT HP_CODIGO_PROMOCION FROM HIST_PROMOS WHERE HP_CLIENTE IN (Select cuenta from cuentaa) )",new String[]{"PROMOS","PROMOS","PROMOS"}));
if (mostCurrent._c2.getRowCount()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._c2.getRowCount()-1);
for (int i = (int) (0) ; (step7 > 0 && i <= limit7) || (step7 < 0 && i >= limit7); i = ((int)(0 + i + step7)) ) {
mostCurrent._c2.setPosition(i);
_res = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2(" "+mostCurrent._c2.GetString("CAT_GP_NOMBRE"),"IR......","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if ((_res).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// PROID is emptied first so it holds just one product name, the one the order screen will read.
_skmt.ExecNonQuery("delete from PROID");
_skmt.ExecNonQuery2("INSERT INTO PROID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._c2.GetString("CAT_GP_NOMBRE"))}));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._pedidos.getObject()));
// moves past the last row so the loop ends
i = mostCurrent._c2.getRowCount();
 }else if(i==mostCurrent._c2.getRowCount()-1){
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
mostCurrent._c2.Close();
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
mostCurrent._c.Close();
return "";
}
/**
 * Gives the current instance new wrappers for every view and cursor and clears its string state;
 * the layout load in _activity_create then binds the views by name.
 */
public static String _globals() throws Exception{
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._s = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._la_cuenta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_nombre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_calle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_numero = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_nint = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_edo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_pob = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_col = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_cp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_zona = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gest = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._la_saldotot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_saldooper = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tels = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._la_comm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_actdte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_usuario = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._la_resultado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_entre1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_entre2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_atiende = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_atiende2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._datos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lat_gps = "";
mostCurrent._lon_gps = "";
mostCurrent._l_total = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._res = "";
mostCurrent._hist = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._monto_compra = "";
mostCurrent._meta = "";
mostCurrent._meta2 = "";
mostCurrent._verifica = "";
return "";
}
public static String _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Coordinates are kept as ConvertToSeconds text and written unchanged into pedido_cliente by
// _guardar_click.
mostCurrent._lat_gps = anywheresoftware.b4a.gps.LocationWrapper.ConvertToSeconds(_location1.getLatitude());
mostCurrent._lon_gps = anywheresoftware.b4a.gps.LocationWrapper.ConvertToSeconds(_location1.getLongitude());
return "";
}
/**
 * Saves an order summary only when the account has at least one PEDIDO row. It removes that
 * account's NOVENTA rows, replaces its pedido_cliente row with the current count, total and GPS
 * fix, and marks the client with gestion = 2. It opens the selection screen in every case.
 */
public static String _guardar_click() throws Exception{
// Sets the global date format to month/day/year for the date text that follows.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Only the first rows of cuentaa and usuarioa are used, so each table is expected to hold a single
// current account and user.
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
_clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
_usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, COUNT(*) AS CUANTOS FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
if (Double.parseDouble(mostCurrent._c.GetString("CUANTOS"))>0) { 
_skmt.ExecNonQuery("delete from NOVENTA where NV_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
// The date and time are joined with no separator. The longitude is bound to PC_LON and the
// latitude to PC_LAT, and both are empty if no fix has arrived yet.
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_clie_id),(Object)(_sdate + _stime),(Object)(_usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps)}));
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._seleccion.getObject()));
return "";
}
/**
 * Opens the history screen.
 */
public static String _hist_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._historico.getObject()));
return "";
}
public static String _listview1_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Opens the new-client screen.
 */
public static String _nuevo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._nuevocliente.getObject()));
return "";
}
/**
 * Creates the process-wide GPS and database objects and clears the shared strings.
 */
public static String _process_globals() throws Exception{
_g = new anywheresoftware.b4a.gps.GPS();
_ruta = "";
_skmt = new anywheresoftware.b4a.sql.SQL();
_clie_id = "";
_sdate = "";
_stime = "";
_usuario = "";
_total_cliente = "";
return "";
}
/**
 * Opens the card screen.
 */
public static String _tar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._tarjeta.getObject()));
return "";
}
/**
 * The tels button opens the nopago screen, not the phones screen.
 */
public static String _tels_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._nopago.getObject()));
return "";
}
/**
 * Runs the keypress handler either directly or posted from onKeyDown. A null or true result
 * consumes the key. When the handler returns false for back, the activity finishes, so the back
 * key in _activity_keypress both starts colonia and closes this screen.
 */
private class HandleKeyDelayed implements Runnable {
		
		/**
		 * Key code kept for the posted run, which has no arguments of its own.
		 */
		int kc;

		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	
}
