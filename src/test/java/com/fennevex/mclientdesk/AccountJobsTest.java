/*
 * Drives the login screen's account recovery flows under Robolectric against the test server
 * SERVER. Each test opens a screen from the login page, types into its fields and clicks. It then
 * calls AppHost.settle so that server replies, which arrive on other threads, have landed before
 * the rendered text is checked. Dialogs are closed through their positive button with tapOk, and
 * codes the server sent are read back from its outbox with lastCode.
 */
package com.fennevex.mclientdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.fragment.others.ChangePasswordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Forgot login id (with the OTP), forgot password and change password. */
public class AccountJobsTest extends AppTest {

    @Test
    public void forgotLoginIdSendsAnOtpAndShowsTheLoginId() {
        // An unregistered number comes first, then a registered one, so both server answers are
        // checked on the same form.
        Activity forgot = openFromLogin(R.id.forgetLoginIDTextView);
        type(forgot, R.id.mobileEditText, "9000000000");
        forgot.findViewById(R.id.forgotLoginIDButton).performClick();
        // Without settle the reply would not have arrived yet, and screen() would show no dialog.
        AppHost.settle();
        assertTrue(AppHost.screen(forgot).contains("No Client Desk account is registered with this mobile number."));
        // The dialog is closed before the retry, so the next screen() check reads only the next
        // reply's dialog.
        tapOk();

        type(forgot, R.id.mobileEditText, "9876501234");
        forgot.findViewById(R.id.forgotLoginIDButton).performClick();
        AppHost.settle();
        // The reply shows the number masked, keeping its first two and last four digits.
        assertTrue(AppHost.screen(forgot).contains("98****1234"));
        tapOk();
        // follow waits until the activity that the OK button started exists and launches it.
        Activity otp = AppHost.follow();
        assertTrue(otp instanceof OtpActivity);

        type(otp, R.id.otpEditText, "0000");
        otp.findViewById(R.id.btnVerifyOtp).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(otp).contains("The OTP entered is incorrect."));
        // A rejected OTP also clears the field, so the user must type the code again.
        assertEquals("", ((EditText) otp.findViewById(R.id.otpEditText)).getText().toString());
        tapOk();

