/*
 * Collects static helpers shared across the app's screens: splitting server replies on a
 * separator, building login parameters and clearing a session on logout, turning JSON rows into
 * FillComboBean lists for pickers, formatting numbers with Indian digit grouping, and small UI
 * tasks such as dialogs, intents and height animations. Most formatters first pass text through
 * toNumber, which strips rupee signs, commas, percent signs and spaces. When that parse fails they
 * return the raw text. The class also keeps shared static state: one tracked progress dialog, and
 * per-view maps of running animators and resting heights that animateHeight keeps in step.
 */
package com.fennevex.mclientdesk.common;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.ImageAdapter;
import com.fennevex.mclientdesk.gcm.FCMClientManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it without an instance.
 */
public abstract class Utils {

    /**
     * Splits the segments of a combined server reply in parseResponse; it is quoted there, so its
     * characters are matched literally and not as a regex.
     */
    private static final String RESPONSE_SEPARATOR = "#@#";
    /**
     * Rupee sign plus a space, put before the getRupee formatters' output; toNumber and
     * removeCurrencyFormate strip the sign again.
     */
    private static final String RUPEE = "\u20b9 ";
    /**
     * Code of the leading catch-all entry that the combo builders can insert.
     */
    private static final String ALL_CODE = "All";
    /**
     * Default label of that leading entry.
     */
    private static final String ALL_NAME = "--ALL--";
    /**
     * Used both as the notification channel id and its visible name.
     */
    private static final String NOTIFICATION_CHANNEL = "Client Desk";
    /**
     * Fixed id for every notification createNotification posts, so a new post replaces the
     * previous one and this id cancels it.
     */
    public static final int SYNC_NOTIFICATION_ID = 5512;
    /**
     * Milliseconds for each expand or collapse height animation.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * Only one progress dialog is tracked: showProgressDialog replaces it and hideProgressDialog
     * clears it. Being static, it keeps a reference to its Activity until hidden.
     */
    private static ProgressDialog progressDialog;
    /**
     * Animator currently running per view, so a new expand or collapse can cancel the old one
     * first; weak keys let discarded views be collected.
     */
    private static final Map<View, ValueAnimator> runningAnimations = new WeakHashMap<>();
    /**
     * Layout height a view had before its first animation, which may be MATCH_PARENT or
     * WRAP_CONTENT (both negative), restored when an animation finishes.
     */
    private static final Map<View, Integer> restingHeights = new WeakHashMap<>();

    // ---------------------------------------------------------------- server response / session

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList<JSONObject> parseResponse(String response) {
        // Raw list because entries mix JSONObject and String; callers must check each entry's
        // type.
        ArrayList list = new ArrayList();
        // A null or empty reply yields an empty list, not one blank entry.
        if (response == null || response.isEmpty()) {
            return list;
        }
        // Limit -1 keeps trailing empty segments, so "a#@#" gives "a" and "". Example:
        // "{\"x\":1}#@#ok" gives a JSONObject, then the string "ok".
        for (String part : response.split(Pattern.quote(RESPONSE_SEPARATOR), -1)) {
            String trimmed = part.trim();
            // Only segments starting with a brace are tried as JSON; one that fails to parse falls
            // through and is kept as trimmed text.
            if (trimmed.startsWith("{")) {
                try {
                    list.add(new JSONObject(trimmed));
                    continue;
                } catch (JSONException e) {
                    // not valid JSON: keep it as text
                }
            }
            list.add(trimmed);
        }
        return list;
    }

    /**
     * Posts the common device parameters plus the stored loginId, groupCode and sessionId under
     * cmdAction checkAutoLogin; the reply goes to listener or errorListener.
     */
    public static void attemptAutoLogin(Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        Map<String, String> params = getCommonLoginParameters(context);
        params.put("cmdAction", "checkAutoLogin");
        params.put("loginId", SharedPrefsUtils.getStringPreference(context, "loginId"));
        params.put("groupCode", SharedPrefsUtils.getStringPreference(context, "groupCode"));
        params.put("sessionId", SharedPrefsUtils.getStringPreference(context, "sessionId"));

        // The request is switched to POST before execute sends it.
        CustomRequest request = new CustomRequest(context, listener, errorListener, params);
        request.setMethodInt(Request.Method.POST);
        request.execute();
    }

