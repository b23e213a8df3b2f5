/*
 * Order entry for one product on the B4A Android runtime: the screen shows the catalogue product
 * whose name is listed in table PROID, checks the typed quantity against the available amount, and
 * writes order lines to a local SQLite database. The Activity lifecycle methods pass control to
 * the BA runtime, which calls the underscore-prefixed subs by event name. _activity_create opens
 * kmt.db, and _activity_resume loads the product row and works out the stock or promotion limit.
 * The click subs then insert PEDIDO rows, reduce CAT_GUNAPROD stock and rebuild the client's
 * pedido_cliente summary. Static fields such as _promo_c carry values from resume to the clicks,
 * so each click relies on an earlier resume. Saves from _guardar_click and _nopromo_click move on
 * to colonia2, and saves from _terminar_click move on to fila.
 */
package guna.keymon.com.mx;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pedidos extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause. The static subs reach views and cursors only through it, so they must run while an
	 * instance is current.
	 */
	public static pedidos mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout size. Each onCreate resets it, so
	 * the runtime setup in afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised. It is passed to
	 * _activity_create as firsttime, so the GPS object is initialized only once per process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and later instances reuse it.
	 * Every event, hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance weakly when that instance paused without finishing. The next
     * onCreate finishes it, so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created in _process_globals and initialized in the first _activity_create with the event
     * prefix "GPS". That prefix routes location fixes to _gps_locationchanged.
     */
    public static GPS _g = null;
/**
 * Folder that holds kmt.db and the temporary 1.jpg image. It is the default external folder when
 * external storage is writable, and internal storage otherwise.
 */
public static String _ruta = "";
/**
 * Shared SQLite connection used by every sub. It is opened on kmt.db in _activity_create and
 * opened again in each _activity_resume.
 */
public static SQL _skmt = null;
/**
 * Image bytes of the current product, read from CAT_GP_IMG. They are written to 1.jpg so the image
 * can be loaded as a bitmap.
 */
public static byte[] _img_paso = null;
public static String _clie_id = "";
public static String _sdate = "";
public static String _stime = "";
public static String _usuario = "";
public static String _lat_gps = "";
public static String _lon_gps = "";
/**
 * Read from CAT_GP_STS on resume. For a promo, "0" selects the package path in the click subs. A
 * positive value is the per-unit count of paid items the client must already have ordered, and the
 * click subs overwrite it with that count times the quantity.
 */
public static String _promo_c = "";
/**
 * Sum of PE_CANT over the client's PEDIDO lines for the package's paid items. It is compared as
 * text with _promo_c.
 */
public static String _tot_art_promo = "";
public static String _cambio = "";
public static String _costo_tot = "";
/**
 * ID_ALMACEN from the first row of CAT_ALMACEN. It is stored as PE_CEDIS on regular lines and as
 * PC_ALMACEN in the client summary.
 */
public static String _almacen = "";
/**
 * Read from CAT_GP_IMP2. It is stored as PE_COSTO_SIN on regular lines as read, without being
 * multiplied by the quantity.
 */
public static String _preciosin = "";
public static String _cl_ruta = "";
/**
 * Same kind of sum as _tot_art_promo, but over package items with price 0 and CAT_DP_TIPO 1. It is
 * compared with _promo_cr.
 */
public static String _tot_art_promor = "";
/**
 * Read from CAT_GP_IMP1. For a promo it is the per-unit count of zero-price type-1 items the
 * client needs, and the click subs multiply it by the quantity.
 */
public static String _promo_cr = "";
/**
 * Promo units the client may still take, computed as CAT_PA_MAXPROMCLIE minus _hccp_cant.
 */
public static String _total_promo = "";
/**
 * Quantity of this promo already recorded for the client in HIST_CLIENTE_CANT_PROMOS. It is "0"
 * when no row exists.
 */
