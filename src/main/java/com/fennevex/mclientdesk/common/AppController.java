/*
 * Application subclass that holds the process-wide instance, a lazily created Volley RequestQueue
 * and the Firebase setup. onCreate stores the instance, installs a default cookie manager and
 * registers two Firebase apps from string resources. addToRequestQueue checks connectivity first,
 * then on a background thread may check the server certificate before queueing the request.
 * Failures show up as a dialog on the Context last passed to setContext, or as an error given to
 * the request. setContext must be given an Activity before either dialog path can run.
 */
package com.fennevex.mclientdesk.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fennevex.mclientdesk.R;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.dialog.SweetAlertDialog;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.app.FlutterApplication;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.spec.InvalidKeySpecException;

public class AppController extends FlutterApplication {

    public static final String TAG = AppController.class.getSimpleName(); //AppController
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppController mInstance;
    private static FirebaseAnalytics sAnalytics;

    private RequestQueue mRequestQueue;
    /**
     * Set only through setContext. The insecure alert casts it to Activity, and the offline dialog
     * uses it as its host.
     */
    private Context mContext;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Called from the background task, so the dialog is posted to the activity's UI thread. A
     * stored "insecureConnectionMessage" preference is shown when it is non-empty; otherwise the
     * bundled insecure_connection string is used.
     */
    private void showInSecureAlert() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.hideProgressDialog();
                new SweetAlertDialog(mContext, 4)
                        .setTitleText(mContext.getResources().getString(R.string.someProblem_Title))
                        .setContentText(!"".equals(SharedPrefsUtils.getStringPreference(mContext, "insecureConnectionMessage"))
                                ? SharedPrefsUtils.getStringPreference(mContext, "insecureConnectionMessage")
                                : mContext.getResources().getString(R.string.insecure_connection))
                        .setCustomImage(R.drawable.error_icon)
                        .setConfirmText(mContext.getResources().getString(R.string.ok_button)).show();
            }
        });

    }

    public void addToRequestQueue(final Request req) {
        if (ApplicationInfo.isConnectingToInternet(getApplicationContext())) {

            // Runs off the main thread because the certificate check may do network I/O.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // block foreground requests when the server certificate check fails (config fetch excepted)
                        if (!Constants.isNetworkConnected
                                && Constants.BASE_URL.contains("www") && !(req instanceof CustomRequest && ((CustomRequest) req).isBackgroundCall)) {
                            // When the check fails, only a CustomRequest whose cmdAction parameter
                            // is "getAppConfig" still goes through. Every other request shows the
                            // alert and returns without being queued and without calling its error
                            // listener.
                            if (!NetworkUtils.getCertificateDetails(Constants.BASE_URL)) {
                                if (!(req instanceof CustomRequest) || !"getAppConfig".equals(((CustomRequest) req).getParams().get("cmdAction"))) {
                                    showInSecureAlert();
                                    return;
                                }
                            }
                        }
                        // Tagging every request with the same TAG lets RequestQueue.cancelAll
                        // target all of them together.
                        req.setTag(TAG);
                        getRequestQueue().add(req);
                    } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {
                        e.printStackTrace();
                        // the server could not be checked: the request is not sent and the caller gets its error
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the main looper so the request's error callback runs
                                // on the main thread, where Volley normally delivers responses.
                                req.deliverError(new VolleyError(e));
                            }
                        });
                    }
                }
            });
        } else {
            // Offline path: the dialog is shown on mContext, and the error listener is called
            // right away on the caller's thread with a NoConnectionError.
            DialogUtils alertDialog = new DialogUtils();
            alertDialog.showalert(getApplicationContext().getResources().getString(R.string.checkInternet),
                    mContext);
            req.getErrorListener().onErrorResponse(new NoConnectionError());
        }
    }

    /**
     * Created lazily and only once the default Firebase app exists, so this returns null until
     * then. Synchronized so that two first calls cannot both create the instance.
     */
    public synchronized FirebaseAnalytics getDefaultTracker() {
        if (sAnalytics == null && isDefaultFirebaseAppInitialized()) {
            sAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return sAnalytics;
    }

    /**
     * Built on first use from the application context, so the queue is not tied to any single
     * activity's lifetime.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    protected boolean isDefaultFirebaseAppInitialized() {
        boolean appInitialized = false;
        try {
            // FirebaseApp.getInstance throws IllegalStateException when no app is registered under
            // the name, and that case is turned into false.
            FirebaseApp defaultApp = FirebaseApp.getInstance("[DEFAULT]");
            if (defaultApp != null) {
                appInitialized = true;
            }
        } catch (IllegalStateException ex) {
            appInitialized = false;
        }
        return appInitialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Installs a process-wide in-memory cookie store, so cookies set by responses are sent
        // again on later HttpURLConnection requests.
        CookieHandler.setDefault(new CookieManager());

        ApplicationInfo.APP_NAME = this.getResources().getString(R.string.app_name);

        //separate Firebase instances: default one for analytics, named one for messaging
        FirebaseApp.initializeApp(getApplicationContext(),
                new FirebaseOptions.Builder()
                        .setProjectId(getString(R.string.fa_project_id))
                        .setDatabaseUrl(getString(R.string.fa_database_url))
                        .setApplicationId(getString(R.string.fa_app_id))
                        .setApiKey(getString(R.string.fa_api_key)).build(),
                "[DEFAULT]");

        // Registered under a separate name from the "[DEFAULT]" app above, so both configurations
        // can exist together and isDefaultFirebaseAppInitialized sees only the first.
        FirebaseApp.initializeApp(getApplicationContext(),
                new FirebaseOptions.Builder()
                        .setProjectId(getString(R.string.fcm_project_id))
                        .setDatabaseUrl(getString(R.string.fcm_database_url))
                        .setApplicationId(getString(R.string.fcm_app_id))
                        .setApiKey(getString(R.string.fcm_api_key)).build(),
                getString(R.string.fcm_instance_name));
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

}
