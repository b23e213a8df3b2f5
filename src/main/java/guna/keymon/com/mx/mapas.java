/*
 * The route's clients with their positions (CAT_CL_LAT, CAT_CL_LONG): a plain list stands in
 * for a map. Picking one does what colonia does.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;

/**
 * Lists every client in kmt_info by name, with latitude and longitude on the second line. A tap
 * passes the code to colonia._elegir, as colonia and buscar do. Because the list is rebuilt in
 * _activity_resume, clients added or edited elsewhere appear when the user comes back.
 */
public class mapas extends pantalla {
public static mapas mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (mapas) current;
processBA = ba;
}

public static Class<?> getObject() {
return mapas.class;
}

public static String _process_globals() throws Exception {
_skmt = new anywheresoftware.b4a.sql.SQL();
return "";
}

public static String _globals() throws Exception {
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
mostCurrent._activity.LoadLayout("fila", mostCurrent.activityBA);
main._abrir_base(_skmt);
return "";
}

public static String _activity_resume() throws Exception {
mostCurrent._listview1.Clear();
// Unlike colonia, the order ignores gestion and uses the name alone.
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_CODIGO, CAT_CL_NOMBRE, CAT_CL_LAT, CAT_CL_LONG from kmt_info order by CAT_CL_NOMBRE"));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
// Name "Abarrotes" at 19.4 and -99.1 shows as "Abarrotes  19.4, -99.1", with two spaces after the
// name.
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("CAT_CL_CODIGO"), mostCurrent._c.GetString("CAT_CL_NOMBRE") + "  " + mostCurrent._c.GetString("CAT_CL_LAT") + ", " + mostCurrent._c.GetString("CAT_CL_LONG"));
}
mostCurrent._c.Close();
return "";
}

public static String _listview1_itemclick(int _position, Object _value) throws Exception {
colonia._elegir(_skmt, mostCurrent.activityBA, BA.ObjectToString(_value));
return "";
}
}