public static String _hccp_cant = "";
public Common __c = null;
/**
 * The cursor wrappers are reused across subs. Each is pointed at a new result with setObject
 * before use, so a sub must read everything it needs from one result before the next query
 * replaces it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _e = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _f = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _h = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _dd = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_tipo = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_sub = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_marca = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_desc = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_precio = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_bodega = null;
public anywheresoftware.b4a.objects.EditTextWrapper _cantidad = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _terminar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_prod = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_proid = null;
public anywheresoftware.b4a.objects.LabelWrapper _t_venta = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _i_fotol = null;
public anywheresoftware.b4a.objects.ButtonWrapper _desc_promo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nopromo = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _d = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public guna.keymon.com.mx.main _main = null;
public guna.keymon.com.mx.seleccion _seleccion = null;
public guna.keymon.com.mx.gestion _gestion = null;
public guna.keymon.com.mx.foto _foto = null;
public guna.keymon.com.mx.colonia _colonia = null;
public guna.keymon.com.mx.colonia2 _colonia2 = null;
public guna.keymon.com.mx.nuevocliente _nuevocliente = null;
public guna.keymon.com.mx.buscar _buscar = null;
public guna.keymon.com.mx.fila _fila = null;
public guna.keymon.com.mx.mapas _mapas = null;
public guna.keymon.com.mx.historico _historico = null;
public guna.keymon.com.mx.tarjeta _tarjeta = null;
public guna.keymon.com.mx.telefonos _telefonos = null;
public guna.keymon.com.mx.detalle_promo _detalle_promo = null;
public guna.keymon.com.mx.nopago _nopago = null;

     /**
      * Caches whether an activity_keypress sub exists. The lookup happens on the first key press
      * only.
      */
     private Boolean onKeySubExist = null;
     private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA, loads the event subs by
        // reflection and sets the display scale. Later instances reuse processBA and instead
        // finish any leftover paused instance.
        if (isFirst) {
			
            processBA = new BA(this.getApplicationContext(), null, null, "guna.keymon.com.mx", "guna.keymon.com.mx.pedidos");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pedidos).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared process context holds no activity context until afterFirstLayout builds one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Setup waits until the layout has a size, and WaitForLayout polls for it. The first poll
		// is posted here only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the measured
	 * width and height in the layout params and runs afterFirstLayout once. It stops early if
	 * setup already ran or no instance is current.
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
	 * Builds the per-activity runtime context and runs globals initialization, then raises
	 * activity_create followed by activity_resume. It returns at once if another instance became
	 * current while waiting for layout. It checks again after create and skips the resume if this
	 * instance is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "guna.keymon.com.mx", "guna.keymon.com.mx.pedidos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again at 0 for the layout this instance loads.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL and CREATE events with this activity's contexts
        // before any sub runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "guna.keymon.com.mx.pedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main before this screen's globals. _globals writes
        // through mostCurrent, so it needs a current instance.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt from items added during create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items added while the subs run. onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection keeps the call away from older APIs, and failures are only
            // printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		// Each collected item becomes a menu entry. Clicking it raises <eventName>_click with the
		// item title as sender, and the event name is lower-cased with the runtime's locale.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here, as activity_actionbarhomeclick. Collected items
        // already answer clicks through their own listener.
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
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return pedidos.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // When activity_keypress exists, Back on API 18 and later is consumed at once and handled
        // in a posted runnable. Other keys are handled directly. A key the sub does not handle
        // falls through to the platform.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }        
        public boolean runDirectly(int keyCode) {
            // A null or true result means the sub handled the key. A false result for Back
            // finishes the activity. _activity_keypress in this class always returns false, so
            // Back shows its reminder and then this instance finishes.
            Boolean res =  (Boolean)processBA.raiseEvent2(pedidos.this._activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				pedidos.this.finish();
                return true;
            }        
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Only an explicit false from activity_keyup lets the key reach the platform.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the first layout is still pending, so a pause at that point
        // raises no events.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // mostCurrent is cleared so that posted work such as ResumeMessage and WaitForLayout does
        // nothing while this instance is paused.
        mostCurrent = null;
        // A finishing instance is not remembered. An instance that is not finishing is kept, so
        // the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised here. ResumeMessage raises it only if
        	// this same instance is still current when the post runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pedidos) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first. Hooks receive only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view and cursor wrappers for
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Calls main's initializeProcessGlobals by reflection, using the application package name. Any
 * failure is rethrown as an unchecked exception, which stops the activity from being created.
 */
public static void initializeProcessGlobals() {
             try {
                 Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
    
       
}
/**
 * Runs after the first layout. It initializes GPS on the first creation only, loads the "pedido"
 * layout, picks the storage folder and opens kmt.db. LoadLayout binds the declared view fields, so
 * view access must come after it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_g.Initialize("GPS");};
mostCurrent._activity.LoadLayout("pedido",mostCurrent.activityBA);
mostCurrent._i_fotol.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
_ruta = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_ruta = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
 // the bundled database is copied out of the assets on first use
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_ruta,"kmt.db"))) { 
// The copy happens only when no kmt.db exists yet, so an existing database and its saved orders
// are kept.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kmt.db",_ruta,"kmt.db");
 };
// The true flag lets the library create the database file if it is missing.
_skmt.Initialize(_ruta,"kmt.db",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back only shows a reminder to use the Terminar button, and returns true so that HandleKeyDelayed
// does not finish the screen. Other keys return false, unhandled.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Presione Boton Terminar.","ADVERTENCIA",mostCurrent.activityBA);
return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the GPS updates that _activity_resume started.
_g.Stop();
return "";
}
/**
 * Reloads the screen each time it comes to the front: GPS, warehouse, product data, stock or promo
 * limit, the client's sales total and the product image. Each query reads row 0 directly.
 * CAT_ALMACEN, the PROID match, cuentaa and the promo tables it reads must therefore each return
 * at least one row.
 */
public static String  _activity_resume() throws Exception{
// With GPS off, the user is sent to the location settings and no updates are started.
if (anywheresoftware.b4a.keywords.Common.Not(_g.getGPSEnabled())) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Habilitar el GPS",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_g.getLocationSettingsIntent()));
 }else {
_g.Start(processBA,0,0);
 };
mostCurrent._cantidad.setText((Object)(""));
mostCurrent._c.setObject(_skmt.ExecQuery("select  ID_ALMACEN from CAT_ALMACEN"));
mostCurrent._c.setPosition((int) (0));
_almacen = mostCurrent._c.GetString("ID_ALMACEN");
mostCurrent._c.Close();
mostCurrent._i_fotol.setVisible(anywheresoftware.b4a.keywords.Common.False);
_skmt.Initialize(_ruta,"kmt.db",anywheresoftware.b4a.keywords.Common.True);
// The product is found by name through PROID. If several catalogue rows match, the first one is
// shown.
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_GP_ID,CAT_GP_NOMBRE,CAT_GP_IMP1,CAT_GP_IMP2,CAT_GP_PRECIO,CAT_GP_CLASIF,CAT_GP_STS,CAT_GP_TIPO,CAT_GP_SUBTIPO,CAT_GP_IMG,CAT_GP_ALMACEN,CAT_GP_DEV  from CAT_GUNAPROD where CAT_GP_NOMBRE In (Select PDESC from PROID)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._l_proid.setText((Object)(mostCurrent._c.GetString("CAT_GP_ID")));
mostCurrent._l_tipo.setText((Object)(mostCurrent._c.GetString("CAT_GP_TIPO")));
mostCurrent._l_sub.setText((Object)(mostCurrent._c.GetString("CAT_GP_SUBTIPO")));
mostCurrent._l_marca.setText((Object)(mostCurrent._c.GetString("CAT_GP_CLASIF")));
mostCurrent._l_desc.setText((Object)(mostCurrent._c.GetString("CAT_GP_NOMBRE")));
mostCurrent._l_precio.setText((Object)(mostCurrent._c.GetDouble("CAT_GP_PRECIO")));
mostCurrent._l_bodega.setText((Object)(mostCurrent._c.GetString("CAT_GP_ALMACEN")));
_img_paso = mostCurrent._c.GetBlob("CAT_GP_IMG");
_promo_c = mostCurrent._c.GetString("CAT_GP_STS");
_cambio = mostCurrent._c.GetString("CAT_GP_DEV");
_preciosin = mostCurrent._c.GetString("CAT_GP_IMP2");
_promo_cr = mostCurrent._c.GetString("CAT_GP_IMP1");
_cambio = "0";
// A product counts as a promo only when the brand and type labels, filled from CAT_GP_CLASIF and
// CAT_GP_TIPO, both read "PROMOS". The click subs use the same test to choose their branch.
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS")) { 
mostCurrent._desc_promo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 // the available stock of a promo is limited by what the client may still buy
mostCurrent._cc.setObject(_skmt.ExecQuery2("select count(*) as CUANTOS FROM PROMOS_COMP WHERE CAT_PA_ID = ?",new String[]{mostCurrent._c.GetString("CAT_GP_ID")}));
mostCurrent._cc.setPosition((int) (0));
// With no PROMOS_COMP row for this promo, the available-quantity label is set to the fixed value
// 4.
if (mostCurrent._cc.GetString("CUANTOS").equals(BA.NumberToString(0))) { 
mostCurrent._l_bodega.setText((Object)("4"));
mostCurrent._cc.Close();
 }else {
mostCurrent._cc.Close();
mostCurrent._cc.setObject(_skmt.ExecQuery2("select CAT_PA_MAXPROM, CAT_PA_MAXPROMREC, CAT_PA_MAXPROMCLIE FROM PROMOS_COMP WHERE CAT_PA_ID = ?",new String[]{mostCurrent._c.GetString("CAT_GP_ID")}));
mostCurrent._cc.setPosition((int) (0));
// Rows in HIST_CLIENTE_CANT_PROMOS are counted first, so HCCP_CANT is read only when a row exists.
mostCurrent._dd.setObject(_skmt.ExecQuery2("SELECT COUNT(*) AS CUANTOS FROM HIST_CLIENTE_CANT_PROMOS WHERE HCCP_CLIENTE IN (Select cuenta from cuentaa) AND HCCP_PROMO =?",new String[]{mostCurrent._c.GetString("CAT_GP_ID")}));
mostCurrent._dd.setPosition((int) (0));
if (mostCurrent._dd.GetString("CUANTOS").equals(BA.NumberToString(0))) { 
_hccp_cant = BA.NumberToString(0);
mostCurrent._dd.Close();
 }else {
mostCurrent._dd.Close();
mostCurrent._dd.setObject(_skmt.ExecQuery2("SELECT HCCP_CANT FROM HIST_CLIENTE_CANT_PROMOS WHERE HCCP_CLIENTE IN (Select cuenta from cuentaa) AND HCCP_PROMO =?",new String[]{mostCurrent._c.GetString("CAT_GP_ID")}));
mostCurrent._dd.setPosition((int) (0));
_hccp_cant = mostCurrent._dd.GetString("HCCP_CANT");
mostCurrent._dd.Close();
 };
// Example: CAT_PA_MAXPROMCLIE 10 and _hccp_cant 4 give _total_promo "6".
_total_promo = BA.NumberToString(Double.parseDouble(mostCurrent._cc.GetString("CAT_PA_MAXPROMCLIE"))-Double.parseDouble(_hccp_cant));
// With no history, the label gets CAT_PA_MAXPROM. Otherwise it gets the smaller of _total_promo
// and CAT_PA_MAXPROMREC. For example, _total_promo 6 with MAXPROMREC 5 shows 5, and _total_promo 3
// shows 3.
if (_hccp_cant.equals(BA.NumberToString(0))) { 
mostCurrent._l_bodega.setText((Object)(mostCurrent._cc.GetString("CAT_PA_MAXPROM")));
 }else {
if (Double.parseDouble(_total_promo)>Double.parseDouble(mostCurrent._cc.GetString("CAT_PA_MAXPROMREC"))) { 
mostCurrent._l_bodega.setText((Object)(mostCurrent._cc.GetString("CAT_PA_MAXPROMREC")));
 }else {
mostCurrent._l_bodega.setText((Object)(_total_promo));
 };
 };
mostCurrent._cc.Close();
 };
 }else {
mostCurrent._desc_promo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._c.Close();
// The CASE shows 0 instead of null when the client has no PEDIDO rows to sum.
mostCurrent._c.setObject(_skmt.ExecQuery("select CASE WHEN pe_costo_tot is null then 0 else  sum( pe_costo_tot ) end as TOTAL_CLIE FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._t_venta.setText((Object)(mostCurrent._c.GetString("TOTAL_CLIE")));
mostCurrent._c.Close();
mostCurrent._terminar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._guardar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cantidad.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_cambio.equals("1")) { 
mostCurrent._nopromo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._nopromo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 // the product image is written to a file so it can be loaded as a bitmap
// 1.jpg is overwritten for each product. _img_prod_click reloads it for the enlarged view.
File.OutputStreamWrapper _output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_ruta,"1.jpg",anywheresoftware.b4a.keywords.Common.False);
_output.WriteBytes(_img_paso,(int) (0),_img_paso.length);
_output.Close();
mostCurrent._img_prod.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(_ruta,"1.jpg").getObject());
// Both promo counters start at "0" for the product just loaded.
_tot_art_promo = BA.NumberToString(0);
_tot_art_promor = BA.NumberToString(0);
// A promo whose available-quantity label reads exactly "0" cannot be ordered, so the user is sent
// back to colonia2.
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS") && mostCurrent._l_bodega.getText().equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("EL CLIENTE YA NO PUEDE TENER ESTA PROMOCION","ALERTA",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
return "";
}
public static String  _desc_promo_click() throws Exception{
// PROIDID is emptied and given this product id, so it holds a single row when detalle_promo
// starts.
_skmt.ExecNonQuery("delete from PROIDID");
_skmt.ExecNonQuery2("INSERT INTO PROIDID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._detalle_promo.getObject()));
return "";
}
/**
 * Creates fresh wrappers for this instance's views and cursors and resets the text fields. Static
 * fields such as _promo_c and _clie_id are written through mostCurrent but belong to the class.
 * This therefore also clears values left by an earlier instance, and _img_paso becomes an empty
 * array.
 */
public static String  _globals() throws Exception{
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._e = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._f = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._h = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._dd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._l_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_sub = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_marca = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_desc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_precio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_bodega = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cantidad = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._terminar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._img_prod = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_paso = new byte[(int) (0)];
mostCurrent._l_proid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clie_id = "";
mostCurrent._sdate = "";
mostCurrent._stime = "";
mostCurrent._usuario = "";
mostCurrent._lat_gps = "";
mostCurrent._lon_gps = "";
mostCurrent._t_venta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._promo_c = "";
mostCurrent._i_fotol = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._desc_promo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nopromo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tot_art_promo = "";
mostCurrent._cambio = "";
mostCurrent._costo_tot = "";
mostCurrent._almacen = "";
mostCurrent._preciosin = "";
mostCurrent._cl_ruta = "";
mostCurrent._d = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._tot_art_promor = "";
mostCurrent._promo_cr = "";
mostCurrent._total_promo = "";
mostCurrent._hccp_cant = "";
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Stores the latest fix as text in the library's degrees-minutes-seconds form. The saving subs
// copy these values into PC_LAT and PC_LON, which stay empty until a fix arrives.
mostCurrent._lat_gps = _location1.ConvertToSeconds(_location1.getLatitude());
mostCurrent._lon_gps = _location1.ConvertToSeconds(_location1.getLongitude());
return "";
}
/**
 * Saves the typed quantity for the shown product, then returns to colonia2. An empty quantity
 * skips saving, and a quantity above the available label only warns. A promo with positive
 * _promo_c and positive quantity takes the required-purchase path, and a promo with _promo_c "0"
 * takes the package path. Anything else, including a promo with quantity 0, is saved as a regular
 * line. Non-numeric quantity text makes parseDouble throw.
 */
public static String  _guardar_click() throws Exception{
int _i = 0;
if ((mostCurrent._cantidad.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 }else if (Double.parseDouble(mostCurrent._cantidad.getText())>Double.parseDouble(mostCurrent._l_bodega.getText())) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Exede la existencia","ADVERTENCIA",mostCurrent.activityBA);
 }else {
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS")) { 
if (Double.parseDouble(_promo_c)>0 && Double.parseDouble(mostCurrent._cantidad.getText())>0) { 
 // promo that requires previous purchases: compare the client's order with the promo needs
_skmt.ExecNonQuery("delete from PROIDID");
_skmt.ExecNonQuery2("INSERT INTO PROIDID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
// Counts the client's existing lines for the package's paid items, those with CAT_DP_PRECIO above
// 0. A count of zero means the promo cannot be applied.
mostCurrent._c.setObject(_skmt.ExecQuery("Select count(*) as CUANTOSD from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0)"));
mostCurrent._c.setPosition((int) (0));
if (mostCurrent._c.GetString("CUANTOSD").equals(BA.NumberToString(0))) { 
mostCurrent._c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox("No tiene venta el cliente para la promo","ADVERTENCIA",mostCurrent.activityBA);
 }else {
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select sum(pe_cant) As TOT_ART_PROMO, sum(PE_COSTO_TOT) as COSTO_TOT from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0)"));
mostCurrent._c.setPosition((int) (0));
_tot_art_promo = mostCurrent._c.GetString("TOT_ART_PROMO");
_costo_tot = mostCurrent._c.GetString("COSTO_TOT");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select count(*) as CUANTOSD from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1)"));
mostCurrent._c.setPosition((int) (0));
// Zero-price type-1 items may be absent. With no such lines, their counted total is "0".
if (mostCurrent._c.GetString("CUANTOSD").equals(BA.NumberToString(0))) { 
_tot_art_promor = BA.NumberToString(0);
 }else {
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select sum(pe_cant) As TOT_ART_PROMO, sum(PE_COSTO_TOT) as COSTO_TOT from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1)"));
mostCurrent._c.setPosition((int) (0));
_tot_art_promor = mostCurrent._c.GetString("TOT_ART_PROMO");
 };
mostCurrent._c.Close();
// Required totals scale with the quantity: _promo_c "2" and quantity "3" give "6". The result
// replaces _promo_c, which only _activity_resume reloads from the catalogue.
_promo_c = BA.NumberToString(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(_promo_c));
_promo_cr = BA.NumberToString(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(_promo_cr));
// Both pairs are compared as text. The promo applies only when the client's sums equal both
// required counts exactly.
if (_tot_art_promo.equals(_promo_c) && _tot_art_promor.equals(_promo_cr)) { 
// The client's lines for any package item are tagged with the promo id in PE_CEDIS. The repricing
// below then touches only those tagged lines.
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_CEDIS = (?) WHERE PE_CLIENTE IN (Select CUENTA from cuentaa) and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID))",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
// Each paid package item reprices the client's tagged lines for its product. PE_COSTOU becomes
// CAT_DP_PRECIO, PE_COSTO_TOT becomes PE_CANT times that price, and PE_COSTO_SIN becomes
// CAT_DP_PRECIO_SIMPTOS. Example: PE_CANT 4 at price 12.5 gives a total of 50.
mostCurrent._d.setObject(_skmt.ExecQuery("select CAT_DP_ID, CAT_DP_PRECIO, CAT_DP_PRECIO_SIMPTOS, CAT_DP_IDPROD FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0"));
if (mostCurrent._d.getRowCount()>0) { 
{
final int step84 = 1;
final int limit84 = (int) (mostCurrent._d.getRowCount()-1);
_i = (int) (0) ;
// The limit is computed once as row count minus 1, so an empty cursor runs no iterations.
for (;(step84 > 0 && _i <= limit84) || (step84 < 0 && _i >= limit84) ;_i = ((int)(0 + _i + step84))  ) {
mostCurrent._d.setPosition(_i);
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_COSTOU = (?), PE_COSTO_TOT = PE_CANT * (?) , PE_COSTO_SIN = (?) WHERE PE_PROID = (?) And PE_CEDIS In (Select PROIDID from PROIDID) AND  PE_CLIENTE IN (Select CUENTA from cuentaa) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO_SIMPTOS")),(Object)(mostCurrent._d.GetString("CAT_DP_IDPROD"))}));
 }
};
 };
mostCurrent._d.Close();
// The same repricing runs for zero-price type-1 items, which sets their unit price and total to 0.
mostCurrent._d.setObject(_skmt.ExecQuery("select CAT_DP_ID, CAT_DP_PRECIO, CAT_DP_PRECIO_SIMPTOS, CAT_DP_IDPROD FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1"));
if (mostCurrent._d.getRowCount()>0) { 
{
final int step92 = 1;
final int limit92 = (int) (mostCurrent._d.getRowCount()-1);
_i = (int) (0) ;
for (;(step92 > 0 && _i <= limit92) || (step92 < 0 && _i >= limit92) ;_i = ((int)(0 + _i + step92))  ) {
mostCurrent._d.setPosition(_i);
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_COSTOU = (?), PE_COSTO_TOT = PE_CANT * (?) , PE_COSTO_SIN = (?) WHERE PE_PROID = (?) And PE_CEDIS In (Select PROIDID from PROIDID) AND  PE_CLIENTE IN (Select CUENTA from cuentaa) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO_SIMPTOS")),(Object)(mostCurrent._d.GetString("CAT_DP_IDPROD"))}));
 }
};
 };
mostCurrent._d.Close();
// The date format is a process-wide runtime setting, so this also changes how other screens format
// dates. The stored timestamp is the date and the time joined with no separator.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Client account, route and user come from the first rows of cuentaa, kmt_info and usuarioa.
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// Zero-price type-0 items are added as extra lines. Each gets costs of 0 and a quantity of
// CAT_DP_PZAS times the ordered quantity, so 2 pieces times 3 gives 6.
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) and CAT_DP_TIPO = 0 AND CAT_DP_PRECIO = 0"));
mostCurrent._e.setPosition((int) (0));
if (Double.parseDouble(mostCurrent._e.GetString("CUANTOS"))>0) { 
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_DP_IDPROD, CAT_DP_PZAS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) and CAT_DP_TIPO = 0 AND CAT_DP_PRECIO = 0"));
{
final int step155 = 1;
final int limit155 = (int) (mostCurrent._f.getRowCount()-1);
_i = (int) (0) ;
for (;(step155 > 0 && _i <= limit155) || (step155 < 0 && _i >= limit155) ;_i = ((int)(0 + _i + step155))  ) {
mostCurrent._f.setPosition(_i);
mostCurrent._h.setObject(_skmt.ExecQuery2("select CAT_GP_NOMBRE from CAT_GUNAPROD where CAT_GP_ID = ? ",new String[]{mostCurrent._f.GetString("CAT_DP_IDPROD")}));
mostCurrent._h.setPosition((int) (0));
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))*Double.parseDouble(mostCurrent._cantidad.getText())),(Object)(mostCurrent._h.GetString("CAT_GP_NOMBRE")),(Object)(mostCurrent._f.GetString("CAT_DP_IDPROD")),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
mostCurrent._h.Close();
 }
};
mostCurrent._f.Close();
 };
