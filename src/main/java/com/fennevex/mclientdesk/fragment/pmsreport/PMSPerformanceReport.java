/*
 * Shows an investor-wise PMS performance report. A collapsible filter panel collects a period or
 * financial year, an investor status, investors, strategies and a benchmark option, and a button
 * sends them as request parameters through a CustomRequest. The selections live in fragment
 * fields: RPT_TYPE, INV_STATUS_TYPE, BENCHMARK_TYPE, invCodeString, pmsStrategyId and the dates.
 * Dialog listeners, the radio handler and the date picker write them, and getPMSReportParams reads
 * them. Setup runs findViews, setListeners, then fillCombos, and a first report request with the
 * defaults is posted shortly after. The JSON response is regrouped per investor, turned into beans
 * with Gson and given to an adapter whose rows carry sticky headers.
 */
package com.fennevex.mclientdesk.fragment.pmsreport;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.PMSPerformanceAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.CustomTextUtils;
import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.databinding.FragmentPmsPerformanceReportBinding;
import com.fennevex.mclientdesk.object.PMSPerformanceInvWiseBean;
import com.fennevex.mclientdesk.object.PerformanceSummaryBean;
import com.fennevex.mclientdesk.object.mars.MarsPerfData;
import com.fennevex.mclientdesk.object.pmsperformance.GetdynamicNotesBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own radio-button listener and as the Volley error listener passed to every
 * CustomRequest created in this class.
 */
public class PMSPerformanceReport extends Fragment implements CompoundButton.OnCheckedChangeListener, Response.ErrorListener {

    /**
     * Flattened rows for the adapter: each investor's detail rows, then that investor's subtotal
     * rows, all tagged with the investor group's header id. Each successful parse replaces it with
     * a new list.
     */
    List<PMSPerformanceInvWiseBean.InvestorDetail> investorDetailList = new ArrayList<>();
    PerformanceSummaryBean summaryBean;
    StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Placeholder values; findViews replaces all three with midnight-based defaults before any
     * request reads them.
     */
    Date fromDate = new Date();
    Date toDate = new Date();
    Date asOnDate = new Date();

    /**
     * Sent as isBenchmarkReturn: "0" when no benchmark is chosen, "1" for both the portfolio and
     * the other benchmark. isOtherBenchmark tells those two apart and decides whether benchCode is
     * sent.
     */
    String BENCHMARK_TYPE = "0";
    boolean isOtherBenchmark = false;
    boolean isFirstTime = true;
    ArrayList<FillComboBean> pmsStrategiesList = new ArrayList<>();
    ArrayList pmsBenchmarksList = new ArrayList();
    /**
     * Comma-joined strategy codes sent as pfID. An empty value leaves pfID out of the report
     * request.
     */
    String pmsStrategyId = "";
    /**
     * Holds the code of the chosen benchmark item, not its display name; it is sent as benchCode
     * and checked by validation.
     */
    String pmsBenchmarkName = "";

    DateUtil dateUtil = new DateUtil();
    private FragmentPmsPerformanceReportBinding pmsPerfBinding;
    PMSPerformanceAdapter performanceAdapter;
    /**
     * True while the filter panel is open. animateView flips it, and a parsed report collapses the
     * panel only while it is true.
     */
    private boolean isExpanded = true;
    /**
     * Comma-joined investor codes sent as acCode in both the report and the strategy requests. It
     * starts as every group code and becomes empty when all investors are deselected, which leaves
     * acCode out.
     */
    private String invCodeString;
    ListViewDialog yearListDialog;
    ListViewDialog pmsInvestorsDialog;
    ListViewDialog pmsStrategyDialog;
    ListViewDialog benchmarkDialog;

    String njACCode;
    String asOnDateString;
    String fromDateString;
    String toDateString;
    String financialYear;
    /**
     * Either "periodspecific" or "finyr". It chooses which date parameters go into the request,
     * which layout is shown and which validation checks apply.
     */
    String RPT_TYPE;
    /**
     * "1" for live, "0" for non-live and "2" for both, set by the status radio buttons. Both
     * requests leave invStatus out when the value is "2".
     */
    String INV_STATUS_TYPE;
    /**
     * Filled from getdynamicNotesBean when a report with rows is parsed; the notes label that
     * reads it becomes visible on that same path.
     */
    GetdynamicNotesBean dynamicNotes;

    /**
     * Inflated through data binding, so every view and the click listener are reached through
     * pmsPerfBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        pmsPerfBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pms_performance_report, container, false);
        return pmsPerfBinding.getRoot();
    }

    /**
     * findViews must come first: it sets RPT_TYPE and INV_STATUS_TYPE, which
     * getPMSStrategiesParams reads from fillCombos. Its posted report request runs only after this
     * method returns, by which time fillCombos has set invCodeString.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();
        setListeners();
        fillCombos();
    }

    /**
     * Toggles the filter panel and its arrow, then updates the flag so the next call animates the
     * other way.
     */
    private void animateView() {
        if (!isExpanded) {
            Utils.expandAnimation(pmsPerfBinding.arrowImage, pmsPerfBinding.pmsPerfFilterLayout);
            isExpanded = true;
        } else {
            Utils.collapseAnimation(pmsPerfBinding.arrowImage, pmsPerfBinding.pmsPerfFilterLayout);
            isExpanded = false;
        }
    }


