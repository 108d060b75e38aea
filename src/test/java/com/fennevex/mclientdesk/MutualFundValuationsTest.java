/*
 * Checks the SIP, SWP and STP valuation reports through the running app. Each test logs in, opens
 * a child of the Mutual Funds drawer group, taps its filter buttons and reads the sticky headers
 * and row texts of its list. Rows are found by their text and tapped to open detail fragments,
 * which are then read from the content container. One test builds an SWP adapter by hand to check
 * header ids, and one swaps the base URL to force a network failure. Another logs in as a second
 * user to check which drawer entries are hidden.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.drawerGroups;
import static com.fennevex.mclientdesk.AppHost.findText;
import static com.fennevex.mclientdesk.AppHost.header;
import static com.fennevex.mclientdesk.AppHost.openReport;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.tap;
import static com.fennevex.mclientdesk.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.adapter.SWPValueReportAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.fragment.SipReportDetailFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.stpreport.StpReportDetailFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.swpreport.SWPValuationDetailFragment;
import com.fennevex.mclientdesk.object.swp.SwpDetail;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SIP, SWP and STP valuation, opened from the drawer's Mutual Funds group (a tall screen, so every row is laid out). */
@Config(qualifiers = "w411dp-h2400dp")
public class MutualFundValuationsTest extends AppTest {

