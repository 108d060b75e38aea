/*
 * Shows a Systematic Withdrawal Plan valuation report for a chosen investor, filtered to Live or
 * Non Live plans. Picking an investor in the dialog or switching the segmented buttons stores the
 * filter in INVESTOR_CODE and SWP_STATUS and posts a getSWPValuationNew request. The JSON reply is
 * turned by Gson into the detail list and totals, which feed the sticky-header adapter and decide
 * whether the list or the no-records text shows. Tapping a row opens a detail fragment, and the
 * mail button opens an email statement screen with the current filters.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.swpreport;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.SWPValueReportAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.swp.SWPTotal;
import com.fennevex.mclientdesk.object.swp.SwpDetail;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SWPValuation extends Fragment implements Response.ErrorListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ObjectClickListener {
    SWPTotal swpTotal;
    /**
     * Replaced with a new list on every parsed reply; row clicks index into it by position, so it
     * must match what the adapter is showing.
     */
    ArrayList swpDetailList;
    private RecyclerView swpRecyclerView;
    private TextView noRecordsTextView;
    private TextView swpInvTextView;
    private SWPValueReportAdapter swpValueReportAdapter;
    private ListViewDialog investorTypeDialog;
    private String INVESTOR_CODE = "All";
    private String investorName = "All";
    private LinearLayout swpTitleLayout,swpContentLayout;
    private ImageView arrowImage;
    private ImageView mailStatementBtn;
    private RadioButton swpLiveBtn;
    private RadioButton swpNonLiveBtn;
    /**
     * Sent as swpStatus on each request and each mail statement; only the Live and Non Live
     * buttons change it.
     */
    private String SWP_STATUS = "Live";
    /**
     * Starts true because the filter panel starts open; a successful load collapses the panel and
     * sets this to false, so the next title tap expands it again.
     */
    private boolean isExpanded = true;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swpvaluation, container, false);
        }

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views must be found before listeners are attached, and both before the combo dialog
        // is built, since the dialog's callback uses swpInvTextView.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        fillCombos();
        }

@Override
public void onErrorResponse(VolleyError error) {
        // Only visibility changes here; swpDetailList and swpTotal keep whatever the last
        // successful parse stored.
        swpRecyclerView.setVisibility(View.GONE);
        noRecordsTextView.setVisibility(View.VISIBLE);
        }

private void setListeners(){
        swpInvTextView.setOnClickListener(this);
        swpTitleLayout.setOnClickListener(this);
        mailStatementBtn.setOnClickListener(this);
        swpLiveBtn.setOnCheckedChangeListener(this);
        swpNonLiveBtn.setOnCheckedChangeListener(this);
        }

private void initViews(View view){
        swpTitleLayout = view.findViewById(R.id.swpTitleLayout);
        swpContentLayout = view.findViewById(R.id.swpContentLayout);
        swpInvTextView = view.findViewById(R.id.swpInvTextView);
        noRecordsTextView = view.findViewById(R.id.sipNoRecordsTextView);
        mailStatementBtn = view.findViewById(R.id.mailStatementBtn);
        arrowImage = view.findViewById(R.id.swpArrowImageView);

        SegmentedGroup swpSegmentedGroup = view.findViewById(R.id.swpTypSegment);
        swpLiveBtn = view.findViewById(R.id.swpLiveBtn);
        swpNonLiveBtn = view.findViewById(R.id.swpNonLiveBtn);

        // Live is checked before setListeners registers the change listener, so this default sets
        // no status and fires no request.
        swpLiveBtn.setChecked(true);
        //remove radio button from segmented control
        swpLiveBtn.setButtonDrawable(new StateListDrawable());
        swpNonLiveBtn.setButtonDrawable(new StateListDrawable());
        swpSegmentedGroup.setTintColor(getResources().getColor(R.color.colorAccent));

        swpRecyclerView = view.findViewById(R.id.sipReportRecyclerView);
        swpRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        swpValueReportAdapter = new SWPValueReportAdapter(getActivity(), new ArrayList<>(), this, false);
        swpRecyclerView.setAdapter(swpValueReportAdapter);

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(swpValueReportAdapter);
        swpRecyclerView.addItemDecoration(headersDecor);

        swpTotal = new SWPTotal();
        swpDetailList = new ArrayList();

        // Whenever the adapter reports a full data change, the sticky header cache is cleared so
        // headers are rebuilt for the new rows.
        swpValueReportAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
@Override
public void onChanged() {
        super.onChanged();
        headersDecor.invalidateHeaders();
        }
        });

        }

RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
@Override
public void onItemClick(View view, int position) {
        // Guards against a position beyond the current list, for example a stale position after a
        // reload returned fewer rows.
        if (position < swpDetailList.size()) {
        SWPValuationDetailFragment swpDetailFragment = SWPValuationDetailFragment.newInstance((SwpDetail)swpDetailList.get(position),swpLiveBtn.isChecked());

        BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, swpDetailFragment);

        }
        }
        });

        private void fillCombos(){
        ArrayList<FillComboBean> groupArray = new ArrayList<>();
        groupArray.addAll(Utils.setComboList(StaticData.groupArray,true));

        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), groupArray);
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
@Override
public void onItemSelected(FillComboBean fillComboBean) {
        swpInvTextView.setText(fillComboBean.getName());
        INVESTOR_CODE = fillComboBean.getCode();
        // With code "All" the stored name is "All"; for any other entry it is the display name,
        // which is what the mail statement receives as INVESTOR_NAME.
        investorName = fillComboBean.getCode().equals("All") ? fillComboBean.getCode() : fillComboBean.getName();
        reqSWPDetails(fillComboBean.getCode());
        }
        });
        // Uses the first combo entry as the initial selection, so groupArray needs at least one
        // entry.
        investorTypeDialog.setSelectedItemPosition(groupArray.get(0));
        }

