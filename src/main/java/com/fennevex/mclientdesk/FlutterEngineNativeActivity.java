/*
 * Hosts a Flutter screen and answers calls on several method channels with native Android
 * features. These cover device-credential authentication, lock-screen status, an SSL check helper,
 * the app signature, single-image picking, speech-recognition availability, the Android ID, and
 * root and developer-mode checks. Handlers that launch another activity keep the incoming call,
 * channel and Result in static fields. onActivityResult then answers that stored Result, choosing
 * the branch by request code (120, 125, 89 or 91), so each new call replaces the one pending
 * before it. For credential checks, the code creates an AES/GCM Keystore key that needs recent
 * user authentication, probes it with an encryption, and shows the confirm-credential screen when
 * the key refuses.
 */
package com.fennevex.mclientdesk;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.speech.SpeechRecognizer;

import com.fennevex.mclientdesk.config.AppSignatureUtil;
import com.fennevex.mclientdesk.config.checkSslClass;
import com.lorvelin.utilities.utils.Log;
import com.scottyab.rootbeer.RootBeer;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FlutterEngineNativeActivity extends FlutterActivity {
    private FlutterEngine flutterEngine;
    /**
     * Fixed plaintext that tryEncrypt encrypts only to test whether the key can be used right now;
     * the ciphertext is discarded.
     */
    private static final byte[] SECRET_BYTE_ARRAY = new byte[]{1, 2, 3, 4, 5, 6};
    private MethodChannel mChannel;
    private KeyguardManager mKeyguardManager;

    /**
     * Pending reply for the local_auth_provider channel, answered later by onActivityResult;
     * because it is static, every call on that channel overwrites it.
     */
    private static MethodChannel.Result result = null;
    private static MethodCall mCall;

    /**
     * Pending reply for image picking, kept separate from result so that a pick does not overwrite
     * a pending authentication reply.
     */
    private static MethodChannel.Result imagePickerResult = null;
    private static MethodCall imagePickerMethodCall;

    /**
     * Set in onCreate and again in onResume; getAndroidId reads through it, so it is null until
     * onCreate has run.
     */
    private ContentResolver contentResolver;

    /**
     * Name the Dart side must use for closeClientDesk and logoutApp, and on which it receives the
     * module parameters.
     */
    String channel = "clientdesk.data";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is where the delayed invokeMethod posts run.
     */
    final Handler handler = new Handler();

    /**
     * Generates an AES key under a fixed alias for encrypt and decrypt with GCM. Because user
     * authentication is required with a 3-second validity, encryption with this key succeeds only
     * within 3 seconds of a device-credential check.
     */
    private void createKey() {
        try {
            // Obtain a reference to the Keystore using the standard Android keystore container identifier (“AndroidKeystore”)
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

            // An AndroidKeyStore instance must be loaded before use; it takes no input stream,
            // hence null.
            keyStore.load(null);

            // Initialize a KeyGenerator with the AES algorithm using the AndroidKeyStore as the target container
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");


            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("my_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(3)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build();

            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();

            Log.e("generateKey", keyGenerator.generateKey().toString());
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException | KeyStoreException
                | CertificateException | IOException exception) {
            // Every setup failure is rethrown as an unchecked exception carrying the original
            // cause.
            throw new RuntimeException("Failed to create a symmetric key", exception);
        }
    }

    /**
     * Request code 120 sends the prompt's outcome to the 120 branch of onActivityResult.
     * createConfirmDeviceCredentialIntent returns null when no secure lock is set, and in that
     * case nothing is started.
     */
    private void showAuthenticationScreen() {
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent("Acme Portal", "Please authenticate to proceed!");
        if (intent != null) {
            startActivityForResult(intent, 120);
        }
    }

    /**
     * Encrypting the fixed bytes only probes whether the key is usable now; the result of the
     * encryption is not kept.
     */
    private void tryEncrypt() {
        try {

            //Try to use the key
            // obtain a reference to the Keystore and retrieve the key for performing the encryption
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A null password is passed because AndroidKeyStore keys are guarded by the Keystore
            // and the lock-screen rules, not by a password.
            SecretKey secretKey = (SecretKey) keyStore.getKey("my_key", null);
            // Get the instance of the Cipher using the transformation pattern and the provider
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Initialize the cipher using the ENCRYPTION_MODE and the key. You will catch the
            //      UserNotAuthenticatedException here, as it is thrown when the key fails validation...
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            cipher.doFinal(SECRET_BYTE_ARRAY);
        } catch (Exception exception) {
            // A key that can't be used without a recent authentication asks for the device credential
            if (exception instanceof UserNotAuthenticatedException) {
                showAuthenticationScreen();
            } else if (exception instanceof UnrecoverableKeyException) {
                // UnrecoverableKeyException is handled like a missing recent authentication; every
                // other exception is caught and ignored.
                showAuthenticationScreen();
            }
        }
    }

    /**
     * Builds the security_lock_status payload. A secure keyguard gives status true, errorCode 0
     * and an empty message; otherwise the payload is status false, errorCode 111 and a message. A
     * null KeyguardManager counts as not secure.
     */
    private Map getStringObjectMap() {
        Map<String, Object> mapStatus = new HashMap<>();
        if (mKeyguardManager != null && mKeyguardManager.isKeyguardSecure()) {
            mapStatus.put("status", true);
            mapStatus.put("errorCode", 0);
            mapStatus.put("message", "");

        } else {
            mapStatus.put("status", false);
            mapStatus.put("errorCode", 111);
            mapStatus.put("message", "Your Security Lock is not setup");
        }
        return mapStatus;
    }

    /**
     * FlutterActivity calls this with the engine. Every custom channel is created here on the
     * engine's binary messenger, so Dart can reach these handlers only after it has run.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);

        MethodChannel channelModule = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channel);
        Map<String, String> params = new HashMap<String, String>();

        // The module extra decides which method is sent to Dart below; a missing extra puts a null
        // value into params.
        String module = getIntent().getStringExtra("module");
        params.put("module", module);

        // A fixed base_url is sent to Dart in the same params map as the module.
        params.put("base_url", "https://www.acme-portal.example/mclientdesk/");

        // Client-Desk per-requisite receiver
        channelModule.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "closeClientDesk": {
                    FlutterEngineNativeActivity.this.finish();
                    break;
                }
                // CLEAR_TOP together with NEW_TASK brings LoginActivity forward and removes
                // activities above an existing instance of it in the task.
                case "logoutApp": {
                    Intent intent = new Intent(FlutterEngineNativeActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
            }
        });

        // Client-Desk data passing sender, a further dependency on the above updated receiver's opponent
        if(Objects.equals(module, "openClientDesk")) {
            // Posted to run 500 ms later instead of at once. A module of openClientDesk sends
            // openClientDesk; any other value, including null, sends logoutApp.
            handler.postDelayed(() -> {
                channelModule.invokeMethod("openClientDesk", params, null);
            }, 500);
        }
        else {
            handler.postDelayed(() -> {
                channelModule.invokeMethod("logoutApp", params, null);
            }, 500);
        }

        MethodChannel channeltryAuth = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "local_auth_provider");
        channeltryAuth.setMethodCallHandler((call, result) -> {
            // Every call on this channel overwrites the stored call, channel and result, even
            // calls answered at once, so onActivityResult always answers the most recent caller.
            mCall = call;
            mChannel = channeltryAuth;
            FlutterEngineNativeActivity.result = result;
            if (call.method.equals("local_auth")) {
                Map<String, Object> mapStatus = new HashMap<>();
                if (mKeyguardManager != null && mKeyguardManager.isKeyguardSecure()) {
                    // The Dart call gets its reply later from onActivityResult, and only if the
                    // probe fails and the credential prompt is shown.
                    createKey();
                    tryEncrypt();
                } else {
                    // Without a secure lock, the status map is pushed back to Dart through
                    // invokeMethod rather than returned through result.
                    mapStatus.put("status", false);
                    mapStatus.put("errorCode", 111);
                    mapStatus.put("message", "Your Security Lock is not setup");
                    channeltryAuth.invokeMethod("security_lock_status", mapStatus);
                }
            } else if (call.method.equals("stored_user_auth")) {
                if (mKeyguardManager != null && mKeyguardManager.isKeyguardSecure()) {
                    // The 120 branch of onActivityResult answers this Result. Because the stored
                    // call is stored_user_auth, that branch also sends device_authentication_res.
                    showAuthenticationScreen();
                } else {
                    // Produces {"status":"failed","errorCode":"10","message":"Security Lock
                    // Removed"}; errorCode is quoted, so Dart sees it as a string.
                    String cancelled = "{\"status\":\"" + "failed" + "\",\"errorCode\":\"" + 10 + "\",\"message\":\"" + "Security Lock Removed" + "\"}";
                    Log.d("onActivityResult: ", cancelled);
                    result.success(cancelled);
                }
            } else if (call.method.equals("check_security_lock")) {
                Map<String, Object> mapStatus = getStringObjectMap();
                channeltryAuth.invokeMethod("security_lock_status", mapStatus);
            } else if (call.method.equalsIgnoreCase("checkSSLData")) {
                String args = call.argument("url");
                String SSL1 = call.argument("modulus1");
                String SSL2 = call.argument("modulus2");
                String SSLOLD = call.argument("modulusOld");
                // The Result is handed to the helper together with the URL and the three modulus
                // arguments rather than answered here.
                checkSslClass checkSsl = new checkSslClass(result, args, SSL1, SSL2, SSLOLD);
                checkSsl.execute();
            } else if (call.method.equals("open_security_settings")) {
                Intent intentOpenSettings = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                // Request code 125 makes onActivityResult re-check isDeviceSecure when the user
                // returns from the password screen, whatever resultCode that screen gave.
                startActivityForResult(intentOpenSettings, 125);
            }

        });

        final MethodChannel channelAppSignature = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app_signature");
        channelAppSignature.setMethodCallHandler((call, result) -> {
            if (call.method.equals("get_app_signature")) {
                AppSignatureUtil appSignatureUtil = new AppSignatureUtil(FlutterEngineNativeActivity.this);
                result.success(appSignatureUtil.getAppSignature());
            }
        });

        final MethodChannel channelImagePicker = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "image_picker_channel");
        channelImagePicker.setMethodCallHandler((call, result) -> {
            if (call.method.equals("pickSingleImage")) {
                // Stored in separate fields so that the 89 branch of onActivityResult can answer
                // this call.
                imagePickerMethodCall = call;
                imagePickerResult = result;
                pickImage();
            }

        });

        // FlutterEngine Voice recognition service availability checker
        final MethodChannel channelSpeechRecog = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "speech_recognition_channel");
        channelSpeechRecog.setMethodCallHandler((call, result) -> {
            if (call.method.equals("speech_recognition_method")) {
                // The reply is true when recognition is unavailable. On API 31 and above, it is
                // true only if both the standard and the on-device recognizers are unavailable;
                // for example, standard false and on-device true gives !false && !true = false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // behaviour for API 31 and newer
                    result.success(!SpeechRecognizer.isRecognitionAvailable(FlutterEngineNativeActivity.this) &&
                            !SpeechRecognizer.isOnDeviceRecognitionAvailable(FlutterEngineNativeActivity.this));
                } else {  // for API 30 and lower
                    result.success(!SpeechRecognizer.isRecognitionAvailable(FlutterEngineNativeActivity.this));
                }
            }
        });

        // DeviceId gather plugin from Java native side
        final MethodChannel channelDeviceId = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "android_device_id_channel");
        channelDeviceId.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "getId":
                    // The Android ID used in the method
                    try {
                        // getAndroidId reads through the contentResolver field set in onCreate;
                        // any exception becomes an ERROR_GETTING_ID error reply with its message.
                        result.success(getAndroidId());
                    } catch (Exception e) {
                        result.error("ERROR_GETTING_ID", "Failed to get Android ID", e.getLocalizedMessage());
                    }
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        });

        // Is Device rooted checker plugin
        BinaryMessenger binaryMessengerSecurityChecker = flutterEngine.getDartExecutor().getBinaryMessenger();
        final MethodChannel channelSecurityChecker = new MethodChannel(binaryMessengerSecurityChecker, "security_checker_channel");
        channelSecurityChecker.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "isRootChecker":
                    // Is Device Rooted checks here
                    boolean rootCheckVal = isRootChecker(FlutterEngineNativeActivity.this);
                    result.success(rootCheckVal);
                    break;
                case "isDeveloperMode":
                    // Is Developer Mode enabled checks here
                    boolean isDevModeVal = isDeveloperMode(FlutterEngineNativeActivity.this);
                    result.success(isDevModeVal);
                    break;
                case "openDeveloperSettings":
                    // Open Developer Settings when Developer Mode is enabled
                    openDeveloperSettings(FlutterEngineNativeActivity.this);
                    // The reply is null whether or not the settings screen opened, because
                    // openDeveloperSettings starts it only when developer mode is on.
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        });

    }

    // DeviceId gather plugin from Java native side
    public String getAndroidId() {
        // Get Current Android Device Id
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }

    // Is Device Rooted checks here
    private boolean isRootChecker(Context context) {
        // Delegates the whole decision to the RootBeer library's isRooted check.
        return new RootBeer(context).isRooted();
    }

    // check if Developer Mode is enabled
    private boolean isDeveloperMode(Context context) {
        // A missing setting defaults to 0 and counts as disabled; any non-zero value counts as
        // enabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    // Open Developer Settings
    private void openDeveloperSettings(Context context) {
        // Nothing is started when developer mode is off.
        if (isDeveloperMode(context)) {
            Intent developerSettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            startActivity(developerSettings);
        }
    }

    private void pickImage() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 89 sends the picked image to the image branch of onActivityResult.
        startActivityForResult(pickPhoto, 89);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context's resolver, which getAndroidId uses for the ANDROID_ID lookup.
        contentResolver = this.getApplicationContext().getContentResolver();

        // The lock-related channel handlers check this for null and treat a null manager as
        // meaning no lock is set.
        mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentResolver = this.getApplicationContext().getContentResolver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the set-password screen, the reply reflects the device's current secure
        // state rather than resultCode; isDeviceSecure counts a PIN, pattern or password.
        if (125 == requestCode) {
            if (!mKeyguardManager.isDeviceSecure()) {
                // Produces {"status":"failed","errorCode":"111","message":"Your Security Lock is
                // not setup"}, then returns at once without sending anything further to Dart.
                String notSet = "{\"status\":\"" + "failed" + "\",\"errorCode\":\"" + 111 + "\",\"message\":\"" + "Your Security Lock is not setup" + "\"}";
                Log.d("onActivityResult: ", notSet);
                result.success(notSet);
                return;
            } else {
                String unlocked = "{\"status\":\"" + "success" + "\",\"errorCode\":\"" + 0 + "\",\"message\":\"" + "" + "\"}";
                Log.d("onActivityResult: ", unlocked);
                result.success(unlocked);
                // device_authentication_res is sent in addition to the reply only when the pending
                // call was stored_user_auth; mCall is set by the local_auth_provider handler, so
                // that handler must have run first.
                if (mCall.method.equalsIgnoreCase("stored_user_auth")) {
                    mChannel.invokeMethod("device_authentication_res", "success");
                }
            }
        } else if (120 == requestCode) { // Device credential challenge completed
            // RESULT_OK from the confirm-credential screen means the user entered the device
            // credential.
            if (resultCode == RESULT_OK) {
                String unlocked = "{\"status\":\"" + "success" + "\",\"errorCode\":\"" + 0 + "\",\"message\":\"" + "" + "\"}";
                Log.d("onActivityResult: ", unlocked);
                result.success(unlocked);
                if (mCall.method.equalsIgnoreCase("stored_user_auth")) {
                    mChannel.invokeMethod("device_authentication_res", "success");
                }
            } else { // The user canceled or didn’t complete the lock screen
                // operation. Go to error/cancellation flow.
                String cancelled = "{\"status\":\"" + "failed" + "\",\"errorCode\":\"" + 0 + "\",\"message\":\"" + "Authentication Cancelled" + "\"}";
                Log.d("onActivityResult: ", cancelled);
                // A cancellation still carries errorCode 0, so Dart can tell it from success only
                // by its status and message.
                result.success(cancelled);
            }
        } else if (91 == requestCode) {
            // Replies with the returned data URI as a string, and also forwards it as
            // pay_via_upi_response when the pending call was pay_via_upi.
            String resData = data.getData().toString();
            result.success(resData);
            if (mCall.method.equalsIgnoreCase("pay_via_upi")) {
                mChannel.invokeMethod("pay_via_upi_response", resData);
            }
        } else if (89 == requestCode) {      // PICK_IMAGE_REQUEST
            // A null data Intent is answered with the literal string null, not with a null value.
            if (data != null) {
                // Queries the picked item's MediaStore DATA column, which holds its file path;
                // managedQuery leaves the cursor managed by the activity.
                Cursor cursor = managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int indexPath = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                // indexPath is -1 when the cursor is null or lacks the column, and a false
                // moveToFirst means there is no row; in either case path stays null and the reply
                // is the string null.
                String path = indexPath >= 0 && cursor.moveToFirst() ? cursor.getString(indexPath) : null;
                imagePickerResult.success(path != null ? path : "null");
            } else {
                imagePickerResult.success("null");
            }
        }

    }
}
