/*
 * The products in stock (cat_gunaprod), in layout "fila"; the one picked becomes the one row of
 * PROID and pedidos opens on it.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Lists the products in cat_gunaprod that have stock, alphabetically, with stock and price on each
 * second line. A tap makes the picked product the only row of PROID and opens pedidos. The list is
 * rebuilt in _activity_resume, so stock changes made elsewhere show when the user returns here.
 */
public class colonia2 extends pantalla {
public static colonia2 mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (colonia2) current;
processBA = ba;
}

public static Class<?> getObject() {
return colonia2.class;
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
// Products whose CAT_GP_ALMACEN is zero or negative are left out.
mostCurrent._c.setObject(_skmt.ExecQuery("select CAT_GP_NOMBRE, CAT_GP_PRECIO, CAT_GP_ALMACEN from cat_gunaprod where CAT_GP_ALMACEN > 0 order by CAT_GP_NOMBRE"));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
// For stock 12 and price 35.5 the second line reads "Existencia 12 Precio $35.5".
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("CAT_GP_NOMBRE"), "Existencia " + mostCurrent._c.GetString("CAT_GP_ALMACEN") + " Precio $" + mostCurrent._c.GetString("CAT_GP_PRECIO"));
}
mostCurrent._c.Close();
return "";
}

public static String _listview1_itemclick(int _position, Object _value) throws Exception {
// PROID is emptied first so that it holds exactly the one picked product.
_skmt.ExecNonQuery("delete from PROID");
// The value is the row's first line, the product name rather than an id. The insert has no column
// list, so it relies on PROID having a single column.
_skmt.ExecNonQuery2("INSERT INTO PROID VALUES (?)", Common.ArrayToList(new Object[]{_value}));
Common.StartActivity(mostCurrent.activityBA, pedidos.getObject());
return "";
}
}
