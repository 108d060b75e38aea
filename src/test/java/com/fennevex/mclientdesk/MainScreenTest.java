/*
 * Robolectric tests of the main activity after login. They cover the drawer groups and the
 * fragment each child opens, the back arrow, the Wealth Watch link, the bell badge and its web
 * page, About Us, Help, the logout and exit confirmations, the help overlays and the optional
 * update dialog. The helpers tap drawer rows and dialog buttons, then idle the main looper,
 * sometimes for a set time, so that delayed posts run before the checks. The started-activity
 * queue on the application's shadow builds up across a test, so tests drain it with
 * clearStartedActivities before checking what a step starts.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.drawerGroups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.fennevex.mclientdesk.fragment.directequity.DERecentTransFragment;
import com.fennevex.mclientdesk.fragment.directequity.InvestorFragment;
import com.fennevex.mclientdesk.fragment.mars.MarsCorpReport;
import com.fennevex.mclientdesk.fragment.mars.marsperformancereport.MarsPerfReport;
import com.fennevex.mclientdesk.fragment.mutualfund.NAVReportFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.PLFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.RecentTransFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.SipValuationFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.elssreport.ElssStatusReportFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.stpreport.STPValuationFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.swpreport.SWPValuation;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.ValuationFragment;
import com.fennevex.mclientdesk.fragment.others.AboutUsFragment;
import com.fennevex.mclientdesk.fragment.others.ChangePasswordFragment;
import com.fennevex.mclientdesk.fragment.others.HelpFragment;
import com.fennevex.mclientdesk.fragment.others.NotificationFragment;
import com.fennevex.mclientdesk.fragment.others.PdeskNotificationsFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ElssStatement;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSPerformanceReport;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSValuationReport;
import com.fennevex.mclientdesk.fragment.pmsreport.PmsCorpReport;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main shell after login: toolbar, drawer, bell, the Others group, help overlays and the update dialog. */
public class MainScreenTest extends AppTest {

    @Test
    public void drawerListsTheGroupsAndEachChildOpensItsScreen() {
        MainActivity main = AppHost.loginToMain();
        assertEquals("Mehta Family", ((TextView) main.findViewById(R.id.investerName)).getText().toString());
        // Without Family Needs there are seven groups, so Others is group index 6 in the expand
        // checks below.
        assertEquals(Arrays.asList("Networth", "Mutual Funds", "Direct Equity", "PMS", "MARS", "Wealth Watch", "Others"),
                drawerGroups(main));

        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        // Tapping a group header toggles it: the first tap expands Others and the second collapses
        // it.
        tapGroup(main, "Others");
        assertTrue(menu.isGroupExpanded(6));
        tapGroup(main, "Others");
        assertFalse(menu.isGroupExpanded(6));

        // The list index is the child index; RecentTransFragment appears twice because two
        // children open that same fragment class.
        List<Class<?>> mf = Arrays.asList(ValuationFragment.class, RecentTransFragment.class, RecentTransFragment.class,
                ElssStatusReportFragment.class, PLFragment.class, SipValuationFragment.class, SWPValuation.class,
                STPValuationFragment.class, ElssStatement.class, NAVReportFragment.class, ReqEmailStatement.class);
        assertOpens(main, "Mutual Funds", mf);
        assertOpens(main, "MARS", Arrays.asList(MarsCorpReport.class, MarsPerfReport.class));
        assertOpens(main, "Direct Equity", Arrays.asList(InvestorFragment.class, DERecentTransFragment.class,
                DERecentTransFragment.class));
        assertOpens(main, "PMS", Arrays.asList(PMSValuationReport.class, PMSPerformanceReport.class, PmsCorpReport.class));
        // The null entries skip children 2 and 3, the logout and exit confirmations tested
        // separately, since they open no screen.
        assertOpens(main, "Others", Arrays.asList(ChangePasswordFragment.class, NotificationFragment.class, null, null,
                AboutUsFragment.class, HelpFragment.class));

        // Tapping the Networth group returns to the dashboard rather than expanding anything.
        tapGroup(main, "Networth");
        assertTrue(content(main) instanceof DashboardFragment);
    }

