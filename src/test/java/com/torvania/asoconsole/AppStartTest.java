package com.torvania.asoconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvania.asoconsole.app.ConsoleApplication;
import com.torvania.asoconsole.app.activities.MainActivity;
import com.torvania.asoconsole.app.mvp.login.LoginActivity;
import com.torvania.asoconsole.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSavedCredentials() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ConsoleApplication);
        Preferences.INSTANCE.set("mail", "ann@example.com");
        Preferences.INSTANCE.set("pass", "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ann@example.com", ((EditText) login.findViewById(R.id.editMail)).getText().toString());
        assertEquals("secret", ((EditText) login.findViewById(R.id.editPass)).getText().toString());
        assertTrue(((TextView) login.findViewById(R.id.tv_info)).getText().toString().contains("portal.example"));
    }

    @Test
    public void savedLoginOpensMainWithDrawer() {
        Preferences.INSTANCE.set("loggedin", true);
        Preferences.INSTANCE.set("name", "Ann");
        Preferences.INSTANCE.set("balance", "12.50");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("$12.50", ((TextView) main.findViewById(R.id.tvBalance)).getText().toString());
        ListView nav = main.findViewById(R.id.navList);
        assertEquals(5, nav.getAdapter().getCount());
        assertEquals("Logout", ((TextView) nav.getChildAt(4).findViewById(R.id.tv)).getText().toString());
    }
}
