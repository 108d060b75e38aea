/*
 * Wraps a Volley string request that posts form parameters to the app server and turns the
 * plain-text reply into either a parsed JSON result or an error dialog. A caller builds the
 * request, may call setLoading or setTimeout, then calls execute or executeInBackground. Both
 * build the retry policy and enqueue through AppController. Volley then calls getHeaders,
 * getParams and parseNetworkResponse, and finally deliverResponse or deliverError on the main
 * thread. Requests share a static device session id and the shared-preference keys "cookie",
 * "sessionId", "groupCode" and "autoLoginStatus"; the login commands store the cookie and every
 * other command sends it back.
 */
package com.fennevex.mclientdesk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fennevex.mclientdesk.LoginActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.dialog.SweetAlertDialog;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomRequest extends StringRequest {
    /**
     * When true, dialogs are suppressed in both delivery paths; executeInBackground sets it.
     */
    public boolean isBackgroundCall = false;
    Response.Listener mListener;
    Context mContext;
    Response.ErrorListener mErrorListener;
    /**
     * Static, so it is computed once by the first getParams call and then reused by every request
     * in the process.
     */
    static String deviceSessionId;
    int methodInt = Method.POST;
    private Map mParams;
    /**
     * Seconds; setTimeout() multiplies it by 1000 for the retry policy.
     */
    int timeOut;
    /**
     * Controls both showing the progress dialog in execute() and hiding it after delivery.
     */
    private boolean loading = true;

    /**
     * Each constructor turns caching off and starts with a 30 second timeout; this one also takes
     * the HTTP method and URL.
     */
    public CustomRequest(Context context, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.mParams = params;
        this.mListener = listener;
        this.mContext = context;
        this.mErrorListener = errorListener;
        this.setShouldCache(false);
        timeOut = 30;
    }

    /**
     * Posts to Constants.URL.
     */
    public CustomRequest(Context context, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(Method.POST, Constants.URL, listener, errorListener);
        this.mParams = params;
        this.mListener = listener;
        this.mContext = context;
        this.mErrorListener = errorListener;
        this.setShouldCache(false);
        timeOut = 30;
    }

    public CustomRequest(Context context, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(Method.POST, url, listener, errorListener);
        this.mParams = params;
        this.mListener = listener;
        this.mContext = context;
        this.mErrorListener = errorListener;
        this.setShouldCache(false);
        timeOut = 30;
    }

    /**
     * Hashes each signing certificate, Base64-encodes the hash, appends the emulator flag and the
     * current time, then Base64-encodes that string again. With several signatures only the last
     * one's value survives, since sha1 is overwritten on each pass. Because of the timestamp, each
     * call gives a different value. If anything throws, the method returns "NA" or the last value
     * completed.
     */
    public static String createDeviceSessionID(Context context) {
        String sha1 = "NA";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // The "SHA" algorithm name resolves to SHA-1 in standard Java providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps lines and ends with a newline, so that newline sits before
                // the emulator flag in the concatenated string.
                sha1 = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                sha1 = sha1 + Utils.isEmulator() + System.currentTimeMillis();
                sha1 = Base64.encodeToString(sha1.getBytes(), Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The superclass hands the error to the caller's error listener before the progress dialog
        // is hidden.
        super.deliverError(error);
        if (loading) {
            Utils.hideProgressDialog();
        }
        if (!isBackgroundCall)
            new SweetAlertDialog(mContext, 4).setTitleText(mContext.getResources().getString(R.string.someProblem_Title)).setContentText(mContext.getResources().getString(R.string.serverBusy)).setCustomImage(R.drawable.error_icon).setConfirmText(mContext.getResources().getString(R.string.ok_button)).show();
    }

    /**
     * The branches are tested in order: an exact "SesExp" reply, then error markers, a maintenance
     * notice, a blocked page, any other HTML page, and otherwise success. Each non-success branch
     * sets errorCond, so the error listener receives null instead of a VolleyError and must handle
     * that.
     */
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        boolean errorCond = false;
        Log.e("response " + response);
        if ("SesExp".equals(response)) {

            // With auto-login on, the session is renewed silently. A missing cmdAction, or the
            // notification-count poll, gets neither a dialog nor a re-login, but is still reported
            // as an error.
            if (SharedPrefsUtils.getBooleanPreference(mContext, "autoLoginStatus", false)) {

                if (mParams.get("cmdAction") != null && !mParams.get("cmdAction").equals("getPdeskNotificationCount")) {
                    new SweetAlertDialog(mContext, 3)
                            .setSessionTitleText(mContext.getResources().getString(R.string.noAccess_Tilte))
                            .setSessionContentText(mContext.getResources().getString(R.string.noAccess))
                            .setSessionCustomImage(R.drawable.session_expire_time).show();

                    if (mContext != null) {
                        // The cast requires the context to be an AppCompatActivity.
                        BaseFragmentUtil.clearBackStack(((AppCompatActivity) mContext).getSupportFragmentManager());
                    }

                    // login again
                    Utils.attemptAutoLogin(mContext, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {


                            try {

                                // Expects the first parsed object to hold rows[0].data. For
                                // example, data ["x","G7","S42"] stores groupCode "G7" and
                                // sessionId "S42".
                                ArrayList<JSONObject> jsonObjectArrayList = (ArrayList<JSONObject>) response;
                                JSONArray rowsArray = jsonObjectArrayList.get(0).getJSONArray("rows");
                                JSONObject jsonObject = rowsArray.getJSONObject(0);
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                String groupCode = dataArray.getString(1);
                                String sessionId = dataArray.getString(2);

                                SharedPrefsUtils.setStringPreference(mContext, "groupCode", groupCode);
                                SharedPrefsUtils.setStringPreference(mContext, "sessionId", sessionId);


                                // Only rebuilds the dashboard list when the dashboard is visible
                                // with tab 1 selected; the cast requires the context to be a
                                // MainActivity.
                                if (((MainActivity) mContext).getVisibleFragment() instanceof DashboardFragment) {
                                    DashboardFragment dashboardFragment = (DashboardFragment) ((MainActivity) mContext)
                                            .getVisibleFragment();
                                    if (dashboardFragment.selectedTab == 1) {
                                        dashboardFragment.setAdapter();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }
                    });
                }
            } else {

                // With auto-login off, the flag is cleared, the login screen opens and the current
                // activity is finished; this needs the context to be an Activity.
                SharedPrefsUtils.setBooleanPreference(mContext, "autoLoginStatus", false);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                ((Activity) mContext).finish();
            }
            errorCond = true;
        } else if ("ERROR".equals(response) || response.contains("technical problem")) {
            Log.d("http  HttpReqResp", mContext.getResources().getString(R.string.someProblem));
            errorCond = true;
            if (!isBackgroundCall) {
                new SweetAlertDialog(mContext, 2).setTitleText(mContext.getResources().getString(R.string.someProblem_Title)).setContentText(mContext.getResources().getString(R.string.someProblem)).setNoInternetImage(R.drawable.some_problem).setConfirmText(mContext.getResources().getString(R.string.ok_button)).show();
            }
        } else if (response.contains("OFF@---")) {
            if (!isBackgroundCall) {
                // "OFF@---Down for upgrade" splits into ["OFF@", "Down for upgrade"], and index 1
                // is shown.
                String[] msgArray = response.split("---");
                new DialogUtils().showalert(msgArray[1],
                        mContext);
            }
            errorCond = true;
        } else if (response.contains("<head><title>Blocked</title></head>")) {
            if (!isBackgroundCall) {
                // Shows the text between the first centered h3 tag and its closing tag.
                String str = response
                        .split("<h3 style='text-align:center;'>")[1];
                String[] msgArray = str.split("</h3>");
                new DialogUtils().showalert(msgArray[0],
                        mContext);
            }
            errorCond = true;
        } else if (response.startsWith("<html><head><title>")
                || response.startsWith("<!doctype html")) {
            if (!isBackgroundCall) {
                new SweetAlertDialog(mContext, 2).setTitleText(mContext.getResources().getString(R.string.someProblem_Title)).setContentText(mContext.getResources().getString(R.string.someProblem)).setNoInternetImage(R.drawable.some_problem).setConfirmText(mContext.getResources().getString(R.string.ok_button)).show();
            }
            errorCond = true;
        } else {
            // The raw combo-list reply is cached before parsing so it can be read later from
            // preferences.
            if (mParams.get("cmdAction").equals("getCmbList")) {
                SharedPrefsUtils.setStringPreference(mContext, "COMBO_DATA", response);
            }

            // Only this branch calls the success listener, with the list built by
            // Utils.parseResponse.
            ArrayList<JSONObject> jsonObjectArrayList = Utils.parseResponse(response);
            mListener.onResponse(jsonObjectArrayList);

        }

        if (errorCond)
            mErrorListener.onErrorResponse(null);
        if (loading) {
            Utils.hideProgressDialog();
        }
    }

    /**
     * The retry policy is set before enqueueing because Volley reads it once the request starts.
     * The progress dialog appears only when loading is on and a connection is available.
     */
    public void execute() {
        setTimeout();
        if (loading) {
            if (ApplicationInfo.isConnectingToInternet(mContext)) {
                Utils.showProgressDialog(mContext);
            }
        }
        AppController.getInstance().addToRequestQueue(this);
    }

    /**
     * Shows no progress dialog, but loading stays true, so delivery still calls
     * hideProgressDialog.
     */
    public void executeInBackground() {
        isBackgroundCall = true;
        setTimeout();
        AppController.getInstance().addToRequestQueue(this);
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<>();
        params.put("User-Agent", System.getProperty("http.agent"));

        // The login commands send no cookie. Every other command sends the stored cookie only when
        // it is non-empty.
        if (!mParams.get("cmdAction").equals("checkCredentials") && !mParams.get("cmdAction").equals("checkAutoLogin") && !SharedPrefsUtils.getStringPreference(mContext, "cookie").equals("")) {
            params.put("Cookie", SharedPrefsUtils.getStringPreference(mContext, "cookie"));
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Map getParams() {
        // Adds deviceSessionID to the caller's map itself, so the map passed to the constructor
        // gains that key. The log records keys only, not values.
        if (mParams == null) {
            mParams = new HashMap();
        }
        if (deviceSessionId == null) {
            deviceSessionId = createDeviceSessionID(mContext);
        }
        mParams.put("deviceSessionID", deviceSessionId);
        android.util.Log.e("params " + new Date().toString(), mParams.keySet().toString());
        return mParams;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // This runs on a Volley worker thread before delivery. Set-Cookie is null when the header
        // is absent, and only the two login commands store it, overwriting any earlier cookie.
        String cookie = response.headers.get("Set-Cookie");
        Log.e("response " + new Date().toString() + mParams.keySet().toString());

        if (mParams.get("cmdAction").equals("checkCredentials") || mParams.get("cmdAction").equals("checkAutoLogin")) {
            SharedPrefsUtils.setStringPreference(mContext, "cookie", cookie);
        }

        // The superclass decodes the body into the String that deliverResponse receives.
        return super.parseNetworkResponse(response);
    }

    /**
     * Must be called before execute() to keep the progress dialog from showing.
     */
    public void setLoading(boolean b) {
        loading = b;
    }

    public void setMethodInt(int methodInt) {
        this.methodInt = methodInt;
    }

    void setTimeout() {
        // This is a JVM-wide system property, so it affects every HttpURLConnection in the
        // process, not only this request.
        System.setProperty("http.keepAlive", "false");
        // Zero retries and zero backoff multiplier mean a single attempt; with the default 30 this
        // is a 30000 ms timeout.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeOut * 1000, 0, 0);
        this.setRetryPolicy(policy);

        Log.i("time out seconds " + timeOut);
    }

    /**
     * Only stores the value; it takes effect when execute() or executeInBackground() builds the
     * policy.
     */
    public void setTimeout(int timeOut) {
        this.timeOut = timeOut;
    }
}
