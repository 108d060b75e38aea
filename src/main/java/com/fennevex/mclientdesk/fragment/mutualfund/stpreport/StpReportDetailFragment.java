/*
 * Shows one STP record on a detail screen, built from a JSON object with a "fromScheme" part and a
 * "toScheme" part. The factory stores the record as a string in the fragment arguments.
 * onViewCreated binds every view first and then fills them from the parsed JSON: header fields,
 * then the source scheme, then the target scheme. Optional fields marked "-" leave their views as
 * the layout defines them. Amounts, units and percentages are passed through Utils formatters
 * before display.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.stpreport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StpReportDetailFragment extends Fragment {

    /**
     * Creates the fragment and stores the JSON as a string, because a Bundle cannot hold a
     * JSONObject; setValues parses it back under the same "objData" key. A null objData fails here
     * with a NullPointerException before the fragment exists.
     */
    public static StpReportDetailFragment stpReportInstance(JSONObject objData, String status){
        StpReportDetailFragment stpReportDetailFragment = new StpReportDetailFragment();
        Bundle args = new Bundle();
        args.putString("objData", objData.toString());
        args.putString("status", status);
        stpReportDetailFragment.setArguments(args);
        return stpReportDetailFragment;
    }

    /**
     * These rows wrap the closed date and closed reason. setValues only ever makes them visible,
     * and only for a record whose CLOSED_DATE is not "-".
     */
    private LinearLayout llClosedDateSTPReport, llClosedReasonSTPReport;
    /**
     * All these labels are assigned in findViews, so they stay null until onViewCreated has run.
     */
    private TextView lblInvestorNameSTPReport, lblUCCSTPReport, lblStartDateSTPReport, lblEndDateSTPReport,
            lblInstlAmtSTPReport, lblFrequencySTPReport, lblNoOfInstlSTPReport, lblClosedDateSTPReport,
            lblClosedReasonSTPReport, lblSchemeNameFromSTPReport, lblFolioNoFromSTPReport, lblAmtTransfOutFromSTPReport,
            lblAnnReturnFromSTPReport, lblUnitsRemainingFromSTPReport, lblCurrentValueFromSTPReport,
            lblAbsReturnFromSTPReport, lblDivRFromSTPReport, lblDivPFromSTPReport, lblTotalFromSTPReport,
            lblSchemeNameToSTPReport, lblFolioNoToSTPReport, lblAmtTransfInToSTPReport, lblUnitsAccumToSTPReport,
            lblBalanceUnitsToSTPReport, lblCurrentValueToSTPReport, lblAnnReturnToSTPReport,
            lblDivRToSTPReport, lblDivPToSTPReport, lblAbsReturnToSTPReport, lblTotalToSTPReport,
            lblStpNoSTPReport, lblStarValueFrom_STPReport, lblStarValueTo_STPReport;


    /**
     * Fragment needs a public no-argument constructor so the system can recreate it; the data
     * comes back through the saved arguments, not through constructor parameters.
     */
    public StpReportDetailFragment() {
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stpdetails, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run before setValues, since setValues writes into the fields it assigns;
        // the other order would throw a NullPointerException on the first setText.
        findViews(view);
        setValues();
    }

    /**
     * Looks up each view by id in the inflated layout; an id missing from fragment_stpdetails
     * yields null and only fails later, when setValues touches that field.
     */
    private void findViews(View v){
        llClosedDateSTPReport = v.findViewById(R.id.llClosedDateSTPReport);
        llClosedReasonSTPReport = v.findViewById(R.id.llClosedReasonSTPReport);
        lblStpNoSTPReport = v.findViewById(R.id.lblStpNoSTPReport);
        lblInvestorNameSTPReport = v.findViewById(R.id.lblInvestorNameSTPReport);
        lblUCCSTPReport = v.findViewById(R.id.lblUCCSTPReport);
        lblStartDateSTPReport = v.findViewById(R.id.lblStartDateSTPReport);
        lblEndDateSTPReport = v.findViewById(R.id.lblEndDateSTPReport);
        lblInstlAmtSTPReport = v.findViewById(R.id.lblInstlAmtSTPReport);
        lblFrequencySTPReport = v.findViewById(R.id.lblFrequencySTPReport);
        lblNoOfInstlSTPReport = v.findViewById(R.id.lblNoOfInstlSTPReport);
        lblClosedDateSTPReport = v.findViewById(R.id.lblClosedDateSTPReport);
        lblClosedReasonSTPReport = v.findViewById(R.id.lblClosedReasonSTPReport);


        lblSchemeNameFromSTPReport = v.findViewById(R.id.lblSchemeNameFromSTPReport);
        lblFolioNoFromSTPReport = v.findViewById(R.id.lblFolioNoFromSTPReport);
        lblStarValueFrom_STPReport = v.findViewById(R.id.lblStarValueFrom_STPReport);
        lblAmtTransfOutFromSTPReport = v.findViewById(R.id.lblAmtTransfOutFromSTPReport);
        lblAnnReturnFromSTPReport = v.findViewById(R.id.lblAnnReturnFromSTPReport);
        lblUnitsRemainingFromSTPReport = v.findViewById(R.id.lblUnitsRemainingFromSTPReport);
        lblCurrentValueFromSTPReport = v.findViewById(R.id.lblCurrentValueFromSTPReport);
        lblAbsReturnFromSTPReport = v.findViewById(R.id.lblAbsReturnFromSTPReport);
        lblDivRFromSTPReport = v.findViewById(R.id.lblDivRFromSTPReport);
        lblDivPFromSTPReport = v.findViewById(R.id.lblDivPFromSTPReport);
        lblTotalFromSTPReport = v.findViewById(R.id.lblTotalFromSTPReport);


        lblSchemeNameToSTPReport = v.findViewById(R.id.lblSchemeNameToSTPReport);
        lblFolioNoToSTPReport = v.findViewById(R.id.lblFolioNoToSTPReport);
        lblStarValueTo_STPReport = v.findViewById(R.id.lblStarValueTo_STPReport);
        lblAmtTransfInToSTPReport = v.findViewById(R.id.lblAmtTransfInToSTPReport);
        lblUnitsAccumToSTPReport = v.findViewById(R.id.lblUnitsAccumToSTPReport);
        lblBalanceUnitsToSTPReport = v.findViewById(R.id.lblBalanceUnitsToSTPReport);
        lblCurrentValueToSTPReport = v.findViewById(R.id.lblCurrentValueToSTPReport);
        lblAnnReturnToSTPReport = v.findViewById(R.id.lblAnnReturnToSTPReport);
        lblDivRToSTPReport = v.findViewById(R.id.lblDivRToSTPReport);
        lblDivPToSTPReport = v.findViewById(R.id.lblDivPToSTPReport);
        lblAbsReturnToSTPReport = v.findViewById(R.id.lblAbsReturnToSTPReport);
        lblTotalToSTPReport = v.findViewById(R.id.lblTotalToSTPReport);
    }

    /**
     * String.format is called without a Locale, which is what the DefaultLocale lint warning is
     * about.
     */
    @SuppressLint("DefaultLocale")
    private void setValues(){
        SpannableString notes = new SpannableString("Read Notes");
        notes.setSpan(new UnderlineSpan(), 0, notes.length(), 0);

        // getArguments() is null if the fragment was built with the constructor instead of
        // stpReportInstance, and new JSONObject(null) would then fail.
        String strData = getArguments().getString("objData");

        try {
            JSONObject obj = new JSONObject(strData);
            // Header fields such as investor name, UCC and dates are read from "fromScheme" too,
            // not from the top level. getJSONObject throws JSONException if the key is absent or
            // is not an object.
            JSONObject Data = obj.getJSONObject("fromScheme");
            String INVESTOR_NAME = Data.getString("INVESTOR_NAME");
            String UCC = Data.getString("UCC");
            String STP_NO = Data.getString("STP_NO");
            String START_DATE = Data.getString("START_DATE");
            String END_DATE = Data.getString("END_DATE");
            String INSTALLMENT_AMOUNT = Data.getString("INSTALLMENT_AMOUNT");
            String DISP_FREQ = Data.getString("DISP_FREQ");
            String NO_OF_INSTALLMENTS = Data.getString("NO_OF_INSTALLMENTS");

            lblInvestorNameSTPReport.setText(INVESTOR_NAME);
            // "-" means no UCC, so the label keeps its layout visibility. Otherwise the value is
            // shown with a prefix, e.g. UCC "A12" becomes " -A12".
            if(!"-".equals(UCC)) {
                lblUCCSTPReport.setText((String.format(" -%s", UCC)));
                lblUCCSTPReport.setVisibility(View.VISIBLE);
            }
            if(!"-".equals(STP_NO)) {
                // e.g. STP_NO "1234" is shown as "STP No. : 1234"; "-" leaves the label as laid
                // out.
                lblStpNoSTPReport.setText((String.format("STP No. : %s", STP_NO)));
                lblStpNoSTPReport.setVisibility(View.VISIBLE);
            }
            lblStartDateSTPReport.setText(START_DATE);
            lblEndDateSTPReport.setText(END_DATE);
            lblInstlAmtSTPReport.setText(Utils.getRupeeFormattedValue(INSTALLMENT_AMOUNT));
            lblFrequencySTPReport.setText(DISP_FREQ);
            lblNoOfInstlSTPReport.setText(NO_OF_INSTALLMENTS);

            // "-" marks an STP that has not been closed
            String CLOSED_DATE = Data.getString("CLOSED_DATE");
            if( !"-".equals(CLOSED_DATE)){
                // CLOSED_REASON is read only inside this branch, so a record that is still open
                // does not need that key; a closed one without it throws before either row is
                // shown.
                String CLOSED_REASON = Data.getString("CLOSED_REASON");
                lblClosedDateSTPReport.setText(CLOSED_DATE);
                lblClosedReasonSTPReport.setText(CLOSED_REASON);
                llClosedDateSTPReport.setVisibility(View.VISIBLE);
                llClosedReasonSTPReport.setVisibility(View.VISIBLE);
            }

            // Everything above is already on screen at this point, so a missing key from here on
            // leaves the header filled and the scheme sections partly empty.
            String SCHNAME = Data.getString("SCHNAME");
            String FOLIO_NO = Data.getString("FOLIO_NO");
            String TRANSFER_OUT = Data.getString("TRANSFER_OUT");
            String NO_OF_UNIT = Data.getString("NO_OF_UNIT");
            String CURVALUE = Data.getString("CURVALUE");
            String XIRR = Data.getString("XIRR");
            String ABS_RETURN = Data.getString("ABS_RETURN");
            String DIVR = Data.getString("DIVR");
            String DIVP = Data.getString("DIVP");
            String TOTAL_AMT = Data.getString("TOTAL_AMT");

            lblSchemeNameFromSTPReport.setText(SCHNAME);
            // A "*" in the folio number is shown as a separate marker instead
            if(FOLIO_NO.contains("*")) {
                FOLIO_NO = FOLIO_NO.replace("*", "");
                lblStarValueFrom_STPReport.setVisibility(View.VISIBLE);
                lblFolioNoFromSTPReport.setText(FOLIO_NO);
            }
            else {
                lblStarValueFrom_STPReport.setVisibility(View.GONE);
                lblFolioNoFromSTPReport.setText(FOLIO_NO);
            }
            lblAmtTransfOutFromSTPReport.setText(Utils.getRupeeFormattedValue(TRANSFER_OUT));
            lblAnnReturnFromSTPReport.setText(Utils.getTwoDecimalValueWithPercentageAppend(XIRR));
            // Unit counts use the three-decimal formatter, while money values above and below use
            // getRupeeFormattedValue; XIRR and ABS_RETURN go through the percentage formatter.
            lblUnitsRemainingFromSTPReport.setText(Utils.getRupeeFormattedValueWithThreeDecimal(NO_OF_UNIT));
            lblCurrentValueFromSTPReport.setText(Utils.getRupeeFormattedValue(CURVALUE));
            lblAbsReturnFromSTPReport.setText(Utils.getTwoDecimalValueWithPercentageAppend(ABS_RETURN));
            lblDivRFromSTPReport.setText(Utils.getRupeeFormattedValue(DIVR));
            lblDivPFromSTPReport.setText(Utils.getRupeeFormattedValue(DIVP));
            lblTotalFromSTPReport.setText(Utils.getRupeeFormattedValue(TOTAL_AMT));

            // The target scheme is parsed only after the source scheme is fully shown. Its keys
            // differ from the source side: TRANSFER_IN and UNIT_ACCUMULATED replace TRANSFER_OUT.
            JSONObject Data2 = obj.getJSONObject("toScheme");
            String SCHNAME_To = Data2.getString("SCHNAME");
            String FOLIO_NO_To = Data2.getString("FOLIO_NO");
            String TRANSFER_IN = Data2.getString("TRANSFER_IN");
            String UNIT_ACCUMULATED = Data2.getString("UNIT_ACCUMULATED");
            String NO_OF_UNIT_To= Data2.getString("NO_OF_UNIT");
            String CURVALUE_To = Data2.getString("CURVALUE");
            String XIRR_To = Data2.getString("XIRR");
            String ABS_RETURN_To = Data2.getString("ABS_RETURN");
            String DIVR_To = Data2.getString("DIVR");
            String DIVP_To = Data2.getString("DIVP");
            String TOTAL_AMT_To = Data2.getString("TOTAL_AMT");

            lblSchemeNameToSTPReport.setText(SCHNAME_To);
            // Same star handling as the source folio: all "*" characters are stripped and the To
            // star label is shown only when one was present.
            if(FOLIO_NO_To.contains("*")) {
                FOLIO_NO_To = FOLIO_NO_To.replace("*", "");
                lblStarValueTo_STPReport.setVisibility(View.VISIBLE);
                lblFolioNoToSTPReport.setText(FOLIO_NO_To);
            }
            else {
                lblStarValueTo_STPReport.setVisibility(View.GONE);
                lblFolioNoToSTPReport.setText(FOLIO_NO_To);
            }
            lblAmtTransfInToSTPReport.setText(Utils.getRupeeFormattedValue(TRANSFER_IN));
            // Both accumulated units and balance units use the three-decimal formatter, like the
            // source side's remaining units.
            lblUnitsAccumToSTPReport.setText(Utils.getRupeeFormattedValueWithThreeDecimal(UNIT_ACCUMULATED));
            lblBalanceUnitsToSTPReport.setText(Utils.getRupeeFormattedValueWithThreeDecimal(NO_OF_UNIT_To));
            lblCurrentValueToSTPReport.setText(Utils.getRupeeFormattedValue(CURVALUE_To));
            lblAnnReturnToSTPReport.setText(Utils.getTwoDecimalValueWithPercentageAppend(XIRR_To));
            lblDivRToSTPReport.setText(Utils.getRupeeFormattedValue(DIVR_To));
            lblDivPToSTPReport.setText(Utils.getRupeeFormattedValue(DIVP_To));
            lblAbsReturnToSTPReport.setText(Utils.getTwoDecimalValueWithPercentageAppend(ABS_RETURN_To));
            lblTotalToSTPReport.setText(Utils.getRupeeFormattedValue(TOTAL_AMT_To));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
