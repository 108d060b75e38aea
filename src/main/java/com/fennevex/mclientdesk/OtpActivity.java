/*
 * Lets the user enter a one-time code to finish recovering a login ID, or ask the server to send a
 * new code. The phone number or email that identifies the user is read from static fields of
 * ForgotLoginIDActivity, so that screen must fill them in before this one opens. Checking and
 * resending both send a "checkForgetId" request with this activity as the listener, so two flags
 * record which request was sent and let the shared onResponse decide how to react. A successful
 * check shows a dialog whose OK button restarts the app at the login screen in a fresh task.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends Activity implements View.OnClickListener, Response.ErrorListener, Response.Listener {
    private Button btnVerifyOtp;
    private EditText otpEditText;
    private ImageView back;
    /**
     * Set to true only when a code-check request is sent, so that onResponse treats the reply as a
     * verdict on the code.
     */
    private boolean isFromOTPValidate = false;
    private TextView resendOtp;
    /**
     * Set to true only when a resend request is sent, so that onResponse just shows the server's
     * message and clears the field.
     */
    private boolean isFromOTPRegenrate =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        findViews();
        setListeners();
    }

    /**
     * Besides finding the views, this wires the verify and resend listeners; the back listener is
     * wired in setListeners, so onCreate needs both calls for all three controls to respond.
     */
    private void findViews(){
        back = findViewById(R.id.back);
        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);
        otpEditText = findViewById(R.id.otpEditText);
        resendOtp = findViewById(R.id.idResendOtp);
        btnVerifyOtp.setOnClickListener(this);
        resendOtp.setOnClickListener(this);

    }
    private void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both flags are cleared on every click so that a flag from an earlier request cannot
        // steer the next reply; after a back click both stay false, and a reply that arrives later
        // only gets logged.
        isFromOTPRegenrate = false;
        isFromOTPValidate = false;
        if (v == back) {
            onBackPressed();
        }
        else if (v == btnVerifyOtp) {
            // A blank or whitespace-only entry shows the empty-field error and sends no request.
            if (TextUtils.isEmpty(otpEditText.getText().toString().trim())){
                Utils.validateEmptyEditText(this, otpEditText, R.string.errorOn_ForgetID_OTP);
            }
            else{
                ValidateOTP();
            }
        }
        else if (v == resendOtp){
            reGenerateOtp();
        }
    }

    private void ValidateOTP() {
        String otpStr =  otpEditText.getText().toString().trim();
        int lenOfOtpSTr = otpEditText.length();
        // The trimmed code must be 4 to 10 characters long: "123" shows the invalid-code error,
        // while "1234" or "1234567890" is sent.
        if (otpStr.length() < 4 || otpStr.length() > 10) {

            Utils.setErrorOnEditText(this, otpEditText, R.string.otp_valid_msg);
        } else {
            // Set before the request goes out so that the reply is read as the result of the
            // check.
            isFromOTPValidate = true;
            Utils.hideKeyboard(this, btnVerifyOtp);
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("cmdAction", "checkForgetId");
            paramsMap.put("op", "chk");
            // When both values are present, only the mobile number is sent; when both are empty,
            // neither key is added.
            if (!TextUtils.isEmpty(ForgotLoginIDActivity.otpMobileNo)) {
                paramsMap.put("mobile", ForgotLoginIDActivity.otpMobileNo);
            } else if (!TextUtils.isEmpty(ForgotLoginIDActivity.otpEmailId)) {
                paramsMap.put("email", ForgotLoginIDActivity.otpEmailId);
            }
            paramsMap.put("otp", otpStr);
            CustomRequest mCustomRequest = new CustomRequest(this, Constants.BASE_URL, this, this, paramsMap);
            mCustomRequest.execute();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(Object jsonObject) {
        try {
            Log.d("response String"+jsonObject.toString());
            // The reply arrives as a list whose first element is a JSON object; a missing "status"
            // or "message" throws JSONException, which is only printed, so the user sees no
            // dialog.
            JSONObject responseJsonObject = (JSONObject) ((ArrayList) jsonObject).get(0);
            String status = responseJsonObject.getString("status");
            if (isFromOTPValidate) {
                // Only a status of "success", in any case, passes "Y" and leads to the login
                // redirect; any other status clears the field so that a new code can be typed.
                if (status.equalsIgnoreCase("success")) {
                    alertOtpEnter(responseJsonObject.getString("message"), "Y");
                } else {
                    otpEditText.setText("");
                    alertOtpEnter(responseJsonObject.getString("message"), "N");
                }
            } else if (isFromOTPRegenrate) {
                alertOtpEnter(responseJsonObject.getString("message"), "N");
                otpEditText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * With redirectFlag "N" the OK button only closes the dialog, and because the dialog is
     * cancelable, dismissing it with back also keeps the user on this screen.
     */
    private void alertOtpEnter(String message, final String redirectFlag) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Back to login in a fresh task once the OTP is accepted
                        if ("Y".equalsIgnoreCase(redirectFlag)) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Sends the same cmdAction as the check, but with op "reGen" and no code; whenever the mobile
     * number is empty it sends the email key without checking that value.
     */
    private void reGenerateOtp() {
        isFromOTPRegenrate = true;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmdAction", "checkForgetId");
        if (!TextUtils.isEmpty(ForgotLoginIDActivity.otpMobileNo)) {
            paramsMap.put("mobile", ForgotLoginIDActivity.otpMobileNo);
        } else {
            paramsMap.put("email", ForgotLoginIDActivity.otpEmailId);
        }
        paramsMap.put("op", "reGen");
        CustomRequest mCustomRequest = new CustomRequest(this, Constants.BASE_URL, this, this, paramsMap);
        mCustomRequest.execute();
    }
}
