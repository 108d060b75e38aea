/*
 * Lets a signed-in user change their password. The change button runs client-side checks on the
 * old, new and confirm fields. Only when every check passes does it post the old and new passwords
 * with the stored loginId to the shared Volley queue. The fragment listens for both the reply and
 * any error. A success reply logs the user out, clears stored login data and opens the login
 * screen. Any other reply shows the server's message in an alert.
 */
package com.fennevex.mclientdesk.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.ForgotPasswordActivity;
import com.fennevex.mclientdesk.LoginActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener, Response.ErrorListener, Response.Listener {

    // variables
    private Button changeButton;
    private EditText confirmPasswordEditText;
    private LinearLayout mainLayout;
    private EditText newPasswordEditText;
    private EditText oldPasswordEditText;
    private Button resetButton;

    private TextView forgotPasswdText;

    private boolean isFromLogin = false;

    // method to attemp to change password
    private void attemptChangePassword() {

        // Each field is checked before the early return, so one tap marks every invalid field at
        // once instead of one per attempt.
        boolean cancel = false;

        // check for valid value
        String newPassword = newPasswordEditText.getText().toString();

        if (!Utils.validateEmptyEditText(getActivity(), oldPasswordEditText, R.string.oldPassword))
            cancel = true;

        // check  for new password
        if (!Utils.validateEmptyEditText(getActivity(), newPasswordEditText, R.string.newPassword))
            cancel = true;
        else if (newPassword.length() < 8 || newPassword.length() > 14) {
            // Reached only when the field is non-empty. Length counts untrimmed characters and
            // must be 8 to 14 inclusive, so 7 fails and 14 passes. The later rules (equal to
            // loginId, then isNotValidPassword) run only if this one passes, so at most one error
            // shows on this field.
            Utils.setErrorOnEditText(getActivity(), newPasswordEditText, R.string.pswdLength);
            cancel = true;
        } else if (SharedPrefsUtils.getStringPreference(getActivity(), "loginId").equals(newPassword)) {
            Utils.setErrorOnEditText(getActivity(), newPasswordEditText, R.string.pwdvalidSameLoginId);
            cancel = true;
        } else if (isNotValidPassword()) {
            Utils.setErrorOnEditText(getActivity(), newPasswordEditText, R.string.pswdvalidValue);
            cancel = true;
        }

        // confirm password checker
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();

        if (!Utils.validateEmptyEditText(getActivity(), confirmPasswordEditText, R.string.confirmPassord))
            cancel = true;
        else if (!confirmPassword.equals(newPassword)) {
            Utils.setErrorOnEditText(getActivity(), confirmPasswordEditText, R.string.newNoldNOTmatch);
            cancel = true;
        }

        // check if any field has to cancelled then return from here
        if (cancel)
            return;

        // Runs only when cancel stayed false, so no request is sent while any field shows an
        // error.
        getValuesAndPost();
    }

    // method to find views
    private void findViews(View view) {

        oldPasswordEditText = (EditText) view.findViewById(R.id.oldPasswordEditText);
        newPasswordEditText = (EditText) view.findViewById(R.id.newPasswordEditText);
        confirmPasswordEditText = (EditText) view.findViewById(R.id.confirmPasswordEditText);
        changeButton = (Button) view.findViewById(R.id.changeButton);
        resetButton = (Button) view.findViewById(R.id.resetButton);
        mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        forgotPasswdText = (TextView) view.findViewById(R.id.forgotPasswdText);

        changeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        forgotPasswdText.setOnClickListener(this);

        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.allColumnTextHeaderChangePassword));
    }



    // true when the new password equals the old one or does not match the allowed pattern
    private Boolean isNotValidPassword() {

        // Both values are trimmed before comparing, so a new password of "abc12345 " counts as
        // equal to an old one of "abc12345".
        String oldPwd = oldPasswordEditText.getText().toString().trim();
        String newPwd = newPasswordEditText.getText().toString().trim();

        // The pattern requires at least one letter and one digit and allows only letters, digits,
        // @, #, $ and _. For example, "pass1234" passes, "password" fails for lack of a digit, and
        // "pass 123" fails on the inner space.
        if (oldPwd.equals(newPwd))
            return true;
        else if (!newPwd.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9@#$_]*$"))
            return true;
        else return false;

    }

    public static ChangePasswordFragment newInstance(boolean isChangePassword) {

        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isChangePassword", isChangePassword);
        changePasswordFragment.setArguments(bundle);

        return changePasswordFragment;
    }


    @Override
    public void onClick(View v) {

        if (v == changeButton) {
            attemptChangePassword();
        } else if (v == resetButton) {
            // Setting null text empties each field. Errors are then cleared too, so markers from
            // an earlier failed attempt do not linger.
            oldPasswordEditText.setText(null);
            confirmPasswordEditText.setText(null);
            newPasswordEditText.setText(null);

            oldPasswordEditText.setError(null);
            confirmPasswordEditText.setError(null);
            newPasswordEditText.setError(null);
        } else if (v == mainLayout) {
            Utils.hideKeyboard(getActivity(), mainLayout);
        } else if (v == forgotPasswdText) {
            startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_passsword, container, false);
        findViews(view);
        return view;
    }

    // method to get login values and post it to server
    private void getValuesAndPost() {

        Utils.hideKeyboard(getActivity(), resetButton);

        HashMap<String, String> params = new HashMap<>();

        params.put("cmdAction", "changePassword");
        params.put("oldpwd", oldPasswordEditText.getText().toString());
        params.put("newpwd", newPasswordEditText.getText().toString());
        // The same preference value is compared against the new password in attemptChangePassword.
        params.put("loginId", SharedPrefsUtils.getStringPreference(getActivity(), "loginId"));

        Log.i("Change Password Params loginId=" + params.get("loginId"));

        CustomRequest customRequest = new CustomRequest(getActivity(), Request.Method.POST, Constants.URL, this, this, params);
        AppController.getInstance().addToRequestQueue(customRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {

        try {
            // The reply is read as a list of JSON objects. Only the first is used, and in it
            // rows[0].data holds the message to show at index 1.
            ArrayList<JSONObject> jsonObjects = (ArrayList<JSONObject>) response;

            JSONObject jSonobject = jsonObjects.get(0);

            Log.d( jSonobject.toString());
            JSONArray dataArray = jSonobject.getJSONArray("rows").getJSONObject(0).getJSONArray("data");

            // An id of "Y", in any case, in the first row means success. Any other id takes the
            // else branch, which shows the same data[1] message in an alert.
            if ("Y".equalsIgnoreCase(jSonobject.getJSONArray("rows").getJSONObject(0).getString("id"))) {
                Toast.makeText(getActivity(), dataArray.getString(1), Toast.LENGTH_SHORT).show();
                Utils.doLogout(getActivity());
                // clear the stored login state before returning to login
                SharedPrefsUtils.setBooleanPreference(getActivity(), "autoLoginStatus", false);
                // Blank strings overwrite the cached insurance and net-worth data so none of it
                // outlasts the logout.
                SharedPrefsUtils.setStringPreference(getActivity(), "InsuranceArray", "");
                SharedPrefsUtils.setStringPreference(getActivity(), "NetworthArray", "");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isChangePassword", true);
                startActivity(intent);
                // Once the login screen has been started, the hosting activity is finished and the
                // static MainActivity.activity reference is cleared.
                getActivity().finish();
                MainActivity.activity = null;
            } else {

                String invokeMessage = dataArray.getString(1);
                DialogUtils dialogUtils = new DialogUtils();

                dialogUtils.showalert(invokeMessage, getActivity());
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so in that case the user sees no message.
            e.printStackTrace();
        }
    }
}
