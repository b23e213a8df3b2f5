/* The package lines (CAT_DETALLES_PAQ) of the promotion in PROIDID, in layout "detalle_promo". */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;

/**
 * Lists the lines of the package whose id is stored in PROIDID, each with its product, pieces and
 * price. The list is built once in _activity_create and is not refreshed on resume.
 */
public class detalle_promo extends pantalla {
public static detalle_promo mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.sql.SQL _skmt = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;

void enter(pantalla current, BA ba) {
mostCurrent = (detalle_promo) current;
processBA = ba;
}

public static Class<?> getObject() {
return detalle_promo.class;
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
mostCurrent._activity.LoadLayout("detalle_promo", mostCurrent.activityBA);
main._abrir_base(_skmt);
// The left join keeps lines whose product id has no CAT_GUNAPROD row. IFNULL then shows the raw
// CAT_DP_IDPROD in place of the missing name.
mostCurrent._c.setObject(_skmt.ExecQuery("select IFNULL(CAT_GP_NOMBRE, CAT_DP_IDPROD) as PRODUCTO, CAT_DP_PZAS, CAT_DP_PRECIO from CAT_DETALLES_PAQ left join CAT_GUNAPROD on CAT_GP_ID = CAT_DP_IDPROD where CAT_DP_ID in (Select PROIDID from PROIDID)"));
for (int _i = 0; _i < mostCurrent._c.getRowCount(); _i++) {
mostCurrent._c.setPosition(_i);
mostCurrent._listview1.AddTwoLines(mostCurrent._c.GetString("PRODUCTO"), "Piezas " + mostCurrent._c.GetString("CAT_DP_PZAS") + " Precio $" + mostCurrent._c.GetString("CAT_DP_PRECIO"));
}
mostCurrent._c.Close();
return "";
}
}
