/*
 * Robolectric tests for the My Policies and Premium reminder screens. They run on a 400x3000dp
 * screen so the rows read by position are laid out; findViewByPosition returns null for a row that
 * is not. Most tests call loginAndShowFamilyNeeds so that the Insurance drawer group exists. They
 * then open a child of that group, read rows through the header, shown and row helpers, and tap
 * into ReportDetailFragment. The expected texts come from fixed reply data, and the reminder dates
 * are computed from today with the same day offsets that data uses.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.day;
import static com.fennevex.mclientdesk.AppHost.findText;
import static com.fennevex.mclientdesk.AppHost.header;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.tapRow;
import static com.fennevex.mclientdesk.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.fennevex.mclientdesk.fragment.insuarance.MyPoliciesFragment;
import com.fennevex.mclientdesk.fragment.insuarance.PremiumReminderFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Insurance from the drawer's Insurance group (added once the Family Needs tab has loaded): My Policies and Premium reminder. */
@Config(qualifiers = "w400dp-h3000dp")
public class InsuranceTest extends AppTest {

    @Test
    public void myPoliciesListsPoliciesUnderHoldersAndOpensTheDetailWithDocuments() {
        MainActivity main = loginAndShowFamilyNeeds();
        // Child 0 of the Insurance group is My Policies and child 1 is Premium reminder, as the
        // later tests use it.
        Fragment policies = AppHost.openDrawerItem(main, "Insurance", 0);
        assertTrue(policies instanceof MyPoliciesFragment);
        RecyclerView rows = policies.getView().findViewById(R.id.reportRecyclerView);
        assertEquals(5, rows.getAdapter().getItemCount()); // four active policies and the note
        // Headers are asked for at the adapter positions where a group starts; position 2 is not
        // checked and stays under the holder of position 1.
        assertEquals("Others", header(rows, 0));
        assertEquals("Rajesh Mehta", header(rows, 1));
        assertEquals("Sunita Mehta", header(rows, 3));
        // shown joins each visible text with a trailing newline: name, sum assured, premium and
        // mode, with the amounts in Indian digit grouping (1,00,00,000 is one crore).
        assertEquals("Evergreen Term Shield\n1,00,00,000\n18,500\nYearly\n", shown(row(rows, 1)));
        assertEquals("Evergreen Money Back\n5,00,000\n3,100\nQuarterly\n", shown(row(rows, 3)));
        // Only row 3's title takes bluecolor; the reminder note explains blue as policies the
        // advisor does not service.
        int blue = ContextCompat.getColor(main, R.color.bluecolor);
        assertEquals(blue, ((TextView) row(rows, 3).findViewById(R.id.titleTextView)).getCurrentTextColor());
        assertFalse(blue == ((TextView) row(rows, 1).findViewById(R.id.titleTextView)).getCurrentTextColor());

        tapRow(rows, 1);
        Fragment detail = content(main);
        assertTrue(detail instanceof ReportDetailFragment);
        String shown = shown(detail.getView());
        // The detail header repeats the screen title and holder, then the insured person and the
        // sum assured with a rupee sign.
        assertTrue(shown, shown.startsWith("My Policies\nRajesh Mehta\nInsured Person(s) :  Rajesh Mehta\nEvergreen Term Shield\n"
                + "Sum Assured\n:\n₹ 1,00,00,000\n"));
        assertTrue(shown, shown.contains("Pay Mode\n:\nECS\nPolicy Document\nPremium Receipt\n"));
        // filesLayout holds one child per document, here Policy Document and Premium Receipt in
        // that order.
        ViewGroup documents = detail.getView().findViewById(R.id.filesLayout);
        assertEquals(2, documents.getChildCount());
        RecyclerView detailRows = detail.getView().findViewById(R.id.detailRecyclerView);
        // After the rebind the layout is looked up again, and the count must still be 2, so
        // binding the same row twice must not add the documents twice.
        detailRows.getAdapter().notifyDataSetChanged(); // the documents row is bound again
        AppHost.settle();
        documents = detail.getView().findViewById(R.id.filesLayout);
        assertEquals(2, documents.getChildCount());
        // The started-activity queue is drained so that the next entry read can only come from the
        // document click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the activities started before (the report help)
        }
        // Child 1 is the second document, Premium Receipt, which opens as an ACTION_VIEW intent on
        // its address.
        documents.getChildAt(1).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://docs.clientdesk.example/receipt/LIC-55012345.pdf", browser.getDataString());
    }

    @Test
    public void networthInsuranceRowOpensMyPoliciesOfItsPlanType() {
        // The Family Needs tab is not opened here; the networth dashboard's own insurance list is
        // the entry point.
        MainActivity main = AppHost.loginToMain();
        RecyclerView insurance = main.findViewById(R.id.insuranceRecyclerView);
        // Row 1 is the Health plan type with a policy count of 1.
        assertEquals("Health\n1\n", shown(row(insurance, 1)));
        tapRow(insurance, 1);

        Fragment policies = content(main);
        assertTrue(policies instanceof MyPoliciesFragment);
        // The list is opened filtered to the row's plan type, and the filter label shows it.
        assertEquals("Health Insurance", text(policies.getView(), R.id.listDialoguetTypeSubTypeTextview));
        RecyclerView rows = policies.getView().findViewById(R.id.reportRecyclerView);
        // As in the full list, the note counts as an item, so two items are one Health policy and
        // the note.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Family Floater Plus\n10,00,000\n24,600\nYearly\n", shown(row(rows, 0)));
    }

    @Test
    public void myPoliciesOfATypeWithoutPoliciesShowsNoRecords() {
        MainActivity main = loginAndShowFamilyNeeds();
        View v = AppHost.openDrawerItem(main, "Insurance", 0).getView();
        // Picking a type alone changes nothing; the list is reloaded only when Go is clicked.
        pick(v.findViewById(R.id.listDialoguePolicyTypeTextview), "Lapsed");
        v.findViewById(R.id.goButton).performClick();
        AppHost.settle();

        // An empty reply shows the no-records text and hides the list instead of showing an empty
        // one.
        assertEquals(View.VISIBLE, v.findViewById(R.id.noRecordsTextView).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.reportRecyclerView).getVisibility());
    }

    @Test
    public void myPoliciesLeftBeforeItsFirstReplyGoesBackToTheDashboard() {
        MainActivity main = loginAndShowFamilyNeeds();
        // The child is clicked directly with no settle in between, so the list's first reply can
        // only arrive after the fragment has been popped.
        ExpandableListView menu = main.findViewById(R.id.expanded_menu);
        int group = AppHost.drawerGroups(main).indexOf("Insurance");
        menu.expandGroup(group);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        main.getSupportFragmentManager().popBackStackImmediate(); // back before the list arrives
        AppHost.settle();

        // The late reply must not bring the popped list back over the dashboard.
        assertTrue(content(main) instanceof DashboardFragment);
    }

    @Test
    public void premiumReminderListsRemindersWithTheNoteAndOpensTheirDetail() {
        MainActivity main = loginAndShowFamilyNeeds();
        Fragment reminders = AppHost.openDrawerItem(main, "Insurance", 1);
        assertTrue(reminders instanceof PremiumReminderFragment);
        View v = reminders.getView();
        RecyclerView rows = v.findViewById(R.id.reportRecyclerView);
        // The default range gives five items and shows the note about blue rows.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(text(v, R.id.reminderNoteTextView).startsWith("*Policies highlighted in blue are not serviced by your advisor"));
        // The first header is the month 20 days from today, the month of the earliest reminder in
        // the data.
        assertEquals(month(20), header(rows, 0));
        // Reminder rows name the policy and the insured person, then the due date, the premium and
        // the mode.
        assertEquals("Evergreen Money Back - Sunita Mehta\n" + day(50) + "\n3,100\nQuarterly\n", shown(row(rows, 1)));

        tapRow(rows, 1);
        Fragment detail = content(main);
        String shown = shown(detail.getView());
        // The detail shows a company line rather than the policy name from the list row.
        assertTrue(shown, shown.startsWith("Premium Reminder\nEvergreen Life Insurance\nInsured Person(s) :  Sunita Mehta\n"));
        assertTrue(shown, shown.endsWith("Pay Mode\n:\nCheque\n")); // no documents
        // With no documents the files layout is not added at all.
        assertNull(detail.getView().findViewById(R.id.filesLayout));
        // Popping returns to the reminder list, whose view v is reused for the month and year
        // filter below.
        main.getSupportFragmentManager().popBackStackImmediate();

        // The month and year 165 days ahead are picked, with the English month abbreviation the
        // dropdown lists.
        LocalDate due = LocalDate.now().plusDays(165);
        pick(v.findViewById(R.id.insurancePremiumMonthTextview), due.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)));
        pick(v.findViewById(R.id.insurancePremiumYearTextview), String.valueOf(due.getYear()));
        v.findViewById(R.id.goButton).performClick();
        AppHost.settle();
        assertEquals(2, rows.getAdapter().getItemCount());
        // For a chosen month the note is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.reminderNoteTextView).getVisibility());
        assertEquals("Car Secure Comprehensive - Arjun Mehta\n" + day(165) + "\n14,200\nYearly\n", shown(row(rows, 0)));
        tapRow(rows, 0);
        detail = content(main);
        ViewGroup documents = detail.getView().findViewById(R.id.filesLayout);
        // This reminder's detail has exactly one document.
        assertEquals("Policy Document\n", shown(documents));
    }

    @Test
    public void premiumReminderWithOnlyAMonthShowsTheMessage() {
        MainActivity main = loginAndShowFamilyNeeds();
        View v = AppHost.openDrawerItem(main, "Insurance", 1).getView();
        // A month without a year is rejected: the message appears and the default five items stay.
        pick(v.findViewById(R.id.insurancePremiumMonthTextview), "Jan");
        v.findViewById(R.id.goButton).performClick();
        AppHost.settle();

        assertTrue(AppHost.screen(main).contains("Please select a valid Month and Year"));
        assertEquals(5, ((RecyclerView) v.findViewById(R.id.reportRecyclerView)).getAdapter().getItemCount());
    }

    /** Logs in and taps the dashboard's Family Needs tab, whose reply adds the Insurance group to the drawer. */
    private static MainActivity loginAndShowFamilyNeeds() {
        MainActivity main = AppHost.loginToMain();
        findText(main.findViewById(R.id.dashboard_tab_layout), "Family Needs").performClick();
        // Settling lets the tab's reply add the Insurance group before any test searches the
        // drawer for it.
        AppHost.settle();
        return main;
    }

    /**
     * Formats today plus offset days as "MMM yyyy" in English, so an offset that crosses a month
     * end gives the next month's name.
     */
    private static String month(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));
    }

    /**
     * Returns null when the position is not laid out, which the tall screen configuration prevents
     * for these lists.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.getLayoutManager().findViewByPosition(position);
    }
}
