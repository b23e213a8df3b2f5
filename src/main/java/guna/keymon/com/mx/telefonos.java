/*
 * The current client's contact data, saved into its kmt_info row and as its CLIE_ACT row (uploaded
 * by seleccion's cargar).
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Edits the current client's contact fields. _activity_create fills them from the client's
 * kmt_info row. Save replaces the client's CLIE_ACT row, updates kmt_info with the same values and
 * reopens fila.
 */
public class telefonos extends pantalla {
public static telefonos mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _atiende1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _atiende2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _cp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mpo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _guardar = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (telefonos) current;
processBA = ba;
}

public static Class<?> getObject() {
return telefonos.class;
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
mostCurrent._activity.LoadLayout("telefonos", mostCurrent.activityBA);
main._abrir_base(_skmt);
// The client is the one row of cuentaa.
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_ATIENDE1, CAT_CL_ATIENTE2, CAT_CL_TELEFONO, CAT_CL_EMAIL, CAT_CL_EDO, CAT_CL_CP, CAT_CL_MUNI from kmt_info where CAT_CL_CODIGO in (Select CUENTA from cuentaa)"));
// With no matching client the fields keep the values from the layout.
if (mostCurrent._c.getRowCount() > 0) {
mostCurrent._c.setPosition(0);
// The column is spelled CAT_CL_ATIENTE2 in kmt_info, and nuevocliente inserts it under the same
// name.
mostCurrent._atiende1.setText(mostCurrent._c.GetString("CAT_CL_ATIENDE1"));
mostCurrent._atiende2.setText(mostCurrent._c.GetString("CAT_CL_ATIENTE2"));
mostCurrent._tel.setText(mostCurrent._c.GetString("CAT_CL_TELEFONO"));
mostCurrent._email.setText(mostCurrent._c.GetString("CAT_CL_EMAIL"));
mostCurrent._edo.setText(mostCurrent._c.GetString("CAT_CL_EDO"));
mostCurrent._cp.setText(mostCurrent._c.GetString("CAT_CL_CP"));
mostCurrent._mpo.setText(mostCurrent._c.GetString("CAT_CL_MUNI"));
}
mostCurrent._c.Close();
return "";
}

public static String _guardar_click() throws Exception {
// setPosition(0) expects cuentaa to hold a row, which colonia._elegir leaves there.
mostCurrent._c.setObject(_skmt.ExecQuery("Select CUENTA from cuentaa"));
mostCurrent._c.setPosition(0);
String _cliente = mostCurrent._c.GetString("CUENTA");
mostCurrent._c.Close();
// Deleting first keeps at most one CLIE_ACT row per client, holding the latest save.
_skmt.ExecNonQuery2("delete from CLIE_ACT where CLIENTE = ?", Common.ArrayToList(new Object[]{_cliente}));
// Values are saved untrimmed and may be empty; unlike the other forms, nothing here is required.
_skmt.ExecNonQuery2("INSERT INTO CLIE_ACT(CLIENTE, ATIENDE1, ATIENDE2, TEL, EMAIL, EDO, CP, MPO) VALUES (?,?,?,?,?,?,?,?)", Common.ArrayToList(new Object[]{_cliente, mostCurrent._atiende1.getText(), mostCurrent._atiende2.getText(), mostCurrent._tel.getText(), mostCurrent._email.getText(), mostCurrent._edo.getText(), mostCurrent._cp.getText(), mostCurrent._mpo.getText()}));
// The same values go into kmt_info, so reopening this screen or fila shows them without any
// upload.
_skmt.ExecNonQuery2("UPDATE kmt_info set CAT_CL_ATIENDE1 = ?, CAT_CL_ATIENTE2 = ?, CAT_CL_TELEFONO = ?, CAT_CL_EMAIL = ?, CAT_CL_EDO = ?, CAT_CL_CP = ?, CAT_CL_MUNI = ? where CAT_CL_CODIGO = ?", Common.ArrayToList(new Object[]{mostCurrent._atiende1.getText(), mostCurrent._atiende2.getText(), mostCurrent._tel.getText(), mostCurrent._email.getText(), mostCurrent._edo.getText(), mostCurrent._cp.getText(), mostCurrent._mpo.getText(), _cliente}));
Common.ToastMessageShow("Datos guardados.", true);
// Returns to fila, which opens on the same client because cuentaa is unchanged.
Common.StartActivity(mostCurrent.activityBA, fila.getObject());
return "";
}
}
