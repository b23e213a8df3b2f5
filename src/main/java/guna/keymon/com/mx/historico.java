/* The current client's past sales (HIST_VENTAS), in layout "fila". */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;

/**
 * Lists the past sales in HIST_VENTAS for the client stored in cuentaa, showing product, quantity
 * and total. The list is built once in _activity_create. An empty cuentaa gives an empty list.
 */
public class historico extends pantalla {
public static historico mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (historico) current;
processBA = ba;
}

public static Class<?> getObject() {
return historico.class;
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
// The IN subselect matches whatever single account colonia._elegir left in cuentaa.
mostCurrent._c.setObject(_skmt.ExecQuery("select HVD_PRONOMBRE, HVD_CANT, HVD_COSTO_TOT from HIST_VENTAS where HVD_CLIENTE in (Select CUENTA from cuentaa)"));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("HVD_PRONOMBRE"), "Cantidad #" + mostCurrent._c.GetString("HVD_CANT") + " Total $" + mostCurrent._c.GetString("HVD_COSTO_TOT"));
}
mostCurrent._c.Close();
return "";
}
}
