/*
 * Shows a mutual fund valuation report for a chosen investor, with a row list on one face of a
 * view flipper and a pie chart on the other. Each segment button sets valuationType and the
 * adapter's row layout, then calls fetchData. The server reply goes through setDataIntoAdapter,
 * which sorts the rows, adds a grand-total row, fills the adapter and draws the chart.
 * valuationType, investorCode and sortedJsonArray are shared across these steps, so a row tap
 * reads the same sorted data to open a drill-down fragment. Floating buttons flip between the
 * faces or open the email-statement screen.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.valuationreport;

import static com.fennevex.mclientdesk.common.Constants.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.HelpReportActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.ValuationReportAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.common.androidfloatingbutton.FloatingActionButton;
import com.fennevex.mclientdesk.common.androidfloatingbutton.FloatingActionsMenu;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.valuation_report.ReportList;
import com.fennevex.mclientdesk.widgets.MfValuationPieChart;
import com.fennevex.mclientdesk.widgets.MyScrollView;
import com.fennevex.mclientdesk.widgets.flipanimation.AnimationFactory;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every button it wires up, as the error listener of its own
 * report request, and as the row-click listener passed to the adapter.
 */
public class ValuationFragment extends Fragment implements Response.ErrorListener, View.OnClickListener,ObjectClickListener {

    private MyScrollView chartScrollView;
    private TableLayout chartTableLayout;
    private TextView noChartTextView;
    /**
     * isChartReportOpened is true while the chart face of the flipper is shown. It stops the type
     * and subtype buttons from showing the floating-menu overlay there.
     */
    boolean isTypeWiseReport = true, isChartReportOpened = false,isFirstTimeChartLoaded = false;
    private ListViewDialog investorTypeDialog;
    private LinearLayout chartLayout;
    private TextView dialogueSchemeWiseTextview;
    private JSONArray sortedJsonArray;
    /**
     * Selects the report kind: "typeWiseReport", "subTypeWiseReport", "assetWiseReport" or
     * "schemeWiseReport". It drives the request parameters, the sort key, the pie chart key, the
     * drill-down target and the mail-statement arguments.
     */
    String valuationType="schemeWiseReport";
    private LinearLayout titleLayout, contentLayout;
    private TextView titleTextView;
    private ImageView arrowImageView;
    private boolean isExpanded = true;
    private RadioButton btnSubTypeWiseVPChart,btnTypeWiseVP,btnAssetWiseVPChart, btnSubTypeWiseVP, btnTypeWiseVPChart, btnSchemeWiseVP;
    private SegmentedGroup valuationReportSegment,valuationReportSegmentForChart;
    /**
     * Holds "All" when every investor is selected, otherwise the selected investor's display name.
     * It is passed to the email statement screen.
     */
    private String investorName = "All";
    /**
     * Holds the combo code sent as cmbInv in every report request. It starts as "All".
     */
    private String investorCode = "All";
    private RecyclerView reportRecyclerView;
    private ValuationReportAdapter adapter;
    private TextView noRecordsTextView;
    /**
     * Holds the rows handed to the adapter: one ReportList per data row, followed by one
     * grand-total ReportList.
     */
    ArrayList reportListArrayList;
    ArrayList investorComboList;
    private String reportType;
    private ImageView flipImageView;
    /**
     * Holds the pie chart's side in pixels, set to 60% of the screen width in findViews.
     */
    int chartSize;
    private ViewFlipper viewFlipper;
    FloatingActionsMenu fabMenu;
    FloatingActionButton flipFBtn;
    FloatingActionButton mailStmtFBtn ;
    FloatingActionButton mailStatementFBtn;
    /**
     * A full-screen overlay behind the floating actions menu. Its background alpha and touch
     * handling follow the menu's expanded state.
     */
    private FrameLayout frameLayout;

    /**
     * Toggles the collapsible filter panel, using isExpanded to choose the direction.
     */
    private void animateView() {

        if (!isExpanded)
            expandAnimation();
        else
            collapseAnimation();
    }

