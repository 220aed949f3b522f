package com.torvania.asoconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.torvania.asoconsole.app.activities.LoginActivity2;
import com.torvania.asoconsole.app.activities.MainActivity;
import com.torvania.asoconsole.app.mvp.login.LoginActivity;
import com.torvania.asoconsole.utils.Preferences;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    private static final String ACCEPTED = "{\"success\":\"true\",\"username\":\"Ann\",\"balance\":\"12.50\"}";

    private static void clickLogin(Activity activity, String mail, String pass) {
        ((EditText) activity.findViewById(R.id.editMail)).setText(mail);
        ((EditText) activity.findViewById(R.id.editPass)).setText(pass);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    private static String toast() throws InterruptedException {
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginSendsHashedPasswordSavesAccountAndOpensMain() throws Exception {
        answer("login", ACCEPTED);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickLogin(login, "ann@example.com", "secret1");
        until(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        RecordedRequest request = nextRequest();
        assertEquals("/android/console/service.php", request.getPath());
        assertEquals("login", field(request, "type"));
        assertEquals("ann@example.com", field(request, "mail"));
        assertEquals(SECRET1_SHA1, field(request, "pass"));
        assertEquals("Ann", Preferences.INSTANCE.get("name", ""));
        assertEquals("12.50", Preferences.INSTANCE.get("balance", ""));
        assertEquals("ann@example.com", Preferences.INSTANCE.get("mail", ""));
        assertEquals(SECRET1_SHA1, Preferences.INSTANCE.get("pass", ""));
        assertTrue(Preferences.INSTANCE.get("loggedin", false));
    }

    @Test
    public void olderLoginScreenLogsInWithoutValidation() throws Exception {
        answer("login", ACCEPTED);
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        clickLogin(login, "ann", "pw");
        until(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        RecordedRequest request = nextRequest();
        assertEquals("ann", field(request, "mail"));
        assertEquals("1a91d62f7ca67399625a4368a6ab5d4a3baa6073", field(request, "pass"));
        assertEquals("1a91d62f7ca67399625a4368a6ab5d4a3baa6073", Preferences.INSTANCE.get("pass", ""));
        assertEquals("Ann", Preferences.INSTANCE.get("name", ""));
        assertTrue(Preferences.INSTANCE.get("loggedin", false));
    }

    @Test
    public void credentialsOutsideTheRulesAreRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] refused = {
                {"not-an-email", "secret1"},
                {"a@b.c", "secret1"},                       // 5 characters, under 6
                {"a".repeat(28) + "@exam.com", "secret1"},  // 37 characters, over 36
                {"ann@example.com", "ab"},                  // under 3
                {"ann@example.com", "p".repeat(27)},        // over 26
        };
        for (String[] credentials : refused) {
            clickLogin(login, credentials[0], credentials[1]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Not valid login credentials!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(refused.length, ShadowToast.shownToastCount());
        assertNull(nextRequest());

        // the bounds themselves are accepted
        clickLogin(login, "a@b.cd", "abc");
        clickLogin(login, "a".repeat(27) + "@exam.com", "p".repeat(26));
        until(() -> server.getRequestCount() == 2);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void refusedLoginIsToldOnBothScreens() throws Exception {
        answer("login", "{\"success\":\"false\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickLogin(login, "ann@example.com", "wrong1");
        assertEquals("Error in login!", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Preferences.INSTANCE.get("loggedin", false));

        ShadowToast.reset();
        LoginActivity2 older = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        clickLogin(older, "ann@example.com", "wrong1");
        assertEquals("Error in login!", toast());
        assertNull(shadowOf(older).getNextStartedActivity());
    }

    @Test
    public void noConnectionIsToldOnLoginAndLists() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickLogin(login, "ann@example.com", "secret1");
        assertEquals("No Internet Connection", toast());
        assertNull(nextRequest());

        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("No Internet Connection", toast());
    }
}
