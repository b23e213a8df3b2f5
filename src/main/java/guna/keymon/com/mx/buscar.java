/* Finds clients of kmt_info by name; picking one does what colonia does. */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Searches kmt_info for clients whose name contains the typed text and lists each one's code and
 * name. Tapping a row hands its code to colonia._elegir, which makes that client the current
 * account and opens fila. _activity_create opens kmt.db into _skmt before any click can query it.
 */
public class buscar extends pantalla {
public static buscar mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nombre = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buscar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (buscar) current;
processBA = ba;
}

public static Class<?> getObject() {
return buscar.class;
}

public static String _process_globals() throws Exception {
_skmt = new anywheresoftware.b4a.sql.SQL();
return "";
}

public static String _globals() throws Exception {
mostCurrent._nombre = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._buscar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
mostCurrent._activity.LoadLayout("buscar", mostCurrent.activityBA);
main._abrir_base(_skmt);
return "";
}

public static String _buscar_click() throws Exception {
String _texto = mostCurrent._nombre.getText().trim();
// The list is cleared before the empty check, so a blank search also removes the previous results.
mostCurrent._listview1.Clear();
if (_texto.equals("")) {
Common.ToastMessageShow("Capture el nombre a buscar.", true);
return "";
}
// The text is bound as a parameter inside %...%, so "ana" matches "Mariana". A % or _ typed by the
// user acts as a LIKE wildcard. Results are ordered by name.
mostCurrent._c.setObject(_skmt.ExecQuery2("select CAT_CL_CODIGO, CAT_CL_NOMBRE from kmt_info where CAT_CL_NOMBRE like ? order by CAT_CL_NOMBRE", new String[]{"%" + _texto + "%"}));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
// The first line, the client code, is the row's value, and _listview1_itemclick passes it on.
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("CAT_CL_CODIGO"), mostCurrent._c.GetString("CAT_CL_NOMBRE"));
}
if (mostCurrent._c.getRowCount() == 0)
Common.ToastMessageShow("Sin clientes con ese nombre.", true);
// The cursor is closed only after its row count has been read for the empty-result toast.
mostCurrent._c.Close();
return "";
}

public static String _listview1_itemclick(int _position, Object _value) throws Exception {
colonia._elegir(_skmt, mostCurrent.activityBA, BA.ObjectToString(_value));
return "";
}
}
