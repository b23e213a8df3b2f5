/*
 * Covers the visit flow that starts from seleccion: choosing a client from the route list, the
 * search or the map, and the fila screen with its product checks and goal message. It also covers
 * the screens fila opens for orders, history, contact data, new clients and no-sales. Each test
 * starts from loadRoute, which fills a route of two clients. visit opens fila for the client at a
 * list position, answering its dialogs in turn. Results are read back from the local tables.
 */
package guna.keymon.com.mx;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.objects.LabelWrapper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VisitTest extends AppTest {
    @Before
    public void route() throws Exception {
        s = loadRoute();
    }

    @Test
    public void trabajarListsTheRouteAndAPickOpensFilaWithItsChecks() {
        // With the third answer negative, P2's check is stored as 0 while P1's is stored as 1.
        fila f = visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // cuentaa holds exactly one row, the client being visited.
        assertEquals("C001", one("select CUENTA from cuentaa"));
        assertEquals(1, count("cuentaa"));
        assertEquals("ABARROTES LUPITA", f._la_nombre.getText());
        // The goal message ends with the client's goal figure, 180 here.
        assertTrue(fila._meta.endsWith(": 180"));
        assertEquals("1", one("select HVE_EXISTENCIA from HIST_VERIFICACION where HVE_IDPROD = 'P1'"));
        assertEquals("0", one("select HVE_EXISTENCIA from HIST_VERIFICACION where HVE_IDPROD = 'P2'"));
        // Resuming fila does not store the checks again, so the row count stays 2.
        current.pause().resume();
        settle();
        assertEquals(2, count("HIST_VERIFICACION"));
    }

    @Test
    public void aClientOverTheGoalIsCongratulatedEvenWithNoProductsToCheck() {
        // With the check list emptied, only one dialog is answered and no check rows are written,
        // yet the goal message still appears.
        exec("delete from CAT_VERIFICACION");
        fila f = visit(1, BUTTON_POSITIVE);
        assertEquals("MISCELANEA SOL", f._la_nombre.getText());
        assertEquals("FELICIDADES ESTE CLIENTE YA ALCANZO LA META DE VENTA", fila._meta);
        assertEquals(0, count("HIST_VERIFICACION"));
    }

    @Test
    public void buscaFindsClientsByNameAndRefusesAnEmptySearch() {
        click(s._busca.getObject());
        buscar b = (buscar) next();
        // An empty name is refused with a toast; the search text "sol" then matches one client.
        click(b._buscar.getObject());
        assertEquals("Capture el nombre a buscar.", ShadowToast.getTextOfLatestToast());
        b._nombre.setText("sol");
        click(b._buscar.getObject());
        assertEquals(1, rows(b._listview1.getObject()));
        answer(BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        pick(b._listview1.getObject(), 0, false);
        assertEquals("MISCELANEA SOL", ((fila) next())._la_nombre.getText());
    }

    @Test
    public void bMapaListsPositionsAndAPickOpensFila() {
        click(s._b_mapa.getObject());
        mapas m = (mapas) next();
        // The map screen lists the route's two clients, and picking row 0 opens fila for C001.
        assertEquals(2, rows(m._listview1.getObject()));
        answer(BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        pick(m._listview1.getObject(), 0, false);
        next();
        assertEquals("C001", one("select CUENTA from cuentaa"));
    }

    @Test
    public void guardarSummarisesTheOrderAndDropsTheNoSale() {
        visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        // A GPS fix is simulated so fila has a position to store with the order.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(17.5);
        here.setLongitude(-96.25);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        settle();
        // Two lines make 36 + 16 = 52 over 3 + 2 = 5 articles. The no-sale row is there to show
        // that guardar drops it when an order exists.
        exec("insert into PEDIDO(PE_CLIENTE, PE_COSTO_TOT, PE_CANT) values ('C001', 36, 3)");
        exec("insert into PEDIDO(PE_CLIENTE, PE_COSTO_TOT, PE_CANT) values ('C001', 16, 2)");
        exec("insert into NOVENTA(NV_CLIENTE) values ('C001')");
        click(fila.mostCurrent._guardar.getObject());
        assertEquals(seleccion.class, classOf(nextIntent()));
        assertEquals("52", one("select PC_MONTO from pedido_cliente where PC_CLIENTE = 'C001'").replace(".0", ""));
        assertEquals("5", one("select PC_NOART from pedido_cliente"));
        // The latitude is stored in degrees, minutes and seconds: 17.5 is 17 degrees plus 0.5 × 60
        // = 30 minutes, giving "17:30:0" once the trailing zeros are cut.
        assertEquals("17:30:0", one("select PC_LAT from pedido_cliente").replaceAll("\\.0*$", ""));
        assertEquals(0, count("NOVENTA"));
        // gestion becomes 2, the same value that saving an order line gives.
        assertEquals("2", one("select gestion from kmt_info where CAT_CL_CODIGO = 'C001'"));
    }

    @Test
    public void guardarWithoutAnOrderWritesNothing() {
        visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        // guardar with no lines returns to seleccion without writing a client order.
        click(fila.mostCurrent._guardar.getObject());
        assertEquals(seleccion.class, classOf(nextIntent()));
        assertEquals(0, count("pedido_cliente"));
    }

    @Test
    public void gestOffersThePromotionsInTurn() {
        fila f = visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        // With the first offer refused and the second accepted, gest opens pedidos and PROID holds
        // the accepted promotion.
        answer(BUTTON_NEGATIVE, BUTTON_POSITIVE);
        click(f._gest.getObject());
        assertEquals(pedidos.class, classOf(nextIntent()));
        assertEquals("PROMO COMPRA", one("select PDESC from PROID"));
        // With both offers refused, gest goes to colonia2.
        answer(BUTTON_NEGATIVE, BUTTON_NEGATIVE);
        click(f._gest.getObject());
        assertEquals(colonia2.class, classOf(nextIntent()));
        // Once the client has a line, gest skips the offers and goes straight to colonia2 without
        // any answers set up.
        exec("insert into PEDIDO(PE_CLIENTE) values ('C001')");
        click(f._gest.getObject());
        assertEquals(colonia2.class, classOf(nextIntent()));
    }

    @Test
    public void histShowsThePastSalesAndLeavingFilaStopsItsGps() {
        fila f = visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        // fila registers one GPS listener and removes it when historico opens, which lists two
        // past sales.
        assertEquals(1, gpsListeners());
        click(f._hist.getObject());
        assertEquals(2, rows(((historico) next())._listview1.getObject()));
        assertEquals(0, gpsListeners());
    }

    @Test
    public void tarOpensTheOrderAndBackGoesToColonia() {
        fila f = visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        click(f._tar.getObject());
        assertEquals(tarjeta.class, classOf(nextIntent()));
        // back from fila returns to colonia.
        back(f);
        assertEquals(colonia.class, classOf(nextIntent()));
    }

    @Test
    public void datosUpdatesTheContactAsAClieActRowAndInTheClient() {
        click(visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE)._datos.getObject());
        telefonos t = (telefonos) next();
        assertEquals("5550001", t._tel.getText());
        // Saving writes the contact as a CLIE_ACT row that keeps the other fields such as
        // ATIENDE1. fila then shows the phone in _la_saldotot, and reopening datos reads the new
        // number.
        t._tel.setText("5559999");
        click(t._guardar.getObject());
        fila f = (fila) next();
        assertEquals("5559999", one("select TEL from CLIE_ACT where CLIENTE = 'C001'"));
        assertEquals("LUPITA", one("select ATIENDE1 from CLIE_ACT"));
        assertEquals("5559999", f._la_saldotot.getText());
        click(f._datos.getObject());
        assertEquals("5559999", ((telefonos) next())._tel.getText());
    }

    @Test
    public void nuevoAddsAnNClientAndRefusesEmptyFields() {
        click(visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE)._nuevo.getObject());
        nuevocliente n = (nuevocliente) next();
        n._nombre.setText("TIENDA NUEVA");
        // With only the name filled in, saving is refused after a dialog and no client is added.
        answer(BUTTON_POSITIVE);
        click(n._guardar.getObject());
        assertEquals(2, count("kmt_info"));
        n._calle.setText("PINO 3");
        n._telefono.setText("5551111");
        // With street and phone filled in, the client is added as N1 on route R01. colonia comes
        // next and lists the new client third.
        click(n._guardar.getObject());
        colonia c = (colonia) next();
        assertEquals("R01", one("select CAT_CL_RUTA from kmt_info where CAT_CL_CODIGO = 'N1'"));
        answer(BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        pick(c._listview1.getObject(), 2, false);
        fila f = (fila) next();
        assertEquals("TIENDA NUEVA", f._la_nombre.getText());
        assertEquals("PINO 3", f._la_calle.getText());
        assertEquals("5551111", f._la_saldotot.getText());
        // Fields that were not entered show as empty labels on fila.
        for (LabelWrapper shown : new LabelWrapper[] {f._la_col, f._la_edo, f._la_cp, f._l_entre1, f._l_entre2, f._l_atiende, f._l_atiende2, f._la_saldooper})
            assertEquals("", shown.getText());
    }

    @Test
    public void t1WaitsForSeleccionAndASecondColoniaFinishesTheFirst() throws Exception {
        // The seleccion controller is kept so it can be resumed after other screens have taken its
        // place.
        ActivityController<? extends Activity> onSeleccion = current;
        click(s._subir.getObject());
        click(s._trabajar.getObject());
        colonia first = (colonia) next();
        answer(BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE);
        pick(first._listview1.getObject(), 0, false);
        // Backing out of fila opens a new colonia and finishes the first one.
        back(next());
        colonia second = (colonia) next();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        // While seleccion is not in front, 61 seconds pass and _img2 is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(s._img2.getVisible());
        current.pause();
        // Once seleccion is resumed, another 60 seconds let the comparison finish with
        // _datos_iguales set to ok and _img2 hidden.
        onSeleccion.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(() -> "ok".equals(seleccion._datos_iguales));
        assertFalse(s._img2.getVisible());
    }

    @Test
    public void telsRecordsANoSaleAndRefusesAnEmptyReason() {
        click(visit(0, BUTTON_POSITIVE, BUTTON_POSITIVE, BUTTON_POSITIVE)._tels.getObject());
        nopago n = (nopago) next();
        answer(BUTTON_POSITIVE);
        // With no reason entered, saving writes no no-sale row.
        click(n._guardar.getObject());
        assertEquals(0, count("NOVENTA"));
        n._motivo.setText("CERRADO");
        n._comentario.setText("vuelvo mañana");
        // With a reason, the no-sale is saved for the visited client with the signed-in user and a
        // date, and seleccion comes next.
        click(n._guardar.getObject());
        assertEquals(seleccion.class, classOf(nextIntent()));
        assertEquals("juan", one("select NV_USER from NOVENTA where NV_CLIENTE = 'C001' and NV_MOTIVO = 'CERRADO'"));
        assertFalse(one("select NV_FECHA from NOVENTA").isEmpty());
    }
}
