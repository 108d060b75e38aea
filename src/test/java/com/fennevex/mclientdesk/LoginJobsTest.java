/*
 * Robolectric tests of the login flow: the credential form, a remembered login started from
 * SplashActivity, the forced update, session expiry with and without remember-me, and the
 * other-issue screen. The tests drive the activities through AppHost and read the started
 * activities, the dialogs and the shared preferences. SERVER.expireSessions() invalidates the
 * sessions so that the re-login paths run. One test overwrites static Constants fields and
 * restores BASE_URL in a finally block.
 */
package com.fennevex.mclientdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.widgets.switchbutton.SwitchButton;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging in, staying logged in, the forced update and the other-issue screen. */
public class LoginJobsTest extends AppTest {

    @Test
    public void rightPasswordOpensMainAndTheNextStartLogsInAgain() {
        MainActivity main = AppHost.loginToMain();
        // The drawer header shows the family name from the login reply.
        assertEquals("Mehta Family", ((TextView) main.findViewById(R.id.investerName)).getText().toString());

        // next start with remember-me on: Splash goes to MainActivity, whose dashboard renews the session
        SERVER.expireSessions();
        // ACTION_MAIN starts the splash as a launcher would; follow returns the activity it starts
        // next.
        AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = AppHost.follow();
        AppHost.settle();
        assertTrue(next instanceof MainActivity);
        // The stored cookie must begin with SESSIONID=, so the renewed session was saved.
        assertTrue(SharedPrefsUtils.getStringPreference(next, "cookie").startsWith("SESSIONID="));
        String screen = AppHost.screen(next);
        // A dashboard amount can only show if its request succeeded with the renewed session.
        assertTrue(screen, screen.contains("4,56,127.40"));
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordClearsBothFields() {
        Activity login = AppHost.launch();
        EditText id = login.findViewById(R.id.userNameEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        id.setText("rajesh.mehta");
        // With the password empty, the field gets an inline error and no dialog is opened, so no
        // request ran.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Please enter Password", password.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        password.setText("Wrong@2024");
        login.findViewById(R.id.loginButton).performClick();
        AppHost.settle();
        // A rejected login shows the message and clears both fields, not just the password.
        assertTrue(AppHost.screen(login).contains("Invalid Login ID or Password."));
        assertEquals("", id.getText().toString());
        assertEquals("", password.getText().toString());
    }

    @Test
    public void aServerWhoseCertificateCannotBeCheckedAnswersTheLoginWithAnError() {
        Activity login = AppHost.launch();
        // The static base URL is saved so that the finally block can restore it for later tests
        // even if an assertion fails.
        String baseUrl = Constants.BASE_URL;
        // an address with www has its certificate checked before a foreground request; this one cannot be reached
        Constants.BASE_URL = "https://127.0.0.1:9/www/mobapp4.fin?";
        Constants.isNetworkConnected = false;
        try {
            ((EditText) login.findViewById(R.id.userNameEditText)).setText("rajesh.mehta");
            ((EditText) login.findViewById(R.id.passwordEditText)).setText("Client@2024");
            login.findViewById(R.id.loginButton).performClick();
            AppHost.awaitProgress();
            // The failed check surfaces as the generic serverBusy text instead of leaving the
            // login waiting.
            assertTrue(AppHost.screen(login).contains(login.getString(R.string.serverBusy)));
        } finally {
            Constants.BASE_URL = baseUrl;
        }
    }

    @Test
    public void forcedUpdateOpensUpdateAppWhoseButtonOpensTheStore() {
        // This account's login reply forces an update, so login lands on UpdateAppActivity instead
        // of the main screen.
        Activity update = AppHost.login("old.app", "Update@2024");
        assertTrue(update instanceof UpdateAppActivity);
        assertEquals("A new version of Client Desk is available. Please update the app to continue.",
                ((TextView) update.findViewById(R.id.serverMsgText)).getText().toString());

        update.findViewById(R.id.downloadLayout).performClick();
        // Read from the application's shadow, which records starts made from any activity.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is a market details URI built from the app's package name.
        assertEquals("market://details?id=com.fennevex.mclientdesk", store.getDataString());
    }

    @Test
    public void expiredSessionLogsInAgainInTheBackground() {
        MainActivity main = AppHost.loginToMain();
        SERVER.expireSessions();
        // Opening a report with the expired session raises the session alert instead of the
        // report.
        AppHost.openDrawerItem(main, "Mutual Funds", 0);
        // dialogTexts is used because the alert is followed by the re-login's progress dialog, so
        // the latest dialog is not the alert.
        assertTrue(dialogTexts().contains("Your session has expired."));
        assertFalse(AppHost.screen(main).contains("Valuation Report"));

        // the session was renewed in the background: the same report now loads
        AppHost.openDrawerItem(main, "Mutual Funds", 0);
        // The second open succeeds with no new login step, proving the background re-login stored
        // a working session.
        assertTrue(AppHost.screen(main).contains("Harbor Credit Risk Fund"));
    }

    @Test
    public void expiredSessionWithoutRememberMeReturnsToLogin() {
        Activity login = AppHost.launch();
        ((SwitchButton) login.findViewById(R.id.autoLoginSwitch)).setChecked(false);
        ((EditText) login.findViewById(R.id.userNameEditText)).setText("rajesh.mehta");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("Client@2024");
        login.findViewById(R.id.loginButton).performClick();
        MainActivity main = (MainActivity) AppHost.follow();
        AppHost.settle();

        SERVER.expireSessions();
        AppHost.openDrawerItem(main, "Mutual Funds", 0);
        // Without remember-me, expiry starts LoginActivity and finishes the main screen.
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // The default passed is true, so a missing key would fail the check; only a stored false
        // passes.
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "autoLoginStatus", true));
    }

    @Test
    public void otherIssueShowsVersionDeviceAndOs() {
        Activity login = AppHost.launch();
        login.findViewById(R.id.otherIssueTextView).performClick();
        Activity other = AppHost.follow();
        assertTrue(other instanceof OtherIssueActivity);
        assertEquals(Build.MODEL, ((TextView) other.findViewById(R.id.deviceNameTextView)).getText().toString());
        assertEquals(Build.VERSION.RELEASE, ((TextView) other.findViewById(R.id.osVersionTextView)).getText().toString());
        // The version shown is the app's versionName, 1.0 in this build.
        assertEquals("1.0", ((TextView) other.findViewById(R.id.versionTextView)).getText().toString());
    }

    /** The texts of every dialog shown so far (the session alert is followed by the re-login's progress dialog). */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        // getShownDialogs keeps dismissed dialogs as well, in the order they were shown.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            out.append(AppHost.shown(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }
}
