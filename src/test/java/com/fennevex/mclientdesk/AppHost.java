package com.fennevex.mclientdesk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.object.GroupItem;
import com.fennevex.mclientdesk.standin.StandInServer;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Runs the app under Robolectric against the stand-in server: start, follow started activities, log in, print a screen. */
public final class AppHost {

    /**
     * Initialized when AppHost is first loaded (AppTest reaches it through its SERVER field), so
     * the server is listening and both properties are set before any test body runs.
     */
    public static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer server = StandInServer.start();
            // Constants reads these when it is first loaded, which is after this class in every sandbox
            System.setProperty("mclientdesk.baseUrl", server.baseUrl());
            System.setProperty("mclientdesk.mempdeskUrl", "http://127.0.0.1:" + server.port() + "/mempdesk/mecomm.fin?");
            return server;
        } catch (IOException e) {
            // A failed start fails class initialization, so every test touching AppHost errors out
            // instead of running with no server.
            throw new IllegalStateException(e);
        }
    }

    /** The app's Volley queue and its requests queued and not yet finished. */
    private static RequestQueue watched;
    /**
     * Starts empty, so busy() reports no pending requests before watchRequests has run.
     */
    private static Set<Request<?>> pending = ConcurrentHashMap.newKeySet();

    private AppHost() {
    }

    /** Follows the application's request queue, made here as the app makes it, before the app's first request. */
    private static void watchRequests() {
        // Each test gets a new application and so a new queue. The identity check attaches one
        // listener per queue, however often start() is called.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        if (queue != watched) {
            // Each queue gets a fresh set, so requests left on an earlier test's queue cannot keep
            // busy() true.
            Set<Request<?>> requests = ConcurrentHashMap.newKeySet();
            // Volley may fire these events on its own threads, which is why the set is concurrent.
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    requests.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    requests.remove(request);
                }
            });
            // The queue and its set are replaced together, only after the listener is attached.
            watched = queue;
            pending = requests;
        }
    }

    /** True while a request of the app waits in AsyncTask's executor (AppController hands it on from there) or in Volley's queue, or the main looper has work due. */
    private static boolean busy() {
        // AppController hands requests to AsyncTask's serial executor, which changes mActive under
        // its own monitor. Holding that lock gives a consistent read. getField throws if the
        // platform's private field name differs.
        synchronized (AsyncTask.SERIAL_EXECUTOR) {
            if (ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null) {
                return true;
            }
        }
        // A request counts as pending from REQUEST_QUEUED until REQUEST_FINISHED, which covers the
        // time its reply is still being delivered.
        return !pending.isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper until the condition holds (replies of the stand-in arrive on other threads), at most 60 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        // The deadline is wall-clock time because replies are produced on real threads. On timeout
        // this returns false; settle() ignores that, so a hang costs 60 s rather than failing.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only work already due and never moves the looper clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeping gives the server and Volley threads time to make progress instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller; the loop still runs until the
                // condition holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Runs the main looper until the app's requests are answered and the looper is idle. */
    public static void settle() {
        idleUntil(() -> !busy());
    }

    /** Like idleUntil, but lets the clock run too (the app's own short delays), then settles. */
    public static void until(BooleanSupplier shown) {
        idleUntil(() -> {
            // Each poll advances looper time by 100 ms. For example, a 1 s postDelayed in the app
            // runs by the tenth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
        // Settling afterwards lets any requests made by what just appeared be answered too.
        settle();
    }

    /** Runs the looper until the app's progress dialog is gone, then settles. */
    public static void awaitProgress() {
        // Only the newest dialog is checked. With no dialog, or with another dialog on top of a
        // progress dialog, this holds at once.
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        settle();
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // The listener must be in place before setup() so the activity's first requests from
        // onCreate are tracked.
        watchRequests();
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for the next activity the app starts (the newest, once its requests are answered) and launches it as the system would. */
    public static Activity follow() {
        // Settling first means the started intent is read only after the requests that lead to it
        // are answered.
        settle();
        Intent[] next = new Intent[1];
        // Intents without a component (implicit ones) are taken off the list and skipped. The wait
        // continues for up to 60 s for an explicit one.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        // Null means no explicit activity was started before the deadline. login() relies on this
        // to stay on the login screen.
        if (next[0] == null) {
            return null;
        }
        try {
            // The target class is loaded by the component's class name, so it must be an Activity
            // on the test classpath.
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
        // A login that starts nothing, such as one that fails, returns the login screen so its
        // message can be read.
        return next == null ? login : next;
    }

    /** Logs in as the stand-in's full-group user and returns MainActivity with its dashboard loaded. */
    public static MainActivity loginToMain() {
        // These credentials must match an account StandInServer serves. The cast fails if the
        // login lands anywhere other than MainActivity.
        MainActivity main = (MainActivity) login("rajesh.mehta", "Client@2024");
        settle();
        return main;
    }

    /** The drawer's group titles, in order. */
    public static List<String> drawerGroups(MainActivity main) {
        ExpandableListAdapter adapter = ((ExpandableListView) main.findViewById(R.id.expanded_menu)).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            titles.add(((GroupItem) adapter.getGroup(i)).getTitle());
        }
        return titles;
    }

    /** Taps a child of a drawer group, as a person would, and returns the fragment then shown in fragment_content. */
    public static Fragment openDrawerItem(MainActivity main, String groupTitle, int childPosition) {
        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        // Matches the first group with exactly this title.
        int group = drawerGroups(main).indexOf(groupTitle);
        if (group < 0) {
            throw new AssertionError("no drawer group " + groupTitle);
        }
        // Children of a collapsed group have no flat list position, so the group is expanded
        // before the position is computed.
        menu.expandGroup(group);
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, childPosition));
        // A null view is passed, but the click still goes through the list's child-click handling,
        // with the adapter's own child id.
        menu.performItemClick(null, flat, menu.getExpandableListAdapter().getChildId(group, childPosition));
        settle();
        return content(main);
    }

    /** openDrawerItem, then waits until the screen's progress dialog is gone; returns the screen's view. */
    public static View openReport(MainActivity main, String groupTitle, int childPosition) {
        // The view is taken before waiting; if the fragment is replaced in the meantime, the new
        // one is not followed.
        View view = openDrawerItem(main, groupTitle, childPosition).getView();
        awaitProgress();
        return view;
    }

    /** The fragment shown in fragment_content. */
    public static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Taps a view and waits until the request it makes (if any) is answered. */
    public static void tap(View view) {
        view.performClick();
        awaitProgress();
    }

    /** A finger tap (down and up at its centre) on the row at the adapter position, then awaitProgress. */
    public static void tapRow(RecyclerView rows, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the row must currently
        // be on screen.
        View row = rows.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the RecyclerView, so the point is in its coordinates.
        // Example: top 120 and height 80 give y = 160.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so the gesture is
        // a click and not a long click.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        awaitProgress();
    }

    /** Opens a picker (ListViewDialog) and taps the entry with that name. */
    public static void pick(View opener, String name) {
        opener.performClick();
        // The picker must be the newest dialog.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialogListView);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so the tap reaches the listener the
            // adapter puts on textName, not a list item click.
            TextView item = items.getAdapter().getView(i, null, items).findViewById(R.id.textName);
            if (item.getText().toString().equals(name)) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Opens the date picker behind a field, sets the day and confirms it. */
    public static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 and LocalDate months start at 1, so March becomes 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only due work is run here; a request triggered by the new date is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today plus the days as dd-MM-yyyy, as the reports show dates. */
    public static String day(int offset) {
        // "Today" follows the JVM's default time zone. An offset of -1 gives yesterday.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** The activity's name and the texts shown on it, dialogs and the last toast included. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append(" ==\n");
        // Passing hints=true shows the hint of each empty field in square brackets.
        texts(activity.getWindow().getDecorView(), out, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out, true);
        }
        // ShadowToast keeps the latest toast for the whole test, so it is printed even after it
        // would have closed.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** The visible texts under a view, one a line. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out, false);
        return out.toString();
    }

    /** The first view under the view (itself included) that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        // The search is depth-first with the parent before its children. Hidden views match too,
        // unlike in texts().
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view under the view that shows the text. */
    public static View findText(View view, String text) {
        // Only the view's text is trimmed; the wanted text must already be trimmed.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text));
    }

    /** The text of the text view with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The sticky header the list's decoration draws above a row, made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String header(RecyclerView rows, int position) {
        StickyRecyclerHeadersAdapter adapter = (StickyRecyclerHeadersAdapter) rows.getAdapter();
        // A new holder is made on every call; the decoration's cached header is never read.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(rows);
        adapter.onBindHeaderViewHolder(holder, position);
        return shown(holder.itemView).trim();
    }

    /**
     * Collects texts depth-first in child order. Views that are GONE or INVISIBLE are skipped
     * along with everything under them.
     */
    private static void texts(View view, StringBuilder out, boolean hints) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text that is only whitespace still gives an empty line, because the length check
            // comes before trimming.
            if (textView.getText().length() > 0) {
                out.append(textView.getText().toString().trim()).append('\n');
            } else if (hints && textView.getHint() != null) {
                out.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out, hints);
            }
        }
    }
}
