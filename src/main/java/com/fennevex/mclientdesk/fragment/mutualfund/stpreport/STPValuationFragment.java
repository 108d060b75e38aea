/*
 * Shows a mutual fund STP valuation report filtered by investor, picked from a list dialog, and by
 * status, picked from three segmented radio buttons; each choice sends a getSTPValuationNew
 * request carrying both filters. The response's stpDetail rows become beans grouped under sticky
 * headers by account, followed by one grand-total row, and are handed to the adapter. The raw JSON
 * array is kept so that a tapped row can open its detail fragment. INVESTOR_CODE and STP_STATUS
 * hold the current filters and are read by the request, the detail screen and the mail-statement
 * screen. findViews must run before setListeners, which attaches to the views it finds.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.stpreport;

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
import com.fennevex.mclientdesk.adapter.StpValueReportAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.StpValueReportBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.utils.BaseFragmentUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, checked-change, Volley error and adapter row-click listener, so every
 * callback below shares the same filter fields and report data.
 */
public class STPValuationFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Response.ErrorListener, ObjectClickListener{

    private LinearLayout stpReportLayout, stpTitleLayout, stpContentLayout;
    private TextView stpTitleTextView, stpInvestorTextView, stpNoRecordsTextView;
    private ImageView stpArrowImageView, mailStatementBtn;
    private RadioButton stpBtnAll, stpBtnLive, stpBtnNonLive;
    private RecyclerView stpReportRecyclerView;

    private ListViewDialog investorTypeDialog;
    private String investorName;
    /**
     * Rebuilt on each non-empty response: detail rows keep the order of stpListArray, and the
     * grand-total row is last.
     */
    ArrayList<StpValueReportBean> stpValueReportBeans = new ArrayList<>();
    /**
     * Raw rows of the last response, indexed the same as the detail beans, so a row position maps
     * straight to its JSON for the detail screen. It is replaced even when the response is empty.
     */
    private JSONArray stpListArray;

    /**
     * Current investor filter, sent as cmbInv; it stays All until the dialog picks another entry.
     */
    private String INVESTOR_CODE = "All";
    /**
     * Whether the filter panel is open; animateView flips it, and a loaded report sets it to false
     * after collapsing the panel.
     */
    private boolean isExpanded = true;
    /**
     * Status filter, sent as stpStatus; onCheckedChanged sets it to All, Live or Non Live.
     */
    private String STP_STATUS = "Live";

    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                // The last row holds the grand total and has no detail
                if (position != stpValueReportBeans.size() - 1) {
                    StpReportDetailFragment fragment = StpReportDetailFragment.stpReportInstance(stpListArray.getJSONObject(position), STP_STATUS);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    private StickyRecyclerHeadersDecoration headersDecor;
    private StpValueReportAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stp_valuation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        setListeners();
        fillCombos();

    }