mostCurrent._e.Close();
// The promo itself is added as a zero-cost line under its own id, and its catalogue stock drops by
// the quantity.
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
 }else {
// On a mismatch, the message lists what the client has and what the promo needs, and no order line
// is written.
anywheresoftware.b4a.keywords.Common.Msgbox("Tiene "+_tot_art_promo+" "+_tot_art_promor+" y necesita "+_promo_c+" "+_promo_cr+" Para la Promo. ","ADVERTENCIA",mostCurrent.activityBA);
 };
 };
// Every outcome of the required-purchase path, including the warnings above, clears the quantity
// and returns to colonia2.
mostCurrent._cantidad.setText((Object)(""));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
return "";
 };
 };
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS")) { 
// _promo_c "0" marks a package promo. Each component is inserted at its package price: the total
// is CAT_DP_PRECIO times quantity times CAT_DP_PZAS, and the line quantity is CAT_DP_PZAS times
// quantity. Example: price 12.5, 2 pieces and quantity 3 give a total of 75 and a quantity of 6.
if (_promo_c.equals(BA.NumberToString(0))) { 
 // package promo: every product of the package is added to the order
_skmt.ExecNonQuery("delete from PROIDID");
_skmt.ExecNonQuery2("INSERT INTO PROIDID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) "));
mostCurrent._e.setPosition((int) (0));
if (Double.parseDouble(mostCurrent._e.GetString("CUANTOS"))>0) { 
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_DP_IDPROD, CAT_DP_PZAS, CAT_DP_PRECIO FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID)"));
{
final int step226 = 1;
final int limit226 = (int) (mostCurrent._f.getRowCount()-1);
_i = (int) (0) ;
for (;(step226 > 0 && _i <= limit226) || (step226 < 0 && _i >= limit226) ;_i = ((int)(0 + _i + step226))  ) {
mostCurrent._f.setPosition(_i);
mostCurrent._h.setObject(_skmt.ExecQuery2("select CAT_GP_NOMBRE from CAT_GUNAPROD where CAT_GP_ID = ? ",new String[]{mostCurrent._f.GetString("CAT_DP_IDPROD")}));
mostCurrent._h.setPosition((int) (0));
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PRECIO"))*Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))),(Object)(mostCurrent._f.GetString("CAT_DP_PRECIO")),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))*Double.parseDouble(mostCurrent._cantidad.getText())),(Object)(mostCurrent._h.GetString("CAT_GP_NOMBRE")),(Object)(mostCurrent._f.GetString("CAT_DP_IDPROD")),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
mostCurrent._h.Close();
 }
};
mostCurrent._f.Close();
 };
