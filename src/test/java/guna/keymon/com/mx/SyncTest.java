/*
 * Runs the app's upload and download flows against a CompanyServer started on port 1783 for each
 * test. Results are checked both in the app's local database and, through onServer, in the
 * server's own database. Requests finish asynchronously, so most checks poll with until, either on
 * widget visibility or on server row counts, instead of asserting right after a click.
 */
package guna.keymon.com.mx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import companyserver.CompanyServer;

import java.sql.ResultSet;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppTest {
    @Before
    public void startServer() throws Exception {
        server = new CompanyServer(1783);
        s = signIn("juan");
    }

    int onServer(String table) throws Exception {
        // Counts rows with plain JDBC on the server's database rather than the app's.
        ResultSet rs = server.database().createStatement().executeQuery("select count(*) from " + table);
        rs.next();
        return rs.getInt(1);
    }

    void idleUntilDone() throws Exception {
        // _img2 is shown while a request runs, and these tests take its hiding as the end of the
        // request, whether it succeeded or failed.
        until(() -> !seleccion.mostCurrent._img2.getVisible());
    }

    @Test
    public void connectaChecksVersionAndRouteAndAlternatesServers() throws Exception {
        s._e_ruta.setText("R01");
        click(s._connecta.getObject());
        // A known route reveals cargar, subir and inv and hides connecta. The version stored in
        // VERSION comes back from the server.
        until(() -> s._cargar.getVisible());
        assertTrue(s._subir.getVisible() && s._inv.getVisible());
        assertFalse(s._connecta.getVisible());
        assertEquals("1.0", one("select NOVERSION from VERSION"));
        // Each connecta press switches _server between two addresses, so the second click switches
        // it back.
        assertEquals("http://secondary.example:1783", s._server);
        click(s._connecta.getObject());
        assertEquals("http://primary.example:1783", s._server);
    }

    @Test
    public void unknownRouteHidesTheSyncButtonsAndRootShowsCargar() throws Exception {
        s._e_ruta.setText("R99");
        click(s._connecta.getObject());
        until(() -> !s._connecta.getVisible());
        assertFalse(s._cargar.getVisible() || s._subir.getVisible() || s._inv.getVisible());
        // ROOT needs no wait: cargar is visible right after the click and the route field is
        // cleared.
        s._e_ruta.setText("ROOT");
        click(s._connecta.getObject());
        assertTrue(s._cargar.getVisible());
        assertEquals("", s._e_ruta.getText());
    }

    @Test
    public void cargarUploadsNewClientsAndFillsTheCatalogues() throws Exception {
        // A locally created client coded N1 and a contact update in CLIE_ACT are the local data
        // that cargar is expected to upload.
        exec("insert into kmt_info(CAT_CL_CODIGO, CAT_CL_NOMBRE, gestion) values ('N1', 'TIENDA NUEVA', 0)");
        exec("insert into CLIE_ACT values ('C001', 'ANA', '', '5551234', '', '', '', '')");
        s._e_ruta.setText("R01");
        click(s._cargar.getObject());
        idleUntilDone();
        // The CLIE_ACT row is polled for on the server before the counts are checked, because it
        // can arrive after _img2 hides.
        until(() -> onServer("CLIE_ACT") == 1);
        assertEquals(1, onServer("CLIENTES_NUEVOS"));
        assertEquals(1, onServer("CLIE_ACT"));
        // After loading, kmt_info holds 2 clients, 2 remain to visit, and the product, package,
        // history and promotion tables are filled.
        assertEquals(2, count("kmt_info"));
        assertEquals("2", s._l_porvisitar.getText());
        assertEquals(5, count("cat_gunaprod"));
        assertEquals(5, count("CAT_DETALLES_PAQ"));
        assertEquals(2, count("HIST_VENTAS"));
        assertEquals(2, count("HIST_PROMOS"));
        assertEquals("4", one("select HCCP_CANT from HIST_CLIENTE_CANT_PROMOS where HCCP_PROMO = 'PK2'"));
        assertEquals("5", one("select CAT_PA_MAXPROM from PROMOS_COMP"));
    }

    @Test
    public void invDownloadsOnlyProductsAndPackages() throws Exception {
        exec("insert into kmt_info(CAT_CL_CODIGO, CAT_CL_NOMBRE, gestion) values ('C9', 'OTRA', 0)");
        // inv needs no route. It fills only the product and package tables, keeps the local client
        // row and leaves HIST_VENTAS empty.
        click(s._inv.getObject());
        idleUntilDone();
        assertEquals(5, count("cat_gunaprod"));
        assertEquals(5, count("CAT_DETALLES_PAQ"));
        assertEquals("OTRA", one("select CAT_CL_NOMBRE from kmt_info"));
        assertEquals(0, count("HIST_VENTAS"));
    }

    void dayToUpload(double discount) {
        // Sets up one day's data: a client order of 3 articles for 36, one line with the given
        // PE_DESC, one no-sale and one verification row. A non-zero discount makes subir ask for a
        // supervisor.
        exec("insert into pedido_cliente(PC_CLIENTE, PC_FECHA, PC_USER, PC_NOART, PC_MONTO) values ('C001', '12/24/2026', 'juan', 3, 36)");
        exec("insert into PEDIDO(PE_CEDIS, PE_COSTO_TOT, PE_CANT, PE_PRONOMBRE, PE_CLIENTE, PE_DESC) values ('1', 36, 3, 'REFRESCO 600ML', 'C001', ?)", discount);
        exec("insert into NOVENTA values ('C002', '12/24/2026', 'juan', 'CERRADO', '', '', '')");
        exec("insert into HIST_VERIFICACION values ('C001', 'P1', 1)");
    }

    @Test
    public void subirUploadsTheDayAndT1ComparesTheCounts() throws Exception {
        dayToUpload(0);
        click(s._subir.getObject());
        // Once DROP_DIA has its row, each of the other uploaded tables is expected to hold exactly
        // one.
        until(() -> onServer("DROP_DIA") == 1);
        assertEquals(1, onServer("PEDIDO_CLIENTE"));
        assertEquals(1, onServer("PEDIDO"));
        assertEquals(1, onServer("NOVENTA"));
        assertEquals(1, onServer("VERIFICACION"));
        // An extra no-sale row on the server makes the counts differ. Idling 60 seconds lets the
        // later comparison run; it still sets _datos_iguales to ok but shows a toast about the
        // NOVENTA mismatch.
        server.database().createStatement().execute("insert into NOVENTA(CLIENTE, ALMACEN, RUTA) values ('X', '1', '0')");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(() -> "ok".equals(s._datos_iguales) && ShadowToast.getTextOfLatestToast().startsWith("No se cargo bien la info N"));
        assertFalse(s._img2.getVisible());
    }

    @Test
    public void aDiscountNeedsTheSupervisorBeforeSubir() throws Exception {
        dayToUpload(10);
        // With a discount, subir asks for credentials instead of uploading.
        click(s._subir.getObject());
        assertTrue(s._p1.getVisible());
        s._usuario1.setText("super");
        s._clave.setText("mala");
        // A wrong password closes the request for credentials without uploading, so subir has to
        // be pressed again.
        click(s._b_ok_pas.getObject());
        until(() -> !s._p1.getVisible());
        click(s._subir.getObject());
        assertTrue(s._p1.getVisible());
        // The right password uploads the day and clears the password field.
        s._clave.setText("1234");
        click(s._b_ok_pas.getObject());
        until(() -> onServer("DROP_DIA") == 1);
        assertFalse(s._p1.getVisible());
        assertEquals(1, onServer("PEDIDO"));
        assertEquals("", s._clave.getText());
    }

    @Test
    public void aFailedRequestIsShownAndEndsTheWait() throws Exception {
        // The server is stopped and the field cleared before the click, so inv fails. The error
        // still ends the wait and is reported in a toast.
        server.stop();
        server = null;
        click(s._inv.getObject());
        idleUntilDone();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }
}
