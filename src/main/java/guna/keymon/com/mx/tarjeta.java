/*
 * Shows the current order of the account listed in the cuentaa table, and lets the user remove one
 * item, delete the whole order, or apply and cancel a 5% discount, all in the local SQLite file
 * kmt.db. The Android lifecycle methods at the top pass control into the event system of the
 * anywheresoftware.b4a library. onCreate sets up the layout and waits until it has a size.
 * afterFirstLayout then runs the globals setup and raises activity_create and activity_resume, and
 * later resumes are posted as messages. The event subs share the static database handle _skmt, the
 * GPS object _g and one cursor wrapper _c that each query reuses. Each change to the order ends by
 * calling _activity_resume, which reloads the list, the count and total labels, and the discount
 * button.
 */
package guna.keymon.com.mx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class tarjeta extends Activity implements B4AActivity{
	/**
	 * The instance that event subs act on. It is set in onCreate and onResume and cleared in
	 * onPause, and WaitForLayout, afterFirstLayout and ResumeMessage check it so that late
	 * callbacks for a replaced or paused instance return without acting.
	 */
	public static tarjeta mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and fixed the layout size.
	 * onCreate resets it to false, so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It decides whether
	 * onCreate builds processBA and whether _activity_create initializes the GPS.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built only by the first onCreate and used by every lifecycle
	 * method after that, so it outlives single activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, and
	 * onResume relies on that to tell a first create from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so that the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers to whether the keypress and keyup subs exist, looked up on the first key
     * event only; null means they have not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	/**
	 * Returns the class so other screens can open this activity through StartActivity, the same
	 * way _regresar_click opens fila.
	 */
	public static Class<?> getObject() {
		return tarjeta.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA, loads the event subs of this
        // class and sets the display scale; later instances reuse all three.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "guna.keymon.com.mx", "guna.keymon.com.mx.tarjeta");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			// An earlier instance that paused but is still alive is finished, so only one instance
			// of this screen stays open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tarjeta).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
        
		mostCurrent = this;
        // The shared BA holds no link to a dispatcher while the new layout is pending;
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted after 5 ms only when startFromActivity returns true; otherwise
        // wl has been handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins its measured height and width into
	 * its layout params and calls afterFirstLayout once. It stops early if that has already
	 * happened or if no instance is current.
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
	 * The order here matters: the per-instance BA and the activity wrapper must exist before
	 * globals and activity_create run, because _globals fills mostCurrent's view fields and
	 * _activity_create loads the layout into mostCurrent._activity.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "guna.keymon.com.mx", "guna.keymon.com.mx.tarjeta");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each newly built layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is announced through the SHELL and CREATE events and the
        // wrapper is rebuilt before the usual flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "guna.keymon.com.mx.tarjeta", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The main module's process globals are set up by reflection before this screen's own
        // _globals runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tarjeta) Create, isFirst = " + isFirst + " **");
        // activity_create receives the old isFirst value, so _activity_create initializes the GPS
        // only once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another screen or finish this one; if mostCurrent changed
		// during it, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tarjeta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by name on API 11 and later so that the menu is
        // rebuilt from menuItems; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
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
	            // The home button is enabled by reflection only when an
	            // activity_actionbarhomeclick sub exists.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
				e.printStackTrace();
			} 
	        // A hook that returns true takes over the menu, and the collected items are not added.
	        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
	            return true;
	        // Returning false when no items were collected means no menu is shown.
	        if (menuItems == null)
	        	return false;
	        for (B4AMenuItem bmi : menuItems) {
	            android.view.MenuItem mi = menu.add(bmi.title);
	            if (bmi.drawable != null)
	                mi.setIcon(bmi.drawable);
	            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					try {
                        // Items marked addToBar are asked by reflection to appear in the action
                        // bar.
                        if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
	            // A click is raised as the lowercased event name followed by _click.
	            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	        }
	        
	        return true;
	    }   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	        // This single id is raised as activity_actionbarhomeclick and reported as handled;
	        // every other item goes to the default handling.
	        if (item.getItemId() == 16908332) {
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
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are passed on only when a sub exists for them.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lowercased event name. A click raises eventName_click with the item title as the
	 * sender and always reports the click as handled.
	 */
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
     public boolean onKeyDown(int _keyCode, KeyEvent event) {
    	 if (onKeySubExist == null)
    		 onKeySubExist = processBA.subExists("activity_keypress");
    	 if (onKeySubExist) {
    		 // On API 18 and later, back is handled in a posted HandleKeyDelayed rather than
    		 // inside onKeyDown, and the key is reported as consumed at once.
    		 if (_keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			 HandleKeyDelayed hk = new HandleKeyDelayed();
    			 hk.kc = _keyCode;
    			 BA.handler.post(hk);
    			 return true;
    		 }
    		 else {
    			 // Other keys run the sub directly; when it does not consume the key, the default
    			 // handling follows.
    			 if (new HandleKeyDelayed().runDirectly(_keyCode))
    			 	return true;
    		 }
    	 }
		return super.onKeyDown(_keyCode, event);
	}
    public boolean onKeyUp(int _keyCode, KeyEvent event) {
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
    	if (onKeyUpSubExist) {
    		// A null result counts the same as true and stops the default key-up handling.
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keyCode);
    		if (res == null || res == true)
    			return true;
    	}
		return super.onKeyUp(_keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes getIntent return it from then on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the first layout is pending, so a pause before afterFirstLayout
        // raises no events.
        if (_activity == null)
            return;
		// Any open message box is closed before activity_pause is raised.
		Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed: true when the activity is being finished, false
        // when it only goes to the background.
        BA.LogInfo("** Activity (tarjeta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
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
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns; ResumeMessage drops it if another instance has become current in the
        	// meantime.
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
			// The weak reference lets the message check that the instance it was made for is still
			// the current one.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tarjeta) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives only the request code and the
		// result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's view and cursor
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Calls main's initializeProcessGlobals by reflection, using the application package name. Any
	 * failure is rethrown as a RuntimeException, which stops afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle to kmt.db. It is static, so every instance uses it, and _activity_create opens
 * it.
 */
public static anywheresoftware.b4a.sql.SQL _skmt = null;
/**
 * One cursor wrapper reused by every query in this class; each setObject puts a new cursor in
 * place of the previous one.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _regresar = null;
/**
 * GPS object shared by all instances. It is initialized once with the event prefix GPS, so fixes
 * arrive in _gps_locationchanged.
 */
public static anywheresoftware.b4a.gps.GPS _g = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_cant = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_total = null;
public anywheresoftware.b4a.objects.ButtonWrapper _borra = null;
/**
 * _clie_id, _sdate, _stime and _usuario are filled just before a pedido_cliente row is written.
 */
public static String _clie_id = "";
public static String _sdate = "";
public static String _stime = "";
public static String _usuario = "";
/**
 * Folder that holds kmt.db: the default external folder when it is writable, otherwise the
 * internal folder.
 */
public static String _ruta = "";
/**
 * Number of pedido_cliente rows for the current account, kept as text; the code compares it with
 * "0" to decide whether the summary labels get filled.
 */
public static String _existe = "";
public static String _result = "";
/**
 * GPS position as text from the last location event. Both are empty until a fix arrives, and they
 * are written into PC_LAT and PC_LON.
 */
public static String _lat_gps = "";
public static String _lon_gps = "";
/**
 * Sum of PE_DESC over the order lines, as text; "0" means no line carries a discount.
 */
public static String _desc = "";
public anywheresoftware.b4a.objects.LabelWrapper _titulo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_desc = null;
/**
 * "MENOS" when the button offers the discount and "MAS" when it offers to cancel it; _b_desc_click
 * branches on this value.
 */
public static String _descuento = "";
/**
 * References to the other screens of the app; this class uses only _seleccion and _fila, through
 * getObject, to start them.
 */
public httputils2service _httputils2service = null;
public main _main = null;
public seleccion _seleccion = null;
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
public telefonos _telefonos = null;
public detalle_promo _detalle_promo = null;
public nopago _nopago = null;
/**
 * Picks the storage folder, loads the tarjeta layout, makes sure kmt.db exists, opens it, and
 * fills the list and summary labels for the accounts in cuentaa.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_g.Initialize("GPS");
 };
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
mostCurrent._ruta = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
mostCurrent._ruta = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
mostCurrent._activity.LoadLayout("tarjeta",mostCurrent.activityBA);
mostCurrent._borra.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._titulo.setText((Object)("Pedido Actual"));
 // the database is copied out of the assets on first use
if (anywheresoftware.b4a.keywords.Common.File.Exists(_ruta,"kmt.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kmt.db",_ruta,"kmt.db");
 };
// The third argument True lets Initialize create the file when it is missing.
_skmt.Initialize(_ruta,"kmt.db",anywheresoftware.b4a.keywords.Common.True);
// count(*) always returns one row, so position 0 always exists.
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as EXISTE from pedido_cliente WHERE pc_cliente IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._existe = mostCurrent._c.GetString("EXISTE");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select PE_PRONOMBRE,PE_COSTO_TOT, PE_CANT FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa) order by PE_PRONOMBRE asc"));
mostCurrent._listview1.Clear();
// Rows are read from 0 to rowCount-1; with 3 rows limit16 is 2 and f takes 0, 1, 2. Each row
// becomes a two-line item: the product name, then "Cantidad #" with the quantity and "SubTotal $"
// with the line total.
if (mostCurrent._c.getRowCount()>0) { 
{
final int step16 = 1;
final int limit16 = (int)(mostCurrent._c.getRowCount()-1);
for (int f = (int)(0) ; (step16 > 0 && f <= limit16) || (step16 < 0 && f >= limit16); f = ((int)(0 + f + step16)) ) {
mostCurrent._c.setPosition((int)(f));
// The styles are set on the list's shared two-lines layout, so the sizes 15 and 10 apply to every
// item.
anywheresoftware.b4a.objects.LabelWrapper _l1 = mostCurrent._listview1.getTwoLinesLayout().Label;
_l1.setTextSize(15);
_l1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
anywheresoftware.b4a.objects.LabelWrapper _l2 = mostCurrent._listview1.getTwoLinesLayout().SecondLabel;
_l2.setTextSize(10);
_l2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("PE_PRONOMBRE"),"Cantidad #"+mostCurrent._c.GetString("PE_CANT")+" SubTotal $"+mostCurrent._c.GetString("PE_COSTO_TOT"));
 }
};
 };
mostCurrent._c.Close();
// The summary labels are filled only when a pedido_cliente row exists; otherwise they keep the
// text from the layout.
if (mostCurrent._existe.equals(BA.NumberToString(0)) == false) { 
mostCurrent._c.setObject(_skmt.ExecQuery("select pc_noart, pc_monto from pedido_cliente where pc_cliente in (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._l_cant.setText((Object)(mostCurrent._c.GetString("PC_NOART")));
mostCurrent._l_total.setText((Object)(mostCurrent._c.GetString("PC_MONTO")));
mostCurrent._c.Close();
 };
return "";
}
/**
 * Back opens the seleccion screen and returns false, so HandleKeyDelayed then also finishes this
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._seleccion.getObject()));
 };
return false;
}
/**
 * Nothing is saved on pause; the order already lives in the database. The GPS updates that resume
 * started stop here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_g.Stop();
return "";
}
/**
 * Runs on every resume and after each change to the order: it checks the GPS, clears and reloads
 * the list and labels, then sets up the discount button.
 */
public static String  _activity_resume() throws Exception{
// With GPS off, the user is sent to the location settings. Otherwise updates start with a minimum
// time of 0 and a minimum distance of 0, so each fix reaches _gps_locationchanged.
if (_g.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Habilitar el GPS",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_g.getLocationSettingsIntent());
 }else {
_g.Start(processBA,0,0);
 };
// The labels are blanked first, so an account with no pedido_cliente row shows an empty count and
// total.
mostCurrent._l_cant.setText((Object)(""));
mostCurrent._l_total.setText((Object)(""));
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as EXISTE from pedido_cliente WHERE pc_cliente IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._existe = mostCurrent._c.GetString("EXISTE");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select PE_PRONOMBRE,PE_COSTO_TOT, PE_CANT FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa) order by PE_PRONOMBRE asc"));
mostCurrent._listview1.Clear();
if (mostCurrent._c.getRowCount()>0) { 
{
final int step40 = 1;
final int limit40 = (int)(mostCurrent._c.getRowCount()-1);
for (int f = (int)(0) ; (step40 > 0 && f <= limit40) || (step40 < 0 && f >= limit40); f = ((int)(0 + f + step40)) ) {
mostCurrent._c.setPosition((int)(f));
anywheresoftware.b4a.objects.LabelWrapper _l1 = mostCurrent._listview1.getTwoLinesLayout().Label;
_l1.setTextSize(15);
_l1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
anywheresoftware.b4a.objects.LabelWrapper _l2 = mostCurrent._listview1.getTwoLinesLayout().SecondLabel;
_l2.setTextSize(10);
_l2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("PE_PRONOMBRE"),"Cantidad #"+mostCurrent._c.GetString("PE_CANT")+" SubTotal $"+mostCurrent._c.GetString("PE_COSTO_TOT"));
 }
};
 };
mostCurrent._c.Close();
if (mostCurrent._existe.equals(BA.NumberToString(0)) == false) { 
mostCurrent._c.setObject(_skmt.ExecQuery("select pc_noart, pc_monto from pedido_cliente where pc_cliente in (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._l_cant.setText((Object)(mostCurrent._c.GetString("PC_NOART")));
mostCurrent._l_total.setText((Object)(mostCurrent._c.GetString("PC_MONTO")));
mostCurrent._c.Close();
// IFNULL turns a missing PE_DESC into 0 before summing. For example, three lines discounted at 5
// give 15, and lines with no discount give 0.
mostCurrent._c.setObject(_skmt.ExecQuery("select SUM(IFNULL(PE_DESC,0)) AS DESCUENTO FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._desc = mostCurrent._c.GetString("DESCUENTO");
mostCurrent._c.Close();
 // orders above 1000 may get a 5% discount; if already applied, offer to cancel it
if (Double.parseDouble(mostCurrent._l_total.getText())>1000 && mostCurrent._desc.equals(BA.NumberToString(0))) { 
// Example: a total of 1200 with _desc "0" shows "- 5% DESC" and sets MENOS.
mostCurrent._b_desc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._b_desc.setText((Object)("- 5% DESC"));
mostCurrent._descuento = "MENOS";
 }else {
// Reached when _desc is not "0", meaning the lines already carry the discount, whatever the total
// now is. For example, 1140 or 972.8 with _desc "15" shows "Cancela Desc".
if (mostCurrent._desc.equals(BA.NumberToString(0)) == false) { 
mostCurrent._b_desc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._b_desc.setText((Object)("Cancela Desc"));
mostCurrent._descuento = "MAS";
 }else {
// A total of 1000 or less, including exactly 1000, with no discount hides the button; _descuento
// keeps its previous value.
mostCurrent._b_desc.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * After the user confirms, rewrites every order line's total with the discount applied or removed,
 * and rebuilds the single pedido_cliente summary row from the new sums.
 */
public static String  _b_desc_click() throws Exception{
if (mostCurrent._descuento.equals("MENOS")) { 
// The date format is set globally before Date is called, so the date text follows month/day/year.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The first CUENTA row and the first USUARIO row supply the client id and the user stored in the
// summary row.
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// Msgbox2 waits for a button, and its result is compared as text with DialogResponse.POSITIVE, so
// only Si goes on.
mostCurrent._result = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Seguro que desa dar descuento del 5%?","Dar descuento","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if (mostCurrent._result.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// Each line total is multiplied by .95 and marked with PE_DESC 5; for example, 1200 becomes 1140.
_skmt.ExecNonQuery("UPDATE pedido SET PE_COSTO_TOT = PE_COSTO_TOT * .95, PE_DESC = 5 WHERE PE_CLIENTE In (select cuenta from cuentaa)");
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, count(*) as CUANTOS FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
// The summary row is deleted and inserted again rather than updated, so each account keeps one row
// with fresh totals. PC_FECHA holds the date text followed directly by the time text, with no
// separator.
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps)}));
mostCurrent._c.Close();
// Reloading through _activity_resume shows the new totals and switches the button to its other
// label.
_activity_resume();
 };
 }else {
if (mostCurrent._descuento.equals("MAS")) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
mostCurrent._result = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Seguro que desa CANCELAR el descuento?","Cancelar descuento","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if (mostCurrent._result.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// Dividing by .95 reverses the discount, for example 1140 / .95 gives 1200, and PE_DESC goes back
// to 0.
_skmt.ExecNonQuery("UPDATE pedido SET PE_COSTO_TOT = PE_COSTO_TOT / .95, PE_DESC = 0 WHERE PE_CLIENTE In (select cuenta from cuentaa)");
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, count(*) as CUANTOS FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps)}));
mostCurrent._c.Close();
_activity_resume();
 };
 };
 };
return "";
}
/**
 * After the user confirms, returns every line's quantity to stock, deletes the order lines and the
 * summary row, and sets the account's gestion value to 0.
 */
