/*
 * Shows the details of one scheme row from the valuation summary. The factory turns the row JSON
 * and the grand-total JSON into strings in the arguments. onCreateView binds the labels and, when
 * arguments exist, loadSipReport parses those strings back, applies any segregation colour, and
 * fills the amounts, returns and units. It also shows the row's share of the total current value.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.valuationreport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValuationReportDetailFragment extends Fragment implements Response.ErrorListener {

    private TextView titleTextView;
    private TextView lblInvestorName_VDR;
    private TextView lblSchemeName_VDR;
    private TextView lblSchemeType_VDR;
    private TextView lblCurrentValue_VDR;
    private TextView lblDivP_VDR;
    private TextView lblDivR_VDR;
    private TextView lblInvAmt_VDR;
    private TextView lblTenure_VDR;
    private TextView lblHolding_VDR;
    private TextView lblAbsReturn_VDR;
    private TextView lblAnnReturn_VDR;
    private TextView lblNoOfUnits_VDR;


    public ValuationReportDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The JSON objects are stored with toString so they fit in the Bundle; loadSipReport parses
     * them back into objects.
     */
    public static ValuationReportDetailFragment valuationReportInstance(int selectedType, String invName, JSONObject jsonObject, JSONObject lastJsonObject) {
        ValuationReportDetailFragment fragment = new ValuationReportDetailFragment();
        Bundle args = new Bundle();
        args.putInt("SELECTED_TYPE", selectedType);
        args.putString("invCmb", invName);
        args.putString(Constants.VALUATION_VALUE, jsonObject.toString());
        args.putString(Constants.VALUATION_VALUE_FOR_TOTAL, lastJsonObject.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_valuation_report_detail, container, false);
        findViews(view);
        // Without arguments, the labels keep their layout text.
        if (getArguments() != null) {
            loadSipReport();
        }
        // Runs after loadSipReport, so when arguments exist the tracked name is the report header
        // text set there.
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void findViews(View view) {
        titleTextView = (TextView) view.findViewById(R.id.titleTextViewSipDetail);
        lblInvestorName_VDR = (TextView) view.findViewById(R.id.lblInvestorName_VDR);
        lblSchemeName_VDR = (TextView) view.findViewById(R.id.lblSchemeName_VDR);
        lblSchemeType_VDR = (TextView) view.findViewById(R.id.lblSchemeType_VDR);

        lblInvAmt_VDR = (TextView) view.findViewById(R.id.lblInvAmt_VDR);
        lblDivR_VDR = (TextView) view.findViewById(R.id.lblDivR_VDR);
        lblCurrentValue_VDR = (TextView) view.findViewById(R.id.lblCurrentValue_VDR);
        lblDivP_VDR = (TextView) view.findViewById(R.id.lblDivP_VDR);
        lblAbsReturn_VDR = (TextView) view.findViewById(R.id.lblAbsReturn_VDR);
        lblAnnReturn_VDR = (TextView) view.findViewById(R.id.lblAnnReturn_VDR);

        lblNoOfUnits_VDR = (TextView) view.findViewById(R.id.lblNoOfUnits_VDR);
        lblTenure_VDR = (TextView) view.findViewById(R.id.lblTenure_VDR);
        lblHolding_VDR = (TextView) view.findViewById(R.id.lblHolding_VDR);
    }

    private void loadSipReport() {
        setTitle(R.string.ValuationReportMainHeader);
        String invName;
        String invst = getArguments().getString(Constants.VALUATION_VALUE);
        String invstForTot = getArguments().getString(Constants.VALUATION_VALUE_FOR_TOTAL);
        try {
            JSONObject jsonObject = new JSONObject(invst);
            JSONObject jsonObjecttot = new JSONObject(invstForTot);
            if (getArguments().getString("invCmb") != null) {
                // Example: "all" becomes "Investor : all", while a group name such as "Family" is
                // shown unchanged.
                invName = getArguments().getString("invCmb").equalsIgnoreCase("All") ? "Investor : " + getArguments().getString("invCmb") : getArguments().getString("invCmb");
                lblInvestorName_VDR.setText(invName);
            }
            lblSchemeName_VDR.setText(jsonObject.getString(Constants.KEY_SCHNAME_VR));
            if (jsonObject.has(Constants.KEY_SEGREGATED_RECORD_VR)) {
                // The colour applies only when the flag equals "yes", ignoring case. The colour
                // string must then be in a form Color.parseColor accepts, such as "#RRGGBB".
                if ("yes".equalsIgnoreCase(jsonObject.getString(Constants.KEY_SEGREGATED_RECORD_VR))) {
                    lblSchemeName_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblInvAmt_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblDivR_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblCurrentValue_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblDivP_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblAbsReturn_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblNoOfUnits_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblAnnReturn_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblTenure_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));
                    lblHolding_VDR.setTextColor(Color.parseColor(jsonObject.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR)));

                }
            }
            // required fields; a missing one aborts the rest of the screen
            jsonObject.getString(Constants.KEY_ACCODE_VR);
            jsonObject.getString(Constants.KEY_SCHTYPE_VR);
            jsonObject.getString(Constants.KEY_SUBDESC_VR);

            // All values are read before any label below is set, so one missing key leaves every
            // value label unset; only the name and colours are applied by then.
            Double curval = jsonObject.getDouble(Constants.KEY_CURVALUE_VR);
            // Invested amount includes dividend reinvested, matching the sum used on the summary
            // screen.
            Double invAmt = jsonObject.getDouble(Constants.KEY_AMOUNT_VR)+jsonObject.getDouble(Constants.KEY_DIVREINVEST);
            Double noofunit = jsonObject.getDouble(Constants.KEY_NO_OF_UNIT_VR);
            Double abReturn = jsonObject.getDouble(Constants.KEY_ABS_RETURN_VR);
            // A zero absolute return shows "NA"; otherwise it shows, for example, 12.5 formatted
            // by Utils followed by "%".
            String absReturnStr = abReturn == 0 ? "NA" : Utils.getFormattedValueWithDecimal(jsonObject.getDouble(Constants.KEY_ABS_RETURN_VR)) + "%";
            String xirrStr = jsonObject.getDouble(Constants.KEY_XIRR_VR) == 0 ? "NA" : Utils.getFormattedValueWithDecimal(jsonObject.getDouble(Constants.KEY_XIRR_VR)) + "%";
            double divP = jsonObject.getDouble(Constants.KEY_DIVP_VR);
            double divR = jsonObject.getDouble(Constants.KEY_DIVR_VR);
            String tenure = jsonObject.getString(Constants.KEY_TENURE_VR);
            Double curValueHolding = jsonObjecttot.getDouble(Constants.KEY_GRAND_CURVALUE_VR);
            // Holding is the row's current value as a percent of the grand total, e.g. 2500 /
            // 10000 * 100 = 25.
            double holding = curval / curValueHolding * 100;

            lblSchemeType_VDR.setText(jsonObject.getString(Constants.KEY_SCHDESC_VR));
            lblCurrentValue_VDR.setText(Utils.getRupeeFormattedValue(curval));
            lblDivP_VDR.setText(Utils.getRupeeFormattedValue(divP));
            lblDivR_VDR.setText(Utils.getRupeeFormattedValue(divR));
            // Units are shown with three decimals, unlike the rupee amounts.
            lblNoOfUnits_VDR.setText(Utils.getThreeDecimalValue(noofunit));
            lblAbsReturn_VDR.setText(absReturnStr);
            lblAnnReturn_VDR.setText(xirrStr);
            lblInvAmt_VDR.setText(Utils.getRupeeFormattedValue(invAmt));
            lblTenure_VDR.setText(tenure);
            lblHolding_VDR.setText(Utils.getFormattedValueWithDecimal(holding) + "%");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }


    /**
     * Works only after findViews has bound titleTextView.
     */
    void setTitle(int resId) {
        titleTextView.setText(getString(resId));
    }
}