mostCurrent._e.Close();
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._cantidad.setText((Object)(""));
// Once the lines are written, the client's totals are summed from PEDIDO. The pedido_cliente row
// is replaced by a delete followed by an insert, which leaves one summary row for the client in
// cuentaa.
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
// The client's kmt_info row is marked with gestion 2 once its summary has been written.
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
return "";
 };
 };
 // regular product
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// A regular line stores _almacen as PE_CEDIS, quantity times the shown price as the total, and
// _preciosin as read. Example: quantity 3 at price 10.5 gives 31.5.
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA,PE_COSTO_SIN) VALUES(?,?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._almacen),(Object)(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(mostCurrent._l_precio.getText())),(Object)(mostCurrent._l_precio.getText()),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._preciosin)}));
// The quantity is passed as text, and SQLite applies it as a number in the subtraction.
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
// The summary is rebuilt from all of the client's lines, so it also includes lines saved earlier.
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
return "";
}
public static String  _i_fotol_click() throws Exception{
// Hides the enlarged image again.
mostCurrent._i_fotol.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _img_prod_click() throws Exception{
// Shows 1.jpg, as written by the last _activity_resume, in the enlarged view.
mostCurrent._i_fotol.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._i_fotol.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(_ruta,"1.jpg").getObject());
return "";
}
/**
 * Saves the shown product as a zero-cost line with a fixed PE_CEDIS text and no route or
 * PE_COSTO_SIN. It then reduces the product's stock and returns to colonia2. _activity_resume
 * shows this button only when _cambio is "1". Unlike _guardar_click, an empty quantity here only
 * shows a message.
 */
