/*
 * Shows one record from a chosen report as a vertical list of label and value rows, often with an
 * HTML footer note. Static factories store the report kind under "REPORT_TYPE" and its inputs in
 * the argument Bundle. onCreateView inflates the layout, binds the views, then switches on that
 * kind to one loader. Some loaders build rows straight from arguments or Serializable beans.
 * Others send a CustomRequest with a "cmdAction" parameter and build rows in the response
 * listener, with this fragment as the error listener. The investor and DE_TRANS loaders read their
 * row from "DetailData", which setDetailArray must store after the factory has set the arguments.
 */
package com.fennevex.mclientdesk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.PolicyReportDetailAdapter;
import com.fennevex.mclientdesk.adapter.ReportDetailAdapter;
import com.fennevex.mclientdesk.adapter.TypeWiseReportDetailAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.object.DetailObject;
import com.fennevex.mclientdesk.object.ElssGrandTotalBean;
import com.fennevex.mclientdesk.object.ElssValueBean;
import com.fennevex.mclientdesk.object.PMSTrxnBean;
import com.fennevex.mclientdesk.object.ValuationBean;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Response.ErrorListener so that it can pass itself as the error callback to each
 * CustomRequest it starts.
 */
public class ReportDetailFragment extends Fragment implements Response.ErrorListener {


    private TextView titleTextView;
    private RecyclerView detailRecyclerView;
    /**
     * Holds the parsed row for the investor and DE_TRANS reports. Each of those loaders reassigns
     * it from the "DetailData" argument.
     */
    private JSONArray detailArray;


    /**
     * Mirrors the "isPurchase" argument for TRANS reports. It is set in loadTransReport before the
     * request is sent.
     */
    boolean isTransPurchase;

    /**
     * Fields rather than locals, so the anonymous response listeners read the values that were
     * captured when the request was built.
     */
    String investorString;
    /**
     * Drives the P_L layout. It selects the gain label, the gain column, the indexation block and
     * how the footer notes are numbered.
     */
    String periodString;
    /**
     * Must run before any loader, because every loader calls setAdapter on the list and most call
     * setTitle. The layout manager is vertical and not reversed, so rows appear in the order they
     * were added.
     */
    private void findViews(View view) {


        titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        detailRecyclerView = view.findViewById(R.id.detailRecyclerView);

        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }


    /**
     * Creates a DE_TRANS fragment that stores only the direction flag. The row itself must be
     * supplied through setDetailArray before the view is created.
     */
    public static ReportDetailFragment deTransInstance(boolean isPurchase) {
        ReportDetailFragment transFragment = new ReportDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPurchase", isPurchase);
        args.putSerializable("REPORT_TYPE", ReportType.DE_TRANS);
        transFragment.setArguments(args);
        return transFragment;
    }

    /**
     * Creates an INVESTOR fragment. invCmb is used only as the investor label, and the row data
     * must come through setDetailArray.
     */
    public static ReportDetailFragment investorInstance(String invCmb) {
        ReportDetailFragment transFragment = new ReportDetailFragment();
        Bundle args = new Bundle();

        args.putString("invCmb", invCmb);
        args.putSerializable("REPORT_TYPE", ReportType.INVESTOR);
        transFragment.setArguments(args);
        return transFragment;
    }