    @Test
    public void drawerKeepsTheOpenGroupWhenFamilyNeedsAddsInsurance() {
        MainActivity main = AppHost.loginToMain();
        // Child 4 of Others is About Us; opening it leaves Others expanded.
        assertTrue(AppHost.openDrawerItem(main, "Others", 4) instanceof AboutUsFragment);
        main.onBackPressed();
        AppHost.settle();
        AppHost.findText(main.findViewById(R.id.dashboard_tab_layout), "Family Needs").performClick();
        AppHost.settle();

        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        // Insurance is inserted before Wealth Watch, which moves Others from index 6 to 7.
        assertEquals(Arrays.asList("Networth", "Mutual Funds", "Direct Equity", "PMS", "MARS", "Insurance", "Wealth Watch",
                "Others"), drawerGroups(main));
        // The expanded state moved with the group; it did not stay on index 6, which is now Wealth
        // Watch.
        assertTrue(menu.isGroupExpanded(7));
        // About Us is tapped where it now stands in the list
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(7, 4));
        // The row id is read from the adapter at that flat position, as a real tap would supply.
        menu.performItemClick(null, flat, menu.getItemIdAtPosition(flat));
        AppHost.settle();
        assertTrue(content(main) instanceof AboutUsFragment);
    }

    @Test
    public void backArrowReturnsFromAReportToTheDashboard() {
        MainActivity main = AppHost.loginToMain();
        assertTrue(AppHost.openDrawerItem(main, "Mutual Funds", 0) instanceof ValuationFragment);

        // The toolbar's back image leaves the report for the dashboard.
        main.findViewById(R.id.backImageView).performClick();
        AppHost.settle();

        assertTrue(content(main) instanceof DashboardFragment);
    }

    @Test
    public void wealthWatchOpensItsLinkInTheBrowser() {
        MainActivity main = AppHost.loginToMain();
        // The queue is drained so that the next started activity is the one the Wealth Watch tap
        // starts.
        clearStartedActivities();

        tapGroup(main, "Wealth Watch");

        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constants.URL_WEALTH_WATCH, browser.getDataString());
    }

    @Test
    public void bellShowsTheCountAndOpensTheNotificationsPage() {
        MainActivity main = AppHost.loginToMain();
        TextView badge = main.findViewById(R.id.txtalertcount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the unread count from the login's data, here 3.
        assertEquals("3", badge.getText().toString());

        main.findViewById(R.id.imageViewBell).performClick();
        AppHost.settle();

        assertTrue(content(main) instanceof PdeskNotificationsFragment);
        // The page is reached through the fragment's static webView field.
        WebView page = PdeskNotificationsFragment.webView;
        // The loaded address carries the project and participant from the login as query
        // parameters, with spaces percent-encoded.
        assertEquals("https://www.portal.example/mclientdesk/notification.fin?cmdAction=viewMobileApplication&projectId=14"
                        + "&projectName=Client%20Desk&participantCode=G1001&participantName=Mehta%20Family&callFrom=mobile",
                shadowOf(page).getLastLoadedUrl());

        // a redirect starts the page twice before it finishes: no wait dialog is left showing
        String url = shadowOf(page).getLastLoadedUrl();
        page.getWebViewClient().onPageStarted(page, url, null);
        page.getWebViewClient().onPageStarted(page, url, null);
        page.getWebViewClient().onPageFinished(page, url);
        // Every dialog shown so far is checked, including any opened by the second start, and no
        // ProgressDialog may still be showing.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        // an icon of the page that fails to load leaves the page shown
        page.getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            // A sub-resource request (isForMainFrame false) with a file-not-found error stands in
            // the way a missing icon would fail.
            public Uri getUrl() {
                return Uri.parse("https://www.portal.example/mclientdesk/icon.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        }, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            public CharSequence getDescription() {
                return "not found";
            }
        });
        // The last loaded URL is unchanged, so the failed sub-resource did not load another page
        // in place of the notifications.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bellBadgeShowsLongCountsShortAndHidesZero() {
        MainActivity main = AppHost.loginToMain();
        TextView badge = main.findViewById(R.id.txtalertcount);

        // The count reply is fed straight to MainActivity's response callback, and idling runs the
        // badge update it posts.
        main.onResponse(new ArrayList<>(Arrays.asList("1234")));
        shadowOf(Looper.getMainLooper()).idle();
        // A four-digit count such as 1234 is shortened to its first digit followed by " .. ".
        assertEquals("1 .. ", badge.getText().toString());

        main.onResponse(new ArrayList<>(Arrays.asList("0")));
        shadowOf(Looper.getMainLooper()).idle();
        // A zero count hides the badge with INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void aboutUsShowsVersionYearAndTheCustomerCareSheet() {
        // remembered (the login's default): the next start goes from the splash, which stores getAppConfig, to the main screen
        AppHost.loginToMain().finish();
        clearStartedActivities();
        // With remember-me stored, launch ends on MainActivity, which is why the cast holds.
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.settle();
        Fragment about = AppHost.openDrawerItem(main, "Others", 4);
        assertTrue(about instanceof AboutUsFragment);
        View view = about.requireView();
        // The version label has two spaces between the word and the number.
        assertEquals("Version  1.0", ((TextView) view.findViewById(R.id.versionTextView)).getText().toString());
        assertEquals(String.valueOf(Year.now().getValue()),
                ((TextView) view.findViewById(R.id.textViewCopyright)).getText().toString());

        // The call-help icon opens a sheet with the care numbers and hours that the assertion
        // looks for.
        view.findViewById(R.id.logocallhelp).performClick();
        AppHost.settle();

        String sheet = AppHost.screen(main);
        assertTrue(sheet, sheet.contains("18002003000\n02240005000\nOur customer care is available Monday to Saturday"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnABlankPartOfAScreenDoesNotReachTheDashboardBeneath() {
        MainActivity main = AppHost.loginToMain();
        assertTrue(AppHost.openDrawerItem(main, "Others", 4) instanceof AboutUsFragment);

        View window = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50ms apart at the same point make a single tap at (50, 320).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 320, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 320, 0));
        AppHost.settle();

        // The failure message names the fragment that was shown, should the tap reach the
        // dashboard.
        assertTrue(String.valueOf(content(main)), content(main) instanceof AboutUsFragment);
    }

    @Test
    public void helpListsTheQuestions() {
        MainActivity main = AppHost.loginToMain();
        Fragment help = AppHost.openDrawerItem(main, "Others", 5);

        RecyclerView list = help.requireView().findViewById(R.id.helpRecyclerView);
        // The help list has one item per entry of helpHeadingArray.
        assertEquals(main.getResources().getStringArray(R.array.helpHeadingArray).length, list.getAdapter().getItemCount());
        assertTrue(AppHost.screen(main).contains("What is Networth?"));
    }

    @Test
    public void logoutAfterConfirmOpensLoginAndForgetsTheSession() {
        MainActivity main = AppHost.loginToMain();
        clearStartedActivities();

        // Child 2 of Others opens the logout confirmation as the latest dialog.
        AlertDialog confirm = confirmFromOthers(main, 2);
        assertTrue(AppHost.screen(main).contains("Do you want to logout?"));
        click(confirm, DialogInterface.BUTTON_POSITIVE);

        assertTrue(main.isFinishing());
        assertTrue(AppHost.follow() instanceof LoginActivity);
        // Logout clears the stored networth data to an empty string and turns auto-login off, so
        // the next start cannot log in silently.
        assertEquals("", SharedPrefsUtils.getStringPreference(main, "NetworthArray"));
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "autoLoginStatus", true));
    }

    @Test
    public void exitAndBackKeyConfirmBeforeClosing() {
        MainActivity main = AppHost.loginToMain();

        // Child 3 of Others asks to exit; the negative button keeps the activity and the
        // dashboard.
        AlertDialog exit = confirmFromOthers(main, 3);
        assertTrue(AppHost.screen(main).contains("Do you want to exit?"));
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        assertTrue(content(main) instanceof DashboardFragment);

        // The back key on the dashboard shows the same exit prompt, and its positive button
        // finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog back = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("Do you want to exit?"));
        click(back, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpOverlaysShowOnceAndCloseOnATap() {
        MainActivity main = AppHost.loginToMain();
        // The first activity started after login is the networth help overlay.
        Class<? extends Activity> first = firstStarted();
        assertEquals(HelpNetworthActivity.class, first);
        // Robolectric only records started intents, so the overlay is started by hand to test its
        // tap.
        Activity overlay = AppHost.start(first, new Intent(main, first));
        // A single ACTION_UP anywhere on the overlay closes it.
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(overlay.isFinishing());

        // Opening a mutual-fund report starts the report help overlay, but a Direct Equity report
        // opened after it starts none.
        AppHost.openDrawerItem(main, "Mutual Funds", 0);
        assertEquals(HelpReportActivity.class, firstStarted());
        AppHost.openDrawerItem(main, "Direct Equity", 0);
        assertNull(firstStarted());

        main.finish();
        clearStartedActivities();
        ShadowToast.reset();
        MainActivity again = (MainActivity) AppHost.launch();
        // Four seconds of looper time run the delayed work of the new launch, which produces the
        // sync message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.settle();
        assertTrue(AppHost.screen(again).contains("Synchronised successfully"));
        // On the second launch no help overlay is started, since each was already shown once.
        assertNull(firstStarted());
    }

    @Test
    public void dashboardOffersTheClosableUpdate() {
        Activity next = AppHost.login("soon.update", "Later@2024");
        AppHost.settle();

        assertTrue(next instanceof MainActivity);
        AlertDialog update = null;
        // The loop keeps the last AlertDialog still showing, which is the update offer.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                update = (AlertDialog) shown;
            }
        }
        assertEquals("A new version of Client Desk is available. You can update it now or later.",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());

        // The negative button closes the optional update, and the dashboard stays as the content.
        click(update, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(update.isShowing());
        assertTrue(content((MainActivity) next) instanceof DashboardFragment);
    }

    /** Taps a drawer group as a person would and waits for the menu's delayed reaction. */
    private static void tapGroup(MainActivity main, String title) {
        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        int group = drawerGroups(main).indexOf(title);
        // The group's flat position is computed because the children of expanded groups shift the
        // flat rows.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        menu.performItemClick(null, flat, group);
        // Idling 300ms of looper time runs the menu's delayed reaction before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle();
    }

    /** Opens each child of a group and checks the screen it shows (null: the child opens no screen). */
    private static void assertOpens(MainActivity main, String group, List<Class<?>> screens) {
        for (int i = 0; i < screens.size(); i++) {
            if (screens.get(i) == null) {
                continue;
            }
            Fragment shown = AppHost.openDrawerItem(main, group, i);
            // a person stays on the screen a moment: its delayed requests and redraws run before the next tap
            for (int pass = 0; pass < 2; pass++) {
                // Two passes of one second each also run work that the first pass's callbacks
                // post.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                AppHost.settle();
            }
            // The message names the group and child index, so a failure identifies the drawer row.
            assertEquals(group + " " + i, screens.get(i), shown.getClass());
            // Any dialog the screen left open is dismissed before the next child is opened.
            if (ShadowDialog.getLatestDialog() != null) {
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs work posted by the button's listener before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog confirmFromOthers(MainActivity main, int child) {
        AppHost.openDrawerItem(main, "Others", child);
        // The cast assumes the child's latest dialog is an AlertDialog; any other kind fails with
        // ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clearStartedActivities() {
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the overlays and screens started so far
        }
    }

    /** The class of the first activity started since the last call, the others dropped. */
    private static Class<? extends Activity> firstStarted() {
        // Only the first intent is kept; the rest are drained so the next call sees only later
        // starts.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        clearStartedActivities();
        if (first == null) {
            return null;
        }
        try {
            // The component's class name is loaded by reflection, and asSubclass rejects any class
            // that is not an Activity.
            return Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found is rethrown unchecked, which fails the calling test.
            throw new IllegalStateException(e);
        }
    }
}
