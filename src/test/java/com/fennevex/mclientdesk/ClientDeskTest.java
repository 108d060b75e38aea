/*
 * Exercises the dashboard's banners and the explorer card that opens FlutterEngineNativeActivity,
 * then talks to that screen's native method channels as the Dart side would. The banner tests log
 * in, read the screen text and call the banner WebView's client callbacks by hand. The channel
 * tests take the Flutter engine's BinaryMessenger out of the activity by reflection. They send
 * MethodCalls through send and call, whose MethodChannel.Result collects every answer into a list.
 * Device state such as the package signatures, settings, keyguard, build tags and speech support
 * is set through Robolectric shadows before the calls that read it.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.fennevex.mclientdesk.fragment.dashboard.NJLoadEligibilityActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The dashboard's banners and the "explore new Client Desk" card with the Flutter screen's native channels. */
public class ClientDeskTest extends AppTest {

    @Test
    public void aBannerOpensItsPageWhichDialsAndCloses() throws IOException {
        MainActivity main = AppHost.loginToMain();
        String screen = AppHost.screen(main);
        // screen() writes one text per line, so this checks that both banner titles are shown on
        // adjacent lines in this order, and that the third title is not shown.
        assertTrue(screen, screen.contains("Check your loan eligibility\nPlan your retirement"));
        assertFalse(screen, screen.contains("Festive offer"));

        // findText returns the first TextView whose trimmed text equals the title; clicking it
        // starts the banner page.
        findText(main.getWindow().getDecorView(), "Check your loan eligibility").performClick();
        Activity banner = AppHost.follow();
        assertTrue(String.valueOf(banner), banner instanceof NJLoadEligibilityActivity);
        WebView web = banner.findViewById(R.id.bannerNotification_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is the base URL with the query appended; the space in the page name is
        // form-encoded as "+".
        assertEquals(SERVER.baseUrl() + "cmdAction=bannerPage&page=Loan+eligibility&param=G1001", url);
        // a redirect starts the page twice before it finishes: no wait dialog is left showing
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebViewClient().onPageFinished(web, url);
        // Every dialog ever shown is checked, not only the latest, because the second
        // onPageStarted could have left an earlier wait dialog open behind a newer one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }

        // The page's links are read from the same server in page order; the first is expected to
        // dial and the second to close.
        List<String> links = links(url);
        web.getWebViewClient().shouldOverrideUrlLoading(web, links.get(0));
        // getNextStartedActivity returns the intent the dial link started, and the banner must
        // stay open afterwards.
        Intent dial = shadowOf(banner).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002003000", dial.getDataString());
        assertFalse(banner.isFinishing());
        web.getWebViewClient().shouldOverrideUrlLoading(web, links.get(1));
        assertTrue(banner.isFinishing());
    }

    @Test
    public void aGroupWithoutBannersNorNewDeskShowsNeither() {
        // the stand-in's popup check for this group answers without RESULT
        MainActivity main = (MainActivity) AppHost.login("rao.family", "Rao@2024");
        AppHost.settle();
        // Two seconds of clock let the app's delayed posts run, so the GONE checks come after the
        // explorer card's delay had its chance to show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.GONE, main.findViewById(R.id.llBannerLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnExplorer).getVisibility());
    }

    @Test
    public void aMainScreenClosedBeforeItsBannersArriveLeavesTheOpenOneAsItIs() {
        MainActivity main = AppHost.loginToMain();
        // A second MainActivity is created and destroyed before its requests are answered; settle
        // then delivers those replies while it is gone.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class));
        closed.create().start();
        closed.stop().destroy();
        AppHost.settle();

        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Check your loan eligibility\nPlan your retirement"));
    }

    @Test
    public void theExplorerCardOpensTheNewClientDesk() {
        MainActivity main = AppHost.loginToMain();
        View explorer = main.findViewById(R.id.btnExplorer);
        // The card is hidden right after login and shown once a second of clock has run, so it
        // appears from a delayed post.
        assertEquals(View.GONE, explorer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, explorer.getVisibility());

        explorer.performClick();
        Activity desk = AppHost.follow();
        assertTrue(String.valueOf(desk), desk instanceof FlutterEngineNativeActivity);
        // Half a second of clock lets the new screen send its opening call to Dart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        List<MethodCall> sent = messenger(desk).getSentCalls("clientdesk.data");
        // Exactly one call means the opening message is sent once, with the module and the base
        // URL as arguments.
        assertEquals(1, sent.size());
        assertEquals("openClientDesk", sent.get(0).method);
        assertEquals("openClientDesk", sent.get(0).argument("module"));
        assertEquals("https://www.acme-portal.example/mclientdesk/", sent.get(0).argument("base_url"));
    }

    @Test
    public void theClientDeskChannelsAnswerFromTheDevice() {
        // Starting the activity directly with the module extra skips the login, since only the
        // channels are under test.
        Activity desk = AppHost.start(FlutterEngineNativeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlutterEngineNativeActivity.class).putExtra("module", "openClientDesk"));
        BinaryMessenger messenger = messenger(desk);
        // A single signature is placed on the package info, so the app_signature handler has one
        // to read.
        shadowOf(desk.getPackageManager()).getInternalMutablePackageInfo(desk.getPackageName()).signatures =
                new Signature[]{new Signature("308201a2a0030201020204")};
        Settings.Secure.putString(desk.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // a device answers Secure reads of this key from Global; Robolectric keeps the tables apart
        Settings.Secure.putInt(desk.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);

        // Only the answer's shape is checked: exactly 11 characters from the base64 alphabet.
        assertTrue(((String) call(messenger, "app_signature", "get_app_signature")).matches("[A-Za-z0-9+/]{11}"));
        assertEquals("a1b2c3d4e5f60718", call(messenger, "android_device_id_channel", "getId"));
        // Build tags of "test-keys" are what make the root check answer true here.
        ShadowBuild.setTags("test-keys");
        assertEquals(true, call(messenger, "security_checker_channel", "isRootChecker"));
        assertEquals(true, call(messenger, "security_checker_channel", "isDeveloperMode"));

        // Without a screen lock, the answer to check_security_lock arrives as a call sent back to
        // Dart on the same channel, with code 111.
        call(messenger, "local_auth_provider", "check_security_lock");
        MethodCall lock = messenger.getSentCalls("local_auth_provider").get(0);
        assertEquals("security_lock_status", lock.method);
        assertEquals(111, (int) lock.argument("errorCode"));
        assertEquals("Your Security Lock is not setup", lock.argument("message"));

        // with a screen lock, the stored-user check confirms the credential and answers on the same channel
        shadowOf(desk.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(desk.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        call(messenger, "local_auth_provider", "stored_user_auth");
        // receiveResult returns RESULT_OK for the credential screen the check started, which makes
        // the activity send its reply.
        shadowOf(desk).receiveResult(shadowOf(desk).getNextStartedActivity(), Activity.RESULT_OK, null);
        List<MethodCall> auth = messenger.getSentCalls("local_auth_provider");
        // The last sent call is checked, because the earlier lock status call is still first in
        // the list.
        assertEquals("device_authentication_res", auth.get(auth.size() - 1).method);

        call(messenger, "clientdesk.data", "logoutApp");
        // logoutApp starts LoginActivity, and closeClientDesk then finishes the Flutter screen.
        Intent login = shadowOf(desk).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        call(messenger, "clientdesk.data", "closeClientDesk");
        assertTrue(desk.isFinishing());
    }

    @Test
    public void everyDartCallIsAnsweredAlsoWhenTheDeviceSaysNo() {
        Activity desk = AppHost.start(FlutterEngineNativeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlutterEngineNativeActivity.class).putExtra("module", "openClientDesk"));
        BinaryMessenger messenger = messenger(desk);

        // speech recognition: true while the device has none, false once it has on-device recognition
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);
        // The answer is inverted: true while on-device recognition is unavailable, false once it
        // is available.
        assertEquals(true, call(messenger, "speech_recognition_channel", "speech_recognition_method"));
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        assertEquals(false, call(messenger, "speech_recognition_channel", "speech_recognition_method"));

        // back from the security settings without a screen lock
        List<Object> settings = send(messenger, "local_auth_provider", "open_security_settings");
        shadowOf(desk).receiveResult(shadowOf(desk).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Exactly one answer is expected, whose text carries a failed status.
        assertEquals(1, settings.size());
        assertTrue(String.valueOf(settings.get(0)), String.valueOf(settings.get(0)).contains("\"status\":\"failed\""));

        // a picked image whose provider gives no row
        List<Object> picked = send(messenger, "image_picker_channel", "pickSingleImage");
        shadowOf(desk).receiveResult(shadowOf(desk).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The answer is the string "null", not a Java null, when the provider returns no row.
        assertEquals(Collections.singletonList("null"), picked);
    }

    /** Sends a call from the Dart side on the channel and returns what the native side answered with success. */
    private static Object call(BinaryMessenger messenger, String channel, String method) {
        // An answer that comes only later is not in the list yet, so call returns null for it.
        List<Object> answers = send(messenger, channel, method);
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** Sends a call from the Dart side on the channel; the list gets the native side's answers, also those that come later. */
    private static List<Object> send(BinaryMessenger messenger, String channel, String method) {
        List<Object> answers = new ArrayList<>();
        messenger.send(channel, new MethodCall(method, null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Errors and missing handlers are stored as strings, so an assertEquals on the
                // result shows which outcome happened.
                answers.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        });
        return answers;
    }

    private static BinaryMessenger messenger(Activity desk) {
        try {
            // FlutterActivity keeps its engine in a private field; if the field is absent, the
            // NoSuchFieldException becomes an AssertionError.
            java.lang.reflect.Field engine = FlutterActivity.class.getDeclaredField("flutterEngine");
            engine.setAccessible(true);
            return ((FlutterEngine) engine.get(desk)).getDartExecutor().getBinaryMessenger();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The links of the page the stand-in serves at the url, in page order. */
    private static List<String> links(String url) throws IOException {
        String page;
        // The page is fetched over a plain URL stream from the same server the WebView was pointed
        // at.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        // Only double-quoted href values are captured, in the order they appear in the page.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (m.find()) {
            links.add(m.group(1));
        }
        return links;
    }
}
