/*
 * Checks the login screen against the in-memory server. It covers registering through
 * putLogin.php, logging in through getLogin.php and saving the person's "id&login" in settings. It
 * also covers returning RESULT_OK to the main screen and the toasts for refused input. Toasts are
 * awaited because each answer comes back on the main looper.
 */
package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    private static Intent openLogin(Krokomer krokomer) {
        krokomer.findViewById(R.id.btnLogin).performClick();
        // The login screen is started for a result, so the intent is kept for receiveResult later.
        Intent intent = shadowOf(krokomer).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(LoginActivity login, String name) {
        ((EditText) login.findViewById(R.id.editLogin)).setText(name);
    }

    @Test
    public void newLoginRegistersThenLogsInAndTheMainScreenShowsIt() throws Exception {
        Krokomer krokomer = Robolectric.buildActivity(Krokomer.class).setup().get();
        Intent intent = openLogin(krokomer);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, "jana");

        login.findViewById(R.id.btnRegister).performClick();
        awaitToast(text(R.string.lgnRegOk));
        // jana is the first login registered on this fresh server, so its id is 1.
        assertEquals("1&jana", call("getLogin.php?login=jana"));

        login.findViewById(R.id.btnLogin).performClick();
        awaitToast(text(R.string.lgnUser) + " jana");
        // The saved person is the server's own answer from getLogin.php.
        assertEquals("1&jana", settings().getString(Krokomer.KEY_PERSON, null));
        passReturnDelay();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Delivering the result lets the main screen read the saved person and show its login.
        shadowOf(krokomer).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("jana", ((TextView) krokomer.findViewById(R.id.labLogin)).getText().toString());
    }

    @Test
    public void unknownLoginLoginInUseAndEmptyLoginAreRefused() throws Exception {
        // jana exists beforehand and peter does not, so each of the three refusals below meets a
        // different case.
        call("putLogin.php?login=jana");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, "peter");
        login.findViewById(R.id.btnLogin).performClick();
        // getLogin.php answers "false" for an unknown name; the toast puts the name in front of
        // the message.
        awaitToast("peter " + text(R.string.lgnNotUser));

        type(login, "jana");
        login.findViewById(R.id.btnRegister).performClick();
        // putLogin.php answers "false" for a name already registered.
        awaitToast("jana " + text(R.string.lgnInUse));

        type(login, "");
        login.findViewById(R.id.btnLogin).performClick();
        awaitToast(text(R.string.errNoLogin));

        // After the delay nothing has finished the screen or saved a person, so no refusal counts
        // as a login.
        passReturnDelay();
        assertFalse(login.isFinishing());
        assertNull(settings().getString(Krokomer.KEY_PERSON, null));
    }
}
