/*
 * Drives the Direct Equity reports through the logged-in main screen under Robolectric. Each test
 * opens a drawer item by group and index, uses until to wait for the list to fill, and compares
 * the text that shown collects from a row or a screen. The holdings test also opens a scrip detail
 * and rebuilds the activity to check that the detail comes back. The in-flow and out-flow tests
 * change a picker or switch, press Go and wait for the new rows. The tall-screen qualifier makes
 * the list lay out every row, so child counts equal row counts.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.header;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.tapRow;
import static com.fennevex.mclientdesk.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Direct Equity drawer group: holdings (0), in-flow (1) and out-flow (2). A tall screen lays out every row. */
@Config(qualifiers = "w400dp-h2400dp")
public class DirectEquityTest extends AppTest {

    @Test
    public void holdingsListScripsWithTheTotalLastAndOpenAScripDetail() {
        MainActivity main = AppHost.loginToMain();
        Fragment report = AppHost.openDrawerItem(main, "Direct Equity", 0);
        RecyclerView rows = report.getView().findViewById(R.id.reportRecyclerView);
        // Four children are three rows above the Total row; waiting on the exact count keeps the
        // asserts from running on a half-filled list.
        until(() -> rows.getChildCount() == 4);

        assertEquals(4, rows.getChildCount());
        assertEquals("ALPHA INDUSTRIES LTD\n2,25,120.00\n2,67,352.50\n8.16\n150\n", shown(rows.getChildAt(0)));
        // The Total row comes last and shows a dash where scrip rows show their CAGR, while the
        // amount and quantity columns are summed.
        assertEquals("Total\n4,60,120.00\n5,06,324.50\n-\n730\n", shown(rows.getChildAt(3)));
        // Tapping the first scrip replaces the content with its detail fragment, which
        // content(main) then returns.
        tapRow(rows, 0);
        Fragment detail = content(main);
        assertTrue(detail instanceof ReportDetailFragment);
        String shown = shown(detail.getView());
        assertTrue(shown, shown.contains("ISIN\n:\nINE000A01011\nQty\n:\n150\nAvgPurPrice\n:\n@ 1,500.80"));
        assertTrue(shown, shown.contains("CurPrice\n:\n@ 1,782.35") && shown.contains("Gain/Loss\n:\n₹ 42,232.50"));
        assertTrue(shown, shown.contains("Holding\n:\n52.80%\nCAGR\n:\n8.16%"));

        // a rotation recreates the activity and the detail from its arguments; back from the dashboard that
        // MainActivity opens on every create shows the detail again
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        // recreate keeps the same ActivityController, so controller.get() afterwards returns the
        // new activity instance and not the destroyed main.
        main.recreate();
        AppHost.settle();
        MainActivity again = (MainActivity) controller.get();
        again.getSupportFragmentManager().popBackStackImmediate();
        AppHost.settle();
        assertTrue(content(again) instanceof ReportDetailFragment);
        // The ISIN and quantity of the first scrip are enough to show that the rebuilt detail is
        // the same one.
        assertTrue(shown(content(again).getView()).contains("ISIN\n:\nINE000A01011\nQty\n:\n150"));
    }

    @Test
    public void holdingsShowNoRecordsForAnInvestorWithoutScripsInTheDp() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "Direct Equity", 0).getView();
        // Picking this investor together with the Non NJ display selects a holding set with no
        // scrips once Go is pressed.
        pick(report.findViewById(R.id.investorValuationTextview), "Sunita Mehta");
        pick(report.findViewById(R.id.investorDisplayTextview), "Non NJ");
        report.findViewById(R.id.goButton).performClick();
        // Waits on the empty-state text rather than on the list, because the list is hidden and
        // not just emptied.
        until(() -> report.findViewById(R.id.noRecordsTextView).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, report.findViewById(R.id.noRecordsTextView).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.reportRecyclerView).getVisibility());
    }

    @Test
    public void inFlowListsBuysUnderDateAndTypeHeadersAndTheSipSwitchNarrowsThem() {
        MainActivity main = AppHost.loginToMain();
        View inflow = AppHost.openDrawerItem(main, "Direct Equity", 1).getView();
        RecyclerView rows = inflow.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0);

        // The buy header carries a trade date five days before today in dd/MM/yyyy, so the
        // expected text is built from the clock and not fixed.
        String day = LocalDate.now().minusDays(5).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // header(rows, 0) reads the date-and-type header that sits above the first row.
        assertEquals(day + " 10:15:32 - Buy", header(rows, 0));
        assertEquals("ALPHA INDUSTRIES LTD\n20\n@1,760.25\n35,205.00\n", shown(rows.getChildAt(0)));
        assertTrue(shown(rows).contains("BETA POWER LTD\n100"));
        // NJ plus the SIP switch, applied by Go, narrows the in-flow so that GAMMA's buy leads and
        // ALPHA's no longer appears.
        pick(inflow.findViewById(R.id.recentTransPurchaseDisplayTextView), "NJ");
        inflow.findViewById(R.id.showSipSwitch).performClick();
        inflow.findViewById(R.id.goButton).performClick();
        until(() -> shown(rows).startsWith("GAMMA"));
        assertTrue(shown(rows).startsWith("GAMMA BANK LTD\n5\n@1,722.80\n8,614.00"));
        assertFalse(shown(rows).contains("ALPHA"));
        // The narrowed buy's detail shows the investor, UCC and BOID line, followed by the trade
        // number and brokerage.
        tapRow(rows, 0);
        String shown = shown(content(main).getView());
        assertTrue(shown, shown.contains("Investor :  Sunita Mehta\nUCC :  UCC1002\nBOID :  1203320000022222"));
        assertTrue(shown, shown.contains("Trade No\n:\nTR880045") && shown.contains("Brokerage\n:\n₹ 4.31"));
    }

    @Test
    public void outFlowListsSellsAndACorporateActionByItsType() {
        MainActivity main = AppHost.loginToMain();
        View outflow = AppHost.openDrawerItem(main, "Direct Equity", 2).getView();
        RecyclerView rows = outflow.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0);

        // Unfiltered, ALPHA's sale of 10 at 1,795.00 comes before GAMMA's sale of 4.
        assertTrue(shown(rows).startsWith("ALPHA INDUSTRIES LTD\n10\n@1,795.00\n17,950.00\nGAMMA BANK LTD\n4"));
        // Choosing the Buy Back type keeps only that corporate action, and its header ends with
        // the type name.
        pick(outflow.findViewById(R.id.recentTransPurchaseTypeTextView), "Buy Back");
        outflow.findViewById(R.id.goButton).performClick();
        until(() -> shown(rows).startsWith("GAMMA"));
        assertTrue(header(rows, 0).endsWith(" - Buy Back"));
        assertTrue(shown(rows).startsWith("GAMMA BANK LTD\n4\n@1,900.00\n7,600.00"));
        assertFalse(shown(rows).contains("ALPHA"));

        // back before the next reply arrives: the reply finds the screen gone
        outflow.findViewById(R.id.goButton).performClick();
        // Popping right after Go leaves the pending reply to arrive after the screen is gone;
        // settle delivers it, and the dashboard must still be the content.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.settle();
        assertTrue(content(main) instanceof DashboardFragment);
    }
}
