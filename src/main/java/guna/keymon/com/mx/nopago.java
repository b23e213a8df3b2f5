/*
 * Records a no-sale for the current client as its NOVENTA row (client, date, user, reason,
 * comment and fila's last GPS fix), uploaded by seleccion's subir.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Saves a no-sale record for the current client when a reason is given, then returns to seleccion.
 * Client and user come from the single rows of cuentaa and usuarioa, and the position comes from
 * fila's static GPS fields.
 */
public class nopago extends pantalla {
public static nopago mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _motivo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _comentario = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardar = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (nopago) current;
processBA = ba;
}

public static Class<?> getObject() {
return nopago.class;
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
mostCurrent._activity.LoadLayout("nopago", mostCurrent.activityBA);
main._abrir_base(_skmt);
return "";
}

public static String _guardar_click() throws Exception {
// The reason is required; the comment may be empty.
if (mostCurrent._motivo.getText().trim().equals("")) {
Common.Msgbox("Capture el motivo.", "ADVERTENCIA", mostCurrent.activityBA);
return "";
}
// The DateTime format is process-wide, so later DateTime.Date calls anywhere use MM/dd/yyyy too.
Common.DateTime.setDateFormat("MM/dd/yyyy");
// Date and time are joined with no separator between them.
String _fecha = Common.DateTime.Date(Common.DateTime.getNow()) + Common.DateTime.Time(Common.DateTime.getNow());
// Both subselects sit in one select, so the query always yields one row. An empty cuentaa or
// usuarioa gives a null value rather than no row.
mostCurrent._c.setObject(_skmt.ExecQuery("select (Select CUENTA from cuentaa) as CUENTA, (select USUARIO from usuarioa) as USUARIO"));
mostCurrent._c.setPosition(0);
String _cliente = mostCurrent._c.GetString("CUENTA");
String _usuario = mostCurrent._c.GetString("USUARIO");
mostCurrent._c.Close();
// Deleting the client's earlier row keeps at most one NOVENTA row per client; the latest one
// replaces it.
_skmt.ExecNonQuery2("delete from NOVENTA where NV_CLIENTE = ?", Common.ArrayToList(new Object[]{_cliente}));
// fila._lat_gps and fila._lon_gps hold whatever fix fila last stored in them.
_skmt.ExecNonQuery2("INSERT INTO NOVENTA(NV_CLIENTE, NV_FECHA, NV_USER, NV_MOTIVO, NV_COMM, NV_LAT, NV_LON) VALUES (?,?,?,?,?,?,?)", Common.ArrayToList(new Object[]{_cliente, _fecha, _usuario, mostCurrent._motivo.getText().trim(), mostCurrent._comentario.getText().trim(), fila._lat_gps, fila._lon_gps}));
Common.StartActivity(mostCurrent.activityBA, seleccion.getObject());
return "";
}
}
