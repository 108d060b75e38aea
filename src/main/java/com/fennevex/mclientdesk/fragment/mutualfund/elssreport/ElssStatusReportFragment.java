/*
 * Shows a report of ELSS mutual fund holdings that is fetched from the server and filtered by
 * report type, lock status, investor and as-on date. Filter widgets only change fields on the
 * fragment, and getElssStatusRpt reads those fields through getElssParams when it builds the
 * request. The response goes to setElssStatusReportData, which turns it into ElssValueBean rows
 * plus one ElssGrandTotalBean for the adapter, or shows the no-record text instead. A tapped row
 * opens a detail fragment, and the mail button passes the same filter state to ReqEmailStatement.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.elssreport;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.ElssStatusReportAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.ElssGrandTotalBean;
import com.fennevex.mclientdesk.object.ElssValueBean;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElssStatusReportFragment extends Fragment implements View.OnClickListener, Response.ErrorListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds "SchemeWiseSummary" or "ClientWiseSummary". It is sent as cmbRptType, it decides
     * whether FUNDTYPE and TENURE are parsed, and it sets each row's scheme-wise flag.
     */
    public String ELSS_REPORT_TYPE = "SchemeWiseSummary";
    /**
     * Starts as the current moment. The date picker caps later choices at today, and every use
     * formats it as dd-MM-yyyy.
     */
    Date asOnDate = new Date();
    private TextView investorTextView, elssProviderTextView, asOnDateTextView, noRecordTextView;
    private RadioButton schemeWiseRBtn, invWiseRBtn, elss_LockInRBtn, elss_LockFreeRBtn;
    private Button getElssStatusReportBtn;
    private RelativeLayout headerRelLayout;
    private RecyclerView elssRecyclerView;
    private LinearLayout childfilterLayout;
    private ImageView arrowImage, mailStatementBtn;
    ElssStatusReportAdapter elssStatusReportAdapter;
    ListViewDialog investorTypeDialog;
    /**
     * The filter panel starts expanded and collapses after a load that returns rows.
     * isInvestorWise mirrors ELSS_REPORT_TYPE and is passed to the adapter and to the mail
     * request.
     */
    private boolean isExpanded = true, isInvestorWise = false;
    /**
     * LOCK_TYPE is sent as elssStatus. An empty investorCode or "All" means no investor filter,
     * and investorName is only used for the mailed statement.
     */
    private String LOCK_TYPE = "Lock Free", investorCode = "", investorName = "All";

    /**
     * Toggles the filter panel according to isExpanded. Each helper below swaps the arrow icon and
     * updates the flag, so repeated header taps alternate between the two states.
     */
    private void animateView() {
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
    }

    private void collapseAnimation() {
        arrowImage.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(childfilterLayout);
        isExpanded=false;
    }
    private void expandAnimation() {
        arrowImage.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childfilterLayout);
        isExpanded=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_elssstatusreport, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Runs after initViews because the dialog callback writes to investorTextView. The fetch
        // runs last, so the first load uses the defaults: scheme-wise, Lock Free, all investors
        // and today's date.
        fillCombos();
        setListeners();
        getElssStatusRpt();
    }

    private void fillCombos() {
        // The combo list is copied into a fresh list before the dialog receives it, so the dialog
        // does not hold the list returned by setComboList.
        ArrayList<FillComboBean> invArrayList = Utils.setComboList(StaticData.groupArray, true);
        ArrayList<FillComboBean> arrInvestors = new ArrayList<>();
        arrInvestors.addAll(invArrayList);
        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), arrInvestors);
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                // When the "All" entry is picked, its code is stored as the name; otherwise the
                // display name is stored. Selecting an investor does not refetch, and the new
                // value is used at the next Get press.
                investorName = fillComboBean.getCode().equals("All") ? fillComboBean.getCode() : fillComboBean.getName();
                investorTextView.setText(fillComboBean.getName());
                investorCode = fillComboBean.getCode();
            }
        });
    }

    /**
     * Builds the request from the current filter fields, so it must be called at send time to pick
     * up the latest choices.
     */
    private HashMap getElssParams() {
        HashMap<String, String> hmAPI = new HashMap<>();
        hmAPI.put("cmdAction", "getELSSStatusReport");
        hmAPI.put("elssStatus", LOCK_TYPE);
        hmAPI.put("cmbRptType", ELSS_REPORT_TYPE);
        hmAPI.put("asOnDate", new DateUtil().getString(asOnDate, "dd-MM-yyyy"));
        // cmbInv is left out entirely when no single investor is chosen (empty, or "All" in any
        // case), so the request is not narrowed to one investor.
        if (!TextUtils.isEmpty(investorCode) && !investorCode.equalsIgnoreCase("All")) {
            hmAPI.put("cmbInv", investorCode);
        }
        // The group code is read from shared preferences under "groupCode" on every request rather
        // than cached.
        hmAPI.put("grpCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));
        return hmAPI;
    }

    private void initViews(View v) {

        SegmentedGroup invWiseSegmentGroup = v.findViewById(R.id.elss_invWiseSegmentGroup);
        SegmentedGroup LockSegmentGroup = v.findViewById(R.id.elss_LockSegmentGroup);
        invWiseSegmentGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        LockSegmentGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        // These default checks run before setListeners attaches the change listeners, so they set
        // the initial segment without firing a fetch. onViewCreated makes the single first fetch.
        invWiseSegmentGroup.check(R.id.elss_schemeWiseRBtn);
        LockSegmentGroup.check(R.id.elss_LockFreeRBtn);

        investorTextView = v.findViewById(R.id.elss_investorTextView);
        elssProviderTextView = v.findViewById(R.id.elss_pmsProviderTextView);
        noRecordTextView = v.findViewById(R.id.elss_noRecordTextView);
        asOnDateTextView = v.findViewById(R.id.elss_OnDateTextView);
        childfilterLayout = v.findViewById(R.id.elss_childfilterLayout);
        arrowImage = v.findViewById(R.id.elss_arrowImage);
        mailStatementBtn = v.findViewById(R.id.mailStatementBtn);
        headerRelLayout = v.findViewById(R.id.elss_headerRelLayout);
        elssRecyclerView = v.findViewById(R.id.elss_RecyclerView);
        getElssStatusReportBtn = v.findViewById(R.id.elss_getBtn);
        schemeWiseRBtn = v.findViewById(R.id.elss_schemeWiseRBtn);
        invWiseRBtn = v.findViewById(R.id.elss_invWiseRBtn);
        elss_LockInRBtn = v.findViewById(R.id.elss_LockInRBtn);
        elss_LockFreeRBtn = v.findViewById(R.id.elss_LockFreeRBtn);
        // Each radio button's indicator is replaced with an empty StateListDrawable, so no radio
        // circle is drawn beside its text.
        elss_LockInRBtn.setButtonDrawable(new StateListDrawable());
        elss_LockFreeRBtn.setButtonDrawable(new StateListDrawable());
        schemeWiseRBtn.setButtonDrawable(new StateListDrawable());
        invWiseRBtn.setButtonDrawable(new StateListDrawable());
        elssStatusReportAdapter = new ElssStatusReportAdapter(getActivity(), new ArrayList<>(), new ElssItemClickListener() {
            @Override
            public void onElssItemClicked(ElssValueBean schemeBean, ElssGrandTotalBean grandTotalBean) {
                // For a scheme-wise row the subtitle is "All" when no investor filter is set,
                // otherwise the row's investor name. For an investor-wise row it is always the
                // row's investor name.
                String subName = schemeBean.isSchemewise()?(TextUtils.isEmpty(investorCode)||investorCode.equalsIgnoreCase("All")?"All":schemeBean.getInvName()):schemeBean.getInvName();
                ReportDetailFragment reportDetailFragment = ReportDetailFragment.showElssStatusReportDetails(schemeBean,grandTotalBean,subName);
                // The detail screen is added over the fragment_content container.
                BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, reportDetailFragment);
            }
        });
        asOnDateTextView.setText(new DateUtil().getString(asOnDate, "dd-MM-yyyy"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        elssRecyclerView.setLayoutManager(layoutManager);
        elssRecyclerView.setItemAnimator(new DefaultItemAnimator());
        elssRecyclerView.setAdapter(elssStatusReportAdapter);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * Expects the first element of result to be a JSONObject with status, data and, on failure,
     * message. Any missing key throws JSONException, which the caller handles by showing the
     * no-record text.
     */
    private void setElssStatusReportData(ArrayList result) throws JSONException {
        JSONObject jsonObjectResult = (JSONObject) result.get(0);
        if (jsonObjectResult.getString("status").equals("success")) {
            JSONObject data = jsonObjectResult.getJSONObject("data");
            // An empty data object means nothing to show, so the list is hidden in favour of the
            // no-record text.
            if (data.length() > 0) {
                elssRecyclerView.setVisibility(View.VISIBLE);
                noRecordTextView.setVisibility(View.GONE);
                // Only the first reportList entry is read, and its lockStatus is copied onto every
                // row and passed to the adapter.
                JSONObject reportListObject = data.getJSONArray("reportList").getJSONObject(0);
                JSONArray dataListArray = reportListObject.getJSONArray("dataList");
                String elssStatus = reportListObject.getString("lockStatus");
                // At least two entries are needed: one or more data rows plus the trailing totals
                // entry. For example, with four entries, indexes 0 to 2 become rows and index 3
                // becomes the grand total.
                if (dataListArray.length() > 0 && dataListArray.length() != 1) {
                    ElssGrandTotalBean grandTotalBean = null;
                    ArrayList<ElssValueBean> elssValueBeanArrayList = new ArrayList<>();
                    for (int i = 0; i < dataListArray.length(); i++) {
                        JSONObject dataListObj = dataListArray.getJSONObject(i);
                        // The last entry of dataList carries the grand totals
                        if (i != dataListArray.length() - 1) {
                            ElssValueBean elssValueBean = new ElssValueBean();
                            elssValueBean.setInvName(dataListObj.getString("INVESTOR_NAME"));
                            elssValueBean.setSchemeName(dataListObj.getString("SCHNAME"));
                            elssValueBean.setSubType(dataListObj.getString("SUBDESC"));
                            elssValueBean.setFoliono(dataListObj.getString("FOLIO_NOS"));
                            elssValueBean.setAmount(dataListObj.getString("TOTAL_INVEST"));
                            elssValueBean.setDivR(dataListObj.getString("DIVREINVEST"));
                            elssValueBean.setNoOfUnit(dataListObj.getString("NO_OF_UNIT"));
                            elssValueBean.setCurrentValue(dataListObj.getString("CURVALUE"));
                            elssValueBean.setElssStatus(elssStatus);
                            elssValueBean.setAnnReturn(dataListObj.getString("XIRR"));
                            elssValueBean.setAbsReturn(dataListObj.getString("ABS_RETURN"));
                            elssValueBean.setDivP(dataListObj.getString("DIVP"));
                            elssValueBean.setDivR(dataListObj.getString("DIVR"));
                            // FUNDTYPE and TENURE are only read for scheme-wise reports, so
                            // investor-wise responses need not carry them.
                            if (ELSS_REPORT_TYPE.equals("SchemeWiseSummary")) {
                                elssValueBean.setFundType(dataListObj.getString("FUNDTYPE"));
                                elssValueBean.setTenure(dataListObj.getString("TENURE"));
                            }
                            elssValueBean.setSchemewise(ELSS_REPORT_TYPE.equals("SchemeWiseSummary"));
                            elssValueBeanArrayList.add(elssValueBean);
                        } else {
                            // Gson maps the totals entry directly onto ElssGrandTotalBean by field
                            // name instead of reading it key by key.
                            grandTotalBean = new Gson().fromJson(dataListObj.toString(), ElssGrandTotalBean.class);
                        }
                    }
                    // The adapter gets the rows and the totals together. grandTotalBean is always
                    // set here because this branch only runs with two or more entries.
                    elssStatusReportAdapter.updateData(elssValueBeanArrayList, grandTotalBean, elssStatus, isInvestorWise);
                    elssRecyclerView.setVisibility(View.VISIBLE);
                    noRecordTextView.setVisibility(View.GONE);
                    // Collapses the filters after a load with rows so the results get the screen.
                    collapseAnimation();
                } else {
                    // Reached with zero or one entry. With zero entries getJSONObject(0) throws,
                    // and the caller then shows no-record.
                    JSONObject Obj = dataListArray.getJSONObject(0);
                    // The no-record text is shown only when the lone entry is flagged
                    // GRAND_TOTAL_DATA "yes" with a zero GRAND_TOTAL_INVEST. In every other case
                    // the method returns with the list left as it was.
                    if (!Obj.getString("GRAND_TOTAL_DATA").equals("yes") || Obj.getDouble("GRAND_TOTAL_INVEST") != 0) {
                        return;
                    }
                    elssRecyclerView.setVisibility(View.GONE);
                    noRecordTextView.setVisibility(View.VISIBLE);
                }
            } else {
                elssRecyclerView.setVisibility(View.GONE);
                noRecordTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-success status shows the server's message in an alert and leaves the current
            // list and visibility untouched.
            new DialogUtils().showalert(jsonObjectResult.getString("message"), getActivity());

        }
    }

    private void setListeners() {
        headerRelLayout.setOnClickListener(this);
        getElssStatusReportBtn.setOnClickListener(this);
        schemeWiseRBtn.setOnCheckedChangeListener(this);
        invWiseRBtn.setOnCheckedChangeListener(this);
        elss_LockInRBtn.setOnCheckedChangeListener(this);
        elss_LockFreeRBtn.setOnCheckedChangeListener(this);
        investorTextView.setOnClickListener(this);
        elssProviderTextView.setOnClickListener(this);
        asOnDateTextView.setOnClickListener(this);
        mailStatementBtn.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            // Only a button being checked acts, which ignores the unchecked callback from its
            // sibling. Switching report type refetches immediately.
            case R.id.elss_schemeWiseRBtn:
                if (isChecked) {
                    isInvestorWise = false;
                    ELSS_REPORT_TYPE = "SchemeWiseSummary";
                    getElssStatusRpt();
                }
                break;
            case R.id.elss_invWiseRBtn:
                if (isChecked) {
                    isInvestorWise = true;
                    ELSS_REPORT_TYPE = "ClientWiseSummary";
                    getElssStatusRpt();
                }
                break;
            // Lock status changes only update the field; the new value is sent when Get is
            // pressed.
            case R.id.elss_LockInRBtn:
                if (isChecked) LOCK_TYPE = "Lock In";
                break;
            case R.id.elss_LockFreeRBtn:
                if (isChecked) LOCK_TYPE = "Lock Free";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elss_headerRelLayout:
                animateView();
                break;
            case R.id.elss_getBtn:
                getElssStatusRpt();
                break;
            case R.id.elss_investorTextView:
                investorTypeDialog.show();
                break;

            case R.id.elss_OnDateTextView:
                // The picker opens on the current as-on date, and dates after today are disabled.
                final DatePickerDialog datePickerdialog = new DatePickerDialog(getActivity(), asOnDate.getTime());
                datePickerdialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerdialog.show();
                datePickerdialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long timeStampInMilli) {
                        // Stores the chosen date and updates its label without refetching; Get
                        // must be pressed to load it.
                        asOnDate = new Date(timeStampInMilli);
                        String reportdate = new DateUtil().getString(new Date(timeStampInMilli), "dd-MM-yyyy");
                        asOnDateTextView.setText(reportdate);
                    }
                });
                break;
            case R.id.mailStatementBtn:
                reqMailStatement();
                break;
        }
    }

    private void reqMailStatement() {
        ReqEmailStatement reqEmailStatement = new ReqEmailStatement();
        Bundle bundle = new Bundle();
        bundle.putString("INVESTOR_NAME", investorName);
        bundle.putString("elssStatus", LOCK_TYPE);
        bundle.putString("asOnDate", new DateUtil().getString(asOnDate, "dd-MM-yyyy"));
        bundle.putString("REPORT_TYPE", ELSS_REPORT_TYPE);
        // RPT_INDEX is fixed at 1, and SUB_TYPE_INDEX is 1 for investor-wise and 0 for
        // scheme-wise. These are passed with the other filters to ReqEmailStatement.
        bundle.putInt("RPT_INDEX", 1);
        bundle.putInt("SUB_TYPE_INDEX", isInvestorWise ? 1 : 0);
        // The investor code here is taken from the dialog through Utils.getSingleSpinnerCode, not
        // from the investorCode field.
        bundle.putString("cmbInv", Utils.getSingleSpinnerCode(investorTypeDialog));
        reqEmailStatement.setArguments(bundle);
        ((MainActivity) getActivity()).addNewFragment(reqEmailStatement);
    }

    private void getElssStatusRpt() {
        // Casts the response to an ArrayList for setElssStatusReportData. A JSONException there
        // hides the list and shows the no-record text.
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                ArrayList list = (ArrayList) object;
                try {
                    setElssStatusReportData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    elssRecyclerView.setVisibility(View.GONE);
                    noRecordTextView.setVisibility(View.VISIBLE);
                }
            }
        };

        // The fragment itself is the error listener, so failures go to onErrorResponse.
        CustomRequest request = new CustomRequest(getActivity(), listener, this,
                getElssParams());
        request.execute();

    }
}
