/*
 * Exercises the three PMS reports opened from the drawer by their position in the PMS group and
 * checks the text they render. AppHost.until waits for replies that arrive later. shown flattens a
 * view tree into newline-separated text, header reads a sticky header by row, and pick and
 * pickDate fill the selectors. Each test opens its report, sets the choices, presses the report's
 * Get button where it has one, and compares amounts, totals, shares, headers and dialog messages
 * with the fixed reply data. Missing choices and a failing group are shown as dialogs titled
 * mClientDesk.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.day;
import static com.fennevex.mclientdesk.AppHost.header;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.pickDate;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** PMS drawer group: valuation (0), performance (1) and corpus movement (2). A tall screen lays out every row. */
@Config(qualifiers = "w400dp-h2400dp")
public class PmsReportsTest extends AppTest {

    @Test
    public void valuationShowsStrategyAndInvestorWiseRowsWithTotalsAndThePieLegend() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "PMS", 0).getView();
        // Three rows are awaited: the two strategies and the Total row.
        until(() -> ((RecyclerView) report.findViewById(R.id.pmsRecyclerView)).getChildCount() == 3);

        // Gain is current value minus investment (67,45,300 − 52,00,000 = 15,45,300). The share is
        // the strategy's part of the total current value: 67,45,300 / 1,23,07,100 ≈ 54.81%.
        assertEquals("Summit Focused Equity\n₹ 52,00,000\n₹ 67,45,300\n₹ 15,45,300\n54.81%\nSummit Multi Asset\n₹ 50,00,000\n₹ 55,61,800"
                + "\n₹ 5,61,800\n45.19%\nTotal\n₹ 1,02,00,000\n₹ 1,23,07,100\n₹ 21,07,100\n100.00%\n", shown(report.findViewById(R.id.pmsRecyclerView)));
        TableLayout legend = report.findViewById(R.id.chartTableLayout);
        // The legend has one row per strategy and no Total row.
        assertEquals(2, legend.getChildCount());
        assertEquals("Summit Focused Equity\n:\n54.81 %\n", shown(legend.getChildAt(0)));
        // strategy-wise again before the investor-wise reply arrives: each reply is read as the report it was asked for
        report.findViewById(R.id.invWiseRBtn).performClick();
        report.findViewById(R.id.strategyWiseRBtn).performClick();
        AppHost.settle();
        // After settling, both adapters are filled: three strategy-wise rows and five
        // investor-wise rows. This shows that neither reply overwrote the other.
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.pmsRecyclerView)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) report.findViewById(R.id.pmsIncRecyclerView)).getAdapter().getItemCount());
        report.findViewById(R.id.invWiseRBtn).performClick();
        RecyclerView rows = report.findViewById(R.id.pmsIncRecyclerView);
        // Five laid-out rows are awaited before reading headers, since header needs the child
        // views.
        until(() -> rows.getChildCount() == 5);
        assertEquals(5, rows.getChildCount());
        assertEquals("Rajesh Mehta", header(rows, 1));
        assertEquals("Sunita Mehta", header(rows, 2));
        // Row 3 is a Sub Total whose figures match Summit Multi Asset's strategy-wise row.
        assertEquals("Sub Total\n₹ 50,00,000\n₹ 55,61,800\n₹ 5,61,800\n45.19%\n", shown(rows.getChildAt(3)));
        // The Grand Total matches the strategy-wise Total row.
        assertEquals("Grand Total\n₹ 1,02,00,000\n₹ 1,23,07,100\n₹ 21,07,100\n100.00%\n", shown(rows.getChildAt(4)));
    }

    @Test
    public void valuationShowsTheServerMessageWhenItFails() {
        MainActivity main = AppHost.loginToMain();
        // A group code the server does not accept makes the report call fail, and the server's
        // message is shown in a dialog.
        SharedPrefsUtils.setStringPreference(main, "groupCode", "G9999");
        AppHost.openDrawerItem(main, "PMS", 0);
        until(() -> AppHost.screen(main).contains("not authorised"));

        assertTrue(AppHost.screen(main).contains("-- dialog --\nmClientDesk\nYou are not authorised to view this group."));
    }

    @Test
    public void performanceForAPeriodWithThePortfolioBenchmarkShowsSubTotalsTheGrandTotalAndNotes() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "PMS", 1).getView();
        report.findViewById(R.id.pmsPerfHeaderLayout).performClick();
        report.findViewById(R.id.segment_portfolio_benchmark).performClick();
        report.findViewById(R.id.getPMSPerfReportBtn).performClick();
        // Waiting for the benchmark name means the reply for the chosen benchmark has been
        // rendered.
        until(() -> shown(report.findViewById(R.id.recyclerPerformance)).contains("Nifty 50 TRI"));

        // The period for this choice runs from 01-04-2010 to the day before today.
        assertEquals("Period : From 01-04-2010 To " + day(-1) + "\n", shown(report.findViewById(R.id.textViewDisplayHeader)));
        String shown = shown(report.findViewById(R.id.recyclerPerformance));
        // Net Investment is investments minus withdrawals: 5,00,000 − 3,42,000 = 1,58,000. Net
        // Gain is current value minus the value at the from date minus the net investment:
        // 67,45,300 − 50,00,000 − 1,58,000 = 15,87,300.
        assertTrue(shown, shown.startsWith("Strategy\nSummit Focused Equity\nAnnualised Return (%)\n14.16\nValue at From Date\n₹ 50,00,000"
                + "\nInvestments\n₹ 5,00,000\nWithdrawals / Dividend\n₹ 3,42,000\nNet Investment\n₹ 1,58,000\nCurrent Value\n₹ 67,45,300"
                + "\nNet Gain\n₹ 15,87,300\nNifty 50 TRI\nBenchmark Ann. Return"));
        assertTrue(shown, shown.contains("Sub Total\nAnnualised Return (%)\n14.16\nValue at From Date\n₹ 50,00,000"));
        assertTrue(shown, shown.contains("Strategy\nSummit Multi Asset"));
        // The grand total follows the same arithmetic: 5,00,000 − 3,57,000 = 1,43,000, then
        // 1,23,07,100 − 1,00,00,000 − 1,43,000 = 21,64,100.
        assertTrue(shown, shown.endsWith("Value at From Date\n₹ 1,00,00,000\nInvestments\n₹ 5,00,000\nWithdrawals / Dividend\n₹ 3,57,000"
                + "\nNet Investment\n₹ 1,43,000\nCurrent Value\n₹ 1,23,07,100\nNet Gain\n₹ 21,64,100\n"));
        report.findViewById(R.id.asOnDateNotesLabel).performClick();
        // The notes dialog is added under the tag "dialog" once it is shown, so the test waits for
        // that tag.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment notes = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown(notes.getView()).contains("1) Returns above one year are annualised."));
    }

    @Test
    public void performanceForAFinancialYearAsksForTheOtherBenchmarkThenComparesWithIt() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "PMS", 1).getView();
        report.findViewById(R.id.pmsPerfHeaderLayout).performClick();
        report.findViewById(R.id.pmsPerfinYearRBtn).performClick();
        report.findViewById(R.id.segment_other_benchmark).performClick();
        AppHost.settle();
        // The test waits until rows containing "Strategy" are shown before pressing Get.
        until(() -> shown(report.findViewById(R.id.recyclerPerformance)).contains("Strategy"));
        report.findViewById(R.id.getPMSPerfReportBtn).performClick();
        // With no benchmark chosen, Get shows the prompt at once, without a server call, so no
        // wait is needed.
        assertTrue(AppHost.screen(main).contains("-- dialog --\nmClientDesk\nPlease select Benchmark"));

        pick(report.findViewById(R.id.benchmarkPrefTextView), "BSE 500 TRI");
        report.findViewById(R.id.getPMSPerfReportBtn).performClick();
        until(() -> shown(report.findViewById(R.id.recyclerPerformance)).contains("BSE 500 TRI"));
        String year = ((TextView) report.findViewById(R.id.financialYearTextView)).getText().toString();
        // The financial year label starts with its four-digit first year, and this period runs
        // from 1 April of that year to today.
        assertEquals("Period : From 01-04-" + year.substring(0, 4) + " To " + day(0) + "\n",
                shown(report.findViewById(R.id.textViewDisplayHeader)));
        assertTrue(shown(report.findViewById(R.id.recyclerPerformance)).contains("BSE 500 TRI\nBenchmark Ann. Return"));
    }

    @Test
    public void corpusAsksForAnInvestorThenListsInvestmentsAndWithdrawalsPerPortfolio() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "PMS", 2).getView();
        report.findViewById(R.id.getPmsCorpReportBtn).performClick();
        // Get without an investor shows the prompt at once.
        assertTrue(AppHost.screen(main).contains("-- dialog --\nmClientDesk\nPlease select Investor"));

        pick(report.findViewById(R.id.pmsCorpInvTextView), "Rajesh Mehta");
        pickDate(report.findViewById(R.id.pmsCorpFromDateTextView), LocalDate.now().minusDays(1000));
        report.findViewById(R.id.getPmsCorpReportBtn).performClick();
        RecyclerView rows = report.findViewById(R.id.pmsCorpRecyclerView);
        // The wait ends when the investment Total of 80,00,000.00 is rendered.
        until(() -> shown(rows).contains("₹ 80,00,000.00"));
        assertEquals("Summit Focused Equity (Summit Capital PMS)", header(rows, 0));
        assertEquals("Riverstone Value Fund (Riverstone Asset Managers)", header(rows, 1));
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) rows.getAdapter();
        long first = headers.getHeaderId(0);
        // Each portfolio gets its own header id, so the sticky header changes between the two
        // portfolios.
        assertTrue(first != headers.getHeaderId(1));
        // The id for row 0 must not depend on which row was asked last.
        assertEquals(first, headers.getHeaderId(0)); // asked again after the row below it, as when the list scrolls back
        assertTrue(shown(rows).contains("Additional Corpus\n₹ 5,00,000.00\n₹ 55,00,000.00\n"));
        // The total equals the two portfolios' last figures: 55,00,000 + 25,00,000 = 80,00,000.
        assertTrue(shown(rows).endsWith("₹ 25,00,000.00\nTotal Investment\n₹ 80,00,000.00\nRead Notes\n"));
        report.findViewById(R.id.pmsCorpWithdrawalsRdBtn).performClick();
        until(() -> shown(rows).contains("Total Withdrawal"));
        assertTrue(shown(rows).contains("TDS\n₹ 4,200.00\n₹ 3,46,200.00\n"));
        // The Total Withdrawal adds the portfolios' figures: 3,46,200 + 29,85,000 = 33,31,200.
        assertTrue(shown(rows).endsWith("₹ 29,85,000.00\n₹ 29,85,000.00\nTotal Withdrawal\n₹ 33,31,200.00\nRead Notes\n"));

        pickDate(report.findViewById(R.id.pmsCorpFromDateTextView), LocalDate.now());
        report.findViewById(R.id.getPmsCorpReportBtn).performClick();
        until(() -> report.findViewById(R.id.pmsCorpNoRecordTextView).getVisibility() == View.VISIBLE);
        // A from date of today gives no rows, so the no-record text is shown instead.
        assertEquals(View.VISIBLE, report.findViewById(R.id.pmsCorpNoRecordTextView).getVisibility());
    }
}