    @Test
    public void sipValuationListsSipsPerInvestorWithTotalsAndOpensTheirDetail() {
        MainActivity main = AppHost.loginToMain();
        View sip = openReport(main, "Mutual Funds", 5);
        RecyclerView list = sip.findViewById(R.id.sipReportRecyclerView);

        // Headers come from the adapter's header ids, one per investor group, in list order.
        assertEquals(List.of("Rajesh Mehta", "Sunita Mehta"), headers(list));
        List<String> all = texts(list);
        assertTrue(all.toString(), all.containsAll(List.of("₹ 5,000 (1)", "5566778/01", "₹ 3,000 (2)", "2233445/67")));
        assertTrue(all.toString(), all.containsAll(List.of("₹ 11,000", "4", "₹ 1,80,000", "₹ 2,22,051")));
        // a SIP whose entry has no folio details yet is listed with no instalment, not dropped with the whole report
        assertTrue(all.toString(), all.containsAll(List.of("7788125/02", "₹ 0 (0)")));

        // The non-live filter leaves only the second investor's group, so a folio from the live
        // list must be gone.
        tap(sip.findViewById(R.id.btnNonLive));
        assertEquals(List.of("Sunita Mehta"), headers(list));
        assertTrue(texts(list).containsAll(List.of("2233445/67", "₹ 2,000 (1)", "₹ 24,000")));
        assertFalse(texts(list).contains("5566778/01"));

        tap(sip.findViewById(R.id.btnLive));
        assertFalse(texts(list).contains("2233445/67"));
        // row() finds the laid-out child whose texts include the folio, and tapping it makes the
        // SIP detail the content fragment.
        tap(row(list, "5566778/01"));
        Fragment detail = content(main);
        assertTrue(detail instanceof SipReportDetailFragment);
        List<String> shown = texts(detail.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Sunita Mehta", "Meridian Tax Saver Fund - Growth", "₹ 3,000 /", "₹ 1,000 /")));
        // the "SIP Details" heading stands above the first of the two SIP rows only
        RecyclerView sips = detail.getView().findViewById(R.id.sip1RecyclerView);
        // getChildAt indexes attached children, here the first two rows of the detail's SIP list.
        assertEquals("SIP Details", text(sips.getChildAt(0), R.id.lblFolioDetailsHeaderView));
        assertEquals(View.GONE, sips.getChildAt(1).findViewById(R.id.lblFolioDetailsHeaderView).getVisibility());
    }

    @Test
    public void swpValuationShowsLiveAndNonLiveWithTotalsNotesAndDetail() {
        MainActivity main = AppHost.loginToMain();
        View swp = openReport(main, "Mutual Funds", 6);
        RecyclerView list = swp.findViewById(R.id.sipReportRecyclerView);

        assertEquals(List.of("Rajesh Mehta"), headers(list));
        // The live list has one investor group, and the pair of percentages is a single text.
        assertTrue(texts(list).containsAll(List.of("Harbor Short Duration Fund - Growth", "₹ 79,410", "₹ 1,00,000", "6.80% / -0.59%")));

        tap(swp.findViewById(R.id.swpNonLiveBtn));
        assertEquals(List.of("Sunita Mehta"), headers(list));
        assertTrue(texts(list).containsAll(List.of("Northstar Liquid Fund - Growth", "Closed Date", "₹ 21,240", "6.10% / 6.20%")));

        // Read Notes is found by its text inside the list. The dialog fragment is then looked up
        // by the tag "dialog" and dismissed before the row tap.
        tap(findText(list, "Read Notes"));
        DialogFragment notes = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(main.getString(R.string.swp_note), ((TextView) notes.getView().findViewById(R.id.lblNotesMessage)).getText().toString());
        notes.dismiss();

        tap(row(list, "Northstar Liquid Fund - Growth"));
        Fragment detail = content(main);
        assertTrue(detail instanceof SWPValuationDetailFragment);
        assertTrue(texts(detail.getView()).containsAll(List.of("SWP No : SWP5002", "Completed", "Tenure completed")));

        // rows of two investors: a row's header id is the same whichever rows the decoration asked about before
        SwpDetail rajesh = new SwpDetail();
        rajesh.setACCODE("INV01");
        SwpDetail sunita = new SwpDetail();
        sunita.setACCODE("INV02");
        // Two rows with different account codes are enough; the adapter is built directly with the
        // activity as context.
        SWPValueReportAdapter two = new SWPValueReportAdapter(main, new ArrayList<>(List.of(rajesh, sunita)), null, true);
        // Ids are asked for 0, 1 and then 0, 1 again. The second round must repeat the first, so
        // an id may not depend on which position was asked last.
        long first = two.getHeaderId(0);
        long second = two.getHeaderId(1);
        assertNotEquals(first, second);
        assertEquals(first, two.getHeaderId(0));
        assertEquals(second, two.getHeaderId(1));
    }

    @Test
    public void swpValuationShowsTheFailureMessage() {
        MainActivity main = AppHost.loginToMain();
        View swp = openReport(main, "Mutual Funds", 6);

        // Picking the second investor reloads the list. The failure message arrives in an alert,
        // and the list gives way to the no-records text.
        pick(swp.findViewById(R.id.swpInvTextView), "Sunita Mehta");

        assertEquals("No Live SWP found for the selected investor.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.VISIBLE, swp.findViewById(R.id.sipNoRecordsTextView).getVisibility());
        assertEquals(View.GONE, swp.findViewById(R.id.sipReportRecyclerView).getVisibility());

        // a request that fails on the network leaves no rows of the former selection on screen
        tap(swp.findViewById(R.id.swpNonLiveBtn));
        // Non-live first brings the list back into view, so the check after the failed request
        // proves that request hid the list again.
        assertEquals(View.VISIBLE, swp.findViewById(R.id.sipReportRecyclerView).getVisibility());
        String url = Constants.URL;
        // Constants.URL is static, so it is changed only around the one tap and restored in
        // finally, even when the tap throws. Later tests then use the usual address.
        Constants.URL = "http://127.0.0.1:1/";
        try {
            tap(swp.findViewById(R.id.swpLiveBtn));
        } finally {
            Constants.URL = url;
        }
        assertEquals(View.VISIBLE, swp.findViewById(R.id.sipNoRecordsTextView).getVisibility());
        assertEquals(View.GONE, swp.findViewById(R.id.sipReportRecyclerView).getVisibility());
    }

    @Test
    public void stpValuationShowsFromToRowsWithTotalsAndOpensTheirDetail() {
        MainActivity main = AppHost.loginToMain();
        View stp = openReport(main, "Mutual Funds", 7);
        RecyclerView list = stp.findViewById(R.id.stpReportRecyclerView);

        assertEquals(List.of("Rajesh Mehta"), headers(list));
        assertTrue(texts(list).containsAll(List.of("Northstar Liquid Fund - Growth", "Northstar Large Cap Fund - Growth", "₹ 69,995")));

        // The All button widens the list from one investor group to two.
        tap(stp.findViewById(R.id.stpBtnAll));
        assertEquals(List.of("Rajesh Mehta", "Sunita Mehta"), headers(list));
        assertTrue(texts(list).containsAll(List.of("Harbor Short Duration Fund - Growth", "2", "₹ 7,500", "₹ 60,000", "6.80%", "2.04%")));

        tap(stp.findViewById(R.id.stpBtnNonLive));
        assertEquals(List.of("Sunita Mehta"), headers(list));
        assertFalse(texts(list).contains("Northstar Liquid Fund - Growth"));

        tap(row(list, "Harbor Short Duration Fund - Growth"));
        Fragment detail = content(main);
        assertTrue(detail instanceof StpReportDetailFragment);
        assertTrue(texts(detail.getView()).containsAll(List.of("STP No. : STP7002", "Tenure completed", "Meridian Tax Saver Fund - Growth")));
    }

    @Test
    public void stpValuationIsHiddenFromTheDrawerForASubGroupLogin() {
        // Logs in as another user through login rather than loginToMain, then settles before the
        // drawer is read.
        MainActivity main = (MainActivity) AppHost.login("sunita.mehta", "Sunita@2024");
        AppHost.settle();
        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        int group = drawerGroups(main).indexOf("Mutual Funds");

        // Child views are built straight from the drawer's adapter with no convertView, so
        // visibility is checked without expanding the group. Child 7 is STP and child 6 is SWP,
        // the same indices openReport uses above.
        View stp = adapter.getChildView(group, 7, false, null, menu).findViewById(R.id.textTitle);
        View swp = adapter.getChildView(group, 6, false, null, menu).findViewById(R.id.textTitle);
        assertEquals(View.GONE, stp.getVisibility());
        assertEquals(View.VISIBLE, swp.getVisibility());
    }

    /** The texts shown under a view, in order. */
    private static List<String> texts(View view) {
        // Splitting the newline-joined text gives one entry per view, so contains and containsAll
        // match whole texts only. For example, "2" matches a text that is exactly "2".
        return Arrays.asList(shown(view).split("\n"));
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched; a row outside the laid-out area fails with the
        // list's texts in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The sticky headers the list's decoration draws: one per group of rows, made and bound by the adapter. */
    private static List<String> headers(RecyclerView list) {
        StickyRecyclerHeadersAdapter adapter = (StickyRecyclerHeadersAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        // last starts at -1 and is updated at every position, so a run of equal ids gives one
        // header, while ids below 0 and empty header texts add nothing. For ids 0, 0, 1, 1 the
        // result has two headers; a group that returns after another would be listed twice.
        long last = -1;
        for (int p = 0; p < adapter.getItemCount(); p++) {
            long id = adapter.getHeaderId(p);
            if (id >= 0 && id != last) {
                String header = header(list, p).replace('\n', ' ');
                if (!header.isEmpty()) {
                    out.add(header);
                }
            }
            last = id;
        }
        return out;
    }
}