    public static Map<String, String> getCommonLoginParameters(Context context) {
        // A new mutable map on each call, so callers can add their own keys, as attemptAutoLogin
        // does.
        Map<String, String> params = new HashMap<>();
        String appVersion = "";
        // A missing package entry leaves appVersion empty; a null versionName is also sent as
        // empty text.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("appVersion", appVersion);
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("deviceType", "android");
        // Calling getServerRegId here also refreshes Constants.serverRegId.
        params.put("regId", getServerRegId(context));
        return params;
    }

    /**
     * Reads the push registration id; a runtime failure in the lookup is logged and treated as no
     * id.
     */
    public static String getServerRegId(Context context) {
        String regId = "";
        try {
            regId = FCMClientManager.getRegistrationId(context);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Only a non-empty id overwrites Constants.serverRegId, so a failed or empty lookup keeps
        // the last stored value there.
        if (!TextUtils.isEmpty(regId)) {
            Constants.serverRegId = regId;
        }
        // Never returns null; callers get empty text instead.
        return regId == null ? "" : regId;
    }

    /**
     * Decodes Base64 text (default flags) into a trimmed UTF-8 string. Null, blank or malformed
     * input returns empty text instead of throwing.
     */
    public static String decrypt(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            byte[] bytes = Base64.decode(value.trim(), Base64.DEFAULT);
            return new String(bytes, StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * True if any build property matches one of the listed emulator patterns; each property is
     * passed through safe() so no check runs on null.
     */
    public static boolean isEmulator() {
        String fingerprint = safe(Build.FINGERPRINT);
        String model = safe(Build.MODEL);
        String product = safe(Build.PRODUCT);
        String hardware = safe(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || safe(Build.MANUFACTURER).contains("Genymotion")
                || (safe(Build.BRAND).startsWith("generic") && safe(Build.DEVICE).startsWith("generic"))
                || product.contains("sdk")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }

    /**
     * Dismisses any progress dialog, clears the stored session, cookie and cached combo data, then
     * cancels every notification the app shows, the sync one included.
     */
    public static void doLogout(Activity activity) {
        hideProgressDialog();
        SharedPrefsUtils.setStringPreference(activity, "sessionId", "");
        SharedPrefsUtils.setStringPreference(activity, "cookie", "");
        SharedPrefsUtils.setStringPreference(activity, "COMBO_DATA", "");
        // Cookies are cleared only when the default handler is a java.net CookieManager; any other
        // handler, or none, is left alone.
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager) {
            ((CookieManager) handler).getCookieStore().removeAll();
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Requests READ_PHONE_STATE only when it is not yet granted; the result reaches the activity's
     * onRequestPermissionsResult with request code 0.
     */
    public static void checkPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    public static void showProgressDialog(Context context) {
        // Does nothing unless context is an Activity that is not finishing, since the dialog needs
        // an activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog already showing for the same activity is kept; one showing for another activity
        // is dismissed first, so only one is tracked.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog.getContext() == context) {
                return;
            }
            hideProgressDialog();
        }
        // If creating or showing the dialog throws, the field is reset so hideProgressDialog finds
        // nothing stale.
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (RuntimeException e) {
            progressDialog = null;
        }
    }

    /**
     * Can be called with no dialog at all; a failing dismiss is logged, and the field is cleared
     * whenever it was set.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * Builds but does not show an untitled, non-cancelable dialog holding only a spinner on a
     * transparent background; the caller shows and dismisses it.
     */
    public static Dialog createLoader(Activity activity) {
        Dialog loader = new Dialog(activity);
        loader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader.setContentView(new ProgressBar(activity));
        loader.setCancelable(false);
        if (loader.getWindow() != null) {
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return loader;
    }

    /** The networth sync notification, always under SYNC_NOTIFICATION_ID (cancelled by that id); the id argument is its state: 0 failed, 1 syncing, 2 done. */
    public static void createNotification(Context context, String title, String text, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns quietly when the notification service is unavailable.
        if (manager == null) {
            return;
        }
        // Channels exist from Android O on; creating the channel again with the same id does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL,
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        // BigTextStyle lets long text expand, and auto-cancel removes the notification when it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.notismall)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        manager.notify(SYNC_NOTIFICATION_ID, builder.build());
    }

    /**
     * Logs event with value under the "status" key; a missing tracker skips it and any exception
     * is only printed, so the caller carries on.
     */
    public static void logAnalyticsEvent(Context context, String event, String value) {
        try {
            FirebaseAnalytics analytics = getAnalytics(context);
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("status", value);
                analytics.logEvent(event, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a screen_view event with the given screen name and the activity's simple class name.
     */
    public static void setScreenTracking(Activity activity, String screen) {
        try {
            FirebaseAnalytics analytics = getAnalytics(activity);
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The analytics instance comes from AppController; a null context or any other application
     * class gives null, and callers then skip logging.
     */
    private static FirebaseAnalytics getAnalytics(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        if (app instanceof AppController) {
            return ((AppController) app).getDefaultTracker();
        }
        return null;
    }

    // ---------------------------------------------------------------- combo lists

    public static ArrayList<FillComboBean> setComboList(JSONArray rows, boolean addAll) {
        // Positional-row variant whose leading entry, if requested, is labelled --ALL--.
        return setComboList(rows, addAll, ALL_NAME);
    }

    /**
     * Reads each row either as a bare array or as an object holding a "data" array: element 0 is
     * the code, element 1 the name (falling back to the code), and element 2, if present, goes to
     * setCamId.
     */
    public static ArrayList<FillComboBean> setComboList(JSONArray rows, boolean addFirst, String firstLabel) {
        ArrayList<FillComboBean> list = new ArrayList<>();
        // The leading entry is added even when rows is null, so in that case the list is never
        // empty.
        if (addFirst) {
            list.add(new FillComboBean(ALL_CODE, firstLabel));
        }
        if (rows == null) {
            return list;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Example: ["A1","Alpha"] and {"data":["A1","Alpha","X"]} both give code A1 and name
            // Alpha; the second also sets camId X. Rows with no array, or an empty one, are
            // skipped.
            JSONArray data = row == null ? rows.optJSONArray(i) : row.optJSONArray("data");
            if (data == null || data.length() == 0) {
                continue;
            }
            String code = data.optString(0);
            FillComboBean bean = new FillComboBean(code, data.optString(1, code));
            if (data.length() > 2) {
                bean.setCamId(data.optString(2));
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Object-row variant: code and name come from the given keys, and addAll adds the --ALL--
     * entry.
     */
    public static ArrayList<FillComboBean> setComboList(JSONArray data, boolean addAll, String codeKey, String nameKey) {
        return fillFromObjects(data, addAll ? ALL_NAME : null, codeKey, nameKey, null);
    }

    /**
     * Also stores each row's flagKey value via setSchemeCode and groups flagged rows under their
     * parent, as fillFromObjects describes.
     */
    public static ArrayList<FillComboBean> setComboList(JSONArray data, boolean addAll, String codeKey, String nameKey,
                                                        String flagKey) {
        return fillFromObjects(data, addAll ? ALL_NAME : null, codeKey, nameKey, flagKey);
    }

    /**
     * The leading entry uses firstLabel; a null label adds none.
     */
    public static ArrayList<FillComboBean> setComboList(JSONArray data, String firstLabel, String codeKey, String nameKey) {
        return fillFromObjects(data, firstLabel, codeKey, nameKey, null);
    }

    // Items whose flag is "TRUE" are sub-types of the nearest preceding item that is not.
    private static ArrayList<FillComboBean> fillFromObjects(JSONArray data, String firstLabel, String codeKey,
                                                            String nameKey, String flagKey) {
        ArrayList<FillComboBean> list = new ArrayList<>();
        // A null firstLabel means no leading entry.
        if (firstLabel != null) {
            list.add(new FillComboBean(ALL_CODE, firstLabel));
        }
        if (data == null) {
            return list;
        }
        FillComboBean parent = null;
        for (int i = 0; i < data.length(); i++) {
            // Entries that are not objects are skipped.
            JSONObject object = data.optJSONObject(i);
            if (object == null) {
                continue;
            }
            String code = object.optString(codeKey);
            // A missing name falls back to the code; a missing code becomes empty text.
            FillComboBean bean = new FillComboBean(code, object.optString(nameKey, code));
            // Without flagKey no grouping happens and every item stands alone.
            if (flagKey != null) {
                String flag = object.optString(flagKey);
                bean.setSchemeCode(flag);
                if ("TRUE".equalsIgnoreCase(flag)) {
                    // A flagged item before any unflagged one has no parent and stays a plain
                    // item. Example: P (FALSE), C1 (TRUE), C2 (TRUE) give P with sub-types [C1,
                    // C2], each child's type set to P's code.
                    if (parent != null) {
                        bean.setType(parent.getCode());
                        parent.getSubTypeList().add(bean);
                    }
                } else {
                    parent = bean;
                }
            }
            // Sub-types go into the flat list too, not only into their parent's sub-type list.
            list.add(bean);
        }
        return list;
    }

    /**
     * Code of the first entry in dialog.getMyItems(), or empty text when there is none.
     */
    public static String getSingleSpinnerCode(ListViewDialog dialog) {
        FillComboBean bean = getSingleSelection(dialog);
        return bean == null || bean.getCode() == null ? "" : bean.getCode();
    }

    /**
     * Name of that same first entry, or empty text.
     */
    public static String getSingleSpinnerName(ListViewDialog dialog) {
        FillComboBean bean = getSingleSelection(dialog);
        return bean == null || bean.getName() == null ? "" : bean.getName();
    }

    /**
     * A null dialog, null or empty items, or a first item that is not a FillComboBean all give
     * null.
     */
    private static FillComboBean getSingleSelection(ListViewDialog dialog) {
        if (dialog == null || dialog.getMyItems() == null || dialog.getMyItems().isEmpty()) {
            return null;
        }
        Object item = dialog.getMyItems().get(0);
        return item instanceof FillComboBean ? (FillComboBean) item : null;
    }

    // Sorts the rows by the text (or number) under key; rows without a value for key (e.g. the grand-total row)
    // stay at the end in their original order.
    public static JSONArray sortedJsonArray(JSONArray array, final String key) throws JSONException {
        // Throws JSONException if any entry is not an object.
        List<JSONObject> keyed = new ArrayList<>();
        List<JSONObject> rest = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // A row counts as keyed only if key is non-null and its value is present, non-null and
            // not blank after trimming.
            if (key != null && object.has(key) && !object.isNull(key) && !object.getString(key).trim().isEmpty()) {
                keyed.add(object);
            } else {
                rest.add(object);
            }
        }
        // Two values are compared as numbers when both parse via toNumber, so "1,200" sorts after
        // "950"; otherwise they are compared as text, ignoring case. Collections.sort is stable,
        // so equal values keep their order.
        Collections.sort(keyed, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
                String s1 = o1.optString(key).trim();
                String s2 = o2.optString(key).trim();
                BigDecimal n1 = toNumber(s1);
                BigDecimal n2 = toNumber(s2);
                if (n1 != null && n2 != null) {
                    return n1.compareTo(n2);
                }
                return String.CASE_INSENSITIVE_ORDER.compare(s1, s2);
            }
        });
        // Builds a new array; the input array is left as it was.
        JSONArray sorted = new JSONArray();
        for (JSONObject object : keyed) {
            sorted.put(object);
        }
        for (JSONObject object : rest) {
            sorted.put(object);
        }
        return sorted;
    }

    // ---------------------------------------------------------------- number / text formatting

    public static String getRupeeFormattedValue(double value) {
        // Rounds to whole rupees with Indian grouping; e.g. 1234567.5 gives "₹ 12,34,568".
        return RUPEE + indianFormat(value, 0);
    }

    public static String getRupeeFormattedValue(String value) {
        BigDecimal number = toNumber(value);
        // Text that is not a number is returned as it came (null becomes empty), so labels such as
        // "NA" pass through.
        return number == null ? nullToEmpty(value) : RUPEE + indianFormat(number, 0);
    }

    public static String getRupeeFormattedValueWithDecimal(double value) {
        // Same with two decimals; e.g. -1500 gives "₹ -1,500.00", the sign after the rupee symbol.
        return RUPEE + indianFormat(value, 2);
    }

    public static String getRupeeFormattedValueWithDecimal(String value) {
        BigDecimal number = toNumber(value);
        return number == null ? nullToEmpty(value) : RUPEE + indianFormat(number, 2);
    }

    // All callers show unit counts with it, so no currency symbol: Indian grouping with 3 decimals.
    public static String getRupeeFormattedValueWithThreeDecimal(String value) {
        // Example: "12345.6789" gives "12,345.679".
        BigDecimal number = toNumber(value);
        return number == null ? nullToEmpty(value) : indianFormat(number, 3);
    }

    /**
     * Strips rupee signs, commas, percent signs, no-break and normal spaces; null, or nothing
     * left, gives "0". What remains is not checked to be a number.
     */
    public static String removeCurrencyFormate(String value) {
        if (value == null) {
            return "0";
        }
        String plain = value.replace("\u20b9", "").replace(",", "").replace("%", "")
                .replace("\u00a0", "").replace(" ", "").trim();
        return plain.isEmpty() ? "0" : plain;
    }

    public static String getFormattedValue(double value) {
        // Indian grouping rounded half-up to a whole number, with no currency sign.
        return indianFormat(value, 0);
    }

    public static String getFormattedValueWithDecimal(double value) {
        return indianFormat(value, 2);
    }

    public static String getFormattedValueWithDecimal(String value) {
        BigDecimal number = toNumber(value);
        return number == null ? nullToEmpty(value) : indianFormat(number, 2);
    }

    /**
     * Plain digits with no grouping, rounded half-up to two places; NaN or infinity becomes 0.00.
     */
    public static String getDecimalValue(double value) {
        return plainFormat(value, 2);
    }

    public static String getThreeDecimalValue(double value) {
        return plainFormat(value, 3);
    }

    public static String getThreeDecimalValue(String value) {
        BigDecimal number = toNumber(value);
        // Example: "1,234.5" gives "1234.500".
        return number == null ? nullToEmpty(value) : number.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getFourDecimalValue(String value) {
        BigDecimal number = toNumber(value);
        // Same as getThreeDecimalValue but to four places, e.g. "2.34567" gives "2.3457".
        return number == null ? nullToEmpty(value) : number.setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getPercentValue(String value) {
        // Same as getTwoDecimalValueWithPercentageAppend.
        return getTwoDecimalValueWithPercentageAppend(value);
    }

    // "NA" when there is no return (zero or no number)
    public static String getNoReturnPercentValue(String value) {
        // Example: "12.345%" gives "12.35%", while "0.00" gives NA.
        BigDecimal number = toNumber(value);
        if (number == null || number.signum() == 0) {
            return "NA";
        }
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    public static String getTwoDecimalValueWithPercentageAppend(String value) {
        // Unlike getNoReturnPercentValue, zero gives "0.00%" and text that is not a number passes
        // through unchanged.
        BigDecimal number = toNumber(value);
        return number == null ? nullToEmpty(value) : number.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    // Indian digit grouping, keeping the decimals the value came with
    public static String toIndianFormat(String value) {
        BigDecimal number = toNumber(value);
        // Example: "1234567.891" has scale 3 and gives "12,34,567.891"; a negative scale such as
        // from "1E+3" is raised to 0, giving "1,000".
        return number == null ? nullToEmpty(value) : indianFormat(number, Math.max(number.scale(), 0));
    }

    public static String toIndianRupeeFormat(String value) {
        BigDecimal number = toNumber(value);
        // Same as toIndianFormat with the rupee prefix.
        return number == null ? nullToEmpty(value) : RUPEE + indianFormat(number, Math.max(number.scale(), 0));
    }

    public static boolean isNegative(double value) {
        return value < 0;
    }

    public static boolean isZero(String value) {
        // Null and text that is not a number count as zero.
        BigDecimal number = toNumber(value);
        return number == null || number.signum() == 0;
    }

    /**
     * Accepts what Double.parseDouble accepts except NaN and infinity, so "1e3" is valid but
     * "1,000" is not, unlike the comma-tolerant toNumber.
     */
    public static boolean isValidValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return !Double.isNaN(number) && !Double.isInfinite(number);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static SpannableString getUnderLinedText(String text) {
        // Underlines the whole text; null becomes an empty spannable.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    /**
     * Returns an HTML fragment: green bold for achieved or on-track statuses, red otherwise; the
     * status is HTML-escaped before wrapping, and a blank status gives empty text.
     */
    public static String getStatus(String status) {
        if (status == null || status.trim().isEmpty()) {
            return "";
        }
        String color;
        switch (statusLevel(status)) {
            case 2:
            case 1:
                color = "#2E7D32";
                break;
            default:
                color = "#C62828";
                break;
        }
        return "<font color='" + color + "'><b>" + TextUtils.htmlEncode(status.trim()) + "</b></font>";
    }

    public static int getStatusImg(String status) {
        // Picks an icon by the same statusLevel rules, so a null status gives the red down icon.
        switch (statusLevel(status)) {
            case 2:
                return R.drawable.img_checked;
            case 1:
                return R.drawable.ic_up_green;
            default:
                return R.drawable.ic_down_red;
        }
    }

    // 2 = achieved, 1 = on track, 0 = behind / unknown
    private static int statusLevel(String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.ROOT);
        // Negative words are checked first, so "not achieved" is 0, not 2. Matching is by
        // substring on the lower-cased text, so "Off Track" is 0 and "Completed" is 2.
        if (s.contains("off") || s.contains("behind") || s.contains("not") || s.contains("short")
                || s.contains("lag") || s.contains("risk")) {
            return 0;
        }
        if (s.contains("achieved") || s.contains("complete")) {
            return 2;
        }
        if (s.contains("on track") || s.contains("ahead") || s.contains("good")) {
            return 1;
        }
        return 0;
    }

    public static int getPlaceHolderImage(int needTypeId) {
        // Returns the app logo drawable for every needTypeId.
        return R.drawable.app_logo;
    }

    /**
     * Projected as a whole percent of target, clamped to 0..100. Example: 75 of 200 gives 38 (37.5
     * rounds up), and 300 of 200 gives 100. A target of zero or less gives 100 if anything is
     * projected, else 0.
     */
    public static int getProjValue(double projected, double target) {
        if (target <= 0) {
            return projected > 0 ? 100 : 0;
        }
        long percent = Math.round(projected * 100 / target);
        return (int) Math.max(0, Math.min(100, percent));
    }

    public static String getCurrentDate() {
        // The English locale keeps digits ASCII whatever the device locale.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static int getScreenWidthBy2(Context context) {
        // Half the screen width in pixels; integer division rounds down.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Strips the same characters as removeCurrencyFormate, then parses with BigDecimal; null,
     * empty or unparseable text gives null, which callers use to fall back to the raw text.
     * Example: "₹ 1,23,456.78" gives 123456.78 and "12%" gives 12.
     */
    private static BigDecimal toNumber(String value) {
        if (value == null) {
            return null;
        }
        String plain = value.replace("\u20b9", "").replace(",", "").replace("%", "")
                .replace("\u00a0", "").replace(" ", "").trim();
        if (plain.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * NaN and infinities are shown as zero. BigDecimal.valueOf uses the double's shortest decimal
     * string, so 0.1 stays 0.1 and not its binary expansion.
     */
    private static String indianFormat(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return indianFormat(BigDecimal.valueOf(value), scale);
    }

    private static String indianFormat(BigDecimal value, int scale) {
        // Rounds half-up to scale and formats the absolute value, putting the sign back at the
        // end, so grouping never sees a minus sign.
        BigDecimal rounded = value.setScale(scale, RoundingMode.HALF_UP);
        String plain = rounded.abs().toPlainString();
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);

        StringBuilder grouped = new StringBuilder();
        int length = integer.length();
        // Indian grouping: the last three digits form one group and the rest go in pairs. Example:
        // "123456789" has head "123456", of even length, giving "12,34,56,789".
        if (length <= 3) {
            grouped.append(integer);
        } else {
            String head = integer.substring(0, length - 3);
            // An odd-length head starts with a single digit; e.g. "1234567890" has head "1234567"
            // and gives "1,23,45,67,890".
            int first = head.length() % 2;
            if (first > 0) {
                grouped.append(head, 0, first).append(',');
            }
            for (int i = first; i < head.length(); i += 2) {
                grouped.append(head, i, i + 2).append(',');
            }
            grouped.append(integer.substring(length - 3));
        }
        // The sign comes from the rounded value, so -0.4 at scale 0 becomes "0" with no minus.
        return (rounded.signum() < 0 ? "-" : "") + grouped + fraction;
    }

    /**
     * Like indianFormat without grouping, rounding half-up; NaN and infinities become zero.
     */
    private static String plainFormat(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- UI helpers

    public static void expandAnimation(View layout) {
        animateHeight(layout, true);
    }

    public static void collapseAnimation(View layout) {
        animateHeight(layout, false);
    }

    /**
     * Also sets the arrow to the up image when arrow is an ImageView; any other view is left as
     * is.
     */
    public static void expandAnimation(View arrow, View layout) {
        if (arrow instanceof ImageView) {
            ((ImageView) arrow).setImageResource(R.drawable.uparrow);
        }
        animateHeight(layout, true);
    }

    public static void collapseAnimation(View arrow, View layout) {
        if (arrow instanceof ImageView) {
            ((ImageView) arrow).setImageResource(R.drawable.downarrow);
        }
        animateHeight(layout, false);
    }

    /**
     * Animates layoutParams.height between 0 and the view's resting height, then restores the
     * resting height and, when collapsing, hides the view.
     */
    private static void animateHeight(final View view, final boolean expand) {
        if (view == null) {
            return;
        }
        // Cancelling first marks the old animator cancelled, so its end listener does not reset
        // the height or hide the view under the new animation.
        ValueAnimator running = runningAnimations.remove(view);
        if (running != null) {
            running.cancel();
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params there is nothing to animate, so visibility switches at once.
        if (params == null) {
            view.setVisibility(expand ? View.VISIBLE : View.GONE);
            return;
        }
        // Collapsing a view that is already gone does nothing.
        if (!expand && view.getVisibility() == View.GONE) {
            return;
        }
        // The resting height is captured only when no value is stored; mid-animation params.height
        // holds an animated value, so reading it again would store a partial height.
        Integer resting = restingHeights.get(view);
        if (resting == null) {
            resting = params.height;
            restingHeights.put(view, resting);
        }
        final int restingHeight = resting;

        int from;
        int to;
        if (expand) {
            // Expanding starts from the current height if visible (for example mid-collapse), else
            // from 0. A negative resting height (MATCH_PARENT or WRAP_CONTENT) is resolved by
            // measuring.
            from = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
            to = restingHeight >= 0 ? restingHeight : measureHeight(view);
        } else {
            // Collapsing starts from the height currently on screen.
            from = view.getHeight();
            to = 0;
        }
        // Made visible before animating, so a gone view can be seen growing.
        view.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated pixel height into the shared params and requests
                // a new layout.
                params.height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel because the end callback still runs after a cancel; this lets it skip
            // its clean-up.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Clearing the stored height means the next animation reads it again from params,
                // which hold it once more after the next line.
                runningAnimations.remove(view);
                restingHeights.remove(view);
                // Restores the original value, such as WRAP_CONTENT, instead of a fixed pixel
                // height, so later content changes still resize the view.
                params.height = restingHeight;
                if (!expand) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
            }
        });
        // Registered so a later expand or collapse on the same view can cancel it.
        runningAnimations.put(view, animator);
        animator.start();
    }

    /**
     * Measures at the parent's inner width minus the view's margins, exactly, so wrapping content
     * gets its real height; height is unconstrained. With no parent width yet, width is
     * unconstrained too.
     */
    private static int measureHeight(View view) {
        int width = 0;
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                width -= margins.leftMargin + margins.rightMargin;
            }
        }
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Hides the soft keyboard for the window holding view; a null context or view does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the text is non-blank after trimming, clearing any error; otherwise shows
     * messageRes as the field error and focuses the field.
     */
    public static boolean validateEmptyEditText(Context context, EditText editText, int messageRes) {
        if (editText.getText() != null && editText.getText().toString().trim().length() > 0) {
            editText.setError(null);
            return true;
        }
        setErrorOnEditText(context, editText, messageRes);
        return false;
    }

    public static void setErrorOnEditText(Context context, EditText editText, int messageRes) {
        // Focusing the field brings the error popup into view.
        editText.setError(context.getString(messageRes));
        editText.requestFocus();
    }

    public static boolean isValidMobile(Context context, EditText editText, int messageRes) {
        String number = editText.getText() == null ? "" : editText.getText().toString().trim();
        // Requires exactly ten digits after trimming; a leading plus sign or spaces inside make it
        // fail.
        if (number.matches("\\d{10}")) {
            editText.setError(null);
            return true;
        }
        setErrorOnEditText(context, editText, messageRes);
        return false;
    }

    /**
     * The Update button opens the store listing through openPlayStore; Later just closes the
     * dialog.
     */
    public static void showUpdateDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(activity);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Loads html into a new WebView with no base URL, as UTF-8, and shows it in a dialog; null
     * html shows a blank page.
     */
    public static void showWebViewAlert(Activity activity, String html) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WebView webView = new WebView(activity);
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
        new AlertDialog.Builder(activity)
                .setView(webView)
                .setPositiveButton("OK", null)
                .show();
    }

    // Shows the screenshot with "Save Image" / "Share Image" actions (ImageAdapter grid).
    public static void showAlertDialog(final Activity activity, final String title, final Bitmap bitmap) {
        if (activity == null || activity.isFinishing() || bitmap == null) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels with the screen density.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);

        ImageView preview = new ImageView(activity);
        preview.setAdjustViewBounds(true);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(bitmap);
        // The preview is fixed at half the screen height.
        content.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));

        GridView actions = new GridView(activity);
        actions.setNumColumns(2);
        // Two-column grid of actions from ImageAdapter; the click listener below maps positions to
        // actions.
        actions.setAdapter(new ImageAdapter(activity));
        content.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("Cancel", null)
                .create();
        actions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 saves the image under title; any other position shares it, with a
                // toast if sharing throws. The dialog closes either way.
                if (position == 0) {
                    ImageStorage.saveMyImage(bitmap, title, activity);
                } else {
                    try {
                        ImageStorage.shareImage(bitmap, activity);
                    } catch (IOException | RuntimeException e) {
                        Toast.makeText(activity, "Unable to share the image", Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Ignores a null context or empty url; nothing happens if no app can open it.
     */
    public static void openUrlInBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        startView(context, Uri.parse(url));
    }

    /**
     * Tries the market: scheme first and falls back to the store web page when no app handles it.
     */
    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        if (!startView(context, Uri.parse("market://details?id=" + packageName))) {
            startView(context, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    /**
     * Adds NEW_TASK when context is not an Activity, which starting an activity from such a
     * context requires; returns false instead of throwing when nothing can handle the intent.
     */
    private static boolean startView(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void sendMail(Activity activity, String email) {
        if (activity == null || TextUtils.isEmpty(email)) {
            return;
        }
        // ACTION_SENDTO with a mailto URI offers only e-mail apps; a toast shows if none is
        // installed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    public static void callPhone(Activity activity, String number) {
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No phone app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * file URIs give their path directly; others are queried for the MediaStore DATA column,
     * falling back to uri.getPath() when the column is missing or null or the query throws. The
     * cursor is closed once opened.
     */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static Bitmap getBitmapFromView(Activity activity, ScrollView view, int height, int width) {
        // Note the order is height then width; each is at least 1 pixel, since a bitmap cannot
        // have a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is drawn first so the capture is opaque; with none, white fills in.
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
