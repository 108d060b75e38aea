/*
 * Shows one investor portfolio's performance report: it loads an investor list, then that
 * investor's portfolios, then a report for the chosen period. On view creation it sets up the
 * toggle groups, default dates, the picker dialogs and the investor request. Picking an investor
 * fetches its portfolios for the current status filter (live, nonLive or both). The report-type
 * toggle decides which filter fields are visible and which date keys are sent. Before the report
 * request goes out, the investor, portfolio and date fields must pass a check. The reply fills
 * either the summary card or the as-on-date table. All steps share the selection fields njACCode,
 * portFolioId, RPT_TYPE and INV_STATUS_TYPE, which the request builders read when they are called.
 */
package com.fennevex.mclientdesk.fragment.mars.marsperformancereport;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.FiscalDate;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.databinding.FragmentMarsPerfReportBinding;
import com.fennevex.mclientdesk.object.mars.AsOnDateDataBean;
import com.fennevex.mclientdesk.object.mars.AsOnDateRtrn;
import com.fennevex.mclientdesk.object.mars.DynamicNotes;
import com.fennevex.mclientdesk.object.mars.MarsPerfAsOnDateBean;
import com.fennevex.mclientdesk.object.mars.MarsPerfData;
import com.fennevex.mclientdesk.object.mars.MarsPerformanceBean;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.DateUtil;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own Volley error listener for all three requests and its own check-change
 * listener for both toggle groups, so onErrorResponse and onCheckedChanged handle every source
 * through one method each.
 */
public class MarsPerfReport extends Fragment implements Response.ErrorListener, CompoundButton.OnCheckedChangeListener {
    FragmentMarsPerfReportBinding marsPerfReportBinding;
    /**
     * Dates picked in the dialogs; fromDate and toDate feed the from-after-to check in
     * isValidParams, while the requests send the matching dd-MM-yyyy strings declared further
     * down.
     */
    Date fromDate = new Date();
    Date toDate = new Date();
    Date asOnDate = new Date();
    /**
     * Set from the year dialog, but getMarsRptParams reads the year straight from yearListDialog,
     * not from this field.
     */
    String financialYear = "";
    ListViewDialog marsInvDialog, yearListDialog, marsPortFolioDialog;
    /**
     * Portfolio entries for the current investor; cleared and refilled on each portfolio reply and
     * handed to marsPortFolioDialog.
     */
    ArrayList portFolioList = new ArrayList();
    JSONArray dataArray = new JSONArray();
    /**
     * Report type sent as reportType; one of "finyr", "periodspecific" or "asondate", switched
     * only in onCheckedChanged, and it picks the branch in both getMarsRptParams and
     * setMarsReport.
     */
    private String RPT_TYPE = "finyr";
    /**
     * Status filter sent with portfolio and report requests; fillCombos sets it to "live" and the
     * status toggles change it.
     */
    String INV_STATUS_TYPE;