    private void collapseAnimation() {
        arrowImageView.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(contentLayout);
        isExpanded = false;
    }

    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(contentLayout);
        isExpanded = true;
    }

    /**
     * Builds and sends the report request for the current valuationType and investorCode.
     * Asset-wise reuses the SchemeWiseSummary report and differs from scheme-wise only by asking
     * for the asset pie chart. Scheme-wise sends no display_piechart value.
     */
    private void fetchData() {

        Utils.hideKeyboard(getActivity(), contentLayout);
        HashMap<String, String> params = new HashMap<>();
        switch (valuationType) {
            case "typeWiseReport":
                reportType = "TypeWiseSummary";
                params.put("display_piechart", "type");
                break;
            case "subTypeWiseReport":
                reportType = "SubTypeWiseSummary";
                params.put("display_piechart", "sub");
                break;
            case "assetWiseReport":
                reportType = "SchemeWiseSummary";
                params.put("display_piechart", "asset");
                break;
            case "schemeWiseReport":
                reportType = "SchemeWiseSummary";
                break;
        }
            params.put("cmdAction", "getValuationReport");
            params.put("cmbRptType", reportType);
            params.put("cmbInv", investorCode);

        // Only the first JSON object of the reply is used. The getActivity() check drops replies
        // that arrive after the fragment has left its activity, before any view is touched.
        // Failures go to onErrorResponse, because this fragment is passed as the error listener.
        CustomRequest jsonObjectRequest = new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {
            @Override
            public void onResponse(ArrayList<JSONObject> response) {
                if (getActivity() != null) {
                    JSONObject dataJSONObject = response.get(0);
                    setDataIntoAdapter(dataJSONObject);
                }
            }
        }, ValuationFragment.this, params);
        jsonObjectRequest.setTimeout(Constants.REPORT_REQUEST_TIMEOUT);

        jsonObjectRequest.execute();

    }

    @Override
    public void onClick(View view) {
        // Tapping either the title bar or the arrow toggles the filter panel.
        if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if(view == flipFBtn) {
            fabMenu.collapse();
            frameLayout.setVisibility(View.GONE);
            flipImageView.setVisibility(View.VISIBLE);
            flipImageView.setImageResource(R.drawable.net_report);
            flipImageView.setColorFilter(Color.rgb(255, 255, 255));
            valuationReportSegment.setVisibility(View.GONE);
            valuationReportSegmentForChart.setVisibility(View.VISIBLE);
            valuationReportSegmentForChart.setTintColor(getResources().getColor(R.color.colorAccent));
            isChartReportOpened = true;
            isFirstTimeChartLoaded = true;
            switch (valuationType){
                case "typeWiseReport":
                    valuationReportSegmentForChart.check(R.id.btnTypeWiseVPChart);
                    break;
                case "subTypeWiseReport":
                    valuationReportSegmentForChart.check(R.id.btnSubTypeWiseVPChart);
                    break;
                case "assetWiseReport":
                    valuationReportSegmentForChart.check(R.id.btnAssertWiseVPChart);
                    break;
            }
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        } else if (view == dialogueSchemeWiseTextview) {
            investorTypeDialog.show();

        } else if (view == mailStmtFBtn || view== mailStatementFBtn) {
            if(fabMenu.getVisibility()==View.VISIBLE)
                fabMenu.collapse();
            reqMailStatement();

        } else if(view == flipImageView) {

            if (isTypeWiseReport) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                mailStatementFBtn.setVisibility(View.VISIBLE);
            }
            flipImageView.setVisibility(View.GONE);
            flipImageView.setImageResource(R.drawable.net_report);
            valuationReportSegment.setVisibility(View.VISIBLE);
            valuationReportSegmentForChart.setVisibility(View.GONE);
            isChartReportOpened = false;
            switch (valuationType){
                case "typeWiseReport":
                    valuationReportSegment.check(R.id.btnTypeWiseVP);

                    break;
                case "subTypeWiseReport":
                    valuationReportSegment.check(R.id.btnSubTypeWiseVP);
                    break;
                    case "schemeWiseReport":
                    valuationReportSegment.check(R.id.btnSchemeWiseVP);
                    break;
            }

            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        }else if(view==btnTypeWiseVPChart){
            if(!isChartReportOpened){
                frameLayout.setVisibility(View.VISIBLE);
            }
            valuationType="typeWiseReport";
            adapter.setReportType("typeWiseReport");
            mailStatementFBtn.setVisibility(View.GONE);
            fetchData();
        }
        else if(view==btnSubTypeWiseVPChart){
            if(!isChartReportOpened){
                frameLayout.setVisibility(View.VISIBLE);
            }
            valuationType="subTypeWiseReport";
            adapter.setReportType("subTypeWiseReport");
            mailStatementFBtn.setVisibility(View.GONE);
            fetchData();
        }  else if(view==btnAssetWiseVPChart){
            valuationType="assetWiseReport";
            adapter.setReportType("schemeWiseReport");
            fetchData();
        }
        else if(view==btnTypeWiseVP){
            if(!isChartReportOpened){
                frameLayout.setVisibility(View.VISIBLE);
            }
            valuationType="typeWiseReport";
            adapter.setReportType("typeWiseReport");
            mailStatementFBtn.setVisibility(View.GONE);
            fetchData();
        }
        else if(view==btnSchemeWiseVP){
            valuationType="schemeWiseReport";
            adapter.setReportType("schemeWiseReport");
            mailStatementFBtn.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            fetchData();
        }
        else if(view==btnSubTypeWiseVP){
            if(!isChartReportOpened){
                frameLayout.setVisibility(View.VISIBLE);
            }
            valuationType="subTypeWiseReport";
            adapter.setReportType("subTypeWiseReport");
            mailStatementFBtn.setVisibility(View.GONE);
            fetchData();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valuation_report, container, false);
        findViews(view);
        setScrollViewListeners();
        showReportHelpScreen();
        fillCombos();
        return view;
    }

    /**
     * Returns the adapter to the scheme-wise type it was created with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.setReportType("schemeWiseReport");
    }

    /**
     * Turns the reply into adapter rows and a pie chart. The code treats the last element of the
     * sorted array as the grand-total row and every earlier element as a data row. A JSONException
     * stops processing partway and only prints the stack trace.
     */
    private void setDataIntoAdapter(JSONObject response) {

        try {

            JSONObject innerDataObject = response.getJSONObject("data");
            JSONArray dataJsonArray = innerDataObject.getJSONArray(KEY_REPORTLIST);

            String sortKey = null;
            switch (valuationType) {
                case "typeWiseReport":
                    sortKey = KEY_SCHTYPE_VR;
                    break;
                case "subTypeWiseReport":
                    sortKey = KEY_SUBTYPE_VR;
                    break;
                case "schemeWiseReport":
                    sortKey = KEY_SCHNAME_VR;
                    break;
            }
             // The result is kept in a field so that onItemClick can index it by the same row
             // position the adapter shows.
             sortedJsonArray = Utils.sortedJsonArray(dataJsonArray, sortKey);

            // At least one data row plus the total row is needed. With one or zero elements, the
            // no-records and no-chart views are shown instead.
            if (sortedJsonArray.length() > 1) {
                int reportLength = sortedJsonArray.length();

                reportListArrayList.clear();

                JSONObject grandTotalObj = sortedJsonArray.getJSONObject(reportLength - 1);

                // The invested amount includes reinvested dividends. For example, a grand amount
                // of 100000 plus 5000 reinvested gives 105000. Each data row is built the same
                // way.
                Double grandInvestmentAmount = grandTotalObj.getDouble(KEY_GRAND_AMOUNT_VR) + grandTotalObj.getDouble(KEY_GRAND_DIV_REINV);
                Double grandCurrentValue = grandTotalObj.getDouble(KEY_GRAND_CURVALUE_VR);
                Double grandNoOfUnit = grandTotalObj.getDouble(KEY_GRAND_NO_OF_UNIT_VR);
                Double grandDividendPercentage = grandTotalObj.getDouble(KEY_GRAND_DIVP_VR);
                Double grandDividendReturn = grandTotalObj.getDouble(KEY_GRAND_DIVR_VR);
                Double grandAbsoluteReturn = grandTotalObj.getDouble(KEY_GRAND_ABS_RETURN_VR);
                Double grandXIRRReturn = grandTotalObj.getDouble(KEY_GRAND_XIRR_VR);
                Double grandGainLoss = grandTotalObj.getDouble(KEY_GRAND_GAIN_LOSS_VR);

                // assetLength goes up each time a row's accode differs from the previous row's.
                // For accodes A, A, B, A the rows get 1, 1, 2, 3. The total row receives the final
                // count.
                long assetLength = 0;
                String temp = "";
                String pieChartKey = "";
                String segregatedNote="";
                for (int j = 0; j < (sortedJsonArray.length() - 1); j++) {

                    JSONObject object = sortedJsonArray.getJSONObject(j);

                    String accode = object.getString(KEY_ACCODE_VR);
                    String investorName = object.getString(KEY_INVESTOR_NAME_VR);
                    String schName = object.getString(KEY_SCHNAME_VR);
                    String scheme_type = object.getString(KEY_SCHTYPE_VR);
                    String sub_type = object.getString(KEY_SUBTYPE_VR);
                    String sub_desc = object.getString(KEY_SUBDESC_VR);
                    Double totalInvestmentAmount = object.getDouble(KEY_AMOUNT_VR) + object.getDouble(KEY_DIVREINVEST);
                    Double currentValue = object.getDouble(KEY_CURVALUE_VR);
                    Double noOfUnit = object.getDouble(KEY_NO_OF_UNIT_VR);
                    Double absoluteReturn = object.getDouble(KEY_ABS_RETURN_VR);
                    Double xirrReturn = object.getDouble(KEY_XIRR_VR);
                    String segregatedRecord = "";
                    String segregatedRowColor = "";

                   // Segregation flags are read only for scheme-wise and subtype-wise data. The
                   // row colour is read only when the flag equals "YES", ignoring case. Otherwise
                   // both values stay empty.
                   if ((valuationType.equals("schemeWiseReport")) || (valuationType.equals("subTypeWiseReport"))) {
                        if (object.has(KEY_SEGREGATED_RECORD_VR)) {
                            segregatedRecord = object.getString(KEY_SEGREGATED_RECORD_VR);
                            if(segregatedRecord.equalsIgnoreCase("YES")) {
                                segregatedRowColor = object.getString(KEY_SEGREGATED_ROW_COLOR_VR);
                            }
                        }
                    }

                    if (!temp.equals(accode)) {
                        temp = accode;
                        assetLength++;
                    }
                    // Every data row also carries the grand current value, alongside its own
                    // figures.
                    ReportList reportListObj = new ReportList(absoluteReturn,
                            totalInvestmentAmount,
                            currentValue,
                            investorName,
                            noOfUnit,
                            scheme_type,
                            schName,
                            sub_desc,
                            sub_type,
                            xirrReturn,
                            grandCurrentValue, assetLength,segregatedRecord,segregatedRowColor);
                    reportListObj.setSCHDESC(object.getString(KEY_SCHDESC_VR));
                    reportListArrayList.add(reportListObj);

                }

                // The segregation note is optional in the data object. When it is absent, the
                // total row gets an empty note.
                if(innerDataObject.has(KEY_SEGREGATED_NOTE_VR))
                    segregatedNote = innerDataObject.getString(KEY_SEGREGATED_NOTE_VR);

                reportListArrayList.add(new ReportList(grandInvestmentAmount, grandCurrentValue, grandNoOfUnit, grandDividendPercentage, grandDividendReturn, grandAbsoluteReturn, grandXIRRReturn, grandGainLoss, assetLength,segregatedNote));

                // The adapter is emptied before the new rows are added, so a refetch replaces the
                // rows instead of adding to them. The list then scrolls back to the top and the
                // filter panel collapses to make room.
                adapter.removeAll();
                adapter.addAll(reportListArrayList);
                adapter.notifyDataSetChanged();
                reportRecyclerView.scrollToPosition(0);
                collapseAnimation();
                reportRecyclerView.setVisibility(View.VISIBLE);
                noRecordsTextView.setVisibility(View.GONE);

                // Scheme-wise has no case here, so pieChartKey keeps its initial value.
                switch (valuationType) {
                    case "typeWiseReport":
                        pieChartKey = KEY_PIE_CHART_JSON_TYPE_VR;
                        break;
                    case "subTypeWiseReport":
                        pieChartKey = KEY_PIE_CHART_JSON_SUBTYPE_VR;
                        break;
                    case "assetWiseReport":
                        pieChartKey = KEY_PIE_CHART_JSON_ASSET_VR;
                        break;
                }

                // The chart data is a JSON string inside the total row. It is parsed, then sorted
                // by its "KEY" field before drawing.
                if (grandTotalObj.has(pieChartKey) && !TextUtils.isEmpty(grandTotalObj.getString(pieChartKey))) {
                    String pieChartJsonString = grandTotalObj.getString(pieChartKey);

                    JSONArray pieChartJsonArray = new JSONArray(pieChartJsonString);
                    JSONArray sortedPieChartJsonArray = Utils.sortedJsonArray(pieChartJsonArray, "KEY");

                    MfValuationPieChart mfPieChartClass = new MfValuationPieChart(getActivity(), chartTableLayout, sortedPieChartJsonArray, chartSize, true);

                    // The previous chart view is removed so that only one chart stays in the
                    // layout.
                    chartLayout.removeAllViews();
                    chartLayout.addView(mfPieChartClass);

                    // The chart is built even from an empty array. In that case it is hidden and
                    // the no-chart text is shown.
                    boolean hasDataForPieChart = pieChartJsonArray.length() > 0;
                    chartLayout.setVisibility(hasDataForPieChart ? View.VISIBLE : View.GONE);
                    chartTableLayout.setVisibility(hasDataForPieChart ? View.VISIBLE : View.GONE);
                    noChartTextView.setVisibility(hasDataForPieChart ? View.GONE : View.VISIBLE);

                } else {
                    chartLayout.setVisibility(View.GONE);
                    chartTableLayout.setVisibility(View.GONE);
                    noChartTextView.setVisibility(View.VISIBLE);
                }

            } else {

                chartLayout.setVisibility(View.GONE);
                chartTableLayout.setVisibility(View.GONE);
                noChartTextView.setVisibility(View.VISIBLE);

                reportRecyclerView.setVisibility(View.GONE);
                noRecordsTextView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives failures of the request built in fetchData.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * Adapter row taps arrive here as Object. The cast to ReportList sends them to the typed
     * overload below.
     */
    @Override
    public void onItemClick(Object object, int position) {
        onItemClick((ReportList) object, position);
    }


    private void setScrollViewListeners() {
        chartScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the scroll view starts its own scroller task. Returning
                // false lets the scroll view still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    chartScrollView.startScrollerTask();
                return false;
            }
        });
    }

    /**
     * Opens a drill-down for the tapped row. rowPosition indexes sortedJsonArray directly, which
     * relies on the adapter rows being in the same order as that array. Any exception, including
     * an index past the array, is caught and only printed.
     */
    public void onItemClick(ReportList reportList, int rowPosition) {
        try {
            String investorName = "All";
            Fragment fragment = null;
            switch (valuationType) {
                // Type-wise and subtype-wise rows open SchemeWiseValuationFragment, filtered by
                // the row's type or subtype code and description and by the current investor code.
                case "typeWiseReport":
                    JSONObject jsonObject = sortedJsonArray.getJSONObject(rowPosition);
                    fragment = SchemeWiseValuationFragment.schemeWisevaluationReportInstance(jsonObject.getString(KEY_SCHTYPE_VR), jsonObject.getString(KEY_SCHDESC_VR), valuationType, investorCode);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                    break;
                case "subTypeWiseReport":
                    JSONObject transactionJsonObject = sortedJsonArray.getJSONObject(rowPosition);
                    fragment = SchemeWiseValuationFragment.schemeWisevaluationForSubtypeReportInstance(transactionJsonObject.getString(KEY_SUBTYPE_VR), transactionJsonObject.getString(KEY_SUBDESC_VR), valuationType, investorCode);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                    break;
                case "schemeWiseReport":
                    // The local investorName stays "All" unless the dialog's selected code is
                    // something else, in which case the selected name is used. The detail screen
                    // receives the tapped row and the grand-total row at the end of the array.
                    String trueInvestorName = Utils.getSingleSpinnerCode(investorTypeDialog);
                    if (!trueInvestorName.equals("All"))
                        investorName = Utils.getSingleSpinnerName(investorTypeDialog);

                    JSONObject singleTransactionJsonObject = sortedJsonArray.getJSONObject(rowPosition);
                    fragment = ValuationReportDetailFragment.valuationReportInstance(0,investorName,singleTransactionJsonObject,sortedJsonArray.getJSONObject(sortedJsonArray.length()-1));
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content,
                            fragment);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the investor picker from StaticData.groupArray. Picking an investor updates the label,
     * investorName and investorCode, then refetches the report. The picker starts on the first
     * list entry.
     */
    private void fillCombos() {
        investorComboList.addAll(Utils.setComboList(StaticData.groupArray, true));
        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), investorComboList);
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedComboBean) {
                dialogueSchemeWiseTextview.setText(selectedComboBean.getName());
                // When the code is "All", investorName stores the code itself. Otherwise it stores
                // the display name.
                investorName = selectedComboBean.getCode().equals("All") ? selectedComboBean.getCode() : selectedComboBean.getName();
                investorCode = selectedComboBean.getCode();
                fetchData();
            }
        });

        investorTypeDialog.setSelectedItemPosition((FillComboBean) investorComboList.get(0));
    }

    /**
     * Binds views, sets up the adapter and listeners, creates both row lists and sizes the chart
     * area. Every later method depends on the fields assigned here.
     */
    private void findViews(View view) {
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        flipImageView = (ImageView) view.findViewById(R.id.flipImageView);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        viewFlipper = view.findViewById(R.id.viewFlipper);
        chartScrollView = view.findViewById(R.id.chartScrollView);
        fabMenu = view.findViewById(R.id.multiple_actionsVR);
        flipFBtn = view.findViewById(R.id.flipFBtnVR);
        mailStmtFBtn = view.findViewById(R.id.mailStatementBtnVR);
        mailStatementFBtn = view.findViewById(R.id.mailStatementFBtnVR);
        frameLayout = view.findViewById(R.id.frame_layout_VR);
        (frameLayout.getBackground()).setAlpha(0);

        valuationReportSegment = view.findViewById(R.id.valuationReportSegment);
        valuationReportSegmentForChart = view.findViewById(R.id.valuationReportSegmentForChart);
        valuationReportSegment.setTintColor(getResources().getColor(R.color.colorAccent));
        // Scheme-wise is marked as the starting segment, which matches the initial valuationType
        // and the adapter's initial type.
        valuationReportSegment.check(R.id.btnSchemeWiseVP);
        btnTypeWiseVPChart = view.findViewById(R.id.btnTypeWiseVPChart);
        btnSubTypeWiseVPChart = view.findViewById(R.id.btnSubTypeWiseVPChart);
        btnAssetWiseVPChart = view.findViewById(R.id.btnAssertWiseVPChart);
        btnSchemeWiseVP = view.findViewById(R.id.btnSchemeWiseVP);
        btnTypeWiseVP = view.findViewById(R.id.btnTypeWiseVP);
        btnSubTypeWiseVP = view.findViewById(R.id.btnSubTypeWiseVP);

        btnTypeWiseVPChart.setButtonDrawable(new StateListDrawable());// removing radionbutton from segmented group
        btnSubTypeWiseVPChart.setButtonDrawable(new StateListDrawable());
        btnAssetWiseVPChart.setButtonDrawable(new StateListDrawable());
        btnSchemeWiseVP.setButtonDrawable(new StateListDrawable());
        btnTypeWiseVP.setButtonDrawable(new StateListDrawable());
        btnSubTypeWiseVP.setButtonDrawable(new StateListDrawable());

        // While the menu is expanded, the overlay turns nearly opaque (alpha 240 of 255) and
        // consumes every touch by collapsing the menu. Collapsing makes it transparent again and
        // removes that touch handler.
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                frameLayout.getBackground().setAlpha(240);
                frameLayout.setOnTouchListener(new View.OnTouchListener(){
                    public boolean onTouch(View view, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });
            }

            @Override
            public void onMenuCollapsed() {
                frameLayout.getBackground().setAlpha(0);
                frameLayout.setOnTouchListener(null);
            }
        });

        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);

        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        noChartTextView = (TextView) view.findViewById(R.id.noChartTextView);
        chartTableLayout = view.findViewById(R.id.chartTableLayout);
        chartLayout = view.findViewById(R.id.chartLayout);
        dialogueSchemeWiseTextview = view.findViewById(R.id.lblListDialogueSchemeWise);

        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter gets this fragment as its click listener, so row taps reach onItemClick.
        adapter = new ValuationReportAdapter(getActivity(), this,"schemeWiseReport");
        reportRecyclerView.setAdapter(adapter);

        reportListArrayList = new ArrayList();
        btnSubTypeWiseVPChart.setOnClickListener(this);
        btnTypeWiseVPChart.setOnClickListener(this);
        btnAssetWiseVPChart.setOnClickListener(this);
        btnSchemeWiseVP.setOnClickListener(this);
        btnTypeWiseVP.setOnClickListener(this);
        btnSubTypeWiseVP.setOnClickListener(this);
        flipFBtn.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        mailStmtFBtn.setOnClickListener(this);
        mailStatementFBtn.setOnClickListener(this);
        flipImageView.setOnClickListener(this);
        dialogueSchemeWiseTextview.setOnClickListener(this);
        investorComboList = new ArrayList();
        titleTextView.setText(getString(R.string.ValuationReportMainHeader));

        // Sets the mail button and overlay for the case where isTypeWiseReport is false.
        if (!isTypeWiseReport) {
            frameLayout.setVisibility(View.GONE);
            mailStatementFBtn.setVisibility(View.VISIBLE);
        }

        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());

        // Centres the chart horizontally. On a 1080-pixel-wide screen, chartSize is 648, the left
        // padding is 216 and the top padding is 54. The layout height is 648 + 30 + 54 = 732, with
        // a weight of 10.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        chartSize = (screenWidth * 60) / 100;
        int left = (screenWidth - chartSize) / 2;
        int top = left / 4;
        chartLayout.setPadding(left, top, 0, 0);
        chartLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, chartSize + 30 + top, 10));
    }

    /**
     * Opens the email statement screen through MainActivity. It passes the investor name, the
     * investor code from the dialog, and a report name with a sub-type index: 0 for scheme-wise, 1
     * for type-wise, 2 for subtype-wise. Asset-wise matches no case, so those two keys are not
     * set.
     */
    private void reqMailStatement(){
        Fragment mailStatementFragment = new ReqEmailStatement();
        Bundle bundle = new Bundle();
        bundle.putString("INVESTOR_NAME", investorName);
        switch(valuationType){
            case "typeWiseReport":
                bundle.putString("REPORT_TYPE","TypeWiseSummary");
                bundle.putInt("SUB_TYPE_INDEX",1);
                break;
            case "subTypeWiseReport":
                bundle.putString("REPORT_TYPE","SubTypeWiseSummary");
                bundle.putInt("SUB_TYPE_INDEX",2);
                break;
            case "schemeWiseReport":
                bundle.putString("REPORT_TYPE","SchemeWiseSummary");
                bundle.putInt("SUB_TYPE_INDEX",0);
                break;
        }
        bundle.putInt("RPT_INDEX",0);
        bundle.putString("cmbInv",Utils.getSingleSpinnerCode(investorTypeDialog));
        mailStatementFragment.setArguments(bundle);
        ((MainActivity) getActivity()).addNewFragment(mailStatementFragment);
    }

    /**
     * Opens the help screen only while the stored "ReportHelp" value equals the empty string. It
     * then stores "yes", so later creations skip the help screen.
     */
    private void showReportHelpScreen(){
        if(SharedPrefsUtils.getStringPreference(getActivity(),"ReportHelp").equals("")){
            Intent intent = new Intent(getActivity(), HelpReportActivity.class);
            startActivity(intent);
            SharedPrefsUtils.setStringPreference(getActivity(),"ReportHelp","yes");
        }
    }

}