public static String  _nopromo_click() throws Exception{
if (mostCurrent._cantidad.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Cantidad no puede ser 0","Cantidad",mostCurrent.activityBA);
 }else if (Double.parseDouble(mostCurrent._cantidad.getText())>Double.parseDouble(mostCurrent._l_bodega.getText())) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Exede la existencia","ADVERTENCIA",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// The client summary is not rebuilt here, so pedido_cliente keeps its earlier totals until another
// save.
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO) VALUES(?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("COACALCO"),(Object)(0),(Object)(0),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._cantidad.setText((Object)(""));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._colonia2.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, before any instance. It creates the GPS and SQL objects that
// _activity_create then initializes and opens.
_g = new anywheresoftware.b4a.gps.GPS();
_ruta = "";
_skmt = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Applies the same checks and paths as _guardar_click, but each outcome moves on to fila instead
 * of colonia2. That includes an empty quantity, which saves nothing.
 */
public static String  _terminar_click() throws Exception{
int _i = 0;
if ((mostCurrent._cantidad.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fila.getObject()));
 }else if (Double.parseDouble(mostCurrent._cantidad.getText())>Double.parseDouble(mostCurrent._l_bodega.getText())) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Exede la existencia","ADVERTENCIA",mostCurrent.activityBA);
 }else {
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS")) { 
// A positive _promo_c with a positive quantity selects the required-purchase path. _promo_c is
// changed only if the client already has matching paid lines.
if (Double.parseDouble(_promo_c)>0 && Double.parseDouble(mostCurrent._cantidad.getText())>0) { 
 // promo that requires previous purchases: compare the client's order with the promo needs
_skmt.ExecNonQuery("delete from PROIDID");
_skmt.ExecNonQuery2("INSERT INTO PROIDID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("Select count(*) as CUANTOSD from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0)"));
mostCurrent._c.setPosition((int) (0));
if (mostCurrent._c.GetString("CUANTOSD").equals(BA.NumberToString(0))) { 
mostCurrent._c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox("No tiene venta el cliente para la promo","ADVERTENCIA",mostCurrent.activityBA);
 }else {
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select sum(pe_cant) As TOT_ART_PROMO, sum(PE_COSTO_TOT) as COSTO_TOT from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0)"));
mostCurrent._c.setPosition((int) (0));
_tot_art_promo = mostCurrent._c.GetString("TOT_ART_PROMO");
_costo_tot = mostCurrent._c.GetString("COSTO_TOT");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select count(*) as CUANTOSD from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1)"));
mostCurrent._c.setPosition((int) (0));
if (mostCurrent._c.GetString("CUANTOSD").equals(BA.NumberToString(0))) { 
_tot_art_promor = BA.NumberToString(0);
 }else {
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("Select sum(pe_cant) As TOT_ART_PROMO, sum(PE_COSTO_TOT) as COSTO_TOT from pedido where PE_CLIENTE IN (Select CUENTA from cuentaa)  and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1)"));
mostCurrent._c.setPosition((int) (0));
_tot_art_promor = mostCurrent._c.GetString("TOT_ART_PROMO");
 };