public static String  _borra_click() throws Exception{
mostCurrent._result = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Seguro que desa borrar el pedido?","Cancelar pedido","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if (mostCurrent._result.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
mostCurrent._c.setObject(_skmt.ExecQuery("select PE_PROID,PE_CANT FROM PEDIDO where pe_cliente in (Select CUENTA from cuentaa) "));
 // return the ordered quantities to stock
if (mostCurrent._c.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int)(mostCurrent._c.getRowCount()-1);
// For each line, PE_CANT is added back to cat_gp_almacen of product PE_PROID; a line of 4 units
// raises that stock by 4.
for (int f = (int)(0) ; (step9 > 0 && f <= limit9) || (step9 < 0 && f >= limit9); f = ((int)(0 + f + step9)) ) {
mostCurrent._c.setPosition((int)(f));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen + ? where cat_gp_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PROID"))}));
 }
};
 };
mostCurrent._c.Close();
_skmt.ExecNonQuery("delete from pedido_cliente where pc_cliente in (Select CUENTA from cuentaa)");
_skmt.ExecNonQuery("delete from pedido where pe_cliente in (Select CUENTA from cuentaa)");
// _listview1_itemlongclick sets gestion to 0 as well when the last item is removed, and to 2 while
// lines remain.
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 0  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
_activity_resume();
 };
