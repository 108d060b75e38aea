/*
 * Drives the two MARS reports through the running app under Robolectric. Each test logs in, opens
 * a child of the drawer's MARS group, fills the report's pickers, clicks its get button and
 * settles before reading the laid-out texts. The corpus tests check the purchase list, the switch
 * to redemptions and the message for a missing investor. The performance tests check the bound
 * card, the notes, the rebalance screen, the three period modes, a parcel round trip and a year
 * with no records. The tall screen qualifier gives the long lists room to lay out every row, which
 * shown() and getChildAt rely on.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.day;
import static com.fennevex.mclientdesk.AppHost.header;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.pickDate;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.fragment.mars.MarsCorpReport;
import com.fennevex.mclientdesk.fragment.mars.marsperformancereport.MarsPerfReport;
import com.fennevex.mclientdesk.fragment.mars.marsperformancereport.RebalanceDetailsFragment;
import com.fennevex.mclientdesk.object.mars.MarsPerfData;
import com.lorvelin.utilities.utils.BaseFragmentUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** MARS reports from the drawer's MARS group: corpus (0) and performance with rebalance details (1). */
@Config(qualifiers = "w400dp-h3000dp")
public class MarsReportsTest extends AppTest {

    @Test
    public void corpusShowsPurchasesPerPortfolioAndTogglesToRedemptions() {
        MainActivity main = AppHost.loginToMain();
        Fragment corpus = AppHost.openDrawerItem(main, "MARS", 0);
        assertTrue(corpus instanceof MarsCorpReport);
        View v = corpus.getView();
        pick(v.findViewById(R.id.marInvTextView), "Rajesh Mehta");
        assertEquals("All", text(v, R.id.marsPortFolioTextView));
        // Opening the window 200 days back keeps the purchase expected at day(-150) inside it, and
        // also the redemptions at day(-60) and day(-100) checked after the toggle.
        pickDate(v.findViewById(R.id.fromDateTextView), LocalDate.now().minusDays(200));
        v.findViewById(R.id.getMarsReportBtn).performClick();
        AppHost.settle();

        RecyclerView rows = v.findViewById(R.id.marsRecyclerView);
        assertEquals(3, rows.getAdapter().getItemCount()); // one portfolio, the total, the notes
        assertEquals("MARS Growth Portfolio", header(rows, 0));
        String shown = shown(v);
        assertTrue(shown, shown.contains("Additional Purchase (Lumpsum)\n" + day(-150) + "\n₹ 25,000.00"));
        assertTrue(shown, shown.contains("Total Purchase\n₹ 25,000.00"));
        assertTrue(shown, shown.contains("1) MARS returns are computed on the portfolio value after charges."));

        // The toggle reuses the list already on screen, so rows and v stay valid. The count goes
        // from 3 to 4 because a second portfolio header appears at position 1 beside the total and
        // notes rows.
        v.findViewById(R.id.redemRefRBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // no request: the rows are there at once
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("MARS Conservative Portfolio", header(rows, 1));
        shown = shown(v);
        assertTrue(shown, shown.contains("Redemption (Partial)\n" + day(-60) + "\n₹ 15,000.00\nDividend (Payout)"));
        assertTrue(shown, shown.contains("Redemption (Full)\n" + day(-100) + "\n₹ 1,12,300.00"));
        assertTrue(shown, shown.contains("Total Redemption\n₹ 1,29,100.00"));
    }

    @Test
    public void corpusGetWithoutAnInvestorShowsTheMessage() {
        MainActivity main = AppHost.loginToMain();
        Fragment corpus = AppHost.openDrawerItem(main, "MARS", 0);
        // With the investor field left empty, the click must leave the list empty. The message is
        // looked up on the whole screen rather than inside the fragment's view.
        corpus.getView().findViewById(R.id.getMarsReportBtn).performClick();
        AppHost.settle();

        assertTrue(AppHost.screen(main).contains("Please select Investor"));
        assertEquals(0, ((RecyclerView) corpus.getView().findViewById(R.id.marsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void performanceShowsTheBoundReportAsOnDateTableAndRebalanceDetails() {
        MainActivity main = AppHost.loginToMain();
        Fragment perf = AppHost.openDrawerItem(main, "MARS", 1);
        assertTrue(perf instanceof MarsPerfReport);
        View v = perf.getView();
        pick(v.findViewById(R.id.marsPerfInvTextView), "Rajesh Mehta");
        pick(v.findViewById(R.id.marsPerfPortFolioTextView), "MARS Growth Portfolio");
        v.findViewById(R.id.getMarsPerfReportBtn).performClick();
        AppHost.settle();

        // The financial year starts in April: a month value of 4 or more gives this calendar year,
        // while January to March give the year before, so in March the label runs from last year
        // to this year.
        int fy = LocalDate.now().getMonthValue() >= 4 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
        assertEquals("Financial Year : " + fy + "-" + (fy + 1), text(v, R.id.finYearTextView));
        // Only the performance card's texts are read here, so texts in the as-on card cannot
        // satisfy these checks.
        String shown = shown(v.findViewById(R.id.marsPerformaceCardView));
        assertTrue(shown, shown.contains("Rajesh Mehta\nMARS Growth Portfolio\nInception Date\n" + day(-900) + "\nClosed Date\n-"));
        assertTrue(shown, shown.contains("Current Value\n₹ 3,36,250.00"));
        assertTrue(shown, shown.contains("Rebalance Ratio\n2 / 3"));
        assertTrue(shown, shown.contains("Nifty 50 TRI"));
        v.findViewById(R.id.readNotesLabel).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen(main).contains("2) Transactions are shown on their processing date."));

        // Tapping the rebalance ratio puts the details screen in the content container. The test
        // pops it with popBackStackImmediate before reusing v, the performance view it still
        // holds.
        v.findViewById(R.id.reBalValueTextView).performClick();
        AppHost.settle();
        Fragment rebalance = content(main);
        assertTrue(rebalance instanceof RebalanceDetailsFragment);
        ViewGroup rebalRows = rebalance.getView().findViewById(R.id.reBalanceDetailsLayout);
        assertEquals(3, rebalRows.getChildCount());
        // Child 2 is the last of the three rebalance rows. The expected string ends in a newline,
        // as shown() returns it for this row.
        assertEquals(day(-10) + "\n-\nPending\nView\n", shown(rebalRows.getChildAt(2)));
        rebalRows.getChildAt(2).findViewById(R.id.remarksReasonText).performClick();
        assertTrue(AppHost.screen(main).contains("Remark / Reason\nAwaiting authorisation"));
        main.getSupportFragmentManager().popBackStackImmediate();

        // Period-specific mode keeps the investor and portfolio already picked. Its label runs
        // from 1 April of the current financial year to yesterday.
        v.findViewById(R.id.periodSpecificRBtn).performClick();
        v.findViewById(R.id.getMarsPerfReportBtn).performClick();
        AppHost.settle();
        assertEquals("Period : 01-04-" + fy + " to " + day(-1), text(v, R.id.finYearTextView));

        v.findViewById(R.id.asOnDateRBtn).performClick();
        v.findViewById(R.id.getMarsPerfReportBtn).performClick();
        AppHost.settle();
        // As-on-date mode hides the performance card and fills a separate card and table instead.
        assertEquals(View.GONE, v.findViewById(R.id.marsPerformaceCardView).getVisibility());
        shown = shown(v.findViewById(R.id.asOnDateCardView));
        assertTrue(shown, shown.contains("Rajesh Mehta\nMARS Growth Portfolio\nNifty 50 TRI\n" + day(-1)));
        LinearLayout table = v.findViewById(R.id.asOnDateRecordsLayout);
        assertEquals(8, table.getChildCount()); // six periods, inception date, closed date
        assertTrue(shown(table.getChildAt(0)).startsWith("1 Month\n"));
        // Index 6 is the inception row, right after the six period rows at 0 to 5, and index 7
        // holds the closed date.
        assertEquals("Inception Date\n" + day(-900) + "\n-\n", shown(table.getChildAt(6)));

        // the rebalance details brought back from their parcel, as after the system ended the process, keep their rows
        Parcel parcel = Parcel.obtain();
        // The data comes from the arguments of the rebalance fragment popped earlier, under the
        // key it was passed with.
        MarsPerfData data = rebalance.getArguments().getParcelable("MARS_PERF_DATA");
        data.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise CREATOR would start at the
        // end of what was just written.
        parcel.setDataPosition(0);
        // A fresh fragment built from the re-read data goes into the same content container, and
        // it must still show the 3 rows seen before.
        BaseFragmentUtil.addFragment(main.getSupportFragmentManager(), R.id.fragment_content,
                RebalanceDetailsFragment.newInstance(MarsPerfData.CREATOR.createFromParcel(parcel)));
        AppHost.settle();
        assertEquals(3, ((ViewGroup) content(main).getView().findViewById(R.id.reBalanceDetailsLayout)).getChildCount());
    }

    @Test
    public void performanceForAYearBeforeTheInceptionShowsNoRecords() {
        MainActivity main = AppHost.loginToMain();
        View v = AppHost.openDrawerItem(main, "MARS", 1).getView();
        pick(v.findViewById(R.id.marsPerfInvTextView), "Rajesh Mehta");
        pick(v.findViewById(R.id.marsPerfPortFolioTextView), "MARS Growth Portfolio");
        // The year picked lies before the portfolio's inception at day(-900), so the no-records
        // text shows and the performance card stays hidden.
        pick(v.findViewById(R.id.finYearPicker), "2015-2016");
        v.findViewById(R.id.getMarsPerfReportBtn).performClick();
        AppHost.settle();

        assertEquals(View.VISIBLE, v.findViewById(R.id.noMarsPerfRecordTextView).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.marsPerformaceCardView).getVisibility());
    }
}