    /**
     * Reads the P_L arguments, requests getSelectSchemePnLRpt and fills the list from the "data"
     * array of the first row of the first response object. The columns are read by position, so
     * any change to the server's column order changes what each label shows.
     */
    private void loadPLReport() {

        String schCode = getArguments().getString("schCode");
        String cmbInv = getArguments().getString("cmbInv");
        String invCmb = getArguments().getString("invCmb");
        String yearCmb = getArguments().getString("yearCmb");
        String periodCmb = getArguments().getString("periodCmb");

        setTitle(R.string.pnlMainHeader);

        // Copied into fields here so the listener below sees the same period and investor label
        // that the request was built with.
        periodString = periodCmb;
        investorString = invCmb;

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getSelectSchemePnLRpt");
        // The investor filter is sent only when cmbInv is not "All", ignoring case, so "all" and
        // "ALL" also leave it out. The request key "invCmb" carries the value of the cmbInv
        // argument, while the invCmb argument is only the on-screen label.
        if (!"All".equalsIgnoreCase(cmbInv)) {
            params.put("invCmb", cmbInv);
        }
        params.put("schCode", schCode);
        params.put("yearCmb", yearCmb);
        params.put("periodCmb", periodCmb);


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {
                // The response can arrive after the fragment has left its activity. Without this
                // check, the resource lookups below would have no context to use.
                if (getActivity() == null)
                    return;


                try {

                    List<DetailObject> finalDataArray = new ArrayList<>();

                    // Walks response[0].rows[0].data. If any level is missing, the JSONException
                    // is caught below and no adapter is set, so the list stays blank.
                    JSONArray pnlarray = response.get(0).getJSONArray("rows").getJSONObject(0).getJSONArray("data");

                    // The label is chosen case-insensitively. A period of "st" gives "ST
                    // Gain/Loss"; any other value gives "LT Gain/Loss".
                    String gain = periodString.equalsIgnoreCase("ST") ? "ST Gain/Loss" : "LT Gain/Loss";

                    finalDataArray.add(new DetailObject("Investor :  " + investorString, ""));
                    finalDataArray.add(new DetailObject("", pnlarray.getString(0)));
                    finalDataArray.add(new DetailObject("" +
                            "Folio No.", pnlarray.getString(10)));
                    finalDataArray.add(new DetailObject("Type", pnlarray.getString(1)));
                    finalDataArray.add(new DetailObject("Pur Amt", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(2))));
                    finalDataArray.add(new DetailObject("Sale Amt", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(3))));
                    finalDataArray.add(new DetailObject("Stamp Duty", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(17))));
                    finalDataArray.add(new DetailObject("Broker charges On Pur", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(19))));
                    finalDataArray.add(new DetailObject("Exit Load", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(18))));
                    finalDataArray.add(new DetailObject("STT", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(13))));
                    finalDataArray.add(new DetailObject("Broker Charges On Sale", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(20))));
                    // Uses the same case-insensitive test as the label: "ST" reads column 4, and
                    // any other period reads column 5. For example, periodString "LT" yields the
                    // label "LT Gain/Loss" with the formatted value of column 5.
                    finalDataArray.add(new DetailObject(gain, "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(periodString.equalsIgnoreCase("ST") ? pnlarray.getString(4) : pnlarray.getString(5))));
                    finalDataArray.add(new DetailObject("Actual Gain/Loss", "\u20b9 " +
                            Utils.getFormattedValueWithDecimal(pnlarray.getString(15))));
                    // Div R and Div P, from columns 6 and 7, get the rupee sign but skip Utils
                    // formatting, so they show exactly as the server sent them.
                    finalDataArray.add(new DetailObject("Div R", "\u20b9 " + pnlarray.getString(6)));
                    finalDataArray.add(new DetailObject("Div P", "\u20b9 " + pnlarray.getString(7)));
                    finalDataArray.add(new DetailObject("Ann Ret", Utils.getFormattedValueWithDecimal(pnlarray.getString(8)) + "%"));
                    finalDataArray.add(new DetailObject("Abs. Ret.", Utils.getFormattedValueWithDecimal(pnlarray.getString(9)) + "%"));

                    // This test is case-sensitive on "LT", unlike the gain label above. It also
                    // requires column 16 to equal the pnl_rpt_schem_type_str resource text,
                    // ignoring case. Only then are a blank separator row, a heading and columns 14
                    // and 12 added.
                    if (periodString.equals("LT") && pnlarray.getString(16).equalsIgnoreCase(getString(R.string.pnl_rpt_schem_type_str))) {
                        finalDataArray.add(new DetailObject("", ""));
                        finalDataArray.add(new DetailObject("", "Gain / Loss With Indexation"));
                        finalDataArray.add(new DetailObject("Indexed Cost Of Pur.", "\u20b9 " +
                                Utils.getFormattedValueWithDecimal(pnlarray.getString(14))));
                        finalDataArray.add(new DetailObject("LT Gain/Loss", "\u20b9 " +
                                Utils.getFormattedValueWithDecimal(pnlarray.getString(12))));
                    }


                    // The footer is an HTML fragment. The notes that follow are joined with "<br
                    // />" tags rather than newlines.
                    String allFooterNote = getActivity().getResources().getString(R.string.allFooterNote);

                    ReportDetailAdapter reportDetailAdapter;
                    // Also case-sensitive. A period of "lt" falls to the else branch, so it gets
                    // no LT notes and numbering starts from 1.
                    if (periodString.equals("LT")) {

                        String note = "<br /> <br />  " + getActivity().getResources().getString(R.string.pnlFooterNoteLTForDetail);


                        allFooterNote = allFooterNote + note;

                        // Tells appendNotes where to start numbering: its six notes are numbered
                        // from noteCount + 1.
                        int noteCount;

                        // Uses the same column 16 test as the indexation block. A match adds one
                        // more LT note before the numbered notes.
                        if (pnlarray.getString(16).equalsIgnoreCase(getString(R.string.pnl_rpt_schem_type_str))) {
                            //Debt Fund
                            noteCount = 3;
                            note = "<br /> <br />" + getActivity().getResources().getString(R.string.pnlFooterNoteLTDebtForDetail);
                            allFooterNote = allFooterNote + note;
                        } else {
                            // For example, with an LT period and no column 16 match, appendNotes
                            // numbers its notes 3) to 8). With a match they run 4) to 9), and the
                            // non-LT branch numbers them 2) to 7).
                            noteCount = 2;
                        }


                        allFooterNote = appendNotes(noteCount, allFooterNote);

                        reportDetailAdapter =
                                new ReportDetailAdapter(getActivity(), finalDataArray, true, allFooterNote);
                        detailRecyclerView.setAdapter(reportDetailAdapter);


                    } else {

                        allFooterNote = appendNotes(1, allFooterNote);

                        reportDetailAdapter =
                                new ReportDetailAdapter(getActivity(), finalDataArray, true, allFooterNote);
                        detailRecyclerView.setAdapter(reportDetailAdapter);

                    }

                } catch (JSONException e) {
                    // Only JSON failures are caught here. The stack trace is printed and no
                    // adapter is set.
                    e.printStackTrace();
                }


            }
        }, this, params).execute();


    }

    /**
     * Builds the PMS valuation rows synchronously from the bean. Each amount is parsed with
     * Double.parseDouble, and nothing here catches its exceptions, so a null or non-numeric amount
     * throws out of onCreateView.
     */
    private void loadPMSData(ValuationBean valuationBean) {
        setTitle(R.string.pmsValuation_detail);

        List<DetailObject> finalDataArray = new ArrayList<>();
        finalDataArray.add(new DetailObject("Strategy Name", valuationBean.getPortfolioName()));
        finalDataArray.add(new DetailObject("PMS / AIF Provider", valuationBean.getProviderName()));
        finalDataArray.add(new DetailObject("Investor", valuationBean.getInvestorName()));
        finalDataArray.add(new DetailObject("Total Purchase", Utils.getRupeeFormattedValue(Double.parseDouble(valuationBean.getTotalPurchase()))));
        finalDataArray.add(new DetailObject("Total Redemptions", Utils.getRupeeFormattedValue(Double.parseDouble(valuationBean.getTotalRedemption()))));
        finalDataArray.add(new DetailObject("Total Dividend", Utils.getRupeeFormattedValue(Double.parseDouble(valuationBean.getTotalDividend()))));
        finalDataArray.add(new DetailObject("Cur Val.**", Utils.getRupeeFormattedValue(Double.parseDouble(valuationBean.getAum()))));
        finalDataArray.add(new DetailObject("Value on Date", valuationBean.getValueDate()));

        double notionalGainLoss = Double.parseDouble(valuationBean.getNotionalGainLoss());

        // The label follows the sign of the parsed value. For example, -1500.0 gives "Notional
        // Loss*", while 0 or any positive value gives "Notional Gain*".
        String gainLossTitle = Utils.isNegative(notionalGainLoss) ? "Notional Loss*" : "Notional Gain*";

        finalDataArray.add(new DetailObject(gainLossTitle, Utils.getRupeeFormattedValue(notionalGainLoss), true));

        // The percentage_value resource is used as the format pattern, with the default locale.
        // The value comes from Utils.getDecimalValue applied to the parsed CAGR.
        String cagr = String.format(Locale.getDefault(), getString(R.string.percentage_value), Utils.getDecimalValue(Double.parseDouble(valuationBean.getCagr())));

        finalDataArray.add(new DetailObject("Ann. Ret.", cagr, true));

        String abs_return = String.format(Locale.getDefault(), getString(R.string.percentage_value), Utils.getDecimalValue(Double.parseDouble(valuationBean.getAbsReturn())));
        finalDataArray.add(new DetailObject("Abs. Ret.", abs_return));

        String footerNote = "<b> Note : </b>" + getString(R.string.pms_note);

        // This overload takes the footer before the boolean, unlike the P_L calls, which pass the
        // boolean first.
        ReportDetailAdapter reportDetailAdapter =
                new ReportDetailAdapter(getActivity(), finalDataArray, footerNote, true);
        detailRecyclerView.setAdapter(reportDetailAdapter);
    }


    /**
     * Builds PMS transaction rows synchronously from the bean. The direction flag changes only how
     * the transaction type is shown.
     */
    private void loadPMSTRXNData(PMSTrxnBean trxnBean, boolean isTrxnInFlow) {
        setTitle(R.string.pmsTRXN_detail);

        List<DetailObject> finalDataArray = new ArrayList<>();
        finalDataArray.add(new DetailObject("Strategy Name", trxnBean.getPortfolioName()));
        finalDataArray.add(new DetailObject("PMS / AIF Provider", trxnBean.getProviderName()));
        finalDataArray.add(new DetailObject("Investor", trxnBean.getInvestorName()));
        finalDataArray.add(new DetailObject("Tran. Date", trxnBean.getActivationDate()));

        if (isTrxnInFlow) {
            String trxnType = trxnBean.getTrxnType();

            // For inflows, a type "A" with sub-type "B" shows as "A - B". A null or empty sub-type
            // shows just "A".
            String type = !TextUtils.isEmpty(trxnBean.getTrxnSubType()) ? trxnBean.getTrxnType() + " - " + trxnBean.getTrxnSubType() : trxnType;

            finalDataArray.add(new DetailObject("Tran. Type", type));
        } else {
            // For outflows, only the sub-type is shown, even when it is empty.
            finalDataArray.add(new DetailObject("Tran. Type", trxnBean.getTrxnSubType()));
        }


        finalDataArray.add(new DetailObject("Amount", Utils.getRupeeFormattedValue(Double.parseDouble(trxnBean.getAmount()))));

        // An empty footer is passed, so this view gets no footer text.
        ReportDetailAdapter reportDetailAdapter =
                new ReportDetailAdapter(getActivity(), finalDataArray, "", true);
        detailRecyclerView.setAdapter(reportDetailAdapter);
    }


    /**
     * Stores both cmbInv, which the request sends, and invCmb, which is used only as the on-screen
     * investor label.
     */
    public static ReportDetailFragment pnlReportInstance(String schCode, String cmbInv, String invCmb, String yearCmb, String periodCmb) {
        ReportDetailFragment schemeWiseFragment = new ReportDetailFragment();
        Bundle args = new Bundle();
        args.putString("cmbInv", cmbInv);
        args.putString("schCode", schCode);
        args.putString("invCmb", invCmb);
        args.putString("yearCmb", yearCmb);
        args.putString("periodCmb", periodCmb);
        args.putSerializable("REPORT_TYPE", ReportType.P_L);
        schemeWiseFragment.setArguments(args);
        return schemeWiseFragment;
    }

    /**
     * The array is stored as JSON text. It goes in through putSerializable but is read back with
     * getString, which works because the stored object is a String. A null detailArr throws at
     * toString.
     */
    public static ReportDetailFragment policyInstance(String policyNo, boolean isReminder, JSONArray detailArr) {
        ReportDetailFragment policyFragment = new ReportDetailFragment();
        Bundle args = new Bundle();

        args.putString("policyNo", policyNo);
        args.putBoolean("isPremiumReminder", isReminder);
        args.putSerializable("REPORT_TYPE", ReportType.MY_POLICIES);
        args.putSerializable("PolicyDetailData", detailArr.toString());
        policyFragment.setArguments(args);
        return policyFragment;
    }

    /**
     * Same as policyInstance, but it uses the key "PremiumDetailData" and the MY_PREMIUM_REMINDER
     * type. The premium loader reads a different column layout from this array.
     */
    public static ReportDetailFragment premiumReminderInstance(String policyNo, boolean isReminder, JSONArray detailArr) {
        ReportDetailFragment policyFragment = new ReportDetailFragment();
        Bundle args = new Bundle();

        args.putString("policyNo", policyNo);
        args.putBoolean("isPremiumReminder", isReminder);
        args.putSerializable("REPORT_TYPE", ReportType.MY_PREMIUM_REMINDER);
        args.putString("PremiumDetailData", detailArr.toString());
        policyFragment.setArguments(args);
        return policyFragment;
    }

    /**
     * Both beans go into the Bundle through putSerializable, so their types must be Serializable.
     * The investor name is stored under "invCmb" and read back with getString.
     */
    public static ReportDetailFragment showElssStatusReportDetails(ElssValueBean elssValueBean, ElssGrandTotalBean gtd, String investorName) {
        ReportDetailFragment policyFragment = new ReportDetailFragment();
        Bundle args = new Bundle();

        args.putSerializable("REPORT_TYPE", ReportType.ELSS_STATUS);
        args.putSerializable("VALUATION_BEAN", elssValueBean);
        args.putSerializable("GRAND_VALUATION_BEAN", gtd);
        args.putSerializable("invCmb", investorName);
        policyFragment.setArguments(args);
        return policyFragment;
    }

    /**
     * The TRANS request sends trNo together with the cmbInv value. isPurchase picks the title, the
     * columns and the footer.
     */
    public static ReportDetailFragment transReportInstance(String trNo, String cmbInv, boolean isPurchase) {
        ReportDetailFragment transFragment = new ReportDetailFragment();
        Bundle args = new Bundle();

        args.putString("cmbInv", cmbInv);
        args.putString("trNo", trNo);
        args.putBoolean("isPurchase", isPurchase);
        args.putSerializable("REPORT_TYPE", ReportType.TRANS);
        transFragment.setArguments(args);
        return transFragment;
    }

    /**
     * Appends the six notes pnlFooterNote2 to pnlFooterNote7, each after two HTML line breaks.
     * They are numbered i + 1 to i + 6, because each postfix j++ prints the current value and then
     * increments it. For example, i = 1 yields "2) " up to "7) ". It reads resources through
     * getActivity(), so the fragment must be attached.
     */
    String appendNotes(int i, String allFooterNote) {
        int j = i + 1;
        String note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote2);
        allFooterNote = allFooterNote + note;

        note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote3);
        allFooterNote = allFooterNote + note;

        note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote4);
        allFooterNote = allFooterNote + note;

        note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote5);
        allFooterNote = allFooterNote + note;

        note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote6);
        allFooterNote = allFooterNote + note;


        note = "<br /> <br />  " + j++ + ") " + getActivity().getResources().getString(R.string.pnlFooterNote7);
        allFooterNote = allFooterNote + note;

        return allFooterNote;
    }

    /**
     * Builds ELSS rows synchronously. The scheme name, fund type and tenure rows are added only
     * when isSchemewise() is true, so an investor-wise view has three fewer rows.
     */
    public void loadElssStatusReport(ElssValueBean elssValueBean, ElssGrandTotalBean grandTotal) {
        String invCmb = getArguments().getString("invCmb");
        setTitle(elssValueBean.isSchemewise() ? R.string.elss_scheme_header : R.string.elss_investor_header);

        // Catches every Exception, including number-format errors from the parsing below. On any
        // failure the trace is printed and no adapter is set.
        try {

            String footerNote = elssValueBean.isSchemewise() ? getActivity().getString(R.string.elss_footer_note_sche_wise) : getActivity().getString(R.string.elss_footer_note_inv_wise);

            List<DetailObject> finalDataArray = new ArrayList<>();
            finalDataArray.add(new DetailObject("Investor :  " + invCmb, ""));

            if (elssValueBean.isSchemewise()) {
                String schemeName = elssValueBean.getSchemeName();
                finalDataArray.add(new DetailObject("", schemeName));
            }

            String foliono = elssValueBean.getFoliono();
            finalDataArray.add(new DetailObject("Folio", foliono));

            if (elssValueBean.isSchemewise()) {
                String fundType = elssValueBean.getFundType();
                finalDataArray.add(new DetailObject("Fund Type", fundType));
            }

            String amount = "\u20b9 " + Utils.getFormattedValueWithDecimal(Double.parseDouble(elssValueBean.getAmount()));

            finalDataArray.add(new DetailObject("Inv.Val", amount));

            String value = "\u20b9 " + Utils.getFormattedValueWithDecimal(Double.parseDouble(elssValueBean.getCurrentValue()));

            finalDataArray.add(new DetailObject("Cur. Val.", value));

            String divR = Utils.getRupeeFormattedValue(elssValueBean.getDivR());
            finalDataArray.add(new DetailObject("Div R", divR));

            String divP = Utils.getRupeeFormattedValue(elssValueBean.getDivP());
            finalDataArray.add(new DetailObject("Div P", divP));

            double cagr = Double.parseDouble(elssValueBean.getAnnReturn());

            // Rounds to two places before formatting, and "%.2f" uses the default locale. For
            // example, 7.126 times 100 is about 712.6, which rounds to 713, and 713 / 100 gives
            // "7.13%".
            cagr = Math.round(cagr * 100.00) / 100.00;
            String cagrStr = String.format("%.2f", cagr) + "%";
            finalDataArray.add(new DetailObject("Ann. Ret.", cagrStr));

            double abs = Double.parseDouble(elssValueBean.getAbsReturn());
            abs = Math.round(abs * 100.00) / 100.00;
            String absStr = String.format("%.2f", abs) + "%";
            finalDataArray.add(new DetailObject("Abs. Ret.", absStr));

            // The row label is the bean's status text followed by " Units". For example, a status
            // "X" gives "X Units".
            String header = elssValueBean.getElssStatus() + " Units";

            String noOfUnit = Utils.getThreeDecimalValue(Double.parseDouble(elssValueBean.getNoOfUnit()));

            finalDataArray.add(new DetailObject(header, noOfUnit));

            double dHolding = Double.parseDouble(elssValueBean.getCurrentValue());

            double totalCurVal = Double.parseDouble(grandTotal.getGRAND_CURVALUE());

            // This row's share of the grand total current value, as a percentage. For example,
            // 2500 out of 10000 shows "25.00%". Because this is double arithmetic, a zero total
            // gives Infinity or NaN text instead of an exception.
            double holdingVal = dHolding * 100 / totalCurVal;

            String holding = String.format("%.2f", holdingVal) + "%";

            finalDataArray.add(new DetailObject("Holding", holding));

            if (elssValueBean.isSchemewise()) {
                String tenure = elssValueBean.getTenure();
                finalDataArray.add(new DetailObject("Tenure", tenure));
            }

            ReportDetailAdapter reportDetailAdapter =
                    new ReportDetailAdapter(getActivity(), finalDataArray, "<b> Note : </b>" + footerNote);
            detailRecyclerView.setAdapter(reportDetailAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the row stored under "DetailData" by setDetailArray. Unlike the other loaders, it does
     * not call setTitle.
     */
    public void loadInvestorReport() {
        investorString = getArguments().getString("invCmb");

        try {
            detailArray = new JSONArray(getArguments().getString("DetailData"));

            // Turns column 4 back into a plain number by formatting it with toIndianFormat,
            // stripping commas and trimming. Only JSONException is caught, so a non-numeric value
            // here throws out of the method.
            String amt = Utils.toIndianFormat(detailArray.getString(4)).replace(",", "");

            String cagr = detailArray.getString(5) + "%";

            amt = amt.trim();

            double currentValue = Double.parseDouble(amt);

            // When the current value is zero or negative, the CAGR row shows "N/A" instead of
            // column 5 followed by "%".
            if (currentValue <= 0) {
                cagr = "N/A";
            }

            List<DetailObject> finalDataArray = new ArrayList<>();
            finalDataArray.add(new DetailObject("Investor :  " + investorString, ""));
            finalDataArray.add(new DetailObject("", detailArray.getString(1)));
            finalDataArray.add(new DetailObject("As on Date", detailArray.getString(6)));
            finalDataArray.add(new DetailObject("ISIN", detailArray.getString(0)));
            finalDataArray.add(new DetailObject("Qty", Utils.toIndianFormat(detailArray.getString(2))));
            finalDataArray.add(new DetailObject("AvgPurPrice", "@ " +
                    Utils.toIndianFormat(detailArray.getString(7))));
            finalDataArray.add(new DetailObject("PurAmt", "\u20b9 " +
                    Utils.toIndianFormat(detailArray.getString(3))));
            finalDataArray.add(new DetailObject("CurPrice", "@ " +
                    Utils.toIndianFormat(detailArray.getString(8))));
            finalDataArray.add(new DetailObject("CurValue", "\u20b9 " +
                    Utils.toIndianFormat(detailArray.getString(4))));
            finalDataArray.add(new DetailObject("Gain/Loss",
                    Utils.toIndianRupeeFormat(detailArray.getString(9))));
            finalDataArray.add(new DetailObject("Abs.Ret.", Utils.toIndianFormat
                    (detailArray.getString(10)) + "%"));
            finalDataArray.add(new DetailObject("Holding", Utils.toIndianFormat
                    (detailArray.getString(11)) + "%"));

            finalDataArray.add(new DetailObject("CAGR", cagr));

            ReportDetailAdapter reportDetailAdapter =
                    new ReportDetailAdapter(getActivity(), finalDataArray);
            detailRecyclerView.setAdapter(reportDetailAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the policy rows synchronously from the "PolicyDetailData" array, then requests
     * getPolicyDetail. Nothing is displayed until the response arrives, because the adapter is set
     * only in the listener.
     */
    public void loadPolicyReport() {


        String policyNo = getArguments().getString("policyNo");
        String json = getArguments().getString("PolicyDetailData");
        List<DetailObject> finalDataArray = new ArrayList<>();
        String trNo = "";
        try {
            JSONArray policyDetailArray = new JSONArray(json);

            // trNo comes from column 12. If parsing fails before this point, trNo stays "" and the
            // request still goes out with that empty value. Rows already added before a failure
            // are kept.
            trNo = policyDetailArray.getString(12);
            finalDataArray.add(new DetailObject("", policyDetailArray.getString(0)));
            finalDataArray.add(new DetailObject("Insured Person(s) :  " + policyDetailArray.getString(3), ""));
            finalDataArray.add(new DetailObject("", policyDetailArray.getString(2)));
            finalDataArray.add(new DetailObject("Sum Assured", Utils.toIndianRupeeFormat
                    (policyDetailArray.getString(4))));
            finalDataArray.add(new DetailObject("Risk Start", policyDetailArray.getString(8)));
            finalDataArray.add(new DetailObject("Risk Expiry", policyDetailArray.getString(9)));
            finalDataArray.add(new DetailObject("Next Due", policyDetailArray.getString(10)));
            finalDataArray.add(new DetailObject("Premium", Utils.toIndianRupeeFormat
                    (policyDetailArray.getString(5))));
            finalDataArray.add(new DetailObject("Freq", policyDetailArray.getString(6)));
            finalDataArray.add(new DetailObject("Pay Mode", policyDetailArray.getString(11)));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean isPremiumReminder = getArguments().getBoolean("isPremiumReminder");
        // The title follows the stored flag, not the report type, so a MY_POLICIES fragment
        // created with isReminder true shows the premium reminder header.
        setTitle(isPremiumReminder ? R.string.PremiumReminderMainHeader : R.string.MyPoliciesMainHeader);

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getPolicyDetail");
        params.put("policyNo", policyNo);
        params.put("trNo", trNo);


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {

                JSONArray docArray = null;

                try {
                    // Documents come from the second response object, at index 1. On a JSON or
                    // cast error, docArray stays null and the adapter is still built with the
                    // policy rows.
                    JSONObject jsonObject = response.get(1);
                    docArray = jsonObject.getJSONArray("rows");
                } catch (JSONException e) {

                } catch (ClassCastException e) {
                }


                PolicyReportDetailAdapter policyReportDetailAdapter =
                        new PolicyReportDetailAdapter(getActivity(), finalDataArray, docArray);
                detailRecyclerView.setAdapter(policyReportDetailAdapter);


            }
        }, this, params).execute();


    }

    /**
     * Works like loadPolicyReport but reads a different column layout: trNo is column 13, the
     * first row is column 12, Sum Assured is column 10 and Next Due is column 4. It also requests
     * getPolicyDocs instead of getPolicyDetail.
     */
    public void loadPremiumReminderReport() {

        String policyNo = getArguments().getString("policyNo");
        String json = getArguments().getString("PremiumDetailData");
        List<DetailObject> finalDataArray = new ArrayList<>();

        String trNo = "";

        try {
            JSONArray policyDetailArray = new JSONArray(json);

            trNo = policyDetailArray.getString(13);
            finalDataArray.add(new DetailObject("", policyDetailArray.getString(12)));
            finalDataArray.add(new DetailObject("Insured Person(s) :  " + policyDetailArray.getString(3), ""));
            finalDataArray.add(new DetailObject("", policyDetailArray.getString(2)));
            finalDataArray.add(new DetailObject("Sum Assured", Utils.toIndianRupeeFormat
                    (policyDetailArray.getString(10))));
            finalDataArray.add(new DetailObject("Risk Start", policyDetailArray.getString(8)));
            finalDataArray.add(new DetailObject("Risk Expiry", policyDetailArray.getString(9)));
            finalDataArray.add(new DetailObject("Next Due", policyDetailArray.getString(4)));
            finalDataArray.add(new DetailObject("Premium", Utils.toIndianRupeeFormat
                    (policyDetailArray.getString(5))));
            finalDataArray.add(new DetailObject("Freq", policyDetailArray.getString(6)));
            finalDataArray.add(new DetailObject("Pay Mode", policyDetailArray.getString(11)));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean isPremiumReminder = getArguments().getBoolean("isPremiumReminder");
        setTitle(isPremiumReminder ? R.string.PremiumReminderMainHeader : R.string.MyPoliciesMainHeader);


        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getPolicyDocs");
        params.put("policyNo", policyNo);
        params.put("trNo", trNo);


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {

                JSONArray docArray = null;

                try {
                    // Documents come from the first response object here, at index 0.
                    JSONObject jsonObject = response.get(0);
                    docArray = jsonObject.getJSONArray("rows");
                    // An empty document list becomes null, so the adapter gets the same value for
                    // "no documents" as for a parse failure.
                    if (docArray.length() == 0) {
                        docArray = null;
                    }
                } catch (JSONException e) {

                } catch (ClassCastException e) {
                }


                PolicyReportDetailAdapter policyReportDetailAdapter =
                        new PolicyReportDetailAdapter(getActivity(), finalDataArray, docArray);
                detailRecyclerView.setAdapter(policyReportDetailAdapter);


            }
        }, this, params).execute();


    }

    /**
     * Shows a DE_TRANS row from "DetailData" by fixed column positions, 1 to 23. The direction
     * flag sets only the title.
     */
    public void loadRecentPurDetails() {
        boolean isPurchase = getArguments().getBoolean("isPurchase");
        setTitle(isPurchase ? R.string.InFlowMainHeader : R.string.OutFlowMainHeader);

        try {
            detailArray = new JSONArray(getArguments().getString("DetailData"));

            List<DetailObject> finalDataArray = new ArrayList<>();
            finalDataArray.add(new DetailObject("Investor :  " + detailArray.getString(9), ""));
            finalDataArray.add(new DetailObject("UCC :  " + detailArray.getString(14), ""));
            finalDataArray.add(new DetailObject("BOID :  " + detailArray.getString(15), ""));


            finalDataArray.add(new DetailObject("", detailArray.getString(3)));
            finalDataArray.add(new DetailObject("ISIN", detailArray.getString(7)));
            finalDataArray.add(new DetailObject("Symbol", detailArray.getString(10)));
            finalDataArray.add(new DetailObject("Qty", Utils.toIndianFormat
                    (detailArray.getString(4))));
            finalDataArray.add(new DetailObject("Type", detailArray.getString(2)));
            finalDataArray.add(new DetailObject("Rate", "@ " + Utils.toIndianFormat
                    (detailArray.getString(5))));
            finalDataArray.add(new DetailObject("Amount", Utils.toIndianRupeeFormat
                    (detailArray.getString(6))));

            finalDataArray.add(new DetailObject("Trade No", detailArray.getString(11)));
            finalDataArray.add(new DetailObject("Trade Time", detailArray.getString(1)));
            finalDataArray.add(new DetailObject("Order No", detailArray.getString(12)));
            finalDataArray.add(new DetailObject("Order Time", detailArray.getString(13)));

            // Every charge row, Brokerage through Other Charges in columns 16 to 23, goes through
            // getRupeeFormattedValueWithDecimal.
            finalDataArray.add(new DetailObject("Brokerage", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(16))));


            finalDataArray.add(new DetailObject("STT", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(17))));

            finalDataArray.add(new DetailObject("Stamp Duty", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(18))));

            finalDataArray.add(new DetailObject("IGST", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(19))));

            finalDataArray.add(new DetailObject("CGST", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(20))));

            finalDataArray.add(new DetailObject("SGST", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(21))));

            finalDataArray.add(new DetailObject("UTGST", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(22))));

            finalDataArray.add(new DetailObject("Other Charges", Utils.getRupeeFormattedValueWithDecimal(detailArray.getString(23))));


            ReportDetailAdapter reportDetailAdapter =
                    new ReportDetailAdapter(getActivity(), finalDataArray);
            detailRecyclerView.setAdapter(reportDetailAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests getSelectedSchemewiseMfRpt for one scheme. The cmbInv value is sent as "invCmb",
     * and the invCmb argument is kept only as the label.
     */
    public void loadSchemeWiseReport() {


        setTitle(R.string.SchemeWiseMainHeader);


        String cmbInv = getArguments().getString("cmbInv");
        String invCmb = getArguments().getString("invCmb");
        String schCode = getArguments().getString("schCode");
        investorString = invCmb;

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getSelectedSchemewiseMfRpt");
        params.put("invCmb", cmbInv);
        params.put("schCode", schCode);


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {
                if (getActivity() == null)
                    return;


                try {

                    List<DetailObject> finalDataArray = new ArrayList<>();
                    JSONArray jsonArray = response.get(0).getJSONArray("rows").getJSONObject(0).getJSONArray("data");
                    finalDataArray.add(new DetailObject("Investor :  " + investorString, ""));
                    finalDataArray.add(new DetailObject("", jsonArray.getString(0)));
                    finalDataArray.add(new DetailObject("Foliono  ", jsonArray.getString(7)));
                    finalDataArray.add(new DetailObject("Investment", Utils.toIndianRupeeFormat(jsonArray.getString(1))));
                    finalDataArray.add(new DetailObject("Current", Utils.toIndianRupeeFormat(jsonArray.getString(2))));
                    // The returns and holding values from columns 3, 4 and 6 are shown as the
                    // server sent them, with "%" appended.
                    finalDataArray.add(new DetailObject("Ann. Ret.", jsonArray.getString(3) + "%"));
                    finalDataArray.add(new DetailObject("Abs. Ret.", jsonArray.getString(4) + "%"));
                    finalDataArray.add(new DetailObject("Units", jsonArray.getString(5)));
                    finalDataArray.add(new DetailObject("Holding", jsonArray.getString(6) + "%"));

                    String footerNote = "<b>Note : </b>" + getActivity().getResources().getString(R.string.schemewiseFooterNote);
                    ReportDetailAdapter reportDetailAdapter =
                            new ReportDetailAdapter(getActivity(), finalDataArray, footerNote);
                    detailRecyclerView.setAdapter(reportDetailAdapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, this, params).execute();


    }

    /**
     * Requests one transaction by trNo. The column meaning after index 5 depends on isPurchase,
     * which the listener captures as an effectively final local.
     */
    public void loadTransReport() {
        String trNo = getArguments().getString("trNo");
        String cmbInv = getArguments().getString("cmbInv");
        boolean isPurchase = getArguments().getBoolean("isPurchase");
        setTitle(isPurchase ? R.string.InFlowMainHeader : R.string.OutFlowMainHeader);
        isTransPurchase = isPurchase;

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getSelectSchemeMfTransRptNew");
        params.put("invCmb", cmbInv);
        params.put("trNo", trNo);


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {
                if (getActivity() == null)
                    return;


                try {

                    List<DetailObject> finalDataArray = new ArrayList<>();

                    JSONArray jsonArray = response.get(0).getJSONArray("rows").getJSONObject(0).getJSONArray("data");

                    // The investor name is in column 10 for purchases and column 9 otherwise. In
                    // the purchase layout, column 9 holds Bal Units instead.
                    finalDataArray.add(new DetailObject("Investor :  " + (isPurchase ? jsonArray.getString(10) : jsonArray.getString(9)), ""));
                    finalDataArray.add(new DetailObject("", jsonArray.getString(0)));
                    finalDataArray.add(new DetailObject("Foliono", jsonArray.getString(1)));
                    finalDataArray.add(new DetailObject("TrnType", jsonArray.getString(2)));
                    finalDataArray.add(new DetailObject("Mode", jsonArray.getString(3)));
                    finalDataArray.add(new DetailObject("Date", jsonArray.getString(4)));
                    // NAV is shown with four decimal places, and unit counts use three.
                    finalDataArray.add(new DetailObject("NAV", "\u20b9 " + Utils.getFourDecimalValue(jsonArray.getString(5))));

                    if (isPurchase) {
                        finalDataArray.add(new DetailObject("Gross Inv. Amt", "\u20b9 " + jsonArray.getString(6)));
                        finalDataArray.add(new DetailObject("Trxn Charges", "\u20b9 " + jsonArray.getString(13)));
                        finalDataArray.add(new DetailObject("Broker Charges", "\u20b9 " + jsonArray.getString(11)));
                        finalDataArray.add(new DetailObject("Stamp Duty", "\u20b9 " + jsonArray.getString(12)));


                        finalDataArray.add(new DetailObject("Net Amt", "\u20b9 " + jsonArray.getString(7)));
                        finalDataArray.add(new DetailObject("Pur Units", Utils.getThreeDecimalValue(jsonArray.getString(8))));
                        finalDataArray.add(new DetailObject("Bal Units", Utils.getThreeDecimalValue(jsonArray.getString(9))));

                    } else {

                        finalDataArray.add(new DetailObject("Broker Charges", "\u20b9 " + jsonArray.getString(11)));
                        finalDataArray.add(new DetailObject("STT", "\u20b9 " + jsonArray.getString(10)));
                        finalDataArray.add(new DetailObject("TDS", "\u20b9 " + jsonArray.getString(12)));
                        finalDataArray.add(new DetailObject("Exit Load", "\u20b9 " + jsonArray.getString(13)));


                        finalDataArray.add(new DetailObject("Amount", "\u20b9 " + jsonArray.getString(6)));
                        finalDataArray.add(new DetailObject("Units", Utils.getThreeDecimalValue(jsonArray.getString(7))));
                    }


                    // Outflows get a second note, recentTransDetailNote_1, appended with no
                    // separator. Purchases get only the first note.
                    String footerNote = "<b> Note : </b>" + getActivity().getResources().getString(R.string.recentTransDetailNote)
                            + (isPurchase ? "" : getActivity().getResources().getString(R.string.recentTransDetailNote_1));

                    ReportDetailAdapter reportDetailAdapter =
                            new ReportDetailAdapter(getActivity(), finalDataArray, footerNote);
                    detailRecyclerView.setAdapter(reportDetailAdapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, this, params).execute();


    }


    /**
     * Requests getSubTypewiseMfRptByTypeNew for one type. groupCode is read from shared
     * preferences, so it must already be stored there.
     */
    public void loadTypeWiseReport() {

        String cmbInv = getArguments().getString("cmbInv");
        String invCmb = getArguments().getString("invCmb");
        String typeName = getArguments().getString("typeName");
        setTitle(R.string.TypeWiseMainHeader);


        Map<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getSubTypewiseMfRptByTypeNew");
        params.put("invCmb", cmbInv);
        params.put("groupCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));
        params.put("typeName", typeName);


        Log.e("params", params.toString());


        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {

            @Override
            public void onResponse(ArrayList<JSONObject> response) {
                if (getActivity() == null)
                    return;
                Log.e("TypewiseResponse :-", response.toString());

                // The investor header row is added before parsing. It stays first even if parsing
                // fails, but then no adapter is set.
                List<CardViewDataBean> finalDataArray = new ArrayList<>();
                finalDataArray.add(
                        new CardViewDataBean("Investor :  " + invCmb, "", "", "", false));


                try {

                    JSONArray jsonArray = response.get(0).getJSONArray("rows");

                    String prevType = "";
                    String type;
                    // Adds a heading row whenever column 1 differs from the previous row's value,
                    // so the rows are expected to arrive grouped by type. For example, types A, A,
                    // B produce headings A and B. A sequence A, B, A would repeat heading A.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        JSONArray data = jObj.getJSONArray("data");
                        type = data.getString(1);

                        // Column 0 of the first row only is added once as the top heading, before
                        // the first type heading.
                        if(i == 0){
                            finalDataArray.add(new CardViewDataBean(
                                    "", data.getString(0), "", "", false));

                        }

                        if (!prevType.equals(type)) {
                            finalDataArray.add(new CardViewDataBean(
                                    "", type, "", "", false));

                            prevType = type;
                        }

                        // Each data row takes columns 2 to 5 in order. The closing false matches
                        // the header rows built above.
                        finalDataArray.add(new CardViewDataBean(data.getString(2), data.getString(3), data.getString(4), data.getString(5), false));
                    }

                    String footerNote = "<b>Note : </b>" + getActivity().getResources().getString(R.string.allFooterNote);
                    TypeWiseReportDetailAdapter reportDetailAdapter = new TypeWiseReportDetailAdapter(getActivity(), finalDataArray, footerNote);
                    detailRecyclerView.setAdapter(reportDetailAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, this, params).execute();


    }

    /**
     * Stored in the Bundle under "REPORT_TYPE". onCreateView has a case for each of these eleven
     * constants, so adding a constant requires adding a case there too.
     */
    public enum ReportType {
        TYPE_WISE,
        SCHEME_WISE,
        TRANS,
        P_L,
        INVESTOR,
        DE_TRANS,
        MY_POLICIES,
        MY_PREMIUM_REMINDER,
        PMS_VALUATION_BEAN,
        PMS_TRXN_BEAN,
        ELSS_STATUS;
    }

    /**
     * Inflates the layout and binds the views before dispatching, because every loader writes to
     * those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_report_detail, container,
                false);
        findViews(view);


        // Without arguments, no loader runs and the list stays empty.
        if (getArguments() != null) {

            // "REPORT_TYPE" must be present, because switching on a null enum throws a
            // NullPointerException.
            ReportType reportType = (ReportType) getArguments().getSerializable("REPORT_TYPE");
            switch (reportType) {
                case TYPE_WISE:
                    loadTypeWiseReport();
                    break;
                case SCHEME_WISE:
                    loadSchemeWiseReport();
                    break;
                case TRANS:
                    loadTransReport();
                    break;
                case INVESTOR:
                    loadInvestorReport();
                    break;
                case P_L:
                    loadPLReport();
                    break;
                case DE_TRANS:
                    loadRecentPurDetails();
                    break;
                case MY_POLICIES:
                    loadPolicyReport();
                    break;
                case MY_PREMIUM_REMINDER:
                    loadPremiumReminderReport();
                    break;
                case PMS_VALUATION_BEAN:
                    // PMS valuation reuses the "VALUATION_BEAN" key that ELSS uses, but casts the
                    // value to ValuationBean. The factory must store the matching bean type.
                    ValuationBean bean = (ValuationBean) getArguments().getSerializable("VALUATION_BEAN");
                    loadPMSData(bean);
                    break;

                case PMS_TRXN_BEAN:
                    // The PMS transaction bean and its direction flag are read from the keys
                    // "getPMSTrnDetailBean" and "trxnInFlow".
                    PMSTrxnBean trxnBean = (PMSTrxnBean) getArguments().getSerializable("getPMSTrnDetailBean");
                    boolean isTrxnInFlow = getArguments().getBoolean("trxnInFlow");
                    loadPMSTRXNData(trxnBean, isTrxnInFlow);
                    break;

                case ELSS_STATUS:
                    ElssValueBean elssValueBean = (ElssValueBean) getArguments().getSerializable("VALUATION_BEAN");
                    ElssGrandTotalBean gtd = (ElssGrandTotalBean) getArguments().getSerializable("GRAND_VALUATION_BEAN");
                    loadElssStatusReport(elssValueBean, gtd);
                    break;

            }

        }

        // Runs right after the switch. Every loader except the investor one has already called
        // setTitle, so the tracked name is the new header even when the data is still loading.
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Must be called after a factory has set the arguments, because it writes into that Bundle.
     * The investor and DE_TRANS loaders read the row back from "DetailData" in onCreateView.
     */
    public void setDetailArray(JSONArray detailArray) {
        this.detailArray = detailArray;
        getArguments().putString("DetailData", detailArray.toString());
    }

    /**
     * Resolves the string resource and writes it to the title view, which findViews must already
     * have bound.
     */
    void setTitle(int header) {
        titleTextView.setText(getString(header));

    }
}