    private void fillCombos(){

        // The entries come from the shared group array through setComboList with true passed; the
        // first entry is used as the default selection below.
        ArrayList<FillComboBean> investorArray = new ArrayList<>(Utils.setComboList(StaticData.groupArray, true));

        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), investorArray);
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                // INVESTOR_CODE is set before Live is checked because, if Live was not already
                // checked, checking it fires onCheckedChanged, and that handler sends its request
                // with INVESTOR_CODE.
                INVESTOR_CODE = fillComboBean.getCode();
                stpBtnLive.setChecked(true);
                stpInvestorTextView.setText(fillComboBean.getName());
                // For the All entry the code itself is kept as the name, otherwise the display
                // name is kept; this is the value the mail-statement screen receives.
                investorName = fillComboBean.getCode().equals("All") ? fillComboBean.getCode() : fillComboBean.getName();
                reqSTPDetails(fillComboBean.getCode());
            }
        });

        // Marks the first entry, normally All, as the dialog's current selection.
        investorTypeDialog.setSelectedItemPosition(investorArray.get(0));

    }

    private void findViews(View view){
        stpReportLayout = (LinearLayout)view.findViewById(R.id.stpReportLayout);
        stpTitleLayout = (LinearLayout)view.findViewById(R.id.stpTitleLayout);
        stpTitleTextView = (TextView)view.findViewById(R.id.stpTitleTextView);
        stpArrowImageView = (ImageView)view.findViewById(R.id.stpArrowImageView);
        stpContentLayout = (LinearLayout)view.findViewById(R.id.stpContentLayout);

        stpInvestorTextView = (TextView)view.findViewById(R.id.stpInvestorTextView);
        stpNoRecordsTextView = (TextView)view.findViewById(R.id.stpNoRecordsTextView);

        SegmentedGroup segmentedGroup = view.findViewById(R.id.stpTypSegment);
        segmentedGroup.setTintColor(getResources().getColor(R.color.colorAccent));

        stpBtnAll = (RadioButton)view.findViewById(R.id.stpBtnAll);
        stpBtnLive = (RadioButton)view.findViewById(R.id.stpBtnLive);
        stpBtnNonLive = (RadioButton)view.findViewById(R.id.stpBtnNonLive);
        // An empty StateListDrawable draws nothing, which removes the default radio circle so only
        // the segmented group's styling shows.
        stpBtnAll.setButtonDrawable(new StateListDrawable());
        stpBtnLive.setButtonDrawable(new StateListDrawable());
        stpBtnNonLive.setButtonDrawable(new StateListDrawable());

        mailStatementBtn = view.findViewById(R.id.mailStatementBtn_Stp);
        stpReportRecyclerView = (RecyclerView) view.findViewById(R.id.stpReportRecyclerView);
        stpReportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The adapter reports row taps back through this fragment's ObjectClickListener method.
        adapter = new StpValueReportAdapter(getActivity(), this);
        stpReportRecyclerView.setAdapter(adapter);

        // The header decoration is built over the adapter here and is replaced after each reload.
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        stpReportRecyclerView.addItemDecoration(headersDecor);

    }

    private void setListeners(){
        stpBtnAll.setOnClickListener(this);
        stpBtnLive.setOnClickListener(this);
        stpBtnNonLive.setOnClickListener(this);

        stpInvestorTextView.setOnClickListener(this);

        mailStatementBtn.setOnClickListener(this);

        stpTitleLayout.setOnClickListener(this);
        stpArrowImageView.setOnClickListener(this);

        stpBtnAll.setOnCheckedChangeListener(this);
        stpBtnLive.setOnCheckedChangeListener(this);
        stpBtnNonLive.setOnCheckedChangeListener(this);
    }

    private void animateView(){
        // Expands the panel when it is collapsed and collapses it when expanded, then flips the
        // flag to match the new state.
        if(!isExpanded)
            Utils.expandAnimation(stpArrowImageView, stpContentLayout);
        else
            Utils.collapseAnimation(stpArrowImageView, stpContentLayout);

        isExpanded = !isExpanded;

    }

    @Override
    public void onClick(View v) {
        // The radio buttons are registered here too but have no case, so their clicks do nothing
        // in this method; status changes are handled in onCheckedChanged.
        switch (v.getId()){
            case R.id.mailStatementBtn_Stp : reqMailStatement();
                break;
            case R.id.stpInvestorTextView : investorTypeDialog.show();
                break;
            case R.id.stpTitleLayout :
            // Tapping either the title bar or its arrow toggles the filter panel.
            case R.id.stpArrowImageView : animateView();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching status fires this twice, once for the button turned off and once for the one
        // turned on; the unchecked call returns early, so only one request is sent.
        switch (buttonView.getId()){
            case R.id.stpBtnAll : if(isChecked) STP_STATUS = "All"; else return;
                break;
            case R.id.stpBtnLive : if(isChecked) STP_STATUS = "Live"; else return;
                break;
            case R.id.stpBtnNonLive : if(isChecked) STP_STATUS = "Non Live"; else return;
                break;
            default:
                return;
            }

           // The chosen status is also copied into a shared static in Constants, where other code
           // can read it.
           Constants.STP_STATUS_VALUE = STP_STATUS;
           reqSTPDetails(INVESTOR_CODE);
    }

    private void parseStpValuationReport(JSONObject response) throws JSONException {

        JSONObject responseObject = response.getJSONObject("data");
        // An empty array still replaces the stored one, while the adapter keeps its old rows and
        // is only hidden.
        stpListArray = responseObject.getJSONArray("stpDetail");

        if(stpListArray.length() > 0){

            JSONObject fromSchemeJsonObject, toSchemeJsonObject;

            // Incremented whenever the account changes, to group rows under headers
            long HEADER_VALUE = 0;

            // The row count is taken before the total row is appended and is passed to that row as
            // the scheme count.
            int totalSchemeCount = stpListArray.length();
            stpValueReportBeans.clear();
            String prevAccountId = "";

            for(int i=0; i<stpListArray.length(); i++){
                JSONObject jsonObject = stpListArray.getJSONObject(i);

                fromSchemeJsonObject = jsonObject.getJSONObject("fromScheme");
                String accountId = fromSchemeJsonObject.getString("ACCODE");
                String investorNameStr = fromSchemeJsonObject.getString("INVESTOR_NAME");
                String trxnMode = fromSchemeJsonObject.getString("TRXN_MODE");
                String schemeNameFrom = fromSchemeJsonObject.getString("SCHNAME");
                String dispFreq = fromSchemeJsonObject.getString("DISP_FREQ");
                String installmentAmount = fromSchemeJsonObject.getString("INSTALLMENT_AMOUNT");
                String transferOut = fromSchemeJsonObject.getString("TRANSFER_OUT");
                String noOfUnit = fromSchemeJsonObject.getString("NO_OF_UNIT");
                String curValue = fromSchemeJsonObject.getString("CURVALUE");
                String xiRR = fromSchemeJsonObject.getString("XIRR");

                toSchemeJsonObject = jsonObject.getJSONObject("toScheme");
                String schemeNameTo = toSchemeJsonObject.getString("SCHNAME");
                String folioNoTo = toSchemeJsonObject.getString("FOLIO_NO");
                String unitAccumulated = toSchemeJsonObject.getString("UNIT_ACCUMULATED");
                String transferIn = toSchemeJsonObject.getString("TRANSFER_IN");
                String noOfUnitTo = toSchemeJsonObject.getString("NO_OF_UNIT");
                String curValueTo = toSchemeJsonObject.getString("CURVALUE");
                String xirrTo = toSchemeJsonObject.getString("XIRR");

                // A new header starts only when ACCODE differs from the previous row, so the
                // sequence A, A, B, A gives header ids 1, 1, 2, 3; rows must arrive grouped by
                // account to get one header per account.
                if(!prevAccountId.equals(accountId)) {
                    HEADER_VALUE = HEADER_VALUE + 1;
                    prevAccountId = accountId;
                }

                stpValueReportBeans.add(new StpValueReportBean(investorNameStr, trxnMode, schemeNameFrom, schemeNameTo, dispFreq,
                        installmentAmount, transferOut, noOfUnit, curValue, xiRR, folioNoTo, unitAccumulated,
                        transferIn, noOfUnitTo, curValueTo, xirrTo, HEADER_VALUE));

            }

            JSONObject totalObject = responseObject.getJSONObject("total");
            String grandInstallment = totalObject.getString("GRAND_INSTALLMENT_AMOUNT");
            String grandXirr = totalObject.getString("GRAND_XIRR");
            String grandTransferOut = totalObject.getString("GRAND_TRANSFER_OUT");
            String grandTransferIn = totalObject.getString("GRAND_TRANSFER_IN");
            String grandAbsReturn = totalObject.getString("GRAND_ABS_RETURN");

            // The grand total gets a fixed header id of its own instead of the running counter
            // value.
            stpValueReportBeans.add(new StpValueReportBean(totalSchemeCount, grandInstallment, grandXirr,
                    grandTransferOut, grandTransferIn, grandAbsReturn, 8460L));

            // Old rows are dropped before the new list is added, so repeated loads do not stack
            // rows.
            adapter.removeAll();
            adapter.addAll(stpValueReportBeans);
            adapter.notifyDataSetChanged();

            // The decoration is removed and created afresh over the adapter, so its headers are
            // worked out for the new rows.
            stpReportRecyclerView.removeItemDecoration(headersDecor);
            headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            stpReportRecyclerView.addItemDecoration(headersDecor);

            stpReportRecyclerView.scrollToPosition(0);
            // After a load the filter panel is closed, and the flag is set to match so the next
            // toggle expands it.
            Utils.collapseAnimation(stpArrowImageView, stpContentLayout);
            isExpanded = false;

            stpNoRecordsTextView.setVisibility(View.GONE);
            stpReportRecyclerView.setVisibility(View.VISIBLE);

        }else{
            stpReportRecyclerView.setVisibility(View.GONE);
            stpNoRecordsTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(Object object, int position) {
        // The cast assumes the adapter passes StpValueReportBean objects; the work happens in the
        // typed overload below.
        onItemClick((StpValueReportBean)object, position);
    }

    private void reqMailStatement(){
        Fragment fragment = new ReqEmailStatement();
        Bundle bundle = new Bundle();
        // investorName stays null until the dialog's select handler has run at least once.
        bundle.putString("INVESTOR_NAME", investorName);
        bundle.putInt("RPT_INDEX", 5);
        bundle.putString("stpStatus", STP_STATUS);
        // The investor code is read back from the dialog's current selection, not from
        // INVESTOR_CODE.
        bundle.putString("cmbInv", Utils.getSingleSpinnerCode(investorTypeDialog));
        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).addNewFragment(fragment);
    }

    private void reqSTPDetails(String code){

        Utils.hideKeyboard(getActivity(), stpContentLayout);

        HashMap<String, String> valParams = new HashMap<>();
        valParams.put("cmdAction", "getSTPValuationNew");
        valParams.put("cmbInv", code);
        valParams.put("stpStatus", STP_STATUS);

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            public void onResponse(Object response) {
                // The response can arrive after the fragment has left its activity; in that case
                // the views and context are gone, so parsing is skipped.
                if (getActivity() == null) {
                    return;
                }

                try {
                    // The request delivers a list, and only its first element is read as the
                    // report.
                    JSONObject jsonObject = (JSONObject)((ArrayList) response).get(0);
                    parseStpValuationReport(jsonObject);

                } catch (JSONException e1) {
                    // A malformed response is only logged; the adapter is updated only after the
                    // whole loop and the total succeed, so it keeps showing the rows it had
                    // before.
                    e1.printStackTrace();
                }
            }
        }, this, valParams);

        // Uses the report timeout from Constants; failures are passed to this fragment's
        // onErrorResponse.
        customRequest.setTimeout(Constants.REPORT_REQUEST_TIMEOUT);
        customRequest.execute();

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    public void onItemClick(StpValueReportBean stpValueReportBean, int position) {

        try {
            // The position indexes stpListArray directly because the detail beans were built in
            // the same order. The total row's position is one past the array's end, so
            // getJSONObject throws there and the exception is only logged.
            JSONObject selectedObject = stpListArray.getJSONObject(position);
            // The detail screen receives the raw JSON row together with the current status filter.
            StpReportDetailFragment fragment = StpReportDetailFragment.stpReportInstance(selectedObject, STP_STATUS);
            BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
