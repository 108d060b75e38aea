/*
 * Checks the two e-mail statement request screens reached from the Mutual Funds drawer group.
 * Tests fill pickers, check boxes and extra addresses through addAddress, tap Send, and then read
 * the latest alert and the per-address outbox that SERVER records. The default e-mail sits in
 * static Constants fields, so newProcess clears them before each test. Other tests reach the
 * request screen from a report's mail icon, rebuild the activity while a request is pending, or
 * feed bad input and confirm that no mail was added.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.openReport;
import static com.fennevex.mclientdesk.AppHost.pick;
import static com.fennevex.mclientdesk.AppHost.shown;
import static com.fennevex.mclientdesk.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.fragment.mutualfund.SipValuationFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** The e-mail statement screens: ELSS statement and Request e-mail statement (drawer, Mutual Funds 8 and 10). */
public class EmailStatementTest extends AppTest {

    /**
     * The logged-in user's own address: it fills userMailTextView, and a send with the own box
     * ticked is mailed there.
     */
    private static final String OWN = "rajesh.mehta@mail.example";

    /** The app keeps the default e-mail for the process; each test starts as a new process does. */
    @Before
    public void newProcess() {
        Constants.isDefaultEmailExist = false;
        Constants.defaultMail = "";
    }

    @Test
    public void elssStatementIsRequestedForAYearAndInvestorToTheDefaultAndAddedAddresses() {
        MainActivity main = AppHost.loginToMain();
        View elss = openReport(main, "Mutual Funds", 8);
        assertEquals(OWN, ((TextView) elss.findViewById(R.id.userMailTextView)).getText().toString());
        LocalDate today = LocalDate.now();
        // The last complete financial year ends in March. Before April that is the previous
        // calendar year, otherwise this one. So in February of year Y lastYearEnd is Y-1 and the
        // pick reads FY - (Y-2)-(Y-1), while in May it is Y and the pick reads FY - (Y-1)-Y.
        int lastYearEnd = today.getYear() + (today.getMonthValue() < 4 ? -1 : 0);

        pick(elss.findViewById(R.id.subTypeTextview), "FY - " + (lastYearEnd - 1) + "-" + lastYearEnd);
        pick(elss.findViewById(R.id.investorTextview), "Sunita Mehta");
        // The first tap ticks the own address; the second opens the field for extra addresses that
        // addAddress fills.
        tap(elss.findViewById(R.id.userMailCheckBox));
        tap(elss.findViewById(R.id.addMailCheckBox));
        addAddress(elss, "ca.office@mail.example");
        // An accepted address becomes a chip in mailFlowLayout with its own Remove control.
        assertEquals("ca.office@mail.example\nRemove\n", shown(elss.findViewById(R.id.mailFlowLayout)));
        ((EditText) elss.findViewById(R.id.remarksEditText)).setText("For tax filing");
        tap(elss.findViewById(R.id.sendButton));

        // The alert lists the own address first, then each added address, separated by a comma.
        assertEquals("Your request for the ELSS statement (FinancialYearWise) for Sunita Mehta has been received. It will be e-mailed to "
                + OWN + ", ca.office@mail.example shortly.", alert());
        // The added address receives exactly one message, which ends with the remarks after a
        // dash.
        assertEquals(List.of("ELSS statement (FinancialYearWise) for Sunita Mehta - For tax filing"), SERVER.outbox("ca.office@mail.example"));
    }

    @Test
    public void elssStatementWithoutInvestorOrWithAnInvalidAddressIsNotSent() {
        MainActivity main = AppHost.loginToMain();
        View elss = openReport(main, "Mutual Funds", 8);
        // The outbox size before either attempt; it must be unchanged at the end, because neither
        // send may go through.
        int sent = SERVER.outbox(OWN).size();

        tap(elss.findViewById(R.id.userMailCheckBox));
        // Without a picked investor, Send stops at this alert.
        tap(elss.findViewById(R.id.sendButton));
        assertEquals("Please select Investor", alert());

        tap(elss.findViewById(R.id.addMailCheckBox));
        // An address with no dot after the domain is refused: the field gets an error and no chip
        // is added.
        addAddress(elss, "ca.office@mail");
        assertEquals("Please enter a valid Email ID", ((EditText) elss.findViewById(R.id.addEmailEditText)).getError().toString());
        assertEquals(0, ((ViewGroup) elss.findViewById(R.id.mailFlowLayout)).getChildCount());
        assertEquals(sent, SERVER.outbox(OWN).size());
    }