        // Counting before the resend makes the check depend only on the one new message, not on
        // how many the address already had.
        int sent = SERVER.outbox("9876501234").size();
        otp.findViewById(R.id.idResendOtp).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(otp).contains("A new OTP has been sent"));
        assertEquals(sent + 1, SERVER.outbox("9876501234").size());
        tapOk();

        // lastCode reads the newest message, the resent one, so the code it returns is the current
        // code, not the first one sent.
        type(otp, R.id.otpEditText, lastCode("9876501234", "OTP is (\\d+)"));
        otp.findViewById(R.id.btnVerifyOtp).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(otp).contains("Your Login ID is rajesh.mehta."));
        tapOk();
        assertTrue(AppHost.follow() instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordChecksTheEmailBeforeSending() {
        Activity forgot = openFromLogin(R.id.forgetPasswordTextView);
        type(forgot, R.id.loginIdEditText, "sunita.mehta");
        type(forgot, R.id.emailIdEditText, "sunita.mehta@");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        // The email check runs locally: the error is set at once without settle, and the empty
        // dialog list shows that no request was sent.
        assertEquals("Please enter a valid Email ID", ((EditText) forgot.findViewById(R.id.emailIdEditText)).getError().toString());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // This address is well formed but belongs to another login id, so only the server can
        // reject it.
        type(forgot, R.id.emailIdEditText, "rajesh.mehta@mail.example");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(forgot).contains("The Login ID and e-mail ID do not match our records."));
        tapOk();
        // After the mismatch the form stays open with the typed login id still in place.
        assertTrue(!forgot.isFinishing() && AppHost.screen(forgot).contains("sunita.mehta"));
    }

    /** Forgot password gives new.client a temporary password; its first login must set a new one, which alone logs in. */
    @Test
    public void forgottenPasswordIsReplacedOnFirstLogin() {
        Activity forgot = openFromLogin(R.id.forgetPasswordTextView);
        type(forgot, R.id.loginIdEditText, "new.client");
        type(forgot, R.id.emailIdEditText, "new.client@mail.example");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(forgot).contains("A temporary password has been sent"));
        tapOk();
        assertTrue(AppHost.follow() instanceof LoginActivity);
        // The pattern captures non-space text up to the last dot before whitespace, e.g. "password
        // is Tmp#91." gives "Tmp#91".
        String temporary = lastCode("new.client@mail.example", "password is (\\S+)\\.");

        // With a temporary password the screen after login is ChangePasswordActivity, not
        // MainActivity.
        Activity change = AppHost.login("new.client", temporary);
        assertTrue(change instanceof ChangePasswordActivity);
        changePassword(change, temporary, "Welcome@123");
        assertEquals("Your password has been changed. Please login again.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.follow() instanceof LoginActivity);

        Activity login = AppHost.launch();
        // submitLogin is used here instead of AppHost.login because a failed login starts no
        // activity, and follow would then wait out its full 60 s.
        submitLogin(login, "new.client", temporary);
        assertTrue(AppHost.screen(login).contains("Invalid Login ID or Password."));
        assertTrue(AppHost.login("new.client", "Welcome@123") instanceof MainActivity);
    }

    @Test
    public void changePasswordRejectsAWrongOldOrRuleBreakingNewPassword() {
        MainActivity main = AppHost.loginToMain();
        // Child 0 of the "Others" drawer group is expected to be the change password form.
        Fragment fragment = AppHost.openDrawerItem(main, "Others", 0);
        assertTrue(fragment instanceof ChangePasswordFragment);
        View view = fragment.getView();

        // The dialog count is taken first, so the check can show that a rule-breaking password
        // opens no dialog and sends no request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // "short1" has 6 characters, below the 8 to 14 range, so local validation stops it.
        changePassword(view, "Client@2024", "short1");
        assertEquals("Password must be 8 to 14 characters long",
                ((EditText) view.findViewById(R.id.newPasswordEditText)).getError().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // A well-formed new password passes local checks, so the wrong old password is rejected
        // only by the server reply shown on the main screen.
        changePassword(view, "Wrong@2024", "Client@2025");
        assertTrue(AppHost.screen(main).contains("Old password is incorrect."));
    }

    @Test
    public void changePasswordKeepsOneFormAfterARotation() {
        ActivityController<ChangePasswordActivity> change = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        // recreate destroys and rebuilds the activity as a rotation would; a single fragment
        // afterwards means the form was not added a second time.
        change.recreate();
        assertEquals(1, change.get().getSupportFragmentManager().getFragments().size());
    }

    private static Activity openFromLogin(int link) {
        // launch runs the splash screen to the login screen; the link starts the next activity,
        // which follow returns.
        AppHost.launch().findViewById(link).performClick();
        return AppHost.follow();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The cast assumes the newest dialog is an AlertDialog; a dialog of another kind fails here
     * with a ClassCastException.
     */
    private static void tapOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void submitLogin(Activity login, String id, String password) {
        type(login, R.id.userNameEditText, id);
        type(login, R.id.passwordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        AppHost.settle();
    }

    private static void changePassword(Activity activity, String oldPassword, String newPassword) {
        // The activity variant searches the whole window, and the View variant searches a
        // fragment's view, so the form can be driven in either place.
        changePassword(activity.getWindow().getDecorView(), oldPassword, newPassword);
    }

    private static void changePassword(View view, String oldPassword, String newPassword) {
        ((EditText) view.findViewById(R.id.oldPasswordEditText)).setText(oldPassword);
        ((EditText) view.findViewById(R.id.newPasswordEditText)).setText(newPassword);
        ((EditText) view.findViewById(R.id.confirmPasswordEditText)).setText(newPassword);
        // The same text goes into both new and confirm fields, so only the old-password and rule
        // checks can fail.
        view.findViewById(R.id.changeButton).performClick();
        AppHost.settle();
    }

    /** The code in the last message the stand-in sent to that address. */
    private static String lastCode(String address, String pattern) {
        // An empty outbox makes get(-1) throw, and a message without the pattern fails the
        // assertTrue, so a missing code is reported rather than returned.
        List<String> sent = SERVER.outbox(address);
        Matcher m = Pattern.compile(pattern).matcher(sent.get(sent.size() - 1));
        assertTrue(m.find());
        return m.group(1);
    }
}
