/*
 * Adds a client to kmt_info on the current route, with a code that starts with N so that
 * seleccion's cargar uploads it. Every field must be filled.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Adds a client to kmt_info after checking that name, street and phone are all filled in. It takes
 * the route already in the table and the next free N-prefixed code, then reopens colonia. colonia
 * rebuilds its list on resume, so the new client appears there.
 */
public class nuevocliente extends pantalla {
public static nuevocliente mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nombre = null;
public anywheresoftware.b4a.objects.EditTextWrapper _calle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _telefono = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardar = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (nuevocliente) current;
processBA = ba;
}

public static Class<?> getObject() {
return nuevocliente.class;
}

public static String _process_globals() throws Exception {
_skmt = new anywheresoftware.b4a.sql.SQL();
return "";
}

public static String _globals() throws Exception {
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
mostCurrent._activity.LoadLayout("nuevocliente", mostCurrent.activityBA);
main._abrir_base(_skmt);
return "";
}

public static String _guardar_click() throws Exception {
String _nom = mostCurrent._nombre.getText().trim();
String _calle = mostCurrent._calle.getText().trim();
String _tel = mostCurrent._telefono.getText().trim();
// Each field is trimmed first, so an all-space field counts as empty and nothing is inserted.
if (_nom.equals("") || _calle.equals("") || _tel.equals("")) {
Common.Msgbox("Capture todos los datos.", "ADVERTENCIA", mostCurrent.activityBA);
return "";
}
// The route is the greatest CAT_CL_RUTA in the table. An empty table yields '' through IFNULL.
// CUANTOS is not read.
mostCurrent._c.setObject(_skmt.ExecQuery("select count(*) as CUANTOS, IFNULL(max(CAT_CL_RUTA), '') as RUTA from kmt_info"));
mostCurrent._c.setPosition(0);
String _ruta = mostCurrent._c.GetString("RUTA");
mostCurrent._c.Close();
// The number after the leading N is cast to an integer and the greatest one plus one is taken.
// With codes N1 and N7 the result is 8, so the new code is N8; with no N codes IFNULL gives 0 + 1,
// so N1. A non-numeric suffix casts to 0 in SQLite.
mostCurrent._c.setObject(_skmt.ExecQuery("select IFNULL(max(CAST(SUBSTR(CAT_CL_CODIGO, 2) AS INTEGER)), 0) + 1 as SIGUIENTE from kmt_info where SUBSTR(CAT_CL_CODIGO, 1, 1) = 'N'"));
mostCurrent._c.setPosition(0);
String _codigo = "N" + mostCurrent._c.GetString("SIGUIENTE");
mostCurrent._c.Close();
// The text columns that fila and telefonos show and this screen does not capture are left empty, not NULL.
_skmt.ExecNonQuery2("INSERT INTO kmt_info(CAT_CL_CODIGO, CAT_CL_RUTA, CAT_CL_NOMBRE, CAT_CL_CALLE, CAT_CL_TELEFONO, CAT_CL_ATIENDE1, CAT_CL_ATIENTE2, CAT_CL_EMAIL, CAT_CL_NOEXT, CAT_CL_CALLE1, CAT_CL_CALLE2, CAT_CL_COLONIA, CAT_CL_MUNI, CAT_CL_EDO, CAT_CL_CP, CAT_CL_MTOCOMPRA, gestion) VALUES (?,?,?,?,?,'','','','','','','','','','',0,0)", Common.ArrayToList(new Object[]{_codigo, _ruta, _nom, _calle, _tel}));
// The toast shows the code just built, for example "Cliente N8 agregado.".
Common.ToastMessageShow("Cliente " + _codigo + " agregado.", true);
Common.StartActivity(mostCurrent.activityBA, colonia.getObject());
return "";
}
}