mostCurrent._c.Close();
_promo_c = BA.NumberToString(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(_promo_c));
_promo_cr = BA.NumberToString(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(_promo_cr));
// The text comparison matches _guardar_click. Tagging and repricing below happen only on an exact
// match of both totals.
if (_tot_art_promo.equals(_promo_c) && _tot_art_promor.equals(_promo_cr)) { 
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_CEDIS = (?) WHERE PE_CLIENTE IN (Select CUENTA from cuentaa) and pe_proid In (Select cat_dp_idprod from CAT_DETALLES_PAQ WHERE CAT_DP_ID In (Select PROIDID from PROIDID))",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._d.setObject(_skmt.ExecQuery("select CAT_DP_ID, CAT_DP_PRECIO, CAT_DP_PRECIO_SIMPTOS, CAT_DP_IDPROD FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) AND CAT_DP_PRECIO > 0"));
if (mostCurrent._d.getRowCount()>0) { 
{
final int step68 = 1;
final int limit68 = (int) (mostCurrent._d.getRowCount()-1);
_i = (int) (0) ;
for (;(step68 > 0 && _i <= limit68) || (step68 < 0 && _i >= limit68) ;_i = ((int)(0 + _i + step68))  ) {
mostCurrent._d.setPosition(_i);
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_COSTOU = (?), PE_COSTO_TOT = PE_CANT * (?) , PE_COSTO_SIN = (?) WHERE PE_PROID = (?) And PE_CEDIS In (Select PROIDID from PROIDID) AND  PE_CLIENTE IN (Select CUENTA from cuentaa) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO_SIMPTOS")),(Object)(mostCurrent._d.GetString("CAT_DP_IDPROD"))}));
 }
};
 };
