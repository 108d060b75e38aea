/*
 * Exercises the mutual-fund reports reached from the drawer through the running app. Each test
 * opens a report by its child index, taps controls and dialog entries, then checks what the top
 * content fragment shows. Every helper resolves views through top(), so after a drill-down or a
 * back press the next lookup reaches whichever fragment is current. Screen texts are compared as
 * one string in which the newlines between views become " / ". List dialogs are driven through the
 * latest dialog's list adapter.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.awaitProgress;
import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.openReport;
import static com.fennevex.mclientdesk.AppHost.pickDate;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.tap;
import static com.fennevex.mclientdesk.AppHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.SchemeWiseValuationFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.ValuationReportDetailFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Mutual-fund reports opened from the drawer: valuation, in-flow/out-flow, ELSS status, P&L and NAV. */
@Config(qualifiers = "w400dp-h3000dp")
public class MutualFundReportsTest extends AppTest {

    /**
     * Set anew before each test by logIn, so no activity carries over from one test to the next.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        main = AppHost.loginToMain();
    }

    @Test
    public void valuationSchemeAndTypeWiseWithTotalAndDrillDown() {
        // Index 0 of the group is valuation. Its scheme-wise list holds six rows, the Total row
        // among them.
        open(0);
        RecyclerView rows = view(R.id.reportRecyclerView);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertShows("Northstar Large Cap Fund - Growth / ₹ 1,50,000 / 3456.789 / 41.56% / ₹ 2,12,346 / 46.55% / 14.20%");
        assertShows("Total / ₹ 3,56,500 / 10139.985 / 28.09% / 11.94% / ₹ 4,56,127 / ₹ 500 / ₹ 1,500");

        // The type-wise rows add up to the total above: 1,00,000 plus 2,56,500 is 3,56,500
        // invested, and 4632.851 plus 5507.134 is 10139.985 units.
        click(R.id.btnTypeWiseVP);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertShows("Debt / ₹ 1,00,000 / 4632.851");
        assertShows("Equity / ₹ 2,56,500 / 5507.134");
        // Row 1 is the equity group, and tapping it pushes a scheme-wise list for that type. From
        // here view() finds the new fragment's list, while rows still points to the old one.
        tapRow(rows, 1);
        assertTrue(top() instanceof SchemeWiseValuationFragment);
        assertShows("Scheme Wise Valuation / Equity / ");
        assertEquals(4, ((RecyclerView) view(R.id.reportRecyclerView)).getAdapter().getItemCount());
        assertShows("Total / ₹ 2,56,500");
    }

    @Test
    public void valuationChartFlipInvestorDetailAndMail() {
        open(0);
        click(R.id.btnTypeWiseVP);
        // The type chart's shares sum to 100 %: 24.92 plus 75.08. The sub-type chart splits equity
        // into 12.91 and 62.17, which again sum to 75.08, and keeps debt's 24.92.
        click(R.id.flipFBtnVR);
        assertShows("Debt / : / 24.92 % / Equity / : / 75.08 %");
        click(R.id.btnSubTypeWiseVPChart);
        assertShows("ELSS / : / 12.91 % / Large Cap / : / 62.17 % / Short Duration / : / 24.92 %");
        click(R.id.flipImageView);
        click(R.id.btnSchemeWiseVP);

        // The scheme-wise label opens a list dialog, and entry 2 narrows the list to a total of
        // 1,06,500. The same choice shows up later in the mail request.
        click(R.id.lblListDialogueSchemeWise);
        pick(2);
        assertShows("Total / ₹ 1,06,500");
        tapRow(view(R.id.reportRecyclerView), 0);
        assertTrue(top() instanceof ValuationReportDetailFragment);
        assertShows("Sunita Mehta / Meridian Tax Saver Fund - Growth / Equity / ₹ 46,500 / ₹ 58,901");
        // The pop is queued rather than run at once, so the test calls awaitProgress before
        // looking up the mail button in the fragment it returns to.
        main.getSupportFragmentManager().popBackStack();
        awaitProgress();

        click(R.id.mailStatementFBtnVR);
        assertTrue(top() instanceof ReqEmailStatement);
        assertShows("Valuation Report / Scheme Wise Summary / Sunita Mehta");
    }

    @Test
    public void inFlowAndOutFlowRowsOpenTheTransactionDetail() {
        open(1);
        // In-flow is child 1. Its first row opens the transaction detail, whose gross 5000.00 and
        // net 4999.75 differ by 0.25.
        assertShows("Recent Transactions - Purchase / Mail / Northstar Large Cap Fund - Growth / 5,000.00 / 81.946 @ 61.0120");
        assertShows("Harbor Short Duration Fund - Growth / 25,000.00");
        tapRow(view(R.id.reportRecyclerView), 0);
        assertTrue(top() instanceof ReportDetailFragment);
        assertShows("Gross Inv. Amt / : / ₹ 5000.00");
        assertShows("Net Amt / : / ₹ 4999.75");

        // Out-flow is child 2, opened on top of the in-flow detail. Entry 2 of the investor dialog
        // followed by Go reloads it before its first row is opened.
        open(2);
        click(R.id.investorComboTextview);
        pick(2);
        click(R.id.goButton);
        assertShows("Recent Transactions - Redemption / Mail / Northstar Large Cap Fund - Growth / 10,000.00 / 166.334 @ 60.1200");
        tapRow(view(R.id.reportRecyclerView), 0);
        assertShows("Investor :  Sunita Mehta");
        assertShows("TrnType / : / Switch Out");
        assertShows("Exit Load / : / ₹ 100.00");
    }

    @Test
    public void elssStatusLockInInvestorWiseAsOnDateAndDetail() {
        open(3);
        assertShows("Meridian Tax Saver Fund - Growth / 30,000.00 / 43,858.70 / 15.90 / Lock Free Units : / 662.827");

        // Lock-in mode grouped by investor lists each investor in turn, and the grand total
        // 65,000.00 is 15,000.00 plus 50,000.00.
        click(R.id.elss_LockInRBtn);
        click(R.id.elss_invWiseRBtn);
        assertShows("Sunita Mehta / 15,000.00 / 15,042.05 / 4.10 / Lock In Units : / 227.296 / Rajesh Mehta / 50,000.00");
        assertShows("Grand Total / 65,000.00 / 74,691.75");

        // Moving the as-on date 800 days back leaves a single investor. The same 662.827 units
        // shown as lock-free today now appear as lock-in.
        pickDate(view(R.id.elss_OnDateTextView), LocalDate.now().minusDays(800));
        click(R.id.elss_getBtn);
        assertShows("Sunita Mehta / 30,000.00 / 43,858.70 / 15.90 / Lock In Units : / 662.827 / Grand Total / 30,000.00");
        tapRow(view(R.id.elss_RecyclerView), 0);
        assertTrue(top() instanceof ReportDetailFragment);
        assertShows("Folio / : / 5566778/01");
        assertShows("Holding / : / 100.00%");
    }

    @Test
    public void profitAndLossTotalsNoteAndDetail() {
        open(4);
        // the financial year picked first is the one running today (April to March)
        LocalDate today = LocalDate.now();
        // A month value above 3 puts April to December in a year that ends in the next calendar
        // year. For a month value of 2, the label runs from last year to this year.
        int end = today.getMonthValue() > 3 ? today.getYear() + 1 : today.getYear();
        assertEquals((end - 1) + "-" + end, ((TextView) view(R.id.listDialoguePlYearTextview)).getText().toString());
        assertShows("Note : Gains are computed on redemptions processed up to");
        // The two rows of the same scheme net to the last figure: 1,500.00 minus 400.00 is
        // 1,100.00.
        assertShows("Northstar Large Cap Fund - Growth / Equity / 1,500.00 / Northstar Large Cap Fund - Growth / Equity / -400.00 / 1,100.00");

        click(R.id.listDialoguePlPeriodTextview);
        // Entry 1 of the period dialog changes the range. Each Sub Total adds the two scheme rows:
        // 6,200 plus 11,800 is 18,000, and 2,950 plus 11,800 is 14,750.
        pick(1);
        click(R.id.goButton);
        assertShows("Harbor Short Duration Fund - Growth / Debt / 6,200.00 / 2,950.00 / Northstar Large Cap Fund - Growth / Equity / 11,800.00 / 11,800.00"
                + " / Sub Total / 18,000.00 / 14,750.00 / 18,000.00 / 14,750.00");
        tapRow(view(R.id.reportRecyclerView), 0);
        assertTrue(top() instanceof ReportDetailFragment);
        assertShows("Harbor Short Duration Fund - Growth / Folio No. / : / 7788123/45");
        assertShows("Indexed Cost Of Pur. / : / ₹ 43,250.00");
    }

    @Test
    public void navReportForAllThenOneAmc() {
        // Child 9 of the group is the NAV report, which first lists four rows across all AMCs.
        open(9);
        RecyclerView rows = view(R.id.navReportRecyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertShows("Meridian Tax Saver Fund - Growth / As on " + LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                + " / 66.1710 / -1.06%");
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, which the
        // tall screen gives to position 3. That row's change text must be drawn in red_01.
        TextView change = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.changeTextView);
        assertEquals(ContextCompat.getColor(main, R.color.red_01), change.getCurrentTextColor());

        click(R.id.amcListTextView);
        pick(1);
        // After AMC entry 1 is picked, the scheme dialog offers a single scheme. It is dismissed
        // without a choice before Go.
        click(R.id.schemeListTextView);
        ListView schemes = ShadowDialog.getLatestDialog().findViewById(R.id.dialogListView);
        assertEquals(1, schemes.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.goButton);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertShows("Harbor Short Duration Fund - Growth / As on");
        assertShows("27.2755 / 0.16%");

        // a type with sub types, then only a type with none: the sub types picked before are not sent with it
        click(R.id.typeSubTypeTextView);
        pick(3);
        click(R.id.goButton);
        assertShows("Harbor Short Duration Fund - Growth / As on");
        click(R.id.typeSubTypeTextView);
        pick(3, 6);
        click(R.id.goButton);
        assertShows("No records found");
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void failureStatusShowsItsMessageAndEmptyRepliesShowNoRecords() {
        open(9);
        pickDate(view(R.id.navDateTextView), LocalDate.now().minusYears(2));
        click(R.id.goButton);
        // A date two years back yields a failure whose message is shown in an alert, read from
        // android.R.id.message.
        assertEquals("NAV history is available for the last one year only.", alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // With today's date, AMC entry 1 and type entry 0, no rows come back and the no-records
        // text shows.
        pickDate(view(R.id.navDateTextView), LocalDate.now());
        click(R.id.amcListTextView);
        pick(1);
        click(R.id.typeSubTypeTextView);
        pick(0);
        click(R.id.goButton);
        assertShows("No records found");

        // The ELSS lock-in list for investor entry 1 as of 800 days back is empty, so the message
        // shows and the list is hidden.
        open(3);
        click(R.id.elss_LockInRBtn);
        click(R.id.elss_investorTextView);
        pick(1);
        pickDate(view(R.id.elss_OnDateTextView), LocalDate.now().minusDays(800));
        click(R.id.elss_getBtn);
        assertShows("No records found");
        assertEquals(View.GONE, view(R.id.elss_RecyclerView).getVisibility());
    }

    // ---- helpers: the taps a person makes, and waiting for the replies they start ----

    private void open(int child) {
        // child is the report's position within the drawer's Mutual Funds group.
        openReport(main, "Mutual Funds", child);
    }

    private Fragment top() {
        return content(main);
    }

    /**
     * The cast is unchecked: the caller's target type fixes T, and a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) top().getView().findViewById(id);
    }

    private void click(int id) {
        tap(view(id));
    }

    /** Taps entries of the open list dialog, and Done when it is a multi-select list. */
    private static void pick(int... positions) {
        // Acts on the most recent dialog, so it must be called right after the tap that opens the
        // list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialogListView);
        for (int position : positions) {
            // getView with a null convertView builds a fresh row for each position and clicks its
            // name, so entries past the visible part of the list can be chosen too. Several
            // positions are tapped in the order given.
            list.getAdapter().getView(position, null, list).findViewById(R.id.textName).performClick();
        }
        View done = dialog.findViewById(R.id.doneButton);
        // A visible Done button marks a multi-select list; single-select lists get no extra tap.
        if (done.getVisibility() == View.VISIBLE) {
            done.performClick();
        }
        // Runs after the taps so the next step reads the screen the choice produced.
        awaitProgress();
    }

    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertShows(String texts) {
        // Because newlines become " / ", an expected string lists consecutive texts joined that
        // way. For example, "Debt / : / 24.92 %" is three texts in a row. The failure message
        // carries the full screen text.
        String shown = shown(top().getView()).replace("\n", " / ");
        assertTrue("expected [" + texts + "] in: " + shown, shown.contains(texts));
    }
}
