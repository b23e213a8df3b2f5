/*
 * Launcher: loads layout "login", keeps the user that signs in as the one row of usuarioa in
 * kmt.db and opens seleccion. It also runs every module's process globals once per process.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Launcher screen: it loads the login layout, opens kmt.db, stores the user who signs in as the
 * only row of usuarioa and opens seleccion. initializeProcessGlobals creates the static SQL handle
 * of every listed module. pantalla calls it on every first layout, but the flag lets it run only
 * once per process.
 */
public class main extends pantalla {
public static main mostCurrent;
public static BA processBA;
/**
 * Set before the globals run, so a failure is not retried on later calls.
 */
private static boolean processGlobalsRun = false;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usuario = null;
public anywheresoftware.b4a.objects.ButtonWrapper _entrar = null;

void enter(pantalla current, BA ba) {
mostCurrent = (main) current;
processBA = ba;
}

public static Class<?> getObject() {
return main.class;
}

public static void initializeProcessGlobals() {
if (processGlobalsRun)
return;
processGlobalsRun = true;
try {
main._process_globals();
seleccion._process_globals();
fila._process_globals();
pedidos._process_globals();
tarjeta._process_globals();
colonia._process_globals();
colonia2._process_globals();
buscar._process_globals();
mapas._process_globals();
historico._process_globals();
telefonos._process_globals();
nuevocliente._process_globals();
nopago._process_globals();
detalle_promo._process_globals();
anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
} catch (Exception e) {
// Any module's failure is rethrown unchecked, and the modules after it in the list keep their null
// handles.
throw new RuntimeException(e);
}
}

/** Folder of kmt.db, chosen as the other screens choose it; the bundled copy is put there once. */
public static String _abrir_base(anywheresoftware.b4a.sql.SQL _db) throws Exception {
// External storage is used when writable, otherwise internal storage. The same test in every
// screen keeps them all on one file.
String _strpath = Common.File.getExternalWritable() ? Common.File.getDirDefaultExternal() : Common.File.getDirInternal();
// The bundled copy is copied only when no file exists, so local changes survive restarts.
if (!Common.File.Exists(_strpath, "kmt.db"))
Common.File.Copy(Common.File.getDirAssets(), "kmt.db", _strpath, "kmt.db");
// The third argument lets SQL create the file if it is still missing. The returned path lets
// callers locate the file.
_db.Initialize(_strpath, "kmt.db", true);
return _strpath;
}

public static String _process_globals() throws Exception {
_skmt = new anywheresoftware.b4a.sql.SQL();
return "";
}

public static String _globals() throws Exception {
mostCurrent._usuario = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._entrar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
mostCurrent._activity.LoadLayout("login", mostCurrent.activityBA);
_abrir_base(_skmt);
return "";
}

public static String _activity_resume() throws Exception {
return "";
}

public static String _entrar_click() throws Exception {
String _user = mostCurrent._usuario.getText().trim();
// A blank or all-space user shows a toast and leaves usuarioa untouched.
if (_user.equals("")) {
Common.ToastMessageShow("Capture su usuario.", true);
return "";
}
// Deleting before inserting keeps usuarioa at exactly one row, the latest user.
_skmt.ExecNonQuery("delete from usuarioa");
_skmt.ExecNonQuery2("INSERT INTO usuarioa(USUARIO) VALUES (?)", Common.ArrayToList(new Object[]{_user}));
Common.StartActivity(mostCurrent.activityBA, seleccion.getObject());
return "";
}
}