mostCurrent._d.Close();
mostCurrent._d.setObject(_skmt.ExecQuery("select CAT_DP_ID, CAT_DP_PRECIO, CAT_DP_PRECIO_SIMPTOS, CAT_DP_IDPROD FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) AND CAT_DP_PRECIO = 0 AND CAT_DP_TIPO = 1"));
if (mostCurrent._d.getRowCount()>0) { 
{
final int step76 = 1;
final int limit76 = (int) (mostCurrent._d.getRowCount()-1);
_i = (int) (0) ;
for (;(step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76) ;_i = ((int)(0 + _i + step76))  ) {
mostCurrent._d.setPosition(_i);
_skmt.ExecNonQuery2("UPDATE PEDIDO SET PE_COSTOU = (?), PE_COSTO_TOT = PE_CANT * (?) , PE_COSTO_SIN = (?) WHERE PE_PROID = (?) And PE_CEDIS In (Select PROIDID from PROIDID) AND  PE_CLIENTE IN (Select CUENTA from cuentaa) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO")),(Object)(mostCurrent._d.GetString("CAT_DP_PRECIO_SIMPTOS")),(Object)(mostCurrent._d.GetString("CAT_DP_IDPROD"))}));
 }
};
 };
mostCurrent._d.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) and CAT_DP_TIPO = 0 AND CAT_DP_PRECIO = 0"));
mostCurrent._e.setPosition((int) (0));
// Every zero-price type-0 item is inserted, as in _guardar_click.
if (Double.parseDouble(mostCurrent._e.GetString("CUANTOS"))>0) { 
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_DP_IDPROD, CAT_DP_PZAS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) and CAT_DP_TIPO = 0 AND CAT_DP_PRECIO = 0"));
for (_i = 0; _i <= mostCurrent._f.getRowCount()-1; _i++) {
mostCurrent._f.setPosition(_i);
mostCurrent._h.setObject(_skmt.ExecQuery2("select CAT_GP_NOMBRE from CAT_GUNAPROD where CAT_GP_ID = ? ",new String[]{mostCurrent._f.GetString("CAT_DP_IDPROD")}));
mostCurrent._h.setPosition((int) (0));
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))*Double.parseDouble(mostCurrent._cantidad.getText())),(Object)(mostCurrent._h.GetString("CAT_GP_NOMBRE")),(Object)(mostCurrent._f.GetString("CAT_DP_IDPROD")),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
mostCurrent._h.Close();
 }
