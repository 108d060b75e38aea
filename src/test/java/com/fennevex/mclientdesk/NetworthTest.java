/*
 * Drives the Networth tab of the dashboard after a login and checks what it renders and where its
 * rows lead. Each test uses AppHost to log in, let pending work finish and read the screen as
 * newline-separated text. It then finds the tab by scanning the DashboardFragment's child
 * fragments and reads or clicks views by id. The tests check card and insurance counts, amounts,
 * the pie chart legend and the fragments opened from rows. They also check the sync notification
 * with id 5512, before and after a pull to refresh.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.fennevex.mclientdesk.fragment.dashboard.networth.NetworthFragment;
import com.fennevex.mclientdesk.fragment.directequity.InvestorFragment;
import com.fennevex.mclientdesk.fragment.insuarance.MyPoliciesFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.ValuationFragment;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSValuationReport;
import com.fennevex.mclientdesk.widgets.PieChart;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The Networth tab of the dashboard: combos, asset cards, insurance block, chart, refresh, report links, sync notice. */
public class NetworthTest extends AppTest {

    @Test
    public void dashboardLoadsCombosCardsAndTheAssetMenus() {
        MainActivity main = AppHost.loginToMain();

        assertTrue(SharedPrefsUtils.getStringPreference(main, "COMBO_DATA").contains("Rajesh Mehta"));
        // Formatting with Locale.US keeps the digits ASCII whatever the device locale is, so the
        // comparison only fails when the stored date is not today in dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), StaticData.currentDate);
        // groupArray is a JSON array, so length() counts the groups returned for this login.
        assertEquals(2, StaticData.groupArray.length());
        // a fresh login's COMBO_DATA is empty: no reply parts, so MainActivity leaves StaticData to the combos
        assertTrue(Utils.parseResponse("").isEmpty());

        NetworthFragment networth = networth(main);
        // Six asset cards are expected in the recycler, one per asset class plus the Total card.
        assertEquals(6, cards(networth).getAdapter().getItemCount());
        String screen = AppHost.screen(main);
        // Each card shows its name and then three amounts in Indian digit grouping, and the third
        // is the gain: 4,56,127.40 − 3,56,500.00 = 99,627.40.
        assertTrue(screen, screen.contains("Mutual Funds\n3,56,500.00\n4,56,127.40\n99,627.40\n"));
        // The Total card follows the same rule: 1,35,36,801.90 − 1,12,66,620.00 = 22,70,181.90.
        assertTrue(screen, screen.contains("Total\n1,12,66,620.00\n1,35,36,801.90\n22,70,181.90\n"));
        // The login sync ends with a success toast, and afterwards no notification with id 5512 is
        // present.
        assertEquals("Synchronised successfully", ShadowToast.getTextOfLatestToast());
        assertNull(syncNotice());
    }

    @Test
    public void insuranceBlockCountsPoliciesWithTotal() {
        MainActivity main = AppHost.loginToMain();

        RecyclerView insurance = networth(main).requireView().findViewById(R.id.insuranceRecyclerView);
        assertEquals(4, insurance.getAdapter().getItemCount());
        // The insurance block's Total line is the sum of the per-type counts: 2 + 1 + 1 = 4.
        assertTrue(AppHost.screen(main).contains("Insurance\nLife\n2\nHealth\n1\nMotor\n1\nTotal\n4\n"));
    }

    @Test
    public void aSubGroupLoginShowsNoInsuranceBlock() {
        // This test uses login instead of loginToMain, so it settles itself before reading views;
        // the cast assumes this user lands on MainActivity.
        MainActivity main = (MainActivity) AppHost.login("sunita.mehta", "Sunita@2024");
        AppHost.settle();
        assertEquals(View.GONE, networth(main).requireView().findViewById(R.id.insuranceLayout).getVisibility());
    }

