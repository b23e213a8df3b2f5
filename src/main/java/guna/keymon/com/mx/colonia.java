/*
 * The route's clients (kmt_info) in layout "fila"; the one picked becomes the one row of cuentaa
 * and fila opens on it. buscar and mapas pick through _elegir too.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class colonia extends pantalla {
public static colonia mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (colonia) current;
processBA = ba;
}

public static Class<?> getObject() {
return colonia.class;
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
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_CL_CODIGO, CAT_CL_NOMBRE from kmt_info order by gestion, CAT_CL_NOMBRE"));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("CAT_CL_CODIGO"), mostCurrent._c.GetString("CAT_CL_NOMBRE"));
}
mostCurrent._c.Close();
return "";
}

public static String _listview1_itemclick(int _position, Object _value) throws Exception {
_elegir(_skmt, mostCurrent.activityBA, BA.ObjectToString(_value));
return "";
}

/** Makes the client the current account (the one row of cuentaa) and opens fila. */
public static void _elegir(anywheresoftware.b4a.sql.SQL _db, BA _ba, String _codigo) throws Exception {
_db.ExecNonQuery("delete from cuentaa");
_db.ExecNonQuery2("INSERT INTO cuentaa(CUENTA) VALUES (?)", Common.ArrayToList(new Object[]{_codigo}));
Common.StartActivity(_ba, fila.getObject());
}
}