@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.swpLiveBtn:
        // Switching segments fires this for both buttons, once unchecked and once checked; acting
        // only on the checked one sends one request per switch.
        if (isChecked) {
        SWP_STATUS = "Live";
        // The status is set before the request because reqSWPDetails reads SWP_STATUS when it
        // builds its parameters.
        reqSWPDetails(INVESTOR_CODE);
        }
        break;
        case R.id.swpNonLiveBtn:
        if (isChecked) {
        SWP_STATUS = "Non Live";
        reqSWPDetails(INVESTOR_CODE);
        }
        break;
        }
        }

@Override
public void onClick(View v) {
        switch (v.getId()){
        case R.id.swpTitleLayout:{
        animateView();
        break;
        }
        case R.id.swpInvTextView: {
        investorTypeDialog.show();
        break;
        }
        case R.id.mailStatementBtn:{
        reqMailStatement();
        break;
        }

        }
        }

private void animateView(){
        if(!isExpanded){
        Utils.expandAnimation(arrowImage,swpContentLayout);
        isExpanded = true;
        }else{
        Utils.collapseAnimation(arrowImage,swpContentLayout);
        isExpanded = false;
        }
        }

private void parseSWPDetails(JSONObject jsonObject) throws JSONException {
        String status = jsonObject.getString("status");
        // Both fields are reset first, so any reply without rows leaves an empty list and totals
        // and row clicks fall through the size check.
        swpTotal = new SWPTotal();
        swpDetailList = new ArrayList();
        if (status.equalsIgnoreCase("success")) {
        // getJSONObject and getJSONArray throw JSONException when a key is missing; that exception
        // reaches onResponse, where it is only printed and the views stay as they were.
        JSONObject reportObject = jsonObject.getJSONObject("data");
        if (reportObject != null && reportObject.length() > 0) {
        JSONObject totalObj = reportObject.getJSONObject("total");
        JSONArray swpDetailArray = reportObject.getJSONArray("swpDetail");
        if (swpDetailArray != null && swpDetailArray.length() > 0) {
        swpRecyclerView.setVisibility(View.VISIBLE);
        noRecordsTextView.setVisibility(View.GONE);

        Gson gson = new Gson();
        Type sType = new TypeToken<List<SwpDetail>>() {}.getType();
        swpDetailList = gson.fromJson(swpDetailArray.toString(), sType);

        Type tType = new TypeToken<SWPTotal>() {}.getType();
        swpTotal = gson.fromJson(totalObj.toString(), tType);

        // The live flag passed along is read from the button at parse time, not from the
        // SWP_STATUS that was sent.
        swpValueReportAdapter.updateData(swpDetailList, swpTotal,swpLiveBtn.isChecked());
        // A successful load folds the filter panel away so the list gets the space.
        Utils.collapseAnimation(arrowImage,swpContentLayout);
        isExpanded = false;
        return;
        }
        }
        }else{
        // A non-success status shows the server's message, then still falls through to the
        // no-records state below.
        new DialogUtils().showalert(jsonObject.getString("message"),getActivity());
        }
        // Reached for a failed status, an empty data object, or an empty or absent swpDetail
        // array.
        swpRecyclerView.setVisibility(View.GONE);
        noRecordsTextView.setVisibility(View.VISIBLE);
        }

private void reqMailStatement(){
        Fragment fragment = new ReqEmailStatement();
        Bundle bundle = new Bundle();
        bundle.putString("INVESTOR_NAME",investorName);
        bundle.putInt("RPT_INDEX",4);
        bundle.putString("swpStatus",SWP_STATUS);
        // The investor code comes from the dialog's current selection rather than INVESTOR_CODE.
        bundle.putString("cmbInv", Utils.getSingleSpinnerCode(investorTypeDialog));

        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).addNewFragment(fragment);
        }

private void reqSWPDetails(String investorCode) {
        Utils.hideKeyboard(getActivity(),swpContentLayout);
        HashMap<String, String> pair = new HashMap<>();
        pair.put("cmdAction", "getSWPValuationNew");
        // The code is upper-cased before sending, so "All" goes out as "ALL".
        pair.put("cmbInv", investorCode.toUpperCase());
        pair.put("swpStatus", SWP_STATUS);

        new CustomRequest(getActivity(), new Response.Listener<ArrayList<Object>>() {
@Override
public void onResponse(ArrayList<Object> response) {
        // Skips parsing when the fragment is no longer attached, since parsing touches views and
        // may open an alert that needs the activity.
        if (getActivity() != null) {
        try {
        JSONObject object = (JSONObject) response.get(0);
        parseSWPDetails(object);
        } catch (JSONException e) {
        e.printStackTrace();
        }
        }
        }
        }, this, pair).execute();
        }

public void onItemClick(SwpDetail swpDetail, int position) {
        // The row is looked up again by position in swpDetailList instead of using the passed
        // swpDetail, and the detail screen gets the current Live button state.
        if (position < swpDetailList.size()) {
        SWPValuationDetailFragment swpDetailFragment = SWPValuationDetailFragment.newInstance((SwpDetail)swpDetailList.get(position),swpLiveBtn.isChecked());
        BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, swpDetailFragment);
        }
        }

@Override
public void onItemClick(Object o, int position) {
        // Adapter clicks arrive as Object and are cast to SwpDetail before delegating to the typed
        // overload.
        onItemClick((SwpDetail)o,position);
        }
        }