    @Test
    public void requestEmailStatementSendsEachOfTheSixReports() {
        MainActivity main = AppHost.loginToMain();
        View req = openReport(main, "Mutual Funds", 10);
        // Each entry holds the report type to pick, its sub type (null when the type has none) and
        // the statement name expected in the alert and the mail.
        String[][] reports = {
                {"Valuation Report", "Type Wise", "Valuation statement (TypeWise)"},
                {"ELSS Status Report", "Investor Wise", "ELSS statement (ClientWise)"},
                {"SIP Valuation Report", null, "SIP Valuation statement"},
                {"P&L Report", "Scheme Wise", "Profit & Loss statement (SchemeWise)"},
                {"SWP Valuation Report", null, "SWP Valuation statement"},
                {"STP Valuation Report", null, "STP Valuation statement"}};

        pick(req.findViewById(R.id.investorTextview), "Rajesh Mehta");
        tap(req.findViewById(R.id.addMailCheckBox));
        addAddress(req, "advisor@mail.example");
        ((EditText) req.findViewById(R.id.remarksEditText)).setText("Quarterly review");
        // The expectations show that after the first send the requests cover all investors of the
        // group and carry no remarks suffix, so only the first report uses the picked investor and
        // remark.
        for (String[] report : reports) {
            pick(req.findViewById(R.id.reportTypeTextview), report[0]);
            if (report[1] != null) {
                pick(req.findViewById(R.id.subTypeTextview), report[1]);
            }
            // The own box is tapped again on every pass, and the outbox asserts show that each
            // send still reaches the own address.
            tap(req.findViewById(R.id.userMailCheckBox));
            tap(req.findViewById(R.id.sendButton));
            String who = report == reports[0] ? "Rajesh Mehta" : "all investors of Mehta Family";
            assertTrue(alert(), alert().startsWith("Your request for the " + report[2] + " for " + who + " has been received."));
            assertEquals(report[2] + " for " + who + (report == reports[0] ? " - Quarterly review" : ""), last(SERVER.outbox(OWN)));
        }
        // The added address receives only the first request, so it too stops being used after the
        // first send.
        assertEquals(List.of("Valuation statement (TypeWise) for Rajesh Mehta - Quarterly review"), SERVER.outbox("advisor@mail.example"));
    }

    @Test
    public void requestEmailStatementFromAReportsMailIconIsLockedToItAndGoesBack() {
        MainActivity main = AppHost.loginToMain();
        View sip = openReport(main, "Mutual Funds", 5);
        // btnNonLive switches the SIP report to non-live SIPs, and that filter carries over as the
        // SIP Status chip on the request screen.
        tap(sip.findViewById(R.id.btnNonLive));
        tap(sip.findViewById(R.id.mailStatementBtn));
        View req = content(main).getView();
        assertEquals("SIP Valuation Report", ((TextView) req.findViewById(R.id.reportTypeTextview)).getText().toString());
        assertEquals("SIP Status :\nnonlive\n", shown(req.findViewById(R.id.invFlowLayout)));

        // The report type is locked, so tapping it must open no new dialog and the latest dialog
        // stays the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(req.findViewById(R.id.reportTypeTextview));
        assertSame(before, ShadowDialog.getLatestDialog());

        tap(req.findViewById(R.id.userMailCheckBox));
        tap(req.findViewById(R.id.sendButton));
        assertTrue(alert(), alert().startsWith("Your request for the SIP Valuation statement for all investors of Mehta Family"));
        // After the send the content returns to the SIP valuation report the request came from.
        assertTrue(content(main) instanceof SipValuationFragment);
    }

    @Test
    public void requestEmailStatementFromInFlowSendsTheTransactionDateWiseValuation() {
        MainActivity main = AppHost.loginToMain();
        // The in-flow report's mail icon presets the request to the transaction-date-wise
        // valuation statement.
        tap(openReport(main, "Mutual Funds", 1).findViewById(R.id.mailStatementBtn));
        View req = content(main).getView();
        tap(req.findViewById(R.id.userMailCheckBox));
        tap(req.findViewById(R.id.sendButton));
        assertTrue(alert(), alert().startsWith("Your request for the Valuation statement (TransactionDateWise) for all investors"));
    }

    @Test
    public void aStatementAnsweredAfterTheScreenIsRebuiltIsStillSent() {
        MainActivity main = AppHost.loginToMain();
        View sip = openReport(main, "Mutual Funds", 5);
        tap(sip.findViewById(R.id.mailStatementBtn));
        View req = content(main).getView();
        tap(req.findViewById(R.id.userMailCheckBox));
        main.recreate(); // the screen turns before the reply to the tap arrives
        // The click reaches the old activity's view; once settle runs the reply, the statement
        // must still land in the outbox.
        req.findViewById(R.id.sendButton).performClick();
        AppHost.settle();

        assertEquals("SIP Valuation statement for all investors of Mehta Family", last(SERVER.outbox(OWN)));
    }

    @Test
    public void requestEmailStatementRefusesBadRemarksAndAddresses() {
        MainActivity main = AppHost.loginToMain();
        View req = openReport(main, "Mutual Funds", 10);
        int sent = SERVER.outbox(OWN).size();

        EditText remarks = req.findViewById(R.id.remarksEditText);
        remarks.setText("Send <b>now</b>");
        // Text containing angle brackets is refused as a whole, leaving the remarks field empty.
        assertEquals("", remarks.getText().toString());
        tap(req.findViewById(R.id.addMailCheckBox));
        // An address with a space and no @ is refused with the same field error.
        addAddress(req, "advisor at mail.example");
        assertEquals("Please enter a valid Email ID", ((EditText) req.findViewById(R.id.addEmailEditText)).getError().toString());
        tap(req.findViewById(R.id.sendButton));

        // The own box was never ticked and no extra address was accepted, so Send stops here and
        // the screen stays on the request.
        assertEquals("Atleast one E-Mail Id needed to submit Request.", alert());
        assertTrue(content(main) instanceof ReqEmailStatement);
        assertEquals(sent, SERVER.outbox(OWN).size());
    }

    /**
     * Types the address and taps add; the screen either adds a chip to mailFlowLayout or leaves an
     * error on the field.
     */
    private static void addAddress(View screen, String address) {
        ((EditText) screen.findViewById(R.id.addEmailEditText)).setText(address);
        tap(screen.findViewById(R.id.addNewEmailTextBtn));
    }

    /**
     * Reads the message of the most recent AlertDialog, so each call sees only the latest alert
     * and not earlier ones.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String last(List<String> messages) {
        // Returns null for an empty outbox, so a compare fails on null rather than on an index
        // error.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
