/*
 * Shows the details of one SIP holding. The factory stores a JSON object as a string in the
 * fragment's arguments. onCreateView then binds the views and parses that string to fill the
 * summary labels and a list of installment periods. findViews must run before loadSipReport,
 * because loading writes into the view fields that findViews assigns. Most values are copied
 * through Utils formatters. The combined total and the latest installment date are the only values
 * derived here.
 */
package com.fennevex.mclientdesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.SipValueReportDetailAdapter;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.SipValueReportDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SipReportDetailFragment extends Fragment implements Response.ErrorListener {

    private TextView titleTextView;


    private RecyclerView sip1RecyclerView;
    private TextView lblInvestorNameSip;
    private TextView lblSchemeNameSip;
    private TextView lblFolioNoSip;
    private TextView lblTotalInvValue;
    private TextView lblCurrentNav;
    private TextView lblBalanceUnits;
    private TextView lblCurrentValue;
    private TextView lblDivR;
    private TextView lblAnnReturn;
    private TextView lblDivP;
    private TextView lblAbsReturn;
    private TextView lblTotal;
    private TextView lblFolioNoStarSip;
    private TextView lblLatestInstallmentDate;

    /**
     * Looks up every label and sets up the vertical list. Turning off fixed size, enabling
     * auto-measure and disabling nested scrolling make the list's height follow its row count
     * rather than a fixed size.
     */
    private void findViews(View view) {
        titleTextView = view.findViewById(R.id.titleTextViewSipDetail);

        sip1RecyclerView = view.findViewById(R.id.sip1RecyclerView);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        ((LinearLayoutManager) recyclerViewLayoutManager).setAutoMeasureEnabled(true);
        sip1RecyclerView.setHasFixedSize(false);
        sip1RecyclerView.setLayoutManager(recyclerViewLayoutManager);
        sip1RecyclerView.setFocusable(false);
        ViewCompat.setNestedScrollingEnabled(sip1RecyclerView, false);



        lblInvestorNameSip= view.findViewById(R.id.lblInvestorNameSip);
        lblSchemeNameSip= view.findViewById(R.id.lblSchemeNameSip);
        lblFolioNoSip= view.findViewById(R.id.lblFolioNoSip);
        lblTotalInvValue= view.findViewById(R.id.lblTotalInvValue);
        lblCurrentNav= view.findViewById(R.id.lblCurrentNav);
        lblBalanceUnits= view.findViewById(R.id.lblBalanceUnits);
        lblCurrentValue= view.findViewById(R.id.lblCurrentValue);
        lblDivR= view.findViewById(R.id.lblDivR);
        lblAnnReturn= view.findViewById(R.id.lblAnnReturn);
        lblDivP= view.findViewById(R.id.lblDivP);
        lblAbsReturn= view.findViewById(R.id.lblAbsReturn);
        lblTotal= view.findViewById(R.id.lblTotal);
        lblFolioNoStarSip= view.findViewById(R.id.lblFolioNoStarSip);
        lblLatestInstallmentDate= view.findViewById(R.id.lblLatestInstallmentDate);

    }

    /**
     * Sets the title, then reads the "sip_value" argument. If any key is missing or any value is
     * malformed, a JSONException ends parsing at that point. Labels after the failing key keep
     * their layout text, no adapter is attached, and the exception is only printed.
     */
    private void loadSipReport() {
        setTitle(R.string.SipMainHeader);
        String str_sip_value = getArguments().getString("sip_value");


        try {
            JSONObject jsonObject = new JSONObject(str_sip_value);
            List<SipValueReportDetailBean>  lstSipValueReportDetailBean = new ArrayList<>();

            lblInvestorNameSip.setText(jsonObject.getString("invName"));
            lblSchemeNameSip.setText(jsonObject.getString("schName"));
            lblFolioNoSip.setText(jsonObject.getString("foliono"));

            // The comparison is exact and case-sensitive, so only the string "Demat" shows the
            // star marker.
            if(jsonObject.getString("folioStatus").equals("Demat"))
            {
                lblFolioNoStarSip.setVisibility(View.VISIBLE);
            }
            else
            {
                lblFolioNoStarSip.setVisibility(View.GONE);
            }

            lblTotalInvValue.setText(Utils.getRupeeFormattedValue(jsonObject.getString("invAmt")));
            lblCurrentNav.setText(Utils.getFourDecimalValue(jsonObject.getString("currentNav")));
            lblBalanceUnits.setText(Utils.getThreeDecimalValue(jsonObject.getString("balanceUnit")));
            lblCurrentValue.setText(Utils.getRupeeFormattedValue(jsonObject.getString("curVal")));
            lblDivR.setText(Utils.getRupeeFormattedValue(jsonObject.getString("divR")));
            lblDivP.setText(Utils.getRupeeFormattedValue(jsonObject.getString("divP")));
            lblAnnReturn.setText(Utils.getPercentValue(jsonObject.getString("cagr")));
            lblAbsReturn.setText(Utils.getPercentValue(jsonObject.getString("absoluteReturn")));

            // The total stays 0.0 unless all three parts pass isValidValue. For example, curVal
            // "1000", divR "50" and divP "0" give 1050.0.
            double totValue = 0.0;

            if(Utils.isValidValue(jsonObject.getString("curVal")) && Utils.isValidValue(jsonObject.getString("divR"))
                    && Utils.isValidValue(jsonObject.getString("divP")))
            {
                totValue = Double.parseDouble(jsonObject.getString("curVal")) + Double.parseDouble(jsonObject.getString("divR"))  + Double.parseDouble(jsonObject.getString("divP"));
            }

            // String.valueOf turns the double into text such as "1050.0" or "0.0" for the Utils
            // checks. An invalid part, or a real sum of zero, shows "NA".
            if(!Utils.isZero(String.valueOf(totValue)))
            {
                lblTotal.setText(Utils.getRupeeFormattedValue(String.valueOf(totValue)));
            }
            else
            {
                lblTotal.setText("NA");
            }



            // Without a "FolioDetail" key, or with an empty array, the date label is left as it is
            // and the list gets no rows.
            if(jsonObject.has("FolioDetail")) {
                JSONArray array = jsonObject.getJSONArray("FolioDetail");

                if(array.length() > 0)
                {
                    // The latest installment date is taken only from the first entry, even when
                    // later entries exist.
                    JSONObject json = array.getJSONObject(0);
                    lblLatestInstallmentDate.setText(json.getString("latestInstDate"));

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject jObj = array.getJSONObject(i);


                        // Only sipInstAmt is read as a double, and the other fields are kept as
                        // strings. If any one entry lacks a key, the whole loop aborts and no
                        // adapter is set.
                        lstSipValueReportDetailBean.add(new SipValueReportDetailBean(jObj.getString("startDate"), jObj.getString("endDate"), jObj.getString("ceaseDate"), jObj.getString("disp_freq"), jObj.getDouble("sipInstAmt"), jObj.getString("noOfInstallment")));
                    }

                }
            }

            // The adapter is attached even when the list is empty, so the list then shows no rows.
            SipValueReportDetailAdapter sipValueReportDetailAdapter = new SipValueReportDetailAdapter(lstSipValueReportDetailBean);
            sip1RecyclerView.setAdapter(sipValueReportDetailAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The JSON object is stored as its string form, and loadSipReport parses it back.
     */
    public static SipReportDetailFragment sipReportInstance(String invCmb, JSONObject object) {
        SipReportDetailFragment sipReportDetailFragment = new SipReportDetailFragment();
        Bundle b = new Bundle();
        b.putString("invCmb", invCmb);
        b.putString("sip_value", object.toString());
        sipReportDetailFragment.setArguments(b);
        return sipReportDetailFragment;
    }

    public SipReportDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sip_report_detail, container, false);
        findViews(view);

        // Without arguments nothing is loaded, and the title keeps the text the layout gives it.
        if (getArguments() != null) {
            loadSipReport();
        }

        // This reads the title text after loadSipReport, so tracking records the header set there
        // whenever arguments were present.
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());

        return view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Depends on findViews having assigned titleTextView, so it must only be called after the view
     * is inflated and bound.
     */
    void setTitle(int stringResId) {
        titleTextView.setText(getString(stringResId));
    }
}
