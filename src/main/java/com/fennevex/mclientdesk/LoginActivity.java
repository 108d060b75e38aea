/*
 * Runs the login screen: a splash view slides away to reveal the logo and login form, the entered
 * login ID and password are checked for emptiness and posted to the server, and the reply is
 * stored in shared preferences before moving to the next screen. The activity itself is the click
 * listener for its views and both Volley listeners for the request, so control returns to
 * onResponse after attemptLogin. onCreate must request the window feature before super.onCreate,
 * and findViews must run before setAnimationOnLogin because the animation and listeners use the
 * bound fields. A permission callback shows a dialog that re-requests the permission or links to
 * the app's settings page.
 */
package com.fennevex.mclientdesk;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.widgets.switchbutton.SwitchButton;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Response.Listener<Object>, Response.ErrorListener {
    /**
     * splashLayout covers the screen at start; logoLayout and loginLayout are revealed when the
     * splash animation ends, and taps on mainLayout, logoLayout or splashLayout hide the keyboard.
     */
    private LinearLayout mainLayout, splashLayout, splashInnerLayout, logoLayout, loginLayout, forgetLayout, anyIssueLayout;
    private EditText userNameEditText;
    private EditText passwordEditText;
    private SwitchButton autoLoginSwitch;
    private Button loginButton;
    private TextView forgetPasswordTextView;
    private TextView forgetLoginIDTextView;
    private TextView textViewCopyright;
    private TextView otherIssueTextView;

    /**
     * Binds every view field, registers this activity as their click listener and installs the
     * text watchers; it must run after setContentView, or findViewById returns null and the later
     * listener calls throw.
     */
    private void findViews() {
        mainLayout = findViewById(R.id.mainLayout);
        splashLayout = findViewById(R.id.splashLayout);
        splashInnerLayout = findViewById(R.id.splashInnerLayout);
        logoLayout = findViewById(R.id.logoLayout);
        loginLayout = findViewById(R.id.loginLayout);
        userNameEditText = findViewById(R.id.userNameEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        autoLoginSwitch = findViewById(R.id.autoLoginSwitch);
        loginButton = findViewById(R.id.loginButton);
        forgetLayout = findViewById(R.id.forgetLayout);
        forgetPasswordTextView = findViewById(R.id.forgetPasswordTextView);
        forgetLoginIDTextView = findViewById(R.id.forgetLoginIDTextView);
        anyIssueLayout = findViewById(R.id.anyIssueLayout);
        otherIssueTextView = findViewById(R.id.otherIssueTextView);

        textViewCopyright = findViewById(R.id.textViewCopyright);

        autoLoginSwitch.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordTextView.setOnClickListener(this);
        forgetLoginIDTextView.setOnClickListener(this);
        otherIssueTextView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        logoLayout.setOnClickListener(this);
        splashLayout.setOnClickListener(this);

        // Auto-login starts checked, so attemptLogin sends "Y" unless the user turns the switch
        // off first.
        autoLoginSwitch.setChecked(true);

        setEditTextListeners();
        setCopyrightText();
    }

    /**
     * After ms milliseconds, hides the splash contents and slides the splash up; when that slide
     * ends, the splash is removed and the logo and login form slide back into place over duration
     * milliseconds. From onCreate this is called with 2000 and 700, so the splash stays 2 s and
     * the form settles in 0.7 s.
     */
    private void setAnimationOnLogin(int ms, final int duration) {
        try {
            // The no-argument Handler binds to the calling thread's looper; since onCreate calls
            // this on the main thread, the delayed runnable touches views on the UI thread.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {
                    splashInnerLayout.setVisibility(View.GONE);

                    Animation slideUp = AnimationUtils.loadAnimation(LoginActivity.this,
                            R.anim.slide_up);
                    slideUp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            splashLayout.setVisibility(View.GONE);
                            logoLayout.setVisibility(View.VISIBLE);

                            // Arguments are fromX, toX, fromY, toY, so the logo starts 500 pixels
                            // above its laid-out position and moves down to it; setFillAfter keeps
                            // it at the end position.
                            TranslateAnimation animate = new TranslateAnimation(
                                    0,
                                    0,
                                    -500,
                                    0);
                            animate.setDuration(duration);
                            animate.setFillAfter(true);
                            logoLayout.startAnimation(animate);

                            // Mirrors the logo animation from 500 pixels below, so the form rises
                            // while the logo drops, both over the same duration.
                            animate = new TranslateAnimation(
                                    0,
                                    0,
                                    500,
                                    0);
                            animate.setDuration(duration);
                            animate.setFillAfter(true);
                            loginLayout.startAnimation(animate);

                            // The listener unregisters itself on its first callback, so it runs at
                            // most once per animation end.
                            logoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    logoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            });
                        }
                    });
                    splashLayout.startAnimation(slideUp);
                }
            }, ms);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "in login set animation0");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("Exception", "in login set animation0");
            e.printStackTrace();
        }
    }

    private void setEditTextListeners() {
        // The watchers are attached through post, so they are added only when the view's queue
        // runs this runnable; text changes made before that do not trigger the empty-field errors.
        userNameEditText.post(new Runnable() {
            @Override
            public void run() {
                userNameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Clearing the field to zero characters shows the empty-login error, and
                        // any typed character removes it; padding is recomputed only when the
                        // error appears.
                        if (userNameEditText.getText().length() > 0) {
                            userNameEditText.setError(null);
                        } else {
                            userNameEditText.setError(getResources().getString(R.string.errorOnEmptyLoginId));
                            setPaddingForEditTexts();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        });

        passwordEditText.post(new Runnable() {
            @Override
            public void run() {
                passwordEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (passwordEditText.getText().length() > 0) {
                            passwordEditText.setError(null);
                        } else {
                            passwordEditText.setError(getResources().getString(R.string.errorOnEmptyPassword));
                            setPaddingForEditTexts();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        });

        // Enter on a hardware keyboard, or the IME Done action (where event is null), submits the
        // form. Returning false leaves the action unconsumed, so the system's default handling
        // still runs.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    try {
                        attemptLogin();
                    } catch (JSONException | PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sets right padding to the measured width of the matching forgot label plus a fixed
     * dimension; for example a 120 px label and a 16 px dimension give 136 px. Measured widths are
     * 0 before the first layout pass, so calling this earlier would leave only the dimension. The
     * left padding is a fixed 10 px.
     */
    private void setPaddingForEditTexts() {
        int userNameRightPadding = forgetLoginIDTextView.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.forgotLabelPaddingRight);
        int passwordRightPadding = forgetPasswordTextView.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.forgotLabelPaddingRight);
        userNameEditText.setPadding(10, getResources().getDimensionPixelSize(R.dimen.loginEditTextPaddingTop), userNameRightPadding, getResources().getDimensionPixelSize(R.dimen.loginEditTextPaddingBottom));
        passwordEditText.setPadding(10, getResources().getDimensionPixelSize(R.dimen.loginEditTextPaddingTop), passwordRightPadding, getResources().getDimensionPixelSize(R.dimen.loginEditTextPaddingBottom));
    }

    @Override
    public void onClick(View v) {
        // The switch branch does nothing; its checked state is read only when the request is built
        // and when a successful reply is stored.
        if (v == autoLoginSwitch) {
        } else if (v == loginButton) {
            try {
                attemptLogin();
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == forgetPasswordTextView) {
            Intent forgetPwdIntent = new Intent(LoginActivity.this,
                    ForgotPasswordActivity.class);
            // Both forgot screens receive the same "forgetPwd" extra set to false.
            forgetPwdIntent.putExtra("forgetPwd", false);
            startActivity(forgetPwdIntent);
        } else if (v == forgetLoginIDTextView) {
            Intent forgetLoginIdIntent = new Intent(LoginActivity.this,
                    ForgotLoginIDActivity.class);
            forgetLoginIdIntent.putExtra("forgetPwd", false);
            startActivity(forgetLoginIdIntent);
        } else if (v == otherIssueTextView) {
            Intent otherIssueIntent = new Intent(LoginActivity.this,
                    OtherIssueActivity.class);
            startActivity(otherIssueIntent);
        } else if (v == mainLayout || v == logoLayout || v == splashLayout) {
            Utils.hideKeyboard(this, v);
        }
    }

    /**
     * Validates both fields, widens the edit text padding when the password is missing, and sends
     * a POST only when both fields have text. The declared exceptions come from the Utils calls
     * and reach callers, which only print them.
     */
    private void attemptLogin() throws JSONException, PackageManager.NameNotFoundException {
        // Both validations run as separate statements before the result is combined, so an empty
        // login ID does not stop the password field from showing its own error.
        boolean hasLoginId = Utils.validateEmptyEditText(this, userNameEditText, R.string.errorOnEmptyLoginId);
        boolean hasPassword = Utils.validateEmptyEditText(this, passwordEditText, R.string.errorOnEmptyPassword);

        if (!hasPassword) {
            setPaddingForEditTexts();
        }

        if (hasLoginId && hasPassword) {
            // The common parameters from Utils are extended with the command name, the credentials
            // and the switch state; for example a checked switch adds autoLoginStatus=Y.
            Map<String, String> loginParams = Utils.getCommonLoginParameters(this);
            loginParams.put("cmdAction", "checkCredentials");
            loginParams.put("loginId", userNameEditText.getText().toString());
            loginParams.put("password", passwordEditText.getText().toString());
            loginParams.put("autoLoginStatus", (!autoLoginSwitch.isChecked()) ? "N" : "Y");

            // This activity is passed three times; it implements both Volley listener interfaces,
            // so the reply arrives in onResponse or onErrorResponse.
            CustomRequest request = new CustomRequest(this, this, this, loginParams);
            request.setMethodInt(Request.Method.POST);
            request.execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added to the window, so this call
        // comes before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        Utils.checkPermissions(this);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);

        findViews();

        // A plain launch shows the splash for 2000 ms; any intent extras set the delay to 0, so
        // the splash slides away at once when this screen is opened with data.
        int delayForSplash = 2000;
        if (getIntent().getExtras() != null) {
            delayForSplash = 0;
        }
        setAnimationOnLogin(delayForSplash, 700);

        Utils.getServerRegId(LoginActivity.this);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        try {
            List<Object> json = (List<Object>) response;

            if (!json.get(1).equals("NA")) {
                Utils.showWebViewAlert(this, json.get(1).toString());
            } else {
                // Preferences are cleared before the reply is parsed, so a failed login also
                // leaves no stored values behind.
                SharedPrefsUtils.clearPreference(this);
                JSONObject jsonObject = (JSONObject) json.get(0);
                Log.d(jsonObject.toString());

                JSONArray dataArray = jsonObject.getJSONArray("rows").getJSONObject(
                        0).getJSONArray("data");

                String returnStatus = dataArray.getString(0);
                // The new-user flag is read before the status check, so even a failure reply needs
                // at least seven data entries; a shorter array throws JSONException, which is only
                // printed.
                String newUserStatus = dataArray.getString(6);
                if ("success".equals(returnStatus)) {
                    String userId = dataArray.getString(1);
                    String sessionId = dataArray.getString(2);

                    String subgroupCode = "";
                    // Index 12 is optional: with exactly 13 entries the subgroup code is read, but
                    // the dashboard delay at index 13 is skipped.
                    if (dataArray.length() > 12)
                        subgroupCode = dataArray.getString(12);

                    SharedPrefsUtils.setStringPreference(this, "sessionId", sessionId);

                    String userOldId = SharedPrefsUtils.getStringPreference(this, "groupCode");

                    // When no group code is stored, or it differs from the returned user ID, the
                    // two cached arrays are reset to empty strings before the new group code is
                    // written.
                    if (userOldId == null || !userId.equals(userOldId)) {
                        SharedPrefsUtils.setStringPreference(this, "NetworthArray", "");
                        SharedPrefsUtils.setStringPreference(this, "InsuranceArray", "");
                    }
                    String dashboardFlag = dataArray.getString(7);

                    SharedPrefsUtils.setStringPreference(this, "loginId", userNameEditText.getText().toString());
                    SharedPrefsUtils.setStringPreference(this, "groupCode", userId);
                    SharedPrefsUtils.setBooleanPreference(this, "autoLoginStatus",
                            autoLoginSwitch.isChecked());
                    SharedPrefsUtils.setStringPreference(this, "invCmb", dataArray.getString(3));

                    // Only the exact string "1" enables the default dashboard; any other value
                    // stores false.
                    SharedPrefsUtils.setBooleanPreference(this, "DEFAULT_DASHBOARD", dashboardFlag.equals("1"));

                    if (dataArray.length() > 13)
                        SharedPrefsUtils.setFloatPreference(this, "dashboardDelayTime", (float) dataArray.getDouble(13));

                    SharedPrefsUtils.setStringPreference(this, "certficateFlagKey", dataArray.getString(8));
                    SharedPrefsUtils.setStringPreference(this, "certificateDateKey", dataArray.getString(10));
                    SharedPrefsUtils.setStringPreference(this, "isCloseUpdate", dataArray
                            .getString(9));
                    SharedPrefsUtils.setStringPreference(this, "certificateMsgKey", dataArray.getString(11));

                    // An empty subgroup code stores isSubGroup false and an empty code, so both
                    // keys are always written on success.
                    if (!TextUtils.isEmpty(subgroupCode)) {
                        SharedPrefsUtils.setBooleanPreference(this, "isSubGroup", true);
                        SharedPrefsUtils.setStringPreference(this, "subGroupCode", subgroupCode);
                    } else {
                        SharedPrefsUtils.setBooleanPreference(this, "isSubGroup", false);
                        SharedPrefsUtils.setStringPreference(this, "subGroupCode", "");
                    }

                    // Index 8 equal to "true" and index 9 equal to "false", compared
                    // case-insensitively, open the update screen without finishing, leaving login
                    // on the back stack. Otherwise a new-user flag of "N" opens the
                    // change-password screen and any other value opens the main screen, and this
                    // activity is finished.
                    if ("true".equalsIgnoreCase(dataArray.getString(8)) && "false".equalsIgnoreCase(dataArray.getString(9))) {
                        Intent intent = new Intent(this, UpdateAppActivity.class);
                        startActivity(intent);
                    } else {
                        Intent nextPage;
                        if ("N".equals(newUserStatus)) {
                            nextPage = new Intent(this,
                                    ChangePasswordActivity.class);
                        } else {
                            nextPage = new Intent(this,
                                    MainActivity.class);
                        }
                        startActivity(nextPage);
                        finish();
                    }

                } else {
                    // On a non-success status an alert is shown, both fields shake and are
                    // emptied; emptying them fires the attached watchers, which show the
                    // empty-field errors.
                    new DialogUtils().showalert(getResources().getString(R.string.loginValuesInvalid), this);
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

                    passwordEditText.setAnimation(shake);
                    passwordEditText.setText("");

                    userNameEditText.setAnimation(shake);
                    userNameEditText.setText("");
                    userNameEditText.setFocusable(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume registers this activity as the context held by AppController.
        AppController.getInstance().setContext(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                //if permission is allowed or denied
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                } else {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);

                    if (showRationale) {
                        new DialogUtils().showConfirmationAlert(LoginActivity.this, getString(R.string.alert_gotosetting), new DialogInterface.OnClickListener() {

                            @SuppressWarnings("deprecation")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.checkPermissions(LoginActivity.this);

                            }
                        });

                    } else {
                        if (SharedPrefsUtils.getBooleanPreference(this, "Show_Dialog", true)) {
                            new DialogUtils().showConfirmationAlert(LoginActivity.this, getString(R.string.alert_gotosetting), new DialogInterface.OnClickListener() {

                                @SuppressWarnings("deprecation")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" scheme URI with this app's package name makes
                                    // the settings action open this app's details page.
                                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);

                                    startActivity(intent);

                                }
                            });

                            SharedPrefsUtils.setBooleanPreference(this, "Show_Dialog", false);
                        }
                    }
                }
                break;
            }
        }
    }

    void setCopyrightText() {
        textViewCopyright.setText(Utils.getCurrentYear());
    }
}
