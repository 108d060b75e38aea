/*
 * Screen that collects a login id and an email, checks them, and sends a forgotPassword command
 * through CustomRequest, passing this activity, which implements both Volley listeners. onResponse
 * reads the status flag and message from the first row of the reply, shows them in a
 * non-cancelable dialog, and clears the form when the status is "Y". Pressing OK in that dialog
 * resets some stored preferences and, on "Y", reopens LoginActivity in a fresh task.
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
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.lorvelin.utilities.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener,
		Response.ErrorListener, Response.Listener {

	private TextView noteTextView;
	private Button forgotPasswordButton, backButton;
	private EditText loginIdEditText, emailIdEditText;
	private LinearLayout mainLayout;
	/**
	 * Keeps the last dialog created so forgetPwdshowalert can skip showing a second one while this
	 * one is still visible.
	 */
	AlertDialog alertDialog;

	private void attemptForgotPassword() {
		// The login id result is kept rather than acted on at once, so an empty email still
		// returns first, and an empty login id only stops the request at the final check.
		boolean areValuesValid = Utils.validateEmptyEditText(this, loginIdEditText, R.string.errorOnEmptyLoginId);
		if (!Utils.validateEmptyEditText(this, emailIdEditText, R.string.errorOnEmptyEmailID)) {
			return;
		}

		// A non-empty but malformed email marks the field and clears the flag, so no request is
		// sent.
		if (!TextUtil.isEmailValid(emailIdEditText.getText().toString())) {
			Utils.setErrorOnEditText(this, emailIdEditText,R.string.errorOnInvalidEmailID);
			areValuesValid = false;
		}
		
				
		if (areValuesValid) {
			Utils.hideKeyboard(this, forgotPasswordButton);
			
			// Three form fields go to CustomRequest: the command name "forgotPassword" plus the
			// two trimmed-of-nothing raw field texts.
			Map<String, String> params = new HashMap<String, String>();
			params.put("cmdAction", "forgotPassword");
			params.put("forgotPwdLoginId", loginIdEditText.getText().toString());
			params.put("emailId", emailIdEditText.getText().toString());
			CustomRequest request = new CustomRequest(this, this, this, params);
			request.execute();
		}
	}

	private void findViews() {

		loginIdEditText = (EditText) findViewById(R.id.loginIdEditText);
		emailIdEditText = (EditText) findViewById(R.id.emailIdEditText);
		noteTextView = (TextView) findViewById(R.id.noteTextView);
		forgotPasswordButton = (Button) findViewById(R.id.forgotPasswordButton);
		backButton = (Button) findViewById(R.id.backButton);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		
		// Html.fromHtml renders the prefix in bold ahead of the note text.
		String message = "<b>Note : </b>" + getString(R.string.forgetPasswordNote);
		noteTextView.setText(Html.fromHtml(message));
		
		forgotPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Taps on the background layout reach onClick, which only hides the keyboard.
		mainLayout.setOnClickListener(this);
		setListeners();

	}

	private void setListeners() {
		loginIdEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The error shows again whenever the field becomes empty and clears as soon as it
				// holds text, so feedback updates as the user types.
				loginIdEditText.setError(loginIdEditText.getText().length() > 0 ? null : getResources().getString(R.string.errorOnEmptyLoginId));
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
				emailIdEditText.setError(emailIdEditText.getText().length() > 0 ? null : getResources().getString(R.string.errorOnEmptyEmailID));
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

	@Override
	public void onClick(View v) {
		if (v == forgotPasswordButton) {
			attemptForgotPassword();
		} else if (v == backButton) {
			Utils.hideKeyboard(this, forgotPasswordButton);
			finish();
		} else if (v == mainLayout) {
			Utils.hideKeyboard(this, forgotPasswordButton);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView adds content, or Android
		// throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		findViews();
	}

	@Override
	public void onErrorResponse(VolleyError error) {}

	@Override
	public void onResponse(Object response) {
		try {
			Log.i("Forgot Password Response " + response.toString());
			// The reply is cast to a list, and its first object must hold rows[0].data. For data
			// ["Y","Mail sent"] the dialog shows "Mail sent" with status "Y".
			JSONObject jObject = ((ArrayList<JSONObject>) response).get(0);
			Log.d(jObject.toString());
			JSONArray rowArray = jObject.getJSONArray("rows").getJSONObject(0).getJSONArray("data");
			
			// data[0] is the status flag, data[1] the message to show
			forgetPwdshowalert(rowArray.getString(1), rowArray.getString(0), this);
			// setText("") fires the watchers from setListeners, which would set the empty-field
			// errors, so the next two lines remove them.
			if ("Y".equals(rowArray.getString(0))) {
				emailIdEditText.setText("");
				loginIdEditText.setText("");
				emailIdEditText.setError(null);
				loginIdEditText.setError(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Missing keys or indexes in the reply fall back to a generic message with status "N",
			// so the form is kept and login is not reopened.
			forgetPwdshowalert(getString(R.string.someProblem), "N", this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground so AppController holds this screen while it is
		// visible.
		AppController.getInstance().setContext(this);
	}
	/**
	 * Uses the application name as the dialog title.
	 */
	public void forgetPwdshowalert(String data, String status, final Context con) {

		forgetPwdshowalert(ApplicationInfo.APP_NAME, data, status, con);
	}
	public void forgetPwdshowalert(String title, String data, final String status, final Context con) {

		if (con != null) {
			// con is cast to Activity, so it must be one. No dialog is shown on a finishing
			// activity, because its window is going away.
			if (!(alertDialog != null && alertDialog.isShowing())) {
				if(!((Activity)con).isFinishing()){
					AlertDialog.Builder alertbox = new AlertDialog.Builder(con);
					alertbox.setTitle(title);
					alertbox.setMessage(data)
							.setCancelable(false)
							.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											// These three preferences are reset on OK whatever the
											// status.
											SharedPrefsUtils.setBooleanPreference(con, "autoLoginStatus", false);
											SharedPrefsUtils.setStringPreference(con, "InsuranceArray", "");
											SharedPrefsUtils.setStringPreference(con, "NetworthArray", "");
											Utils.hideKeyboard(con, forgotPasswordButton);
	
											if ("Y".equalsIgnoreCase(status)) {
	
												Intent i = new Intent(
														getApplicationContext(),
														LoginActivity.class);
												// CLEAR_TASK together with NEW_TASK replaces the
												// whole task, so Back from login cannot return to
												// this screen.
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