    /**
     * Builds the four selection dialogs and their defaults. Investors come from
     * StaticData.groupArray and financial years go back to 2010-2011. The strategy and benchmark
     * dialogs start empty and are filled by their own requests.
     */
    private void fillCombos() {
        ArrayList<FillComboBean> invList = new ArrayList<>();
        invList.addAll(Utils.setComboList(StaticData.groupArray, false));

        // Joins every investor code so the default report covers all investors. It needs at least
        // one entry, because trimming the trailing comma from an empty builder would call
        // substring(0, -1).
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < invList.size(); i++) {
            stringBuilder.append(invList.get(i).getCode());
            stringBuilder.append(",");
        }
        invCodeString = stringBuilder.substring(0, stringBuilder.length() - 1);

        // Loads strategies for the default investor set; setPMSStrategies fills the strategy
        // dialog when the response arrives.
        getPMSStrategies();

        pmsInvestorsDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), invList);
        pmsInvestorsDialog.isMultiSelect(true);
        pmsInvestorsDialog.setAllowDeselect(true);
        // The label shows either the single name or the first name with a count: three picks show
        // the first name followed by "+2 more...". The codes are joined again into invCodeString.
        // No selection falls back to "All" with an empty code string, which drops acCode from both
        // requests.
        pmsInvestorsDialog.setOnItemsSelectListener(items -> {
            StringBuilder investorName = new StringBuilder();
            StringBuilder investorCode = new StringBuilder();
            List<String> strList = new ArrayList<>();

            if (items != null) {
                for (FillComboBean item : items) {
                    strList.add(item.getName());
                    investorName.append(item.getName());
                    investorCode.append(item.getCode());
                    investorName.append(", ");
                    investorCode.append(",");
                }
            }
            if (!TextUtils.isEmpty(investorName)) {
                if (strList.size() > 1) {
                    String investorNameStr = strList.get(0) + "<font color=\\\"#FFFFFF\\\">   +" + (strList.size() - 1) + " more...</font>";
                    pmsPerfBinding.pmsPerfInvTextView.setText(Html.fromHtml(investorNameStr));
                } else {
                    // Removes the two-character ", " separator that follows the single selected
                    // name.
                    pmsPerfBinding.pmsPerfInvTextView.setText(investorName.substring(0, investorName.length() - 2));
                }
                invCodeString = investorCode.substring(0, investorCode.length() - 1);
            } else {
                pmsPerfBinding.pmsPerfInvTextView.setText(getString(R.string.all_string));
                invCodeString = "";
            }
            // The strategy choices depend on the selected investors, so they are fetched again,
            // which also resets the strategy selection to all returned strategies.
            getPMSStrategies();
        });

        ArrayList<FillComboBean> yearList = new ArrayList<>();
        Date currDate;

        try {
            // The app's current date is parsed as dd-MM-yyyy; the device clock is used if that
            // string cannot be parsed.
            currDate = new SimpleDateFormat("dd-MM-yyyy").parse(StaticData.currentDate);
        } catch (ParseException e) {
            currDate = new Date();
        }

        // Calendar months are zero-based, so month >= 3 means April or later. year then becomes
        // the end year of the current financial year: month index 5 of year Y gives Y+1, and month
        // index 1 keeps Y.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currDate);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR) + ((month >= 3) ? 1 : 0);

        // Each label reads "(year-1)-year", counting down to the last entry, "2010-2011". With
        // month index 5 in year Y, the first entry is coded Y and labelled "Y-(Y+1)". From January
        // to March the code is the end year instead. Only the label is stored in financialYear.
        while (year > 2010) {
            yearList.add(new FillComboBean(String.valueOf(year - ((month >= 3) ? 1 : 0)), (year - 1) + "-" + year));
            year--;
        }

        yearListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.pnlFinancialYear), yearList);
        yearListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                financialYear = item.getName();
                pmsPerfBinding.financialYearTextView.setText(financialYear);
            }
        });

        // Preselects the newest year, so a financial-year report passes validation without the
        // dialog ever being opened.
        yearListDialog.setSelectedItemPosition(yearList.get(0));
        financialYear = Utils.getSingleSpinnerName(yearListDialog);
        pmsPerfBinding.financialYearTextView.setText(financialYear);

        pmsStrategyDialog = new ListViewDialog(getActivity(), getString(R.string.select_strategy), new ArrayList<>());
        pmsStrategyDialog.isMultiSelect(true);
        pmsStrategyDialog.setAllowDeselect(true);
        // With several picks, a joined name longer than 35 characters is shortened by
        // getTruncatedText. pmsStrategyId becomes the joined codes, or empty when nothing is
        // picked, which drops pfID from the report request.
        pmsStrategyDialog.setOnItemsSelectListener(items -> {
            StringBuilder strategyName = new StringBuilder();
            StringBuilder strategyCode = new StringBuilder();

            if (items != null) {
                for (FillComboBean item : items) {
                    strategyName.append(item.getName());
                    strategyCode.append(item.getCode());
                    strategyName.append(",");
                    strategyCode.append(",");
                }
            }

            if (!TextUtils.isEmpty(strategyName)) {
                if (items.size() > 1) {
                    String strategyNameStr = getTruncatedText(strategyName.substring(0, strategyName.length() - 1), 35, items.size() - 1);
                    pmsPerfBinding.pmsStrategyTextView.setText(strategyNameStr);
                } else {
                    pmsPerfBinding.pmsStrategyTextView.setText(strategyName.substring(0, strategyName.length() - 1));
                }
                pmsStrategyId = strategyCode.substring(0, strategyCode.length() - 1);
            } else {
                pmsPerfBinding.pmsStrategyTextView.setText(getString(R.string.all_string));
                pmsStrategyId = "";
            }
        });

        benchmarkDialog = new ListViewDialog(getActivity(), getString(R.string.select_benchmarks), new ArrayList<>());
        benchmarkDialog.isMultiSelect(false);
        benchmarkDialog.setAllowDeselect(false);
        // Single-select only: stores the item's code for benchCode and shows its name in the
        // label.
        benchmarkDialog.setOnItemSelectListener(item -> {
            pmsBenchmarkName = item.getCode();
            pmsPerfBinding.benchmarkPrefTextView.setText(item.getName());
        });
        // The bar stays visible until a report response is parsed while the filter panel is
        // expanded.
        pmsPerfBinding.progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the default filter state (period-specific, live investors, no benchmark) and the
     * default dates, and prepares the RecyclerView with its sticky header decoration.
     */
    private void findViews() {

        RPT_TYPE = "periodspecific";
        INV_STATUS_TYPE = "1";

        pmsPerfBinding.setTextUtils(new CustomTextUtils());
        pmsPerfBinding.purRedemGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        pmsPerfBinding.purRedemGroup.check(R.id.pmsPerfperiodSpecificRBtn);

        pmsPerfBinding.purInvStatusGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        pmsPerfBinding.purInvStatusGroup.check(R.id.pmsPerfLiveRBtn);

        pmsPerfBinding.segmentBenchmarks.setTintColor(ContextCompat.getColor(requireActivity(), R.color.bluecolor));
        pmsPerfBinding.segmentBenchmarks.check(R.id.segment_none_benchmark);

        pmsPerfBinding.asOnDateLayout.setVisibility(View.GONE);
        pmsPerfBinding.fromToDateLayout.setVisibility(View.VISIBLE);
        pmsPerfBinding.finYearLayout.setVisibility(View.GONE);

        pmsPerfBinding.recyclerPerformance.setVisibility(View.GONE);
        pmsPerfBinding.textViewDisplayHeader.setVisibility(View.GONE);
        pmsPerfBinding.asOnDateNotesLabel.setVisibility(View.GONE);

        njACCode = "";

        try {
            // The from date comes from a string resource in dd-MM-yyyy. A ParseException here also
            // skips the to-date and as-on defaults, since all three share one try block.
            fromDate = dateUtil.getDate(getString(R.string.from_date_period_specific), "dd-MM-yyyy");
            fromDateString = dateUtil.getString(fromDate, "dd-MM-yyyy");
            pmsPerfBinding.fromDateTextView.setText(fromDateString);

            // Formatting and parsing again drops the time of day, so toDate becomes yesterday at
            // midnight; the as-on date gets the same treatment. The from date is also parsed at
            // midnight, so fromDate.after(toDate) in validation compares whole days.
            toDateString = dateUtil.getString(dateUtil.addDays(toDate, -1), "dd-MM-yyyy");
            toDate = dateUtil.getDate(toDateString, "dd-MM-yyyy");
            pmsPerfBinding.toDateTextView.setText(toDateString);

            asOnDateString = dateUtil.getString(dateUtil.addDays(asOnDate, -1), "dd-MM-yyyy");
            asOnDate = dateUtil.getDate(asOnDateString, "dd-MM-yyyy");
            pmsPerfBinding.asOnDateTextView.setText(asOnDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty StateListDrawable removes the default radio circle, so only the segmented
        // group's styling shows.
        pmsPerfBinding.pmsPerfLiveRBtn.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.pmsPerfNonLiveRBtn.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.pmsPerfBothRBtn.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.pmsPerfperiodSpecificRBtn.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.pmsPerfinYearRBtn.setButtonDrawable(new StateListDrawable());

        pmsPerfBinding.segmentNoneBenchmark.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.segmentPortfolioBenchmark.setButtonDrawable(new StateListDrawable());
        pmsPerfBinding.segmentOtherBenchmark.setButtonDrawable(new StateListDrawable());

        performanceAdapter = new PMSPerformanceAdapter(requireActivity(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pmsPerfBinding.recyclerPerformance.setLayoutManager(layoutManager);
        pmsPerfBinding.recyclerPerformance.setItemAnimator(new DefaultItemAnimator());
        pmsPerfBinding.recyclerPerformance.setHasFixedSize(true);
        pmsPerfBinding.recyclerPerformance.setAdapter(performanceAdapter);

        // The decoration caches header positions, so every full data change has to invalidate
        // them; otherwise headers from the previous data would be drawn over the new rows.
        headersDecor = new StickyRecyclerHeadersDecoration(performanceAdapter);
        pmsPerfBinding.recyclerPerformance.addItemDecoration(headersDecor);
        performanceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // Posting delays the first request until after onViewCreated has finished, when fillCombos
        // has already set invCodeString. pmsStrategyId may still be empty at that point, and then
        // pfID is not sent.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPMSReport();
            }
        }, 250);
    }

    /**
     * Called each time the other-benchmark segment is checked; setBenchmarkList handles the
     * response.
     */
    private void getBenchMarks() {
        HashMap params = new HashMap();
        params.put("cmdAction", "getPMSBenchmarks");

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList resultArray = (ArrayList) response;

                try {
                    setBenchmarkList(resultArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this, params);
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Resets the summary and the rows before parsing. The response is parsed twice. If the panel
     * is open, the first pass collapses it, sets isExpanded to false and hides the progress bar.
     * The second pass runs 100 ms later, reads the now-false flag and only rebuilds the list. If
     * the panel was already collapsed, neither pass animates.
     */
    private void getPMSReport() {

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                summaryBean = new PerformanceSummaryBean();
                investorDetailList.clear();
                ArrayList resultArray = (ArrayList) response;
                try {
                    setPMSPerformanceReport(resultArray, isExpanded);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setPMSPerformanceReport(resultArray, isExpanded);
                            } catch (JSONException e) {
                                // Runnable.run cannot throw a checked exception, so a
                                // JSONException in the delayed pass is rethrown unchecked on the
                                // main thread.
                                throw new RuntimeException(e);
                            }
                        }
                    }, 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPMSReportParams());
        customRequest.setLoading(true);
        customRequest.execute();
    }

    private HashMap getPMSReportParams() {
        HashMap params = new HashMap();
        DateUtil dateUtil = new DateUtil();
        params.put("cmdAction", "getPMSPerformanceReport");

        // Period-specific reports send both dates as yyyy-MM-dd; finyr reports send the selected
        // label, such as "2010-2011", as financialYear.
        switch (RPT_TYPE) {
            case "periodspecific":
                params.put("fromDate", dateUtil.getString(fromDate, "yyyy-MM-dd"));
                params.put("toDate", dateUtil.getString(toDate, "yyyy-MM-dd"));
                break;
            case "finyr":
                params.put("financialYear", financialYear);
                break;
        }

        // Status "2" (both) leaves invStatus out of the request entirely.
        if (!INV_STATUS_TYPE.equalsIgnoreCase("2")) {
            params.put("invStatus", INV_STATUS_TYPE);
        }

        // rptType is always InvestorWise, which matches the per-investor grouping done in
        // setPMSPerformanceReport.
        params.put("rptType", "InvestorWise");
        if (!TextUtils.isEmpty(pmsStrategyId)) {
            params.put("pfID", pmsStrategyId);
        }
        if (!TextUtils.isEmpty(invCodeString)) {
            params.put("acCode", invCodeString);
        }
        params.put("isPeriodwise", RPT_TYPE.equals("asondate") ? "1" : "0");
        params.put("isBenchmarkReturn", BENCHMARK_TYPE);

        // benchCode is added only for the other-benchmark option; validation makes sure it is
        // non-empty by then.
        if (isOtherBenchmark) {
            params.put("benchCode", pmsBenchmarkName);
        }
        return params;
    }

    private void getPMSStrategies() {

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList resultArray = (ArrayList) response;
                try {
                    setPMSStrategies(resultArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPMSStrategiesParams());
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Uses the same status and investor rules as the report request, plus the group code stored in
     * shared preferences under "groupCode".
     */
    private HashMap getPMSStrategiesParams() {
        HashMap params = new HashMap();
        params.put("cmdAction", "getPMSStrategy");
        if (!INV_STATUS_TYPE.equalsIgnoreCase("2")) {
            params.put("invStatus", INV_STATUS_TYPE);
        }
        // SharedPrefsUtils is read with getActivity() as the context, so this must run while the
        // fragment is attached.
        params.put("grpCode", SharedPrefsUtils.getStringPreference(getActivity(),"groupCode"));
        if (!TextUtils.isEmpty(invCodeString)) {
            params.put("acCode", invCodeString);
        }
        return params;
    }

    /**
     * A single data-bound click listener dispatches on view id. The radio buttons use
     * onCheckedChanged instead.
     */
    private void setListeners() {
        CustomViewClickListener viewClickListener = new CustomViewClickListener() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    // When validation fails, an alert is shown and no request is sent.
                    case R.id.getPMSPerfReportBtn:
                        if (isValidParams()) {
                            getPMSReport();
                        }
                        break;

                    // The year picker row and the financial-year radio button both open the year
                    // dialog.
                    case R.id.finYearPicker:
                    case R.id.pmsPerfinYearRBtn:
                        yearListDialog.show();
                        break;

                    case R.id.pmsPerfInvTextView:
                        pmsInvestorsDialog.show();
                        break;

                    case R.id.pmsPerfHeaderLayout:
                        animateView();
                        break;

                    // The first argument tells the picker which date it edits: 0 for from, 1 for
                    // to, 2 for as-on. The current value is used as its start date.
                    case R.id.fromDateLayout:
                        try {
                            showPMSDatePicker(0, fromDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.toDateLayout:
                        try {
                            showPMSDatePicker(1, toDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.asOnDatePicker:
                        try {
                            showPMSDatePicker(2, asOnDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.pmsStrategyTextView:
                        pmsStrategyDialog.show();
                        break;
                    case R.id.benchmarkPrefTextView:
                        benchmarkDialog.show();
                        break;
                    // dynamicNotes is only set by a report parse that found rows, the same path
                    // that makes this label visible. Notes are numbered "1) ", "2) " and separated
                    // by HTML breaks for the dialog.
                    case R.id.asOnDateNotesLabel:
                        String[] note = dynamicNotes.getNote();
                        StringBuilder strBuilder = new StringBuilder();
                        int i = 1;
                        for (String txt : note) {
                            strBuilder.append(i + ") " + txt);
                            strBuilder.append("<br /><br />");
                            i++;
                        }

                        GeneralDialogFragment dailogFragment = GeneralDialogFragment.newInstance(false, strBuilder.toString());
                        dailogFragment.show(getFragmentManager(), "dialog");
                        break;
                }
            }

            @Override
            public void onRebalanceClick(View v, MarsPerfData pmsData) {
            }
        };
        pmsPerfBinding.setViewClick(viewClickListener);
        // Both radio groups and the benchmark segment report their changes through
        // onCheckedChanged.
        pmsPerfBinding.pmsPerfinYearRBtn.setOnCheckedChangeListener(this);
        pmsPerfBinding.pmsPerfperiodSpecificRBtn.setOnCheckedChangeListener(this);
        pmsPerfBinding.pmsPerfLiveRBtn.setOnCheckedChangeListener(this);
        pmsPerfBinding.pmsPerfNonLiveRBtn.setOnCheckedChangeListener(this);
        pmsPerfBinding.pmsPerfBothRBtn.setOnCheckedChangeListener(this);

        pmsPerfBinding.segmentNoneBenchmark.setOnCheckedChangeListener(this);
        pmsPerfBinding.segmentPortfolioBenchmark.setOnCheckedChangeListener(this);
        pmsPerfBinding.segmentOtherBenchmark.setOnCheckedChangeListener(this);
    }

    /**
     * Checks run in this order and the first failure shows its alert and returns false: missing
     * from date, missing to date, from date after to date, missing financial year, then other
     * benchmark without a chosen benchmark. The date checks apply only to period-specific reports.
     */
    private boolean isValidParams() {

        DialogUtils dialogUtils = new DialogUtils();
        int errorMsg = 0;
        if (RPT_TYPE.equals("periodspecific") && TextUtils.isEmpty(fromDateString)) {
            errorMsg = R.string.from_date_msg;
            dialogUtils.showalert(getString(errorMsg), getActivity());
            return false;

        } else if (RPT_TYPE.equals("periodspecific") && TextUtils.isEmpty(toDateString)) {
            errorMsg = R.string.to_date_msg;
            dialogUtils.showalert(getString(errorMsg), getActivity());
            return false;

        } else if (RPT_TYPE.equals("periodspecific") && fromDate.after(toDate)) {
            errorMsg = R.string.date_validation;
            dialogUtils.showalert(getString(errorMsg), getActivity());
            return false;
        } else if (RPT_TYPE.equals("finyr") && TextUtils.isEmpty(financialYear)) {
            errorMsg = R.string.fin_year_validation;
            dialogUtils.showalert(getString(errorMsg), getActivity());
            return false;
        } else if (isOtherBenchmark && TextUtils.isEmpty(pmsBenchmarkName)) {
            errorMsg = R.string.select_benchmark_validation;
            dialogUtils.showalert(getString(errorMsg), getActivity());
            return false;
        }
        return true;

    }

    /**
     * On success, the list is replaced with a placeholder entry followed by the returned
     * benchmarks, and the old selection is cleared. With no data the list stays empty and the
     * label resets.
     */
    private void setBenchmarkList(ArrayList response) {
        try {
            JSONObject jsonObj = (JSONObject) response.get(0);
            if (jsonObj.getString("status").equalsIgnoreCase("success")) {
                JSONArray dataArr = jsonObj.getJSONArray("data");
                pmsBenchmarksList.clear();
                benchmarkDialog.clearSelection();
                if (dataArr.length() > 0) {
                    pmsBenchmarksList.add(new FillComboBean("--Select Benchmark--", getString(R.string.select_string)));
                    pmsBenchmarksList.addAll(Utils.setComboList(dataArr, false, "benchcode", "benchname"));
                } else {
                    pmsPerfBinding.benchmarkPrefTextView.setText(getString(R.string.select_string));
                }
            } else {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showalert(jsonObj.getString("message"), getActivity());
            }
            // The dialog is refreshed after both success and error statuses. Any exception, such
            // as a missing status key, is swallowed and leaves the dialog unchanged.
            benchmarkDialog.notifyDataSetChanged(pmsBenchmarksList);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the server response into grouped display rows. A failure status shows the server
     * message instead. The boolean parameter is a snapshot of the panel state, while animateView
     * still toggles the field.
     */
    private void setPMSPerformanceReport(ArrayList response, boolean isExpanded) throws JSONException {
        JSONObject jsonObj = (JSONObject) response.get(0);
        if (jsonObj.getString("status").equalsIgnoreCase("success") && !TextUtils.isEmpty(jsonObj.getJSONObject("data").toString())) {

            //Initializing an empty JSONArray
            JSONArray resultArray = new JSONArray();

            //Getting the data Object from API
            JSONObject dataObj = jsonObj.getJSONObject("data");

            //Checking if data object and getPerformanceDetailBean are not empty
            if (dataObj.length() > 0 && dataObj.getJSONArray("getPerformanceDetailBean").length() > 0) {

                //Getting the getPerformanceDetailBean Array from data Object
                JSONArray dataArr = dataObj.getJSONArray("getPerformanceDetailBean");
                // Once detail rows exist, getPerformanceSubBean and getdynamicNotesBean are
                // required; a missing key throws JSONException to the caller.
                JSONArray subDataArr = dataObj.getJSONArray("getPerformanceSubBean");

                //Getting note from data object
                JSONObject noteObj = dataObj.getJSONObject("getdynamicNotesBean");

                //Assigning values to the dynamicNotes variable
                dynamicNotes = new Gson().fromJson(noteObj.toString(), new TypeToken<GetdynamicNotesBean>() {
                }.getType());

                //Initializing an empty set to store Investor Codes
                Set<String> investorCodes = new HashSet<>();

                /**
                 * Looping through the dataArr and storing the required values to
                 * investorDetailsArray
                 */
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj = dataArr.getJSONObject(i);
                    String invCode = obj.getString("investorCode");
                    String invName = obj.getString("investorName");

                    // A code that is already in the set means its rows were collected on an
                    // earlier pass, so this row is skipped. Investors end up in the order they
                    // first appear.
                    if (investorCodes.add(invCode)) {
                        investorCodes.add(invCode);
                    } else {
                        continue;
                    }

                    JSONObject objDetails = new JSONObject();
                    objDetails.put("investorCode", invCode);
                    objDetails.put("investorName", invName);
                    JSONArray investorDetailsArray = new JSONArray();
                    /**
                     * This loop adds Investor's details to the InvestorDetails
                     * with respect to investor code and adds it to
                     * investorDetailsArray
                     */

                    for (int j = 0; j < dataArr.length(); j++) {
                        // Scans the whole array again for this investor's rows, so the work grows
                        // with the square of the row count. Each match becomes one display row.
                        JSONObject objDetail = dataArr.getJSONObject(j);
                        if (objDetail.getString("investorCode").equals(invCode)) {
                        String percode = objDetail.getString("investorCode");
                            String perGroupName = objDetail.getString("investorName");
                            String portfolioName = objDetail.getString("portfolioName");
                            String fromDateAmount = Utils.getRupeeFormattedValue(objDetail.getDouble("fromDateAmount"));
                            String perftotalAmountIN = Utils.getRupeeFormattedValue(objDetail.getDouble("totalAmountIN"));
                            // Redemptions add outflows and dividends, and net investment subtracts
                            // both from inflows. For example, IN 100000, OUT 20000 and dividend
                            // 5000 give div_received 25000 and netInvestments 75000, each
                            // formatted in rupees.
                            String SubTotalRedemption = Utils.getRupeeFormattedValue(objDetail.getDouble("totalAmountOUT") + objDetail.getDouble("totalDividend"));
                            String NetInvestmentMonth = Utils.getRupeeFormattedValue(objDetail.getDouble("totalAmountIN") - objDetail.getDouble("totalAmountOUT") - objDetail.getDouble("totalDividend"));
                            String latestAmount = Utils.getRupeeFormattedValue(objDetail.getDouble("toDateAmount"));
                            String appreciationDepreciation = Utils.getRupeeFormattedValue(objDetail.getDouble("netGain"));
                            String annualReturns = Utils.getFormattedValueWithDecimal(objDetail.getDouble("xirr")) + " %";
                            String from_date = objDetail.getString("fromDate");
                            String to_date = objDetail.getString("valueDate");
                            String benchName = objDetail.getString("benchname");
                            // The benchmark values are read with get().toString() and left
                            // unformatted, so any JSON type comes through as plain text.
                            String bechNetGain = objDetail.get("benchnetGain").toString();
                            String xirr_bench = objDetail.get("xirr_bench").toString();

                            // These keys must match the field names Gson maps into the investor
                            // detail beans of PMSPerformanceInvWiseBean.
                            JSONObject objDetailsIn = new JSONObject();
                            objDetailsIn.put("invCode", percode);
                            objDetailsIn.put("invName", perGroupName);
                            objDetailsIn.put("folioName", portfolioName);
                            objDetailsIn.put("fromDateAmount", fromDateAmount);
                            objDetailsIn.put("investments", perftotalAmountIN);
                            objDetailsIn.put("div_received", SubTotalRedemption);
                            objDetailsIn.put("netInvestments", NetInvestmentMonth);
                            objDetailsIn.put("currentInvestment", latestAmount);
                            objDetailsIn.put("netGain", appreciationDepreciation);
                            objDetailsIn.put("annReturn", annualReturns);
                            objDetailsIn.put("benchmarkName", benchName);
                            objDetailsIn.put("benchnetGain", bechNetGain);
                            objDetailsIn.put("xirr_bench", xirr_bench);
                            objDetailsIn.put("fromDate", from_date);
                            objDetailsIn.put("toDate", to_date);
                            investorDetailsArray.put(objDetailsIn);
                        }
                    }

                    // The investor's subtotal rows are added after its detail rows, using the same
                    // redemption and net formulas over the subTotal fields. The benchmark columns
                    // read "NA" and the dates are empty.
                    if (subDataArr.length() > 0) {
                        for (int k = 0; k < subDataArr.length(); k++) {
                            JSONObject subDetails = subDataArr.getJSONObject(k);
                            if (subDetails.getString("investorCode").equals(invCode)) {
                                String subInvestorCode = subDetails.getString("investorCode");
                                String subTotalName = getString(R.string.subTotal);
                                String fromDateAmount = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalFromDateAmount"));
                                String totalPurchase = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalPurchase"));
                                String SubTotalRedemption = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalRedemption") + subDetails.getDouble("subTotalDividend"));
                                String NetInvestmentMonth = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalPurchase") - subDetails.getDouble("subTotalRedemption") - subDetails.getDouble("subTotalDividend"));
                                String latestAmount = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalAum"));
                                String appreciationDepreciation = Utils.getRupeeFormattedValue(subDetails.getDouble("subTotalGainLoss"));
                                String annualReturns = Utils.getFormattedValueWithDecimal(subDetails.getDouble("subxirr")) + " %";

                                JSONObject subTotalRow = new JSONObject();
                                subTotalRow.put("invCode", subInvestorCode);
                                subTotalRow.put("invName", "");
                                // The subtotal label goes into folioName so that it appears in the
                                // portfolio-name column.
                                subTotalRow.put("folioName", subTotalName);
                                subTotalRow.put("fromDateAmount", fromDateAmount);
                                subTotalRow.put("investments", totalPurchase);
                                subTotalRow.put("div_received", SubTotalRedemption);
                                subTotalRow.put("netInvestments", NetInvestmentMonth);
                                subTotalRow.put("currentInvestment", latestAmount);
                                subTotalRow.put("netGain", appreciationDepreciation);
                                subTotalRow.put("annReturn", annualReturns);
                                subTotalRow.put("benchmarkName", "NA");
                                subTotalRow.put("benchnetGain", "NA");
                                subTotalRow.put("xirr_bench", "NA");
                                subTotalRow.put("fromDate", "");
                                subTotalRow.put("toDate", "");
                                investorDetailsArray.put(subTotalRow);
                            }
                        }
                    }
                    objDetails.put("investorDetails", investorDetailsArray);

                    resultArray.put(objDetails);
                }
                // resultArray holds one {investorCode, investorName, investorDetails[]} object per
                // investor, matching the bean list type.
                List<PMSPerformanceInvWiseBean> investorList = new Gson().fromJson(resultArray.toString(), new TypeToken<List<PMSPerformanceInvWiseBean>>() {
                }.getType());
                investorDetailList.clear();
                investorDetailList = new ArrayList<>();
                // Each group's index becomes the header id of all its rows, so the decoration
                // draws one sticky header per investor. The rows are then flattened in group
                // order.
                for (int i = 0; i < investorList.size(); i++) {
                    PMSPerformanceInvWiseBean investorBean = investorList.get(i);
                    for (int j = 0; j < investorList.get(i).getInvestorDetails().size(); j++) {
                        investorBean.getInvestorDetails().get(j).setHeaderId(i);
                    }
                    investorDetailList.addAll(investorBean.getInvestorDetails());
                }
                // The summary comes from getPerformanceSummaryBean; a missing key throws before
                // any view is updated.
                summaryBean = new Gson().fromJson(jsonObj.getJSONObject("data").getJSONObject("getPerformanceSummaryBean").toString(), new TypeToken<PerformanceSummaryBean>() {
                }.getType());

                String from = "";
                String to = "";
                // RPT_TYPE is only ever assigned string literals in this class, and Java interns
                // those, so this reference comparison matches for period-specific reports. That
                // branch shows the requested dates. Otherwise the first row's server dates are
                // converted from yyyy-MM-dd.
                if (RPT_TYPE == "periodspecific"){
                    from = new DateUtil().getString(fromDate, "dd-MM-yyyy");
                    to = new DateUtil().getString(toDate, "dd-MM-yyyy");
                } else if (investorDetailList.size() > 0) {
                    from = new DateUtil().getString(investorDetailList.get(0).getFromDate(), "yyyy-MM-dd", "dd-MM-yyyy");
                    to = new DateUtil().getString(investorDetailList.get(0).getToDate(), "yyyy-MM-dd", "dd-MM-yyyy");
                }
                pmsPerfBinding.noPmsPerfRecordTextView.setVisibility(View.GONE);
                pmsPerfBinding.textViewDisplayHeader.setVisibility(View.VISIBLE);
                pmsPerfBinding.asOnDateNotesLabel.setVisibility(View.VISIBLE);
                String str = "Period : From " + from + " To " + to;
                Utils.hideProgressDialog();
                pmsPerfBinding.textViewDisplayHeader.setText(str);
                performanceAdapter.updateData(investorDetailList, summaryBean, true);
                pmsPerfBinding.recyclerPerformance.scrollToPosition(0);
                pmsPerfBinding.recyclerPerformance.setHasFixedSize(true);
                pmsPerfBinding.recyclerPerformance.setVisibility(View.VISIBLE);
                pmsPerfBinding.recyclerPerformance.getLayoutManager().setMeasurementCacheEnabled(true);
                // Headers are invalidated before the notify so that the decoration recomputes them
                // for the new groups.
                headersDecor.invalidateHeaders();
                performanceAdapter.notifyDataSetChanged();
            } else {
                // No detail rows: the report views are hidden and the no-record text is shown
                // instead.
                pmsPerfBinding.asOnDateNotesLabel.setVisibility(View.GONE);
                pmsPerfBinding.textViewDisplayHeader.setVisibility(View.GONE);
                pmsPerfBinding.recyclerPerformance.setVisibility(View.GONE);
                pmsPerfBinding.noPmsPerfRecordTextView.setVisibility(View.VISIBLE);
            }
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(jsonObj.getString("message"), getActivity());
        }

        // Collapses the panel only if it was open when the response arrived; the progress bar is
        // hidden only on this path.
        if (isExpanded) {
            animateView();
            pmsPerfBinding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * On success, fills the strategy dialog and treats every returned strategy as selected, with
     * the label showing "All". A failure status shows the server message.
     */
    private void setPMSStrategies(ArrayList response) throws JSONException {
        JSONObject jsonObj = (JSONObject) response.get(0);
        if (jsonObj.getString("status").equalsIgnoreCase("success")) {
            JSONArray dataArr = jsonObj.getJSONArray("data");
            pmsStrategiesList.clear();
            pmsStrategyDialog.clearSelection();
            StringBuilder strBuilder = new StringBuilder();
            if (dataArr.length() > 0) {
                pmsStrategiesList.addAll(Utils.setComboList(dataArr, false, "strategyID", "strategyName"));
                for (int i = 0; i < pmsStrategiesList.size(); i++) {
                    strBuilder.append(pmsStrategiesList.get(i).getCode());
                    strBuilder.append(",");
                }
                // Codes 4, 7 and 9 become "4,7,9", so the report request sends every strategy code
                // explicitly rather than leaving pfID out.
                pmsStrategyId = strBuilder.substring(0, strBuilder.length() - 1);
                pmsPerfBinding.pmsStrategyTextView.setText(getString(R.string.all_string));
            } else {
                pmsPerfBinding.pmsStrategyTextView.setText("");
            }
            pmsStrategyDialog.notifyDataSetChanged(pmsStrategiesList);
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(jsonObj.getString("message"), getActivity());
        }
    }

    /**
     * The from and to pickers allow dates up to today, and the as-on picker up to yesterday. All
     * three stop at 01-01-2010.
     */
    private void showPMSDatePicker(final int datePickerType, long selectedDate) throws ParseException {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), selectedDate);
        DateUtil dateUtil = new DateUtil();

        // Adding zero days and formatting and parsing again strips the time, giving today at
        // midnight as the upper bound.
        Date currDate = dateUtil.getDate(dateUtil.getString(dateUtil.addDays(new Date(), 0), "dd-MM-yyyy"), "dd-MM-yyyy");

        if (datePickerType != 2) {
            datePickerDialog.getDatePicker().setMaxDate(currDate.getTime());
        } else {
            Date asOnDate = dateUtil.removeDays(currDate, 1);
            datePickerDialog.getDatePicker().setMaxDate(asOnDate.getTime());
        }
        try {
            Date minDate = new DateUtil().getDate("01-01-2010", "dd-MM-yyyy");
            datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
        datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePicked(long dateMillis) {
                Date selectedDate = new Date(dateMillis);
                Date date = new Date();
                try {
                    Date minDate = new DateUtil().getDate("01-01-2010", "dd-MM-yyyy");
                    // The picked date is clamped again: a date later than now becomes today at
                    // midnight, and one before 01-01-2010 becomes that date. If parsing fails,
                    // date keeps the current moment.
                    if (selectedDate.after(new Date())) {
                        String currentDateStr = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                        selectedDate = new DateUtil().getDate(currentDateStr, "dd-MM-yyyy");
                    } else if (selectedDate.before(minDate)) {
                        selectedDate = minDate;
                    }
                    date = selectedDate;
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                // Writes the date and its dd-MM-yyyy text into the field for the picker type.
                // Requests read the Date fields, and validation also reads the strings.
                switch (datePickerType) {
                    case 0:
                        fromDate = date;
                        fromDateString = dateUtil.getString(fromDate, "dd-MM-yyyy");
                        pmsPerfBinding.fromDateTextView.setText(fromDateString);

                        break;
                    case 1:
                        toDate = date;
                        toDateString = dateUtil.getString(toDate, "dd-MM-yyyy");
                        pmsPerfBinding.toDateTextView.setText(toDateString);
                        break;
                    case 2:
                        asOnDate = date;
                        asOnDateString = new DateUtil().getString(asOnDate, "dd-MM-yyyy");
                        pmsPerfBinding.asOnDateTextView.setText(asOnDateString);
                        break;
                }
            }
        });
    }

    /**
     * Receives the errors of every request built here, because each one passes this; it takes no
     * action and leaves the fragment's views unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Example: a 50-character string with maxLength 35 gives an overflow plus 3 of 18, which has
     * two digits. The cut is at 35 - 3 - 2 - 1 = 29 characters, followed by " +N more...". Strings
     * within maxLength are returned unchanged.
     */
    public String getTruncatedText(String str, int maxLength, int remainingCount) {
        if (str.length() > maxLength) {
            return str.substring(0, (maxLength - 3) - Integer.toString((str.length() - maxLength) + 3).length() - 1) + " +" + remainingCount + " more...";
        }
        return str;
    }

    /**
     * Only the checked button acts, because a group switch fires once for the button being cleared
     * and once for the one being checked. A change of report type only swaps the visible date
     * layout; the new type applies from the next request.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.pmsPerfinYearRBtn:
                if (isChecked) {
                    RPT_TYPE = "finyr";
                    pmsPerfBinding.asOnDateLayout.setVisibility(View.GONE);
                    pmsPerfBinding.fromToDateLayout.setVisibility(View.GONE);
                    pmsPerfBinding.finYearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pmsPerfperiodSpecificRBtn:
                if (isChecked) {
                    RPT_TYPE = "periodspecific";
                    pmsPerfBinding.asOnDateLayout.setVisibility(View.GONE);
                    pmsPerfBinding.fromToDateLayout.setVisibility(View.VISIBLE);
                    pmsPerfBinding.finYearLayout.setVisibility(View.GONE);
                }
                break;
            // A status change fetches strategies for the new status again. The log runs before the
            // assignment, so it prints the previous value.
            case R.id.pmsPerfLiveRBtn:
                if (isChecked) {
                    Log.d("onCheckedChanged: ", INV_STATUS_TYPE);
                    INV_STATUS_TYPE = "1";
                    getPMSStrategies();
                }
                break;
            case R.id.pmsPerfNonLiveRBtn:
                if (isChecked) {
                    Log.d("onCheckedChanged: ", INV_STATUS_TYPE);
                    INV_STATUS_TYPE = "0";
                    getPMSStrategies();
                }
                break;

            case R.id.pmsPerfBothRBtn:
                if (isChecked) {
                    Log.d("onCheckedChanged: ", INV_STATUS_TYPE);
                    INV_STATUS_TYPE = "2";
                    getPMSStrategies();
                }
                break;
            // The none and portfolio options both clear the benchmark code and hide the benchmark
            // picker; they differ only in the isBenchmarkReturn value.
            case R.id.segment_none_benchmark:
                if (isChecked) {
                    BENCHMARK_TYPE = "0";
                    isOtherBenchmark = false;
                    pmsBenchmarkName = "";
                    pmsPerfBinding.benchmarkPrefTextView.setText(getString(R.string.select_string));
                    pmsPerfBinding.otherBenchmarksView.setVisibility(View.GONE);
                }
                break;
            // Shows the picker, sets isBenchmarkReturn to "1" and fetches the benchmark list; from
            // then on, validation requires a chosen benchmark.
            case R.id.segment_other_benchmark:
                if (isChecked) {
                    pmsPerfBinding.otherBenchmarksView.setVisibility(View.VISIBLE);
                    BENCHMARK_TYPE = "1";
                    isOtherBenchmark = true;
                    getBenchMarks();
                }
                break;
            case R.id.segment_portfolio_benchmark:
                if (isChecked) {
                    BENCHMARK_TYPE = "1";
                    isOtherBenchmark = false;
                    pmsBenchmarkName = "";
                    pmsPerfBinding.benchmarkPrefTextView.setText(getString(R.string.select_string));
                    pmsPerfBinding.otherBenchmarksView.setVisibility(View.GONE);
                }
                break;
        }
    }

}
