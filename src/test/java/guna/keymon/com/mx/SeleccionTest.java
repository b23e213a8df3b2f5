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
        assertEquals("juan", one("select USUARIO from usuarioa"));
        assertEquals("0", seleccion.mostCurrent._l_montod.getText());
        assertEquals("0", seleccion.mostCurrent._l_porvisitar.getText());
        back(seleccion.mostCurrent);
        assertEquals(main.class, classOf(nextIntent()));
    }

    @Test
    public void emptyUserIsToldAndStaysOnLogin() {
        main m = (main) open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), main.class));
        click(m._entrar.getObject());
        assertEquals("Capture su usuario.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }
}
