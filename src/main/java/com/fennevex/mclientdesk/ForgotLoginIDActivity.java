/*
 * Lets a user recover their login ID by entering a mobile number or e-mail address, over two
 * server requests. attemptForgotPassword validates the input and posts a "checkForgetId" request.
 * onResponse uses isFromForgetPassword to tell which request answered. After the first success it
 * asks the user to confirm a masked contact, and YES calls generateOtp, which repeats the request
 * with op=gen and, on success, opens OtpActivity. The chosen contact lives in the static
 * otpMobileNo/otpEmailId fields and the isMobile flag between these steps.
 */
package com.fennevex.mclientdesk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.lorvelin.utilities.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotLoginIDActivity extends Activity implements
		View.OnClickListener, Response.ErrorListener, Response.Listener {

	/**
	 * Static, so the trimmed inputs of the last attempt outlive this instance; generateOtp and the
	 * NO handler reuse them.
	 */
	public static String otpMobileNo, otpEmailId;
	private TextView noteTextView;
	private Button forgotLoginIDButton, backButton;
	private EditText mobileNoEditText, emailIdEditText;
	private LinearLayout mainLayout;
	AlertDialog alertDialog;
	/**
	 * True only when a valid mobile number was chosen; picks the "mobile" or "email" key for both
	 * requests and the masking in showConfirmation.
	 */
	private boolean isMobile = false;
	/**
	 * Tells onResponse which request answered: true after the first check, false after the OTP
	 * generation request.
	 */
	private boolean isFromForgetPassword=false;
	
	/**
	 * Mobile wins over e-mail: if both are filled and the number is valid, the e-mail is ignored.
	 * A non-empty mobile shorter than 10 characters returns at once, before the e-mail is looked
	 * at.
	 */
	private void attemptForgotPassword() {
		isMobile = false; isFromForgetPassword=true;
		otpMobileNo = mobileNoEditText.getText().toString().trim();
		otpEmailId = emailIdEditText.getText().toString().trim();
		
		boolean areValuesValid = false;
		// Both empty: flags both fields, and areValuesValid stays false, so no request is sent.
		if (TextUtils.isEmpty(otpMobileNo) && TextUtils.isEmpty(otpEmailId) ) {
			Utils.validateEmptyEditText(this, mobileNoEditText,
					R.string.errorOnEmptyMobileNo);
			Utils.validateEmptyEditText(this, emailIdEditText,
					R.string.errorOnEmptyEmailID);
	
		} 
			if(!TextUtils.isEmpty(otpMobileNo))
			{
			
			// The length is taken from the untrimmed field text.
			if(mobileNoEditText.getText().length()<10)
			{
				Utils.setErrorOnEditText(this, mobileNoEditText,
						R.string.errorOn_ForgetID_Mobile);
				return;
			}
				
			areValuesValid = Utils.isValidMobile(this, mobileNoEditText, R.string.errorOnEmptyMobileNo);
			// isMobile mirrors the result, so a rejected number lets the e-mail branch below run.
			isMobile=areValuesValid;
			
			}
		// Fall back to the e-mail address when no valid mobile number was given
		if(!TextUtils.isEmpty(otpEmailId) && !isMobile)
		{
			isMobile=false;
			if (!Utils.validateEmptyEditText(this, emailIdEditText,
					R.string.errorOnEmptyEmailID)) {
				return;
			}

			// An invalid address only sets the field error and leaves areValuesValid false, so
			// nothing is sent.
			if (!TextUtil.isEmailValid(otpEmailId)) {
				Utils.setErrorOnEditText(this, emailIdEditText,
						R.string.errorOn_ForgetID_ValidEmail);
			} else {
				areValuesValid = true;
			}
		
			
		}
		
		if (areValuesValid) {
			Utils.hideKeyboard(this, forgotLoginIDButton);
			Map<String, String> params = new HashMap<String, String>();
			params.put("cmdAction", "checkForgetId");
			// Only one contact is sent; for example "9876543210" with isMobile true gives
			// mobile=9876543210.
			params.put(isMobile ? "mobile": "email",
					isMobile ? otpMobileNo : otpEmailId);

			// This activity is both listener and error listener, so the reply arrives in
			// onResponse.
			CustomRequest request = new CustomRequest(this, Constants.BASE_URL,this, this, params);
			request.execute();
		}
	}

	private void findViews() {

		mobileNoEditText = (EditText) findViewById(R.id.mobileEditText);
		emailIdEditText = (EditText) findViewById(R.id.emailIdEditText);
		noteTextView = (TextView) findViewById(R.id.noteTextView);
		forgotLoginIDButton = (Button) findViewById(R.id.forgotLoginIDButton);
		backButton = (Button) findViewById(R.id.backButton);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		
		// Built as HTML so "Note :" renders bold and the second note starts on its own line.
		String message = "<b>Note : </b>" + getString(R.string.forgotLoginIdNote1);
		message+="<br>"+getString(R.string.forgotLoginIdNote2);
		noteTextView.setText(Html.fromHtml(message));
		
		forgotLoginIDButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		setListeners();

	}
	
	private void generateOtp()
	{
		// Cleared before sending, so onResponse treats the reply as the OTP generation result.
		isFromForgetPassword=false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("cmdAction", "checkForgetId");
		params.put(isMobile ? "mobile": "email",
				isMobile ? otpMobileNo : otpEmailId);
		// op=gen is the only parameter that differs from the first request.
		params.put("op", "gen");
		CustomRequest request = new CustomRequest(this, Constants.BASE_URL,this, this, params);
		request.execute();
	}

	private void setListeners() {
		mobileNoEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Live feedback: the error appears whenever the field becomes empty and clears on
				// any text.
				mobileNoEditText
						.setError(mobileNoEditText.getText().length() > 0 ? null
								: getResources().getString(
										R.string.errorOnEmptyMobileNo));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		emailIdEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				emailIdEditText
						.setError(emailIdEditText.getText().length() > 0 ? null
								: getResources().getString(
										R.string.errorOnEmptyEmailID));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	
	private void showConfirmation()
	{
		String msg;
		
		if (isMobile) {
			// Keeps the first two and last four digits: "9876543210" becomes "98****3210". A
			// number of fewer than seven digits does not match and is shown unchanged.
			String hideNo = otpMobileNo.replaceAll("\\b(\\d{2})\\d+(\\d{4})","$1****$2");
			msg=String.format(Locale.getDefault(),getString(R.string.confirm_Mobile_msg_OTP),hideNo);
		} else {
			String[] userName = otpEmailId.split("@");
			String tempUserName = userName[0];
			if(tempUserName.length()>3)
				tempUserName=tempUserName.substring(0, tempUserName.length() - 3)+"***";
			String username=tempUserName+"@"+userName[1];
			msg=String.format(Locale.getDefault(),getString(R.string.confirm_Email_msg_OTP),username);
			
		}
		
		new AlertDialog.Builder(ForgotLoginIDActivity.this)
		.setTitle(getResources().getString(R.string.app_name))
		.setMessage(msg)
				.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// YES sends the second request; the flow continues in onResponse.
								generateOtp();
							}
						})
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// NO restores the inputs that onResponse cleared and resets both flags, so
						// the next attempt starts fresh.
						mobileNoEditText.setText(otpMobileNo);
						emailIdEditText.setText(otpEmailId);
						isMobile=false;	isFromForgetPassword=false;
					}
				}).show();
		
	}

	@Override
	public void onClick(View v) {
		if ( v == forgotLoginIDButton ) {
			attemptForgotPassword();
		} else if (  v == backButton ) {
			Utils.hideKeyboard(this, forgotLoginIDButton);
			finish();
		} else if ( v == mainLayout ) {
			Utils.hideKeyboard(this, forgotLoginIDButton);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, because requesting a window feature
		// after content is added throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_login_id);
		findViews();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(Object response) {
		try {
			Log.i("Forgot Password Response " + response.toString());
			// Expects a list whose first element is a JSONObject carrying "status" and, on
			// failure, "message".
			JSONObject jObject = (JSONObject) ((ArrayList<?>) response).get(0);
			String status=jObject.getString("status");
			
			// A failed first check shows the server message with status "N". A failed OTP
			// generation shows nothing.
			if(isFromForgetPassword)
			{
				if(status.equalsIgnoreCase("success"))
				{
					// The fields are cleared before the confirmation; the NO button puts them
					// back.
					emailIdEditText.setText("");
					mobileNoEditText.setText("");
					emailIdEditText.setError(null);
					mobileNoEditText.setError(null);
					showConfirmation();
				}
				else
				forgetLoginIdShowAlert(jObject.getString("message"), "N", this);
			}
			else
			{
				if(status.equalsIgnoreCase("success"))
				{
					Intent intent = new Intent(this, OtpActivity.class);
					this.startActivity(intent);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the current context with AppController each time it returns
		// to the foreground.
		AppController.getInstance().setContext(this);
	}

	/**
	 * Uses ApplicationInfo.APP_NAME as the title; called from onResponse with "N", so OK does not
	 * go to the login screen.
	 */
	public void forgetLoginIdShowAlert(String data, String status,
			final Context con) {

		forgetPwdshowalert(ApplicationInfo.APP_NAME, data, status, con);
	}

	
	/**
	 * con is cast to Activity, so it must be one. Nothing is shown if this activity's dialog is
	 * already showing or the activity is finishing.
	 */
	public void forgetPwdshowalert(String title, String data,
			final String status, final Context con) {

		if (con != null) {
			if (!(alertDialog != null && alertDialog.isShowing())) {
				if (!((Activity) con).isFinishing()) {
					AlertDialog.Builder alertbox = new AlertDialog.Builder(con);
					alertbox.setTitle(title);
					alertbox.setMessage(data)
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Whatever the status, OK clears the auto-login flag
											// and the stored "InsuranceArray" and "NetworthArray"
											// strings.
											SharedPrefsUtils
													.setBooleanPreference(con,
															"autoLoginStatus",
															false);
											SharedPrefsUtils
													.setStringPreference(
															con,
															"InsuranceArray",
															"");
											SharedPrefsUtils
													.setStringPreference(con,
															"NetworthArray", "");
											Utils.hideKeyboard(con,
													forgotLoginIDButton);

											// Only status "Y" (any case) opens LoginActivity; the
											// flags clear the back stack and start a new task.
											if ("Y".equalsIgnoreCase(status)) {

												Intent i = new Intent(
														getApplicationContext(),
														LoginActivity.class);
												i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
														| Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(i);
											}
											dialog.dismiss();
										}
									});
					alertDialog = alertbox.create();
					alertDialog.show();
				}
			}
		}

	}
}
