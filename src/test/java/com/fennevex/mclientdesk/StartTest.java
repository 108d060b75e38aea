/*
 * Starts the app at SplashActivity through AppHost and checks that LoginActivity always follows.
 * Cases covered: a normal config reply, an unreachable server, a reply with one contact number,
 * and no network. The config reply's contact numbers and message are stored in preferences.
 */
package com.fennevex.mclientdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: Splash asks the stand-in for its config, stores it and opens the login screen. */
public class StartTest extends AppTest {

    @Test
    public void splashStoresTheConfigAndOpensLogin() {
        Activity next = AppHost.launch();

        assertTrue(next instanceof LoginActivity);
        Context app = RuntimeEnvironment.getApplication();
        // The two contact numbers of the config reply are stored under separate keys, in order.
        assertEquals("18002003000", SharedPrefsUtils.getStringPreference(app, "customercarenumone"));
        assertEquals("02240005000", SharedPrefsUtils.getStringPreference(app, "customercarenumtwo"));
        assertTrue(SharedPrefsUtils.getStringPreference(app, "customercaremsg").startsWith("Our customer care"));
    }

    @Test
    public void splashOpensLoginWhenTheServerCannotBeReached() {
        String url = Constants.URL;
        // Port 9 on the loopback address is the discard port, which normally accepts no
        // connection, so the config request fails.
        Constants.URL = "http://127.0.0.1:9/mclientdesk/mobapp4.fin?process=";
        try {
            assertTrue(AppHost.launch() instanceof LoginActivity);
            // No contact number is stored when the config request fails.
            assertEquals("", SharedPrefsUtils.getStringPreference(RuntimeEnvironment.getApplication(), "customercarenumone"));
        } finally {
            // Constants.URL is static and shared by later tests, so it is restored even if an
            // assertion fails.
            Constants.URL = url;
        }
    }

    @Test
    public void aConfigWithOneContactNumberStillOpensLogin() {
        SplashActivity splash = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.follow();
        // the same Splash given a config reply with one contact number opens the next screen as well
        splash.onResponse(Utils.parseResponse("{\"isSuccess\":\"true\",\"data\":{\"helpSupport\":{\"contactNo\":[\"18002003000\"],"
                + "\"customerCareMessage\":\"Call us\"},\"deviceSessionId\":\"\",\"message\":\"\"}}"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineTheSplashOpensLoginAndTheLoginAsksForAConnection() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the app.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        Activity login = AppHost.launch();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.userNameEditText)).setText("rajesh.mehta");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("Client@2024");
        login.findViewById(R.id.loginButton).performClick();
        AppHost.settle();
        // The login shows the checkInternet message instead of calling the server.
        assertTrue(AppHost.screen(login).contains(app.getString(R.string.checkInternet)));
    }
}
