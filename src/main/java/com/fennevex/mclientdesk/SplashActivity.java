/*
 * Acts as the launch screen: it logs a stored registration ID, starts ClearRecentService, loads
 * the saved "MODULUS" value into Constants.modulusConfig and requests the app configuration from
 * the server in the background. On a reply with isSuccess "true", it decrypts the session value
 * into the modulus setting and saves the support contacts and message to shared preferences. Every
 * outcome, whether a network error, a reply without success, a parse failure or full success, ends
 * in startNextActivity. That method picks the main screen or the login screen from a stored
 * auto-login flag and closes the splash.
 */
package com.fennevex.mclientdesk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.ClearRecentService;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements Response.ErrorListener, Response.Listener {


    /**
     * Only reads and logs the value; when nothing is stored, the empty-string default is logged.
     */
    private void getServerRegId() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String registration_id = prefs.getString("registration_id", "");
        Log.i("Registration Id "+registration_id);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getServerRegId();
        startService(new Intent(getBaseContext(), ClearRecentService.class));
        String certificateDate = SharedPrefsUtils.getStringPreference(this, "certificateDateKey");
        // Seeds the in-memory value from the last saved one, so that it is set even when the
        // config request fails.
        Constants.modulusConfig =SharedPrefsUtils.getStringPreference(this,"MODULUS");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmdAction", "getAppConfig");
        CustomRequest mCustomRequest = new CustomRequest(this, this, this, paramsMap);
        mCustomRequest.setTimeout(10);
        // The splash stays up until one of the two callbacks below runs, because each of them ends
        // by leaving this screen.
        mCustomRequest.executeInBackground();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure is not fatal: the app moves on with whatever configuration was saved
        // earlier.
        startNextActivity();
    }

    @Override
    public void onResponse(Object object) {


        try {
            JSONObject responseJsonObject = (JSONObject) ((ArrayList) object).get(0);
            String isSucess =   responseJsonObject.getString("isSuccess");
            // isSuccess is compared as the exact string "true"; any other value skips saving but
            // still moves on.
            if ("true".equals(isSucess)){


                JSONObject jsonObject1 = responseJsonObject.getJSONObject("data");

                JSONObject jsonObject = jsonObject1.getJSONObject("helpSupport");

                JSONArray contactNumArray = jsonObject.getJSONArray("contactNo");
                // The decrypted deviceSessionId becomes the modulus setting, both in memory and
                // under the "MODULUS" preference.
                String decrypt =Utils.decrypt(jsonObject1.getString("deviceSessionId"));
                String message = jsonObject1.getString("message");
                Constants.modulusConfig  = decrypt;
                // contactNo needs at least two entries; with fewer, JSONException is thrown before
                // any preference is written, because every read comes before the writes.
                String customerCareNumOne = contactNumArray.getString(0);
                String customerCareNumTwo = contactNumArray.getString(1);
                String customerCareMsg = jsonObject
                                .getString("customerCareMessage");

                SharedPrefsUtils.setStringPreference(this, "insecureConnectionMessage", message);
                SharedPrefsUtils.setStringPreference(this, "customercaremsg", customerCareMsg);
                SharedPrefsUtils.setStringPreference(this, "customercarenumone", customerCareNumOne);
                SharedPrefsUtils.setStringPreference(this, "customercarenumtwo", customerCareNumTwo);
                SharedPrefsUtils.setStringPreference(this, "MODULUS",decrypt);
                // Reads the value back after saving it, so the in-memory setting matches what is
                // stored.
                Constants.modulusConfig =SharedPrefsUtils.getStringPreference(this,"MODULUS");


            }
            startNextActivity();
        } catch (JSONException e) {
            Log.e("IN SPLASH --- Config Response --- CATCH");
            e.printStackTrace();
            startNextActivity();
        } catch (Exception e) {
            e.printStackTrace();
            startNextActivity();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with AppController as the current context each time it resumes.
        AppController.getInstance().setContext(this);
    }

    public void startNextActivity() {
        Intent intent;
        // The default of false sends a first run, or any user without auto-login, to the login
        // screen.
        if (SharedPrefsUtils.getBooleanPreference(this, "autoLoginStatus", false)) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("isLoggedIn",false);

        } else
            intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();

    }
}