mostCurrent._f.Close();
 };
mostCurrent._e.Close();
// The promo line carries zero costs. Its catalogue stock drops by the saved quantity, as in the
// other paths.
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Tiene "+_tot_art_promo+" "+_tot_art_promor+" y necesita "+_promo_c+" "+_promo_cr+" Para la Promo. ","ADVERTENCIA",mostCurrent.activityBA);
 };
 };
// Every outcome of the required-purchase path clears the quantity and goes to fila.
mostCurrent._cantidad.setText((Object)(""));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fila.getObject()));
return "";
 };
 };
if (mostCurrent._l_marca.getText().equals("PROMOS") && mostCurrent._l_tipo.getText().equals("PROMOS")) { 
// The package path writes components, promo line, stock change and client summary exactly as
// _guardar_click does, then starts fila.
if (_promo_c.equals(BA.NumberToString(0))) { 
 // package promo: every product of the package is added to the order
_skmt.ExecNonQuery("delete from PROIDID");
_skmt.ExecNonQuery2("INSERT INTO PROIDID VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._e.setObject(_skmt.ExecQuery("select count(*) as CUANTOS FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID) "));
mostCurrent._e.setPosition((int) (0));
if (Double.parseDouble(mostCurrent._e.GetString("CUANTOS"))>0) { 
mostCurrent._f.setObject(_skmt.ExecQuery("select CAT_DP_IDPROD, CAT_DP_PZAS, CAT_DP_PRECIO FROM CAT_DETALLES_PAQ WHERE CAT_DP_ID IN (Select PROIDID from PROIDID)"));
{
final int step177 = 1;
final int limit177 = (int) (mostCurrent._f.getRowCount()-1);
_i = (int) (0) ;
for (;(step177 > 0 && _i <= limit177) || (step177 < 0 && _i >= limit177) ;_i = ((int)(0 + _i + step177))  ) {
mostCurrent._f.setPosition(_i);
mostCurrent._h.setObject(_skmt.ExecQuery2("select CAT_GP_NOMBRE from CAT_GUNAPROD where CAT_GP_ID = ? ",new String[]{mostCurrent._f.GetString("CAT_DP_IDPROD")}));
mostCurrent._h.setPosition((int) (0));
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PRECIO"))*Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))),(Object)(mostCurrent._f.GetString("CAT_DP_PRECIO")),(Object)(Double.parseDouble(mostCurrent._f.GetString("CAT_DP_PZAS"))*Double.parseDouble(mostCurrent._cantidad.getText())),(Object)(mostCurrent._h.GetString("CAT_GP_NOMBRE")),(Object)(mostCurrent._f.GetString("CAT_DP_IDPROD")),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
mostCurrent._h.Close();
 }
};
mostCurrent._f.Close();
 };
mostCurrent._e.Close();
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA) VALUES(?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._l_proid.getText()),(Object)(0),(Object)(0),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._cantidad.setText((Object)(""));
// Totals are summed after all inserts, so PC_NOART and PC_MONTO include the lines just written.
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fila.getObject()));
return "";
 };
 };
 // regular product
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO In (Select cuenta from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._cl_ruta = mostCurrent._c.GetString("CAT_CL_RUTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int) (0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// Regular line built as in _guardar_click. The summary is then rebuilt and fila started.
_skmt.ExecNonQuery2("INSERT INTO  PEDIDO (PE_CEDIS,PE_COSTO_TOT,PE_COSTOU,PE_CANT,PE_PRONOMBRE,PE_PROID,PE_CLIENTE,PE_FECHA,PE_USUARIO,PE_RUTA,PE_COSTO_SIN) VALUES(?,?,?,?,?,?,?,?,?,?,?) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._almacen),(Object)(Double.parseDouble(mostCurrent._cantidad.getText())*Double.parseDouble(mostCurrent._l_precio.getText())),(Object)(mostCurrent._l_precio.getText()),(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_desc.getText()),(Object)(mostCurrent._l_proid.getText()),(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._preciosin)}));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen - ? where cat_gp_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._cantidad.getText()),(Object)(mostCurrent._l_proid.getText())}));
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, SUM(PE_COSTO_SIN) AS TOTAL_CLIE_SIN FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int) (0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT,PC_ALMACEN,PC_RUTA,PC_COSTO_SIN) VALUES (?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps),(Object)(mostCurrent._almacen),(Object)(mostCurrent._cl_ruta),(Object)(mostCurrent._c.GetString("TOTAL_CLIE_SIN"))}));
mostCurrent._c.Close();
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fila.getObject()));
 };
return "";
}
}