    /**
     * Tracks whether the filter panel is open; it starts true and is set false whenever a report
     * loads and the panel collapses, so the next header tap expands it.
     */
    private boolean isExpanded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        marsPerfReportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mars_perf_report, container, false);
        return marsPerfReportBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews runs before setListeners, so the check() calls it makes on the toggle groups
        // do not reach onCheckedChanged and send no portfolio request. fillCombos must run before
        // getMarsInvestors because the investor reply writes into marsInvDialog.
        findViews();
        setListeners();
        fillCombos();
        getMarsInvestors();
    }

    private void findViews() {

        // Default state: the Live status and Financial Year report type are selected, and only the
        // year picker is visible, matching the initial RPT_TYPE of "finyr".
        marsPerfReportBinding.marsInvStatusGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        marsPerfReportBinding.marsInvStatusGroup.check(R.id.marsPerfLiveRBtn);
        marsPerfReportBinding.purRedemGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        marsPerfReportBinding.purRedemGroup.check(R.id.finYearRBtn);
        marsPerfReportBinding.asOnDateLayout.setVisibility(View.GONE);
        marsPerfReportBinding.fromToDateLayout.setVisibility(View.GONE);
        marsPerfReportBinding.finYearLayout.setVisibility(View.VISIBLE);

        // The same underlined text object is shared by both notes labels, one for the summary card
        // and one for the as-on-date card.
        SpannableString spanString = Utils.getUnderLinedText("Read Notes");
        marsPerfReportBinding.readNotesLabel.setText(spanString);
        marsPerfReportBinding.asOnDateNotesLabel.setText(spanString);
        /*################# set from and to dates #############################*/
        FiscalDate fiscalDate = new FiscalDate(new Date());

        // Builds the default period. The from date is the first of April of the fiscal year
        // returned by FiscalDate, written as dd-MM-yyyy text and parsed back. The to and as-on
        // dates show yesterday. Only the strings and labels move back a day: toDate and asOnDate
        // keep the creation time until a date is picked.
        try {
            String tempFDate = "01-04-" + fiscalDate.getFiscalYear();
            DateUtil df = new DateUtil();
            fromDate = df.getDate(tempFDate, "dd-MM-yyyy");
            this.fromDateString = df.getString(fromDate, "dd-MM-yyyy");
            marsPerfReportBinding.fromDateTextView.setText(fromDateString);

            this.toDateString = df.getString(df.addDays(toDate, -1), "dd-MM-yyyy");
            marsPerfReportBinding.toDateTextView.setText(toDateString);

            this.asOnDateString = df.getString(df.addDays(asOnDate, -1), "dd-MM-yyyy");
            marsPerfReportBinding.asOnDateTextView.setText(asOnDateString);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // An empty StateListDrawable draws nothing, which hides the radio circle on every toggle
        // so only the button's own background shows.
        marsPerfReportBinding.finYearRBtn.setButtonDrawable(new StateListDrawable());
        marsPerfReportBinding.periodSpecificRBtn.setButtonDrawable(new StateListDrawable());
        marsPerfReportBinding.asOnDateRBtn.setButtonDrawable(new StateListDrawable());
        marsPerfReportBinding.marsPerfLiveRBtn.setButtonDrawable(new StateListDrawable());
        marsPerfReportBinding.marsPerfNonLiveRBtn.setButtonDrawable(new StateListDrawable());
        marsPerfReportBinding.marsPerfBothRBtn.setButtonDrawable(new StateListDrawable());
    }

    private void getMarsInvestors() {
        // The reply arrives as a list; setInvestors reads its first element.
        CustomRequest investorRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList result = (ArrayList) response;
                try {
                    setInvestors(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getMarsInvParams());
        investorRequest.setLoading(true);
        investorRequest.execute();
    }

    private HashMap getMarsInvParams() {
        HashMap hm = new HashMap();
        hm.put("cmdAction", "getMarsPerformanceInvestors");
        return hm;
    }

    private void setInvestors(ArrayList result) throws JSONException {
        // Expects the first list element to be a JSONObject with a "data" array. A missing key
        // throws JSONException, which the listener only prints, so the dialog keeps its previous
        // items.
        JSONArray jsonArray = ((JSONObject) result.get(0)).getJSONArray("data");
        // "acCode".toLowerCase() gives "accode", so each investor row must carry that lower-case
        // key for its code and "investorName" for its label; the select string is passed as the
        // leading entry's label.
        ArrayList<FillComboBean> investorList = new ArrayList<>(Utils.setComboList(jsonArray, getString(R.string.select_string), "acCode".toLowerCase(), "investorName"));
        marsInvDialog.notifyDataSetChanged(investorList);
        marsPerfReportBinding.marsPerfInvTextView.setText(getString(R.string.select_string));
        // Resets the dialog's selection to the first entry so the label and the selection agree
        // after the list is replaced.
        marsInvDialog.setSelectedItemPosition(investorList.get(0));
    }

    private void fillCombos() {
        // Set here as well as by the Live toggle, because the check() in findViews fires before
        // any listener exists.
        INV_STATUS_TYPE = "live";
        // Placeholder items from StaticData.groupArray; they are replaced once the investor
        // request returns.
        ArrayList<FillComboBean> list = new ArrayList<>(Utils.setComboList(StaticData.groupArray, true));
        marsInvDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), list);

        marsPortFolioDialog = new ListViewDialog(getActivity(), getString(R.string.mars_portfolio), new ArrayList());

        marsInvDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                marsPerfReportBinding.marsPerfInvTextView.setText(fillComboBean.getName());
                // An entry whose code is "All" only resets both labels to the select text and
                // leaves njACCode and portFolioId unchanged. Choosing the investor already held in
                // njACCode does nothing more. A different investor clears the old report data and
                // hides the no-record text, stores its code, then requests that investor's
                // portfolios.
                if (!fillComboBean.getCode().equalsIgnoreCase("All")) {
                    if (!njACCode.equals(fillComboBean.getCode())) {
                        dataArray = new JSONArray();
                        marsPerfReportBinding.noMarsPerfRecordTextView.setVisibility(View.GONE);
                        njACCode = fillComboBean.getCode();
                        getMarsPortFolio(fillComboBean.getCode());
                    }
                } else {
                    marsPerfReportBinding.marsPerfInvTextView.setText(getString(R.string.select_string));
                    marsPerfReportBinding.marsPerfPortFolioTextView.setText(getString(R.string.select_string));
                }
            }
        });
        // Starts with the first placeholder entry selected.
        marsInvDialog.setSelectedItemPosition(list.get(0));

        marsPortFolioDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                marsPerfReportBinding.marsPerfPortFolioTextView.setText(fillComboBean.getName());
                // The chosen portfolio code becomes portfolioId in the report request;
                // isValidParams rejects an empty one.
                portFolioId = fillComboBean.getCode();
            }
        });

        // Builds the financial-year choices newest first. Calendar.MONTH is zero-based, so months
        // 0 to 2 are January to March and startYear drops to 0. Example: in month 4 (May) the
        // first entry is the current year plus one, labelled as the current year, a dash and the
        // next year. Each later entry is a year earlier, and the loop stops after the entry for
        // 2011, labelled "2010-2011".
        ArrayList<FillComboBean> fyLevel = new ArrayList<>();
        int startYear = 1;
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        if (month < 3) {
            startYear = 0;
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        year+=startYear;
        while (year > 2010) {
            fyLevel.add(new FillComboBean(String.valueOf(year), (year - 1) + "-" + year));
            year--;
        }

        yearListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.pnlFinancialYear), fyLevel);
        yearListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                financialYear = fillComboBean.getName();
                marsPerfReportBinding.financialYearTextView.setText(financialYear);
            }
        });
        // Selects the newest year and copies its label into financialYear and the text view, so a
        // report can be requested without opening the dialog.
        yearListDialog.setSelectedItemPosition(fyLevel.get(0));
        financialYear = Utils.getSingleSpinnerName(yearListDialog);
        marsPerfReportBinding.financialYearTextView.setText(financialYear);
    }


    private void getMarsPortFolio(String acCode) {
        // On a parse failure the portfolio state is cleared, so no portfolio code from an earlier
        // investor stays selected.
        CustomRequest investorRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList result = (ArrayList) response;
                try {
                    setMarsPortFolios(result);
                } catch (JSONException e) {
                    portFolioId = "";
                    portFolioList.clear();
                    marsPortFolioDialog.clearSelection();
                    marsPerfReportBinding.marsPerfPortFolioTextView.setText(getString(R.string.select_string));
                    e.printStackTrace();
                }

            }
        }, this, getMarsPFolioParams(acCode));
        investorRequest.setLoading(true);
        investorRequest.execute();
    }

    private HashMap getMarsPFolioParams(String acCode) {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("cmdAction", "getMarsPerformancePortfolios");
        hm.put("invStatus", INV_STATUS_TYPE);
        // Keys sent: cmdAction, invStatus and "accode" (the lower-cased literal). The account code
        // is sent as given, even when it is still empty.
        hm.put("acCode".toLowerCase(), acCode);
        return hm;
    }

    private void setMarsPortFolios(ArrayList result) throws JSONException {
        JSONObject jsonObject = (JSONObject) result.get(0);
        // Only a "success" status replaces the list. It first clears portFolioId, the list, the
        // dialog selection and the label, so a portfolio from the previous investor or status
        // cannot be sent. An empty data array leaves the dialog with no items.
        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
            JSONArray dataArray = jsonObject.getJSONArray("data");
            this.portFolioId = "";
            portFolioList.clear();
            marsPortFolioDialog.clearSelection();
            marsPerfReportBinding.marsPerfPortFolioTextView.setText(getString(R.string.select_string));
            if (dataArray.length() > 0) {
                portFolioList.addAll(Utils.setComboList(dataArray, false, "portfolioId", "portfolioName"));
            }
            marsPortFolioDialog.notifyDataSetChanged(portFolioList);
        } else {
            // On any other status the server's message is shown and the previous portfolio list
            // and selection stay as they were.
            new DialogUtils().showalert(jsonObject.getString("message"), getActivity());
        }


    }

    private void setListeners() {
        CustomViewClickListener viewClickListener = new CustomViewClickListener() {
            @Override
            public void onRebalanceClick(View view, MarsPerfData marsPerfData) {
                // Opens the rebalance screen only when the row has at least one rebalance entry;
                // null or empty details ignore the tap.
                if (marsPerfData.getRebalDetails() != null && marsPerfData.getRebalDetails().length > 0) {
                    RebalanceDetailsFragment rebalanceDetailsFragment = RebalanceDetailsFragment.newInstance(marsPerfData);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, rebalanceDetailsFragment);
                }
            }

            @Override
            public void onViewClick(View view) {
                try {
                    // One click listener is shared by every clickable view bound through
                    // setViewClick, and the branch is chosen by view id. The date cases pass the
                    // currently stored Date so the picker opens on it, and the mode number tells
                    // the picker which field to write back.
                    switch (view.getId()) {
                        case R.id.marsHeaderLayout:
                            animateView();
                            break;
                        case R.id.asOnDatePicker:
                            showMarsDatePicker(2, asOnDate.getTime());
                            break;
                        case R.id.finYearPicker:
                            yearListDialog.show();
                            break;
                        case R.id.fromDateLayout:
                            showMarsDatePicker(0, fromDate.getTime());
                            break;
                        case R.id.toDateLayout:
                            showMarsDatePicker(1, toDate.getTime());
                            break;
                        case R.id.marsPerfPortFolioTextView:
                            marsPortFolioDialog.show();
                            break;
                        case R.id.marsPerfInvTextView:
                            marsInvDialog.show();
                            break;
                        case R.id.getMarsPerfReportBtn:
                            if (isValidParams())
                                getMarsPerfReport();
                            break;
                        case R.id.readNotesLabel:
                            // Relies on setMarsReport having bound a report. The as-on-date label
                            // below likewise relies on an as-on-date reply having been bound.
                            DynamicNotes[] notes = marsPerfReportBinding.getMarsPerformance().getDynamicNotes();
                            showNotesDialog(notes);
                            break;
                        case R.id.asOnDateNotesLabel:
                            DynamicNotes[] asOnNotes = marsPerfReportBinding.getAsOnDateDataBean().getDynamicNotes();
                            showNotesDialog(asOnNotes);
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        };
        // Each radio button in both groups reports here; onCheckedChanged tells them apart by id.
        this.marsPerfReportBinding.marsPerfLiveRBtn.setOnCheckedChangeListener(this);
        this.marsPerfReportBinding.marsPerfNonLiveRBtn.setOnCheckedChangeListener(this);
        this.marsPerfReportBinding.marsPerfBothRBtn.setOnCheckedChangeListener(this);
        this.marsPerfReportBinding.setViewClick(viewClickListener);
        this.marsPerfReportBinding.finYearRBtn.setOnCheckedChangeListener(this);
        this.marsPerfReportBinding.periodSpecificRBtn.setOnCheckedChangeListener(this);
        this.marsPerfReportBinding.asOnDateRBtn.setOnCheckedChangeListener(this);
    }

    private void animateView() {
        // Expands or collapses the filter panel with its arrow, flipping isExpanded so the two
        // animations alternate.
        if (!isExpanded) {
            Utils.expandAnimation(marsPerfReportBinding.arrowImage, marsPerfReportBinding.marsFilterLayout);
            isExpanded = true;
        } else {
            Utils.collapseAnimation(this.marsPerfReportBinding.arrowImage, this.marsPerfReportBinding.marsFilterLayout);
            isExpanded = false;
        }
    }

    // MODE: 0 = from date, 1 = to date, 2 = as on date
    private void showMarsDatePicker(int MODE, long currentTime) throws ParseException {
        // The picker's upper limit is yesterday: converting to and from dd-MM-yyyy text keeps only
        // the day, so the whole of yesterday stays selectable. The lower limit is a fixed first
        // day of 2010.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), currentTime);
        DateUtil df = new DateUtil();
        String toDateStr = df.getString(df.addDays(new Date(), -1), "dd-MM-yyyy");
        Date dateTo = df.getDate(toDateStr, "dd-MM-yyyy");
        datePickerDialog.getDatePicker().setMaxDate(dateTo.getTime());
        try {
            // A parse failure here only leaves the picker without a minimum date.
            Date startDate = new DateUtil().getDate("01-01-2010", "dd-MM-yyyy");
            datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
        datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePicked(long time) {
                // Clamps the picked time again: a time after now becomes today at the start of the
                // day, and one before the fixed minimum becomes that minimum. If parsing fails,
                // rdate keeps the current time it was created with.
                Date date = new Date(time);
                Date rdate = new Date();
                try {
                    Date minDate = new DateUtil().getDate("01-01-2010", "dd-MM-yyyy");
                    if (date.after(new Date())) {
                        String fDate = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                        date = new DateUtil().getDate(fDate, "dd-MM-yyyy");
                    } else if (date.before(minDate)) {
                        date = minDate;
                    }
                    rdate = date;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Writes the result to the Date, the request string and the label of the field
                // chosen by MODE; any other MODE value changes nothing.
                switch (MODE) {
                    case 2:
                        asOnDate = rdate;
                        asOnDateString = new DateUtil().getString(asOnDate, "dd-MM-yyyy");
                        marsPerfReportBinding.asOnDateTextView.setText(asOnDateString);
                        break;
                    case 0:
                        fromDate = rdate;
                        fromDateString = new DateUtil().getString(fromDate, "dd-MM-yyyy");
                        marsPerfReportBinding.fromDateTextView.setText(fromDateString);
                        break;
                    case 1:
                        toDate = rdate;
                        toDateString = new DateUtil().getString(toDate, "dd-MM-yyyy");
                        marsPerfReportBinding.toDateTextView.setText(toDateString);
                        break;
                }
            }
        });
    }

    /**
     * Account code of the selected investor; empty until an investor is chosen, and sent as
     * "accode" in both portfolio and report requests.
     */
    private String njACCode = "";
    /**
     * Code of the selected portfolio; cleared whenever a new portfolio list arrives.
     */
    private String portFolioId = "";

    private void getMarsPerfReport() {
        // When the first item of the investor dialog's list is not "All", its name is copied to
        // the investor label before the request is sent.
        if (!marsInvDialog.getMyItems().get(0).getCode().equals("All")) {
            marsPerfReportBinding.marsPerfInvTextView.setText(marsInvDialog.getMyItems().get(0).getName());
        }
        CustomRequest perfReportRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList result = (ArrayList) response;
                try {
                    setMarsReport(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, this, getMarsRptParams());
        perfReportRequest.setLoading(true);
        perfReportRequest.execute();
    }

    /**
     * Request-ready dd-MM-yyyy forms of the three dates, kept in step with the Date fields by
     * findViews and the picker callback.
     */
    private String fromDateString = "";
    private String toDateString = "";
    private String asOnDateString = "";

    /**
     * Builds the report request from the shared selection fields. Example: with RPT_TYPE
     * "periodspecific" the map holds cmdAction, accode, portfolioId, reportType, invStatus,
     * fromDate and toDate. With "finyr" it holds the selected year label instead, and with
     * "asondate" only asOnDate is added.
     */
    private HashMap getMarsRptParams() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("cmdAction", "getMarsPerformanceReport");
        hm.put("acCode".toLowerCase(), njACCode);
        hm.put("portfolioId", portFolioId);
        hm.put("reportType", RPT_TYPE);
        hm.put("invStatus", INV_STATUS_TYPE);
        switch (RPT_TYPE) {
            case "finyr":
                hm.put("financialYear", Utils.getSingleSpinnerName(yearListDialog));
                break;
            case "periodspecific":
                hm.put("fromDate", fromDateString);
                hm.put("toDate", toDateString);
                break;
            case "asondate":
                hm.put("asOnDate", asOnDateString);
                break;
        }
        return hm;
    }

    /**
     * The checks run in a fixed order, and the first failing one shows its alert and ends the
     * check. First the investor list's first item must not have code "All", then a portfolio must
     * be chosen. For a period-specific report, both date strings must then be present and in
     * order.
     */
    private boolean isValidParams() {
        boolean isValid = true;
        if (this.marsInvDialog.getMyItems().get(0).getCode().equals("All")) {
            isValid = false;
            new DialogUtils().showalert(getString(R.string.sel_investor_msg), getActivity());
        } else if (TextUtils.isEmpty(this.portFolioId)) {
            isValid = false;
            new DialogUtils().showalert(getString(R.string.sel_portfolio_msg), getActivity());
        } else if (RPT_TYPE.equals("periodspecific") && TextUtils.isEmpty(this.fromDateString)) {
            isValid = false;
            new DialogUtils().showalert(getString(R.string.from_date_msg), getActivity());
        } else if (RPT_TYPE.equals("periodspecific") && TextUtils.isEmpty(this.toDateString)) {
            isValid = false;
            new DialogUtils().showalert(getString(R.string.to_date_msg), getActivity());
        }
        else if(RPT_TYPE.equals("periodspecific") && fromDate.after(toDate)) {
            isValid = false;
            new DialogUtils().showalert(getString(R.string.date_validation),getActivity());
        }
        return isValid;
    }


    /**
     * Parses the reply according to RPT_TYPE. Both parse branches read RPT_TYPE when the reply
     * arrives, not when the request was sent.
     */
    private void setMarsReport(ArrayList result) throws JSONException {
        JSONObject jsonObject = (JSONObject) result.get(0);
        switch (RPT_TYPE) {
            case "finyr":
            case "periodspecific":
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // Gson maps the whole reply onto the bean, and only the first data element is
                    // shown. An empty or missing data array shows the no-record text and hides
                    // both cards.
                    MarsPerformanceBean marsPerformanceBean = new Gson().fromJson(jsonObject.toString(), MarsPerformanceBean.class);
                    if (marsPerformanceBean.getData() != null && marsPerformanceBean.getData().length > 0) {
                        marsPerfReportBinding.noMarsPerfRecordTextView.setVisibility(View.GONE);
                        marsPerfReportBinding.marsPerformaceCardView.setVisibility(View.VISIBLE);
                        marsPerfReportBinding.asOnDateCardView.setVisibility(View.GONE);
                        final MarsPerfData marsPerfData = marsPerformanceBean.getData()[0];
                        if (RPT_TYPE.equals("finyr")) {
                            // For a financial-year report the header shows the display year; for a
                            // period the heading is formatted from the row's from and to display
                            // dates.
                            marsPerfReportBinding.finYearTextView.setText(getString(R.string.finYear_label_string, marsPerfData.getDisplayFyear()));
                        } else {
                            marsPerfReportBinding.finYearTextView.setText(getString(R.string.time_period_label_string,
                                    marsPerfData.getFromDisplayDate(), marsPerfData.getToDisplayDate()));
                        }

                        // Binding this object is what the summary card and readNotesLabel read;
                        // after a result is shown the filter panel is collapsed to make room.
                        marsPerfReportBinding.setMarsPerformance(marsPerfData);
                        Utils.collapseAnimation(marsPerfReportBinding.arrowImage, marsPerfReportBinding.marsFilterLayout);
                        isExpanded = false;
                    } else {
                        marsPerfReportBinding.noMarsPerfRecordTextView.setVisibility(View.VISIBLE);
                        marsPerfReportBinding.marsPerformaceCardView.setVisibility(View.GONE);
                        marsPerfReportBinding.asOnDateCardView.setVisibility(View.GONE);
                    }
                } else {
                    new DialogUtils().showalert(jsonObject.getString("message"), getActivity());
                }
                break;
            case "asondate":
                // Removes rows from any earlier as-on-date result first, so repeated requests do
                // not stack tables.
                marsPerfReportBinding.asOnDateRecordsLayout.removeAllViews();
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    MarsPerfAsOnDateBean asOnDateBean = new Gson().fromJson(jsonObject.toString(), MarsPerfAsOnDateBean.class);
                    if (asOnDateBean.getData() != null && asOnDateBean.getData().length > 0) {
                        marsPerfReportBinding.noMarsPerfRecordTextView.setVisibility(View.GONE);
                        marsPerfReportBinding.marsPerformaceCardView.setVisibility(View.GONE);
                        marsPerfReportBinding.asOnDateCardView.setVisibility(View.VISIBLE);
                        AsOnDateDataBean asOnDateData = asOnDateBean.getData()[0];
                        marsPerfReportBinding.setAsOnDateDataBean(asOnDateData);
                        AsOnDateRtrn[] asOnDateRtrnArr = asOnDateData.getAsOnDateRtrn();
                        // Example: with three return rows the loop runs five times. Indexes 0 to 2
                        // show frequency, portfolio and benchmark returns, index 3 is the
                        // inception row and index 4 the closed row. With no return rows only the
                        // two date rows appear.
                        int size = asOnDateRtrnArr.length;
                        // return rows, then an inception date row and a closed date row
                        for (int i = 0; i <= size + 1; i++) {
                            // Each row is inflated with no parent and then added to
                            // asOnDateRecordsLayout.
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View asOnCellItem = inflater.inflate(R.layout.layout_as_ondate_cell_item, null);
                            TextView freqLabel = (TextView) asOnCellItem.findViewById(R.id.freqLabel);
                            TextView portfolioReturn = (TextView) asOnCellItem.findViewById(R.id.portfolioReturn);
                            TextView benchMarkReturn = (TextView) asOnCellItem.findViewById(R.id.benchMarkReturn);
                            // The date rows have no benchmark value, so a dash fills that column.
                            if (i == size) {
                                freqLabel.setText("Inception Date");
                                portfolioReturn.setText(asOnDateBean.getData()[0].getInceptionDate());
                                benchMarkReturn.setText("-");
                            } else if (i == (size + 1)) {
                                freqLabel.setText("Closed Date");
                                portfolioReturn.setText(asOnDateBean.getData()[0].getClosedDate());
                                benchMarkReturn.setText("-");
                            } else {
                                AsOnDateRtrn asOnDateRtrn = asOnDateRtrnArr[i];
                                freqLabel.setText(asOnDateRtrn.getFreq());
                                portfolioReturn.setText(asOnDateRtrn.getPfRtrn());
                                benchMarkReturn.setText(asOnDateRtrn.getBmRtrn());
                            }
                            marsPerfReportBinding.asOnDateRecordsLayout.addView(asOnCellItem);
                        }

                        // Collapses the filter panel only when rows were drawn; the no-record path
                        // leaves it as it is.
                        Utils.collapseAnimation(marsPerfReportBinding.arrowImage, marsPerfReportBinding.marsFilterLayout);
                        isExpanded = false;
                    } else {
                        marsPerfReportBinding.noMarsPerfRecordTextView.setVisibility(View.VISIBLE);
                        marsPerfReportBinding.marsPerformaceCardView.setVisibility(View.GONE);
                        marsPerfReportBinding.asOnDateCardView.setVisibility(View.GONE);
                    }


                } else {
                    new DialogUtils().showalert(jsonObject.getString("message"), getActivity());
                }
                break;
        }
    }

    /**
     * Joins the notes into one numbered HTML string. For two notes the result is "1) " plus the
     * first note, a <br /> break, "2) " plus the second note and a final <br />. An empty array
     * gives an empty message.
     */
    private void showNotesDialog(DynamicNotes[] notes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < notes.length; i++) {
            builder.append((i + 1) + ") ");
            builder.append(notes[i].getNote());
            builder.append("<br />");
        }
        String message = builder.toString();
        FragmentManager fm = getFragmentManager();
        GeneralDialogFragment fragment = GeneralDialogFragment.newInstance(false, message);
        fragment.show(fm, "dialog");
    }

    /**
     * Volley failures of the investor, portfolio and report requests all arrive here; the body
     * changes nothing on screen.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Each toggle calls this on both check and uncheck, so every branch acts only when isChecked
     * is true, which gives one action per switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.finYearRBtn:
                // The three report-type branches set RPT_TYPE and show only the filter layout that
                // type needs; the chosen dates and year are kept when switching.
                if (isChecked) {
                    RPT_TYPE = "finyr";
                    marsPerfReportBinding.asOnDateLayout.setVisibility(View.GONE);
                    marsPerfReportBinding.fromToDateLayout.setVisibility(View.GONE);
                    marsPerfReportBinding.finYearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.periodSpecificRBtn:
                if (isChecked) {
                    RPT_TYPE = "periodspecific";
                    marsPerfReportBinding.asOnDateLayout.setVisibility(View.GONE);
                    marsPerfReportBinding.fromToDateLayout.setVisibility(View.VISIBLE);
                    marsPerfReportBinding.finYearLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.asOnDateRBtn:
                if (isChecked) {
                    RPT_TYPE = "asondate";
                    marsPerfReportBinding.asOnDateLayout.setVisibility(View.VISIBLE);
                    marsPerfReportBinding.fromToDateLayout.setVisibility(View.GONE);
                    marsPerfReportBinding.finYearLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.marsPerfLiveRBtn:
                // Each status change stores the new filter and asks again for the portfolios of
                // njACCode; that request goes out even while njACCode is still empty.
                if (isChecked) {
                    INV_STATUS_TYPE = "live";
                    getMarsPortFolio(njACCode);
                }
                break;
            case R.id.marsPerfNonLiveRBtn:
                if (isChecked) {
                    INV_STATUS_TYPE = "nonLive";
                    getMarsPortFolio(njACCode);
                }
                break;
            case R.id.marsPerfBothRBtn:
                if (isChecked) {
                    INV_STATUS_TYPE = "both";
                    getMarsPortFolio(njACCode);
                }
                break;

        }
    }
}
