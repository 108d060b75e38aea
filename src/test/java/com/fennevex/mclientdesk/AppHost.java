package com.fennevex.mclientdesk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.object.GroupItem;
import com.fennevex.mclientdesk.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server: start, follow started activities, log in, print a screen. */
public final class AppHost {

    public static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer server = StandInServer.start();
            // Constants reads these when it is first loaded, which is after this class in every sandbox
            System.setProperty("mclientdesk.baseUrl", server.baseUrl());
            System.setProperty("mclientdesk.mempdeskUrl", "http://127.0.0.1:" + server.port() + "/mempdesk/mecomm.fin?");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppHost() {
    }

    /** Runs the main looper until the condition holds (replies of the stand-in arrive on other threads), at most 10 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Runs the main looper until the app's requests are answered and the stand-in has been quiet for half a second since the call. */
    public static void settle() {
        long start = System.currentTimeMillis();
        idleUntil(() -> SERVER.quietFor(500) && System.currentTimeMillis() - start >= 500);
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for the next activity the app starts and launches it as the system would. */
    public static Activity follow() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        if (next[0] == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splash to the login screen, as the launcher starts the app. */
    public static Activity launch() {
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return follow();
    }

    /** Logs in through the login screen and returns the screen that follows it. */
    public static Activity login(String loginId, String password) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(loginId);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        Activity next = follow();
        return next == null ? login : next;
    }

    /** Logs in as the stand-in's full-group user and returns MainActivity with its dashboard loaded. */
    public static MainActivity loginToMain() {
        MainActivity main = (MainActivity) login("rajesh.mehta", "Client@2024");
        settle();
        return main;
    }

    /** Taps a child of a drawer group, as a person would, and returns the fragment then shown in fragment_content. */
    public static Fragment openDrawerItem(MainActivity main, String groupTitle, int childPosition) {
        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        int group = -1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((GroupItem) adapter.getGroup(i)).getTitle().equals(groupTitle)) {
                group = i;
            }
        }
        if (group < 0) {
            throw new AssertionError("no drawer group " + groupTitle);
        }
        menu.expandGroup(group);
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, childPosition));
        menu.performItemClick(null, flat, adapter.getChildId(group, childPosition));
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** The activity's name and the texts shown on it, dialogs and the last toast included. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append(" ==\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                out.append(textView.getText().toString().trim()).append('\n');
            } else if (textView.getHint() != null) {
                out.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