return "";
}
/**
 * Creates fresh wrappers and empty strings for this instance. It runs from afterFirstLayout before
 * activity_create, so each new instance starts with new view objects and an empty discount state.
 */
public static String  _globals() throws Exception{
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._regresar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._l_cant = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_total = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._borra = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ruta = "";
mostCurrent._existe = "";
mostCurrent._result = "";
mostCurrent._lat_gps = "";
mostCurrent._lon_gps = "";
mostCurrent._desc = "";
mostCurrent._titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b_desc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._descuento = "";
return "";
}
/**
 * Stores each new fix as the text ConvertToSeconds returns; these values are read only when a
 * summary row is written.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
mostCurrent._lat_gps = LocationWrapper.ConvertToSeconds(_location1.getLatitude());
mostCurrent._lon_gps = LocationWrapper.ConvertToSeconds(_location1.getLongitude());
return "";
}
/**
 * After the user confirms, removes the long-pressed item, using _value as the PE_PRONOMBRE to
 * match, then rebuilds or removes the summary.
 */
public static String  _listview1_itemlongclick(int _position,Object _value) throws Exception{
mostCurrent._result = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("Seguro que desa borrar este articulo?","Borrar Articulo","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alert2.png").getObject(),mostCurrent.activityBA));
if (mostCurrent._result.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
mostCurrent._c.setObject(_skmt.ExecQuery2("select PE_PROID,PE_CANT FROM PEDIDO where pe_pronombre = ? and pe_cliente in (Select CUENTA from cuentaa) ",new String[]{BA.ObjectToString(_value)}));
// The quantity of each line of that name goes back to stock before the lines are deleted.
for (int f = 0; f <= mostCurrent._c.getRowCount()-1; f++) {
mostCurrent._c.setPosition((int)(f));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen + ? where cat_gp_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PROID"))}));
 }
mostCurrent._c.Close();
 // a promo item removes every line that belongs to the same promo
mostCurrent._c.setObject(_skmt.ExecQuery2("select count(*) AS CUANTOS from cat_gunaprod where  CAT_GP_ID in (select pe_cedis from pedido where pe_pronombre = ? and pe_cliente in (Select CUENTA from cuentaa)) and CAT_GP_CLASIF = 'PROMOS' AND CAT_GP_TIPO = 'PROMOS' AND CAT_GP_SUBTIPO = 'PROMOS'",new String[]{BA.ObjectToString(_value)}));
mostCurrent._c.setPosition((int)(0));
// A count above 0 means the line's pe_cedis points at a product classed PROMOS in all three
// fields. In that case every line sharing that pe_cedis is deleted, the other lines' quantities
// going back to stock too; otherwise only the lines with this name are deleted.
if (Double.parseDouble(mostCurrent._c.GetString("CUANTOS"))>0) { 
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery2("select PE_PROID,PE_CANT FROM PEDIDO where pe_pronombre <> ? and pe_cedis in (select pe_cedis from pedido where pe_pronombre = ?) and pe_cliente in (Select CUENTA from cuentaa) ",new String[]{BA.ObjectToString(_value),BA.ObjectToString(_value)}));
for (int f = 0; f <= mostCurrent._c.getRowCount()-1; f++) {
mostCurrent._c.setPosition((int)(f));
_skmt.ExecNonQuery2("update cat_gunaprod set cat_gp_almacen = cat_gp_almacen + ? where cat_gp_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._c.GetString("PE_CANT")),(Object)(mostCurrent._c.GetString("PE_PROID"))}));
 }
_skmt.ExecNonQuery2("delete from pedido where  pe_cedis in (select pe_cedis from pedido where pe_pronombre = ?) and pe_cliente in (Select CUENTA from cuentaa)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_value}));
 }else {
_skmt.ExecNonQuery2("delete from pedido where pe_pronombre = ?  and pe_cliente in (Select CUENTA from cuentaa)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_value}));
 };
mostCurrent._c.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
mostCurrent._sdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._stime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._clie_id = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
mostCurrent._c.setObject(_skmt.ExecQuery("select USUARIO from usuarioa"));
mostCurrent._c.setPosition((int)(0));
mostCurrent._usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// The remaining lines are summed again, and CUANTOS decides whether a summary row is rebuilt.
mostCurrent._c.setObject(_skmt.ExecQuery("select sum(pe_costo_tot) as TOTAL_CLIE, SUM(PE_CANT) AS CANT_CLIE, count(*) as CUANTOS FROM PEDIDO WHERE PE_CLIENTE IN (Select CUENTA from cuentaa)"));
mostCurrent._c.setPosition((int)(0));
// With lines left, the summary is rebuilt and gestion is set to 2; with none, the summary is
// removed and gestion is set to 0, as after _borra_click.
if (Double.parseDouble(mostCurrent._c.GetString("CUANTOS"))>0) { 
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery2("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO,PC_LON, PC_LAT) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._clie_id),(Object)(mostCurrent._sdate+mostCurrent._stime),(Object)(mostCurrent._usuario),(Object)(mostCurrent._c.GetString("CANT_CLIE")),(Object)(mostCurrent._c.GetString("TOTAL_CLIE")),(Object)(mostCurrent._lon_gps),(Object)(mostCurrent._lat_gps)}));
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 2  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
 }else {
_skmt.ExecNonQuery("delete from pedido_cliente where PC_CLIENTE In (select cuenta from cuentaa)");
_skmt.ExecNonQuery("UPDATE kmt_info set gestion = 0  where CAT_CL_CODIGO In (select cuenta from cuentaa)");
 };
mostCurrent._c.Close();
_activity_resume();
 };
return "";
}
/**
 * Creates the shared SQL and GPS objects and clears the shared strings; these objects must exist
 * before _activity_create calls Initialize on them.
 */
public static String  _process_globals() throws Exception{
_skmt = new anywheresoftware.b4a.sql.SQL();
_g = new anywheresoftware.b4a.gps.GPS();
_clie_id = "";
_sdate = "";
_stime = "";
_usuario = "";
return "";
}
/**
 * Opens the fila screen; this activity is not finished here.
 */
public static String  _regresar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fila.getObject()));
return "";
}

/**
 * Raises activity_keypress for one key code. A true or null result consumes the key, and a false
 * result for back finishes the activity, so a back press closes this screen after
 * _activity_keypress has started seleccion.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
}
