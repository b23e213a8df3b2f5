/*
 * Drives the order screens through Robolectric against the local database that loadRoute fills,
 * and each test starts on fila for client C001. Helpers chain the screens: product goes from
 * fila's gest button through colonia2 to pedidos, pick chooses a product on the colonia2 screen
 * that comes up next, and card finishes an order and opens tarjeta. Results are read back with SQL
 * through one, stock and line. Each dialog answer is set up with answer before the click that
 * raises the dialog.
 */
package guna.keymon.com.mx;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends AppTest {
    /**
     * product clicks this fila's gest button, so tests that come back to fila store the new
     * instance here before they use its buttons again.
     */
    fila f;

    /** Signs in, loads the route and visits client C001; fila is on screen. */
    @Before
    public void visitC001() throws Exception {
        s = loadRoute();
        f = visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
    }

    /** fila → gest, refusing both promotions → colonia2 → the product of that name → pedidos. */
    pedidos product(String name) {
        // Both promotion offers are refused before gest is clicked; answering the second one with
        // yes opens pedidos for the promotion instead, as gestOffersThePromotionsInTurn in
        // VisitTest shows.
        answer(BUTTON_NEGATIVE, BUTTON_NEGATIVE);
        click(f._gest.getObject());
        return pick(name);
    }

    /** The product of that name in colonia2, now on screen, → pedidos. */
    pedidos pick(String name) {
        // Works after product or after a guardar, since both bring up colonia2 next. Rows are
        // matched with the adapter item's equals, so the name must equal the listed text exactly.
        ListView list = (ListView) ((colonia2) next())._listview1.getObject();
        for (int i = 0; i < rows(list); i++)
            if (list.getAdapter().getItem(i).equals(name)) {
                // A short click (false), unlike the long click that the line-deletion test asks
                // for with true.
                AppTest.pick(list, i, false);
                return (pedidos) next();
            }
        throw new AssertionError(name + " is not listed");
    }

    /** Types the quantity and presses the button. */
    static void order(pedidos p, String quantity, View button) {
        p._cantidad.setText(quantity);
        click(button);
    }

    /**
     * Reads the message of the most recent dialog, which in these tests is the one raised by the
     * click just before.
     */
    static String lastMessage() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    static String stock(String id) {
        return one("select CAT_GP_ALMACEN from cat_gunaprod where CAT_GP_ID = ?", id);
    }

    static String line(String column, String product) {
        // Numeric columns come back as text such as "36.0"; the trailing ".0" is cut so asserts
        // compare whole numbers ("36.0" → "36"), while a value like "12.5" is left as it is.
        return one("select " + column + " from PEDIDO where PE_PROID = ?", product).replaceAll("\\.0$", "");
    }

    @Test
    public void aRegularProductIsShownSavedAndStockTaken() throws Exception {
        pedidos p = product("REFRESCO 600ML");
        assertEquals("P1", p._l_proid.getText());
        // _l_bodega shows the stock before ordering, which is 120.
        assertEquals("120", p._l_bodega.getText());
        assertNotNull(((ImageView) p._img_prod.getObject()).getDrawable());
        assertTrue(Common.File.Exists(pedidos._ruta, "1.jpg"));
        assertFalse(p._desc_promo.getVisible());
        // Saving 3 makes the line total 36 (12 each) and lowers the stock to 117.
        order(p, "3", p._guardar.getObject());
        assertEquals("36", line("PE_COSTO_TOT", "P1"));
        assertEquals("117", stock("P1"));
        // Saving a line sets the client's gestion to 2; borra, or deleting the last line, sets it
        // back to 0.
        assertEquals("2", one("select gestion from kmt_info where CAT_CL_CODIGO = 'C001'"));
        p = pick("AGUA 1L");
        // The running total on the next pedidos already holds the 36 saved so far.
        assertEquals("36", p._t_venta.getText().replace(".0", ""));
        // terminar saves the AGUA line and returns to fila. The client order then totals 36 + 20 =
        // 56 over 3 + 2 = 5 articles.
        order(p, "2", p._terminar.getObject());
        assertEquals(fila.class, classOf(nextIntent()));
        assertEquals("56", one("select PC_MONTO from pedido_cliente where PC_CLIENTE = 'C001'").replace(".0", ""));
        assertEquals("5", one("select PC_NOART from pedido_cliente"));
    }

    @Test
    public void anEmptyQuantityOrOneAboveStockSavesNothing() {
        // AGUA 1L is P3, whose stock of 5 is still unchanged at the end, so 6 is one above it.
        pedidos p = product("AGUA 1L");
        // The warning dialog needs an answer on each over-stock attempt, so one answer is set
        // before each of the two clicks.
        answer(BUTTON_POSITIVE);
        order(p, "6", p._guardar.getObject());
        assertEquals("Exede la existencia", lastMessage());
        assertNull(nextIntent());
        answer(BUTTON_POSITIVE);
        order(p, "6", p._terminar.getObject());
        assertNull(nextIntent());
        // An empty quantity is not an error: terminar simply goes back to fila and guardar back to
        // colonia2, and neither writes a line.
        order(p, "", p._terminar.getObject());
        assertEquals(fila.class, classOf(nextIntent()));
        order(p, "", p._guardar.getObject());
        assertEquals(colonia2.class, classOf(nextIntent()));
        assertEquals(0, count("PEDIDO"));
        assertEquals("5", stock("P3"));
    }

    @Test
    public void aPackagePromotionAddsItsLinesAndShowsThem() {
        pedidos p = product("PAQUETE FIESTA");
        assertEquals("4", p._l_bodega.getText());
        // _desc_promo is visible for the package, unlike on REFRESCO's pedidos.
        assertTrue(p._desc_promo.getVisible());
        // Ordering 2 packages writes three lines tagged with the package in PE_CEDIS: 4 of P1 (2
        // per package) costing 44, 2 of P2 at zero cost, and the package line itself. The package
        // stock drops by 2 to 8, from the 10 that deleting it restores.
        order(p, "2", p._guardar.getObject());
        assertEquals("4", line("PE_CANT", "P1"));
        assertEquals("44", line("PE_COSTO_TOT", "P1"));
        assertEquals("2", line("PE_CANT", "P2"));
        assertEquals("0", line("PE_COSTO_TOT", "P2"));
        assertEquals("2", line("PE_CANT", "PK1"));
        assertEquals("3", one("select count(*) from PEDIDO where PE_CEDIS = 'PK1'"));
        assertEquals("8", stock("PK1"));
        p = pick("PAQUETE FIESTA");
        // On the package's pedidos, _desc_promo opens detalle_promo, which lists its two
        // components.
        click(p._desc_promo.getObject());
        assertEquals(2, rows(((detalle_promo) next())._listview1.getObject()));
        // Moving from fila to the order screens leaves no GPS listener registered.
        assertEquals(0, gpsListeners());
    }

    @Test
    public void aRequiredPurchasePromotionChecksTheClientsLines() {
        pedidos p = product("PROMO COMPRA");
        assertEquals("3", p._l_bodega.getText());
        // The client has no lines yet, so saving the promotion is refused with a message.
        answer(BUTTON_POSITIVE);
        order(p, "1", p._guardar.getObject());
        assertEquals("No tiene venta el cliente para la promo", lastMessage());
        // 2 REFRESCO and 1 AGUA are ordered. Asking for 2 promotions needs twice the required 2
        // and 1, so the message reports having "2 1" against needing "4 2", and terminar returns
        // to fila without adding the promotion.
        p = pick("REFRESCO 600ML");
        order(p, "2", p._guardar.getObject());
        p = pick("AGUA 1L");
        order(p, "1", p._guardar.getObject());
        p = pick("PROMO COMPRA");
        answer(BUTTON_POSITIVE);
        order(p, "2", p._terminar.getObject());
        assertEquals("Tiene 2 1 y necesita 4 2 Para la Promo. ", lastMessage());
        f = (fila) next();
        assertEquals(2, count("PEDIDO"));
        // No answers are set up here: once the client has lines, gest skips the promotion offers
        // and goes straight to colonia2.
        click(f._gest.getObject());
        p = pick("PROMO COMPRA");
        // One promotion fits what was bought. The REFRESCO line is repriced to 22, the AGUA line
        // becomes free, one free P2 is added, four lines carry PK2, PK2's stock reads 9 and the
        // client total becomes 22.
        order(p, "1", p._guardar.getObject());
        assertEquals(colonia2.class, classOf(nextIntent()));
        assertEquals("22", line("PE_COSTO_TOT", "P1"));
        assertEquals("0", line("PE_COSTO_TOT", "P3"));
        assertEquals("1", line("PE_CANT", "P2"));
        assertEquals("4", one("select count(*) from PEDIDO where PE_CEDIS = 'PK2'"));
        assertEquals("9", stock("PK2"));
        assertEquals("22", one("select PC_MONTO from pedido_cliente where PC_CLIENTE = 'C001'").replace(".0", ""));
    }

    @Test
    public void terminarOnARequiredPurchasePromotionAddsEveryFreeItem() {
        // A product with zero stock is added as another component of PK2, at 3 pieces and price 0.
        exec("insert into cat_gunaprod(CAT_GP_ID, CAT_GP_NOMBRE, CAT_GP_ALMACEN) values ('P4', 'DULCES', 0)");
        exec("insert into CAT_DETALLES_PAQ(CAT_DP_ID, CAT_DP_IDPROD, CAT_DP_TIPO, CAT_DP_PZAS, CAT_DP_PRECIO) values ('PK2', 'P4', 0, 3, 0)");
        pedidos p = product("REFRESCO 600ML");
        order(p, "2", p._guardar.getObject());
        p = pick("AGUA 1L");
        order(p, "1", p._guardar.getObject());
        p = pick("PROMO COMPRA");
        // Finishing the promotion with terminar writes every free component, including the 3
        // pieces of the zero-stock product. It returns to fila with the same total of 22 that
        // guardar gives.
        order(p, "1", p._terminar.getObject());
        assertEquals(fila.class, classOf(nextIntent()));
        assertEquals("1", line("PE_CANT", "P2"));
        assertEquals("3", line("PE_CANT", "P4"));
        assertEquals("22", one("select PC_MONTO from pedido_cliente where PC_CLIENTE = 'C001'").replace(".0", ""));
    }

    @Test
    public void thePictureEnlargesAndNopromoSavesAFreeLine() {
        pedidos p = product("GALLETAS");
        // Tapping the picture shows the enlarged _i_fotol, and tapping that hides it again.
        click(p._img_prod.getObject());
        assertTrue(p._i_fotol.getVisible());
        click(p._i_fotol.getObject());
        assertFalse(p._i_fotol.getVisible());
        // _nopromo is hidden yet still reacts to a click.
        assertFalse(p._nopromo.getVisible());
        answer(BUTTON_POSITIVE);
        // Unlike guardar and terminar, nopromo refuses an empty quantity with a message.
        order(p, "", p._nopromo.getObject());
        assertEquals("Cantidad no puede ser 0", lastMessage());
        // 2 GALLETAS (P2) are saved at no charge, and its stock drops from 30 to 28.
        order(p, "2", p._nopromo.getObject());
        assertEquals(colonia2.class, classOf(nextIntent()));
        assertEquals("0", line("PE_COSTO_TOT", "P2"));
        assertEquals("28", stock("P2"));
    }

    /** Orders REFRESCO 600ML and GALLETAS, then opens tarjeta from fila. */
    tarjeta card(String refrescos) {
        // Only the REFRESCO quantity varies. GALLETAS is always 2 units costing 16 in all and is
        // finished with terminar, so fila is current again and f is refreshed before its tar
        // button is clicked.
        pedidos p = product("REFRESCO 600ML");
        order(p, refrescos, p._guardar.getObject());
        p = pick("GALLETAS");
        order(p, "2", p._terminar.getObject());
        f = (fila) next();
        click(f._tar.getObject());
        return (tarjeta) next();
    }

    @Test
    public void tarjetaListsTheOrderAndRegresarAndBackLeave() {
        tarjeta t = card("3");
        // Two lines give 3 + 2 = 5 items and 36 + 16 = 52 in total. Below 1000 the discount button
        // stays hidden.
        assertEquals(2, rows(t._listview1.getObject()));
        assertEquals("5", t._l_cant.getText());
        assertEquals("52", t._l_total.getText().replace(".0", ""));
        assertFalse(t._b_desc.getVisible());
        // regresar leads to fila, while back leads to seleccion.
        click(t._regresar.getObject());
        assertEquals(fila.class, classOf(nextIntent()));
        back(t);
        assertEquals(seleccion.class, classOf(nextIntent()));
        current.pause();
        assertEquals(0, gpsListeners());
    }

    @Test
    public void bDescAppliesAndCancelsTheDiscountOver1000EvenWhenItTakesTheTotalBelow() {
        // 84 REFRESCO at 12 plus 16 for GALLETAS makes 1008 + 16 = 1024, which is over 1000, so
        // _b_desc appears.
        tarjeta t = card("84");
        assertEquals("- 5% DESC", t._b_desc.getText());
        answer(BUTTON_NEGATIVE);
        click(t._b_desc.getObject());
        assertEquals(1024, Double.parseDouble(t._l_total.getText()), 0.001);
        // Accepting applies 5%: 1024 × 0.95 = 972.8. The button stays visible and reads "Cancela
        // Desc" even though the total is now below 1000.
        answer(BUTTON_POSITIVE);
        click(t._b_desc.getObject());
        assertEquals(972.8, Double.parseDouble(t._l_total.getText()), 0.001);
        assertTrue(t._b_desc.getVisible());
        assertEquals("Cancela Desc", t._b_desc.getText());
        // Cancelling returns the total to 1024 and the label to its first text.
        answer(BUTTON_POSITIVE);
        click(t._b_desc.getObject());
        assertEquals(1024, Double.parseDouble(t._l_total.getText()), 0.001);
        assertEquals("- 5% DESC", t._b_desc.getText());
    }

    @Test
    public void borraDeletesTheOrderAndRestocks() {
        tarjeta t = card("3");
        // Confirming borra removes every line and the client order. It puts back the 3 REFRESCO
        // and 2 GALLETAS (117 → 120, 28 → 30) and resets gestion to 0.
        answer(BUTTON_POSITIVE);
        click(t._borra.getObject());
        assertEquals(0, rows(t._listview1.getObject()));
        assertEquals(0, count("PEDIDO") + count("pedido_cliente"));
        assertEquals("120", stock("P1"));
        assertEquals("30", stock("P2"));
        assertEquals("0", one("select gestion from kmt_info where CAT_CL_CODIGO = 'C001'"));
    }

    @Test
    public void aLongClickDeletesALineOrItsWholePackage() {
        pedidos p = product("PAQUETE FIESTA");
        // One package plus 2 AGUA give four rows: the three package lines and the AGUA line.
        order(p, "1", p._guardar.getObject());
        p = pick("AGUA 1L");
        order(p, "2", p._terminar.getObject());
        click(((fila) next())._tar.getObject());
        tarjeta t = (tarjeta) next();
        assertEquals(4, rows(t._listview1.getObject()));
        answer(BUTTON_POSITIVE);
        // The first long click removes a single line; P3's stock returning to 5 shows that row 0
        // was the AGUA line.
        pick(t._listview1.getObject(), 0, true);
        assertEquals("5", stock("P3"));
        assertEquals(3, rows(t._listview1.getObject()));
        answer(BUTTON_POSITIVE);
        // The next row 0 belongs to the package. Deleting it removes all of the package's lines,
        // restores its stock to 10 and resets gestion.
        pick(t._listview1.getObject(), 0, true);
        assertEquals(0, count("PEDIDO"));
        assertEquals("10", stock("PK1"));
        assertEquals("0", one("select gestion from kmt_info where CAT_CL_CODIGO = 'C001'"));
    }
}