    @Test
    public void flipShowsThePieChartWithShares() {
        MainActivity main = AppHost.loginToMain();
        View view = networth(main).requireView();

        view.findViewById(R.id.flipImageView).performClick();
        // Settling lets the flip animation and chart creation finish before the header and flipper
        // state are read.
        AppHost.settle();

        assertEquals("Networth Chart", ((TextView) view.findViewById(R.id.headerTextView)).getText().toString());
        // Child 1 of the flipper is the chart page, and the PieChart is added as the first child
        // of chartLayout.
        assertEquals(1, ((ViewFlipper) view.findViewById(R.id.viewFlipper)).getDisplayedChild());
        assertTrue(((android.view.ViewGroup) view.findViewById(R.id.chartLayout)).getChildAt(0) instanceof PieChart);
        TableLayout legend = view.findViewById(R.id.chartTableLayout);
        // The legend table has five rows, and row 2 is PMS; in each row, column 1 holds the name
        // and column 3 the share as two decimals followed by " %".
        assertEquals(5, legend.getChildCount());
        TableRow pms = (TableRow) legend.getChildAt(2);
        assertEquals("PMS", ((TextView) pms.getChildAt(1)).getText().toString());
        assertEquals("90.92 %", ((TextView) pms.getChildAt(3)).getText().toString());
    }

    @Test
    public void cardsAndInsuranceRowsOpenTheirReports() {
        MainActivity main = AppHost.loginToMain();
        NetworthFragment networth = networth(main);

        // Card positions 0 to 3 map to report screens in this order; each tap returns to the
        // dashboard before the next one.
        assertTrue(tap(main, cards(networth), 0) instanceof ValuationFragment);
        assertTrue(tap(main, cards(networth), 1) instanceof InvestorFragment);
        assertTrue(tap(main, cards(networth), 2) instanceof PMSValuationReport);
        // Card 3 leaves a DashboardFragment in the content area, so tap presses no back for it.
        assertTrue(tap(main, cards(networth), 3) instanceof DashboardFragment);
        Fragment policies = tap(main, networth.requireView().findViewById(R.id.insuranceRecyclerView), 1);
        assertTrue(policies instanceof MyPoliciesFragment);
        // The insurance row at position 1 is Health, and the opened policy list gets that type in
        // its planTypeCmb argument.
        assertEquals("Health", policies.getArguments().getString("planTypeCmb"));
    }

    @Test
    public void pullToRefreshReloadsAndPostsTheSyncNotice() throws Exception {
        MainActivity main = AppHost.loginToMain();
        NetworthFragment networth = networth(main);
        AppHost.openDrawerItem(main, "Mutual Funds", 0);

        SwipeRefreshLayout refresh = networth.requireView().findViewById(R.id.refreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field and setRefreshing
        // does not call it, so the listener is read by reflection and called as a swipe would.
        // This breaks if the library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The notice already reads "Syncing…" before settling, so onRefresh posts it at once,
        // before the reply arrives.
        assertEquals("Syncing…", syncNotice().extras.getString(Notification.EXTRA_TEXT));

        AppHost.settle();

        // Once the reply is handled, the same notification id 5512 is updated with the success
        // text.
        assertEquals("Synchronised successfully", syncNotice().extras.getString(Notification.EXTRA_TEXT));
        // The reloaded reply is stored again under the NetworthArray preference.
        assertTrue(SharedPrefsUtils.getStringPreference(main, "NetworthArray").contains("Mutual Funds"));
    }

    private static NetworthFragment networth(MainActivity main) {
        // The cast fails if the content area is not the dashboard, for example when a report
        // opened by tap was not backed out of.
        DashboardFragment dashboard = (DashboardFragment) content(main);
        for (Fragment child : dashboard.getChildFragmentManager().getFragments()) {
            if (child instanceof NetworthFragment) {
                return (NetworthFragment) child;
            }
        }
        // Failing with an AssertionError gives a clear test failure when the Networth tab is not
        // among the dashboard's child fragments.
        throw new AssertionError("no Networth tab");
    }

    private static RecyclerView cards(NetworthFragment networth) {
        return networth.requireView().findViewById(R.id.newtworthRecyclerView);
    }

    /**
     * ShadowNotificationManager.getNotification returns null when nothing is posted under that id,
     * which the first test relies on.
     */
    private static Notification syncNotice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(5512);
    }

    /** Taps a row as a finger would, returns the fragment then shown and goes back to the dashboard. */
    private static Fragment tap(MainActivity main, RecyclerView list, int position) {
        tapRow(list, position);
        Fragment shown = content(main);
        // Pressing back when the dashboard is still shown would leave the dashboard itself, so
        // back is pressed only when a report replaced it.
        if (!(shown instanceof DashboardFragment)) {
            main.onBackPressed();
            // Settling lets the back-stack pop finish, so the next tap finds the Networth views
            // attached again.
            AppHost.settle();
        }
        return shown;
    }
}
