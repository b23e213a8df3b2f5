/*
 * Checks the seleccion start screen: signing in, the day figures it works out from the local
 * tables on resume, the FIN DIA command, and going back to main.
 */
package guna.keymon.com.mx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SeleccionTest extends AppTest {
    @Test
    public void startSignsInAndShowsTheDayFigures() {
        signIn("juan");
        // usuarioa keeps the signed-in user.
        assertEquals("juan", one("select USUARIO from usuarioa"));
        assertEquals("0", seleccion.mostCurrent._l_montod.getText());
        assertEquals("0", seleccion.mostCurrent._l_porvisitar.getText());
        back(seleccion.mostCurrent);
        assertEquals(main.class, classOf(nextIntent()));
    }

    @Test
    public void emptyUserIsToldAndStaysOnLogin() {
        // main is opened directly, so no sign-in happens. Pressing entrar with an empty user shows
        // a toast and starts no screen.
        main m = (main) open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class));
        click(m._entrar.getObject());
        assertEquals("Capture su usuario.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }

    @Test
    public void resumeWorksOutDropAndEffectiveness() {
        seleccion s = signIn("juan");
        for (String c : new String[]{"C1", "C2", "C3", "C4"})
            exec("insert into kmt_info(CAT_CL_CODIGO, CAT_CL_RUTA, gestion) values (?, 'R01', 0)", c);
        exec("insert into pedido_cliente(PC_CLIENTE, PC_MONTO) values ('C1', 100)");
        exec("insert into pedido_cliente(PC_CLIENTE, PC_MONTO) values ('C2', 50)");
        exec("insert into NOVENTA(NV_CLIENTE) values ('C3')");
        // The figures are recomputed on resume. Here 100 + 50 = 150 is sold by 2 clients, with 1
        // no-sale. Drop is 150 / 2 = 75, and effectiveness is 2 of 4 clients = 50 percent.
        current.pause().resume();
        settle();
        assertEquals("150", s._l_montod.getText());
        assertEquals("2", s._l_cuantosc.getText());
        assertEquals("1", s._l_cuantosn.getText());
        assertEquals("75", s._l_drop.getText());
        assertEquals("50", s._l_efectiva.getText());
        assertEquals("R01", s._l_ruta.getText());
    }

    @Test
    public void finDiaEmptiesTheDayOnlyWhenConfirmed() {
        seleccion s = signIn("juan");
        exec("insert into kmt_info(CAT_CL_CODIGO, gestion) values ('C1', 0)");
        exec("insert into PEDIDO(PE_CLIENTE) values ('C1')");
        // FIN DIA typed in _e_ruta is acted on by the editor's done action, which asks for
        // confirmation first.
        s._e_ruta.setText("FIN DIA");
        answer(DialogInterface.BUTTON_NEGATIVE);
        s._e_ruta.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(1, count("PEDIDO"));
        // Confirming empties PEDIDO and kmt_info, clears the field and sets the count of clients
        // to visit to 0.
        answer(DialogInterface.BUTTON_POSITIVE);
        s._e_ruta.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(0, count("PEDIDO") + count("kmt_info"));
        assertEquals("", s._e_ruta.getText());
        assertEquals("0", s._l_porvisitar.getText());
    }
}
