/*
 * Shows a corpus movement report for one investor, filtered by provider, strategy, date range and
 * an investment or redemption type. onViewCreated sets up the views, then the listeners, then the
 * combo dialogs. Choosing an investor requests providers, and choosing a provider requests
 * strategies; each response refills the next dialog and clears the ids below it. The chosen codes
 * live in njACCode, pmsProviderId and pmsStrategyId, which getPmsRptParams reads when the report
 * button or a type radio starts a request. All three requests go through CustomRequest with this
 * fragment as error listener, and a successful report fills PmsCorpusReportAdapter and collapses
 * the filter panel.
 */
package com.fennevex.mclientdesk.fragment.pmsreport;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.FiscalDate;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.pmsreport.adapter.PmsCorpusReportAdapter;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.DynamicNotesBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.GetCorpusMovementGrandBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.Rowlist;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that acts as its own click, radio check-change and Volley error listener, so the single
 * onClick and onCheckedChanged methods dispatch on view id.
 */
public class  PmsCorpReport extends Fragment implements View.OnClickListener , Response.ErrorListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout pmsCorpHeaderLayout;
    private LinearLayout pmsCorpChildFilterLayout;
    private ImageView arrowImage;
    private TextView pmsCorpInvTextView, pmsCorpProviderTextView, pmsCorpStrategyTextView, pmsCorpFromDateTextView,
            pmsCorpToDateTextView,pmsCorpInvestorNameText,pmsCorpNoRecordTextView;
    private Button getPmsCorpReportBtn;
    /**
     * Both dates start as the current moment; initViews replaces fromDate with the fiscal-year
     * start, and the date pickers clamp later choices.
     */
    Date fromDate = new Date();
    Date toDate = new Date();
    ListViewDialog pmsCorpInvDialog, pmsCorpProviderDialog, pmsCorpStrategyDialog;
    private RadioButton pmsCorpInvestmentRdBtn, pmsCorpWithdrawalsRdBtn;
    private RecyclerView pmsCorpRecyclerView;
    PmsCorpusReportAdapter pmsCorpusAdapter;

    /**
     * Backing lists for the three selection dialogs. The provider and strategy lists are cleared
     * and refilled by the response parsers and then pushed into their dialogs with
     * notifyDataSetChanged.
     */
    ArrayList pmsCorpusInvestorlist = new ArrayList();
    ArrayList pmsCorpProviderList = new ArrayList();
    ArrayList pmsStrategiesList = new ArrayList();
    /**
     * Sent as tranType; onCheckedChanged sets it to "investment" or "redemption" before it
     * requests the report.
     */
    private String trans_type="investment";
    /**
     * Tracks whether the filter panel is open; it starts true, so the first header tap collapses
     * the panel.
     */
    private boolean isExpanded = true;
    private ArrayList pmsCorpusList = new ArrayList();
        private GetCorpusMovementGrandBean grandTotalBean;
    /**
     * Selected codes for the request parameters. An empty string means nothing is chosen, and the
     * value "All" makes the parameter builders join every code in the list instead.
     */
    private String njACCode="",pmsProviderId="",pmsStrategyId="",fromDateString="",toDateString="";

    public PmsCorpReport() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pms_corpus_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        fillCombos();
    }

    // init views
    private void initViews(View view) {
        pmsCorpHeaderLayout = (RelativeLayout) view.findViewById(R.id.pmsCorpHeaderLayout);
        arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        pmsCorpChildFilterLayout = (LinearLayout) view.findViewById(R.id.pmsCorpChildfilterLayout);
        pmsCorpInvTextView = (TextView) view.findViewById(R.id.pmsCorpInvTextView);
        pmsCorpProviderTextView = (TextView) view.findViewById(R.id.pmsCorpProviderTextView);
        pmsCorpStrategyTextView = (TextView) view.findViewById(R.id.pmsCorpStrategyTextView);
        pmsCorpFromDateTextView = (TextView) view.findViewById(R.id.pmsCorpFromDateTextView);
        pmsCorpToDateTextView = (TextView) view.findViewById(R.id.pmsCorpToDateTextView);
        pmsCorpInvestorNameText = (TextView) view.findViewById(R.id.pmsCorpInvestorNameText);
        getPmsCorpReportBtn = (Button) view.findViewById(R.id.getPmsCorpReportBtn);
        pmsCorpInvestmentRdBtn = (RadioButton) view.findViewById(R.id.pmsCorpInvestmentRdBtn);
        pmsCorpWithdrawalsRdBtn = (RadioButton) view.findViewById(R.id.pmsCorpWithdrawalsRdBtn);
        pmsCorpRecyclerView = (RecyclerView) view.findViewById(R.id.pmsCorpRecyclerView) ;
        pmsCorpNoRecordTextView=(TextView)view.findViewById(R.id.pmsCorpNoRecordTextView);


        SegmentedGroup segmentedGroup = (SegmentedGroup) view.findViewById(R.id.pmsCorpSegmentGroup);
        segmentedGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        // The investment segment is checked here, before setListeners attaches the check listener,
        // so no report request fires while the screen is built.
        segmentedGroup.check(R.id.pmsCorpInvestmentRdBtn);


       LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
       pmsCorpRecyclerView.setLayoutManager(mLayoutManager);
       pmsCorpRecyclerView.setItemAnimator(new DefaultItemAnimator());
       // The adapter starts with the empty pmsCorpusList; setPmsCorpusReport later hands it whole
       // replacement lists through updateData.
       pmsCorpusAdapter = new PmsCorpusReportAdapter(getActivity(), pmsCorpusList);

        // Builds 1 April of the year FiscalDate reports for today, in dd-MM-yyyy. If parsing
        // fails, fromDate keeps its initial value of the current moment.
        String fyStartDate = "01-04-"+new FiscalDate(new Date()).getFiscalYear();
        try {
            fromDate = new DateUtil().getDate(fyStartDate, "dd-MM-yyyy");
        }catch (ParseException e){
            e.printStackTrace();
        }
        fromDateString = new DateUtil().getString(fromDate,"dd-MM-yyyy");
       pmsCorpFromDateTextView.setText(fromDateString);

       toDateString= new DateUtil().getString(toDate,"dd-MM-yyyy");
       pmsCorpToDateTextView.setText(toDateString );

       pmsCorpRecyclerView.setAdapter(pmsCorpusAdapter);
       // Sticky headers are drawn by this decoration. The observer below invalidates its headers
       // on every full data change, so headers built for earlier rows are rebuilt for the new
       // rows.
       final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(pmsCorpusAdapter);
       pmsCorpRecyclerView.addItemDecoration(headersDecoration);
       pmsCorpusAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
           @Override
           public void onChanged() {
               super.onChanged();
               headersDecoration.invalidateHeaders();
           }
       });

       // An empty StateListDrawable replaces the radio indicator, so only the segmented group
       // styling marks the selected type.
       pmsCorpInvestmentRdBtn.setButtonDrawable(new StateListDrawable());
       pmsCorpWithdrawalsRdBtn.setButtonDrawable(new StateListDrawable());
   }

    /**
     * Fills the investor list from StaticData.groupArray and creates the three dialogs; the
     * provider and strategy dialogs start empty and are filled by the network responses.
     */
    private void fillCombos(){
        /************ filled GroupArray data ***/
         pmsCorpusInvestorlist.addAll(Utils.setComboList(StaticData.groupArray, true));
         pmsCorpInvDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), pmsCorpusInvestorlist);
         pmsCorpProviderDialog = new ListViewDialog(getActivity(), getString(R.string.pms_corp_provider_select), new ArrayList());
         pmsCorpStrategyDialog = new ListViewDialog(getActivity(), getString(R.string.pms_corp_strategy_select), new ArrayList());

        pmsCorpInvDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                pmsCorpInvTextView.setText(item.getName());
                // Any real investor code starts a provider lookup, but only when it differs from
                // the current njACCode, so picking the same investor again sends nothing.
                if(!item.getCode().equalsIgnoreCase("All")) {
                    if(!njACCode.equals(item.getCode())) {
                        pmsCorpNoRecordTextView.setVisibility(View.GONE);
                        njACCode = item.getCode();
                        getPmsProvider(item.getCode());
                    }
                }else {
                    // Picking "All" empties the provider and strategy lists, resets njACCode and
                    // puts placeholder labels back. The dialogs are not notified here, so they
                    // keep showing whatever they last received.
                    pmsCorpProviderList.clear();
                    pmsStrategiesList.clear();
                    pmsCorpInvTextView.setText(getString(R.string.select_string));
                    njACCode= "";
                    pmsCorpProviderTextView.setText("--ALL--");
                    pmsCorpStrategyTextView.setText("--ALL--");
                }
            }
        });

        // Preselects the first investor entry. pmsCorpInvDialog.getMyItems().get(0) is later read
        // by isValidParams and getPmsCorpusReport.
        pmsCorpInvDialog.setSelectedItemPosition((FillComboBean) pmsCorpusInvestorlist.get(0));


        /*** Set listener to Provider*/
        pmsCorpProviderDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(final FillComboBean item) {
                pmsCorpProviderTextView.setText(item.getName());
                pmsProviderId = item.getCode();
                // A non-empty provider code, "All" included, loads strategies for it. An empty
                // code clears the strategy list, both ids and the strategy label.
                if(!TextUtils.isEmpty(item.getCode()))
                    getPMSStrategies();
                else{
                    pmsStrategiesList.clear();
                    pmsProviderId="";
                    pmsStrategyId="";
                    pmsCorpStrategyTextView.setText("");
                }
            }
        });

         /*** Set Listener to Strategies */
        pmsCorpStrategyDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                pmsCorpStrategyTextView.setText(item.getName());
                pmsStrategyId = item.getCode();
            }
        });

        // With exactly one investor entry the report is requested at once, without waiting for the
        // button.
        if(pmsCorpusInvestorlist.size() == 1)
            getPmsCorpusReport();

    }

    // set clickLister
     private void setListeners() {
        pmsCorpHeaderLayout.setOnClickListener(this);
        getPmsCorpReportBtn.setOnClickListener(this);
        pmsCorpInvTextView.setOnClickListener(this);
        pmsCorpProviderTextView.setOnClickListener(this);
        pmsCorpStrategyTextView.setOnClickListener(this);
        pmsCorpFromDateTextView.setOnClickListener(this);
        pmsCorpToDateTextView.setOnClickListener(this);
        pmsCorpInvestmentRdBtn.setOnCheckedChangeListener(this);
        pmsCorpWithdrawalsRdBtn.setOnCheckedChangeListener(this);
     }


    /**
     * Requests the providers for an investor code and passes the response list to setPmsProvider.
     * A JSONException while parsing leaves the screen in its reset state: empty lists, an empty
     * provider id and "--ALL--" labels.
     */
    private void getPmsProvider(String njacode){
        CustomRequest request = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList list = (ArrayList) response;
                try {
                    setPmsProvider(list);
                } catch (JSONException e) {
                    pmsCorpProviderList.clear();
                    pmsStrategiesList.clear();
                    pmsProviderId = "";
                    pmsCorpProviderTextView.setText("--ALL--");
                    pmsCorpStrategyTextView.setText("--ALL--");
                    pmsCorpProviderDialog.notifyDataSetChanged(pmsCorpProviderList);
                    pmsCorpStrategyDialog.notifyDataSetChanged(pmsStrategiesList);
                    e.printStackTrace();
                }
            }
        }, this, getPmsProviderParams(njacode));
        // Shows the loading state while the request runs; failures reach onErrorResponse through
        // the "this" passed above.
        request.setLoading(true);
        request.execute();

    }


    private HashMap getPmsProviderParams(String njacode) {
        HashMap getPmsProviderParams = new HashMap();
        getPmsProviderParams.put("cmdAction", "getPMSProvider");
        // Group code comes from the stored "groupCode" preference and is sent on every provider
        // request.
        getPmsProviderParams.put("grpCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));

        // acCode is left out when the code is empty or equals the localized select placeholder, so
        // the server receives only grpCode.
        if(!TextUtils.isEmpty(njacode) && !njacode.equalsIgnoreCase(getString(R.string.select_string))) {
            getPmsProviderParams.put("acCode", njacode);
        }
        return  getPmsProviderParams;
    }

    /**
     * Parse Pms Provider Json data
     * @param list
     * @throws JSONException
     */
    private void setPmsProvider(ArrayList list) throws JSONException{
        // Expects the response list to hold a JSONObject with "status", then "data" or "message";
        // a missing key throws JSONException to the caller's catch.
        JSONObject object = (JSONObject) list.get(0);
        if (object.getString("status").equalsIgnoreCase("success")) {
            JSONArray dataArray = object.getJSONArray("data");
            pmsCorpProviderList.clear();
            pmsStrategiesList.clear();
            // Both selections and the provider id are cleared before refilling, so a strategy
            // chosen under the previous investor is not kept.
            pmsCorpStrategyDialog.clearSelection();
            pmsCorpProviderDialog.clearSelection();
            pmsProviderId = "";

            if(dataArray.length() > 0){
                pmsCorpProviderList.addAll(Utils.setComboList(dataArray, true, "providerID", "providerName"));
                // Preselects the first provider entry; the strategy list stays empty until a
                // provider is picked.
                pmsCorpProviderDialog.setSelectedItemPosition((FillComboBean) pmsCorpProviderList.get(0));
            }else{
                pmsCorpProviderTextView.setText("--ALL--");
                pmsCorpStrategyTextView.setText("--ALL--");
            }

            // Both dialogs are notified even when the data is empty, so they drop their old
            // entries.
            pmsCorpProviderDialog.notifyDataSetChanged(pmsCorpProviderList);
            pmsCorpStrategyDialog.notifyDataSetChanged(pmsStrategiesList);
        } else {
            new DialogUtils().showalert(object.getString("message"), getActivity());
        }
    }

    /**
     * Loads strategies for the current provider and investor. A JSONException is only printed, so
     * the strategy list and dialog stay as they were.
     */
    private void getPMSStrategies() {
        CustomRequest request = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList list = (ArrayList) response;
                try {
                    setPMSStrategies(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPMSStrategiesParams());
        request.setLoading(true);
        request.execute();
    }

    private HashMap getPMSStrategiesParams() {
        HashMap getPMSStrategiesParams = new HashMap();
        getPMSStrategiesParams.put("cmdAction", "getPMSStrategy");
        // Any provider id other than "All", including an empty one, is sent as-is under
        // "providers". For "All" with entries P1 and P2 after the first one, it sends "P1,P2".
        if(!pmsProviderId.equalsIgnoreCase("All")) {
            getPMSStrategiesParams.put("providers", pmsProviderId);
        }else{
            if(!TextUtils.isEmpty(pmsProviderId) && pmsCorpProviderList.size() > 1) {
                String providerID = getPmsMultipleParamList(pmsCorpProviderList);
                getPMSStrategiesParams.put("providers", providerID);
            }
        }
        // acCode is added only for a real investor code, so after the investor is reset to "All"
        // the strategies are requested without it.
        if(!TextUtils.isEmpty(njACCode) && !njACCode.equalsIgnoreCase("All")) {
            getPMSStrategiesParams.put("acCode", njACCode);
        }

        return getPMSStrategiesParams;
    }

    /**
     * Joins the codes of every entry except the first, by way of the list's toString. For codes A,
     * B and C at positions 1 to 3, "[A, B, C]" loses its brackets and spaces and becomes "A,B,C";
     * any spaces inside a code are removed too. A list with one entry gives "".
     */
    private String getPmsMultipleParamList(ArrayList dataList) {
        ArrayList getCodeList= new ArrayList();
        for(int i=1; i<dataList.size(); i++) {
            FillComboBean selectedBean = (FillComboBean) dataList.get(i);
            getCodeList.add(selectedBean.getCode());
        }
        String strALLCode = getCodeList.toString();
        strALLCode = strALLCode.replace("[", "");
        strALLCode = strALLCode.replace("]", "");
        strALLCode = strALLCode.replace(" ", "");

        strALLCode.trim();

        return strALLCode;
    }

    /**
     * Parse Pms Strategies json data
     * @param list
     * @throws JSONException
     */
    private void setPMSStrategies(ArrayList list) throws JSONException {
        // Same status and data handling as setPmsProvider; the strategy id and selection are
        // cleared first so only a fresh pick is sent.
        JSONObject object = (JSONObject) list.get(0);
        if (object.getString("status").equalsIgnoreCase("success")) {
            JSONArray dataArray = object.getJSONArray("data");
            pmsStrategiesList.clear();
            pmsStrategyId = "";
            pmsCorpStrategyDialog.clearSelection();
            if(dataArray.length() > 0){
                pmsStrategiesList.addAll(Utils.setComboList(dataArray, true, "strategyID", "strategyName"));
                // Preselects the first strategy entry in the dialog; pmsStrategyId stays empty
                // until the strategy listener sets it.
                pmsCorpStrategyDialog.setSelectedItemPosition((FillComboBean) pmsStrategiesList.get(0));
            }else{
                pmsCorpStrategyTextView.setText("--ALL--");
            }
            pmsCorpStrategyDialog.notifyDataSetChanged(pmsStrategiesList);
        } else {
            new DialogUtils().showalert(object.getString("message"), getActivity());
        }
    }

    private void getPmsCorpusReport() {
        // Shows the name of the first investor entry unless its code is "All", then requests the
        // report with the current filters.
        if(!((FillComboBean) pmsCorpInvDialog.getMyItems().get(0)).getCode().equals("All")) {
            pmsCorpInvestorNameText.setText(((FillComboBean) pmsCorpInvDialog.getMyItems().get(0)).getName());
        }
        CustomRequest request = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList list = (ArrayList) response;
                try {
                    setPmsCorpusReport(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPmsRptParams());
        request.setLoading(true);
        request.execute();
    }
    private HashMap getPmsRptParams() {
        // Overwrites fromDateString and toDateString with the yyyy-MM-dd form sent to the server;
        // the date labels keep their dd-MM-yyyy text.
        fromDateString= new DateUtil().getString(fromDate,"yyyy-MM-dd");
        toDateString= new DateUtil().getString(toDate,"yyyy-MM-dd");
        HashMap getPmsRptParams = new HashMap();
        getPmsRptParams.put("cmdAction", "getCorpusMovement");
        getPmsRptParams.put("acCode", njACCode);
        getPmsRptParams.put("tranType", trans_type);
        getPmsRptParams.put("fromDate", fromDateString);
        getPmsRptParams.put("toDate", toDateString);

        // A specific provider id goes under "providers". When the id is "All" and the list has
        // more than one entry, the joined codes go under "providerID"; an empty id sends neither
        // key.
        if(!pmsProviderId.equalsIgnoreCase("All") && !TextUtils.isEmpty(pmsProviderId)) {
            getPmsRptParams.put("providers", pmsProviderId);
        }else{
            if(!TextUtils.isEmpty(pmsProviderId) && pmsCorpProviderList.size() > 1) {
                String providerID = getPmsMultipleParamList(pmsCorpProviderList);
                getPmsRptParams.put("providerID", providerID);
            }
        }

        // Strategy ids follow the same three cases: a specific id, "All" joined into a comma list
        // from the strategy list, or nothing when empty. Both non-empty cases use "portFolioIds".
        if(!pmsStrategyId.equalsIgnoreCase("All") && !TextUtils.isEmpty(pmsStrategyId)) {
            getPmsRptParams.put("portFolioIds", pmsStrategyId);
        }else{
            if(!TextUtils.isEmpty(pmsStrategyId) && pmsStrategiesList.size() > 1) {
                String strategyID = getPmsMultipleParamList(pmsStrategiesList);
                getPmsRptParams.put("portFolioIds", strategyID);
            }
        }
        Log.d("getPmsRptParams: ", getPmsRptParams.toString());
        return  getPmsRptParams;
    }

    private void setPmsCorpusReport(ArrayList dataArr) throws JSONException {
        // The report is drawn only when status is "success", data has "rowlist" and that array is
        // not empty; every other case reaches the no-record branch at the end.
        JSONObject data = (JSONObject)dataArr.get(0);
        if(data.getString("status").equalsIgnoreCase("success")){
            JSONObject dataObject = data.getJSONObject("data");

            if(dataObject.has("rowlist")) {
                // "dynamicNotesBean" and, for a non-empty rowlist, "getCorpusMovementGrandBean"
                // must be present. If either is missing, JSONException goes to the caller, which
                // only prints it, so the previous view state stays on screen.
                JSONObject dynamicNotesBean = dataObject.getJSONObject("dynamicNotesBean");
                JSONArray rowListArray = dataObject.getJSONArray("rowlist");
                if (rowListArray.length() > 0) {
                    JSONObject getCorpusMovementGrandBean = dataObject.getJSONObject("getCorpusMovementGrandBean");
                    Gson gson = new Gson();
                    // get row list json array
                    Type listType = new TypeToken<List<Rowlist>>() {
                    }.getType();
                    // Gson builds a new Rowlist list from the JSON text. The field now points at
                    // that list instead of the one the adapter was created with, and updateData
                    // passes it on.
                    pmsCorpusList = gson.fromJson(rowListArray.toString(), listType);
                    // get getCorpusMovementGrandBean data
                    Type dataType = new TypeToken<GetCorpusMovementGrandBean>() {
                    }.getType();
                    grandTotalBean = gson.fromJson(getCorpusMovementGrandBean.toString(), dataType);
                    // DynamicNotesBean
                    Type notesType = new TypeToken<DynamicNotesBean>() {
                    }.getType();
                    DynamicNotesBean dynamicNotesDataBean = gson.fromJson(dynamicNotesBean.toString(), notesType);
                    // trans_type goes to the adapter together with the rows, totals and notes.
                    // After a successful load the filter panel is collapsed to make room for the
                    // list.
                    pmsCorpusAdapter.updateData(pmsCorpusList, grandTotalBean, dynamicNotesDataBean,trans_type);
                    pmsCorpRecyclerView.setVisibility(View.VISIBLE);
                    pmsCorpNoRecordTextView.setVisibility(View.GONE);
                    collapseAnimation();
                    return;
                }
            }
        }
        // Reached on a non-success status, a missing rowlist or an empty rowlist; it hides the
        // list and shows the no-record text.
        pmsCorpRecyclerView.setVisibility(View.GONE);
        pmsCorpNoRecordTextView.setVisibility(View.VISIBLE);

    }

    /*** On check changed listener */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching segments calls this for both radios, one unchecked and one checked. Only the
        // checked one sets trans_type and, if an investor passes isValidParams, requests the
        // report again.
        switch(buttonView.getId()){
            case R.id.pmsCorpInvestmentRdBtn:
                if(isChecked){
                    trans_type = "investment";
                    if(!isValidParams())
                        break;
                    else
                        getPmsCorpusReport();
                }
                break;
            case R.id.pmsCorpWithdrawalsRdBtn:
                if(isChecked){
                    trans_type = "redemption";
                    if(!isValidParams())
                        break;
                    else
                        getPmsCorpusReport();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog;
        switch (v.getId()) {
            case R.id.getPmsCorpReportBtn:
                // The report button is the only click path that requests data, and it does so only
                // after isValidParams passes.
                if(isValidParams())
                    getPmsCorpusReport();
                break;
            case R.id.pmsCorpHeaderLayout:
                animateView();
                break;
            case R.id.pmsCorpInvTextView:
                pmsCorpInvDialog.show();
                break;
            case R.id.pmsCorpProviderTextView:
                pmsCorpProviderDialog.show();
                break;
            case R.id.pmsCorpStrategyTextView:
                pmsCorpStrategyDialog.show();
                break;
            case R.id.pmsCorpFromDateTextView:
                // The picker opens on the current fromDate, and its range runs from 01-04-2005 up
                // to now.
                datePickerDialog = new DatePickerDialog(getActivity(), fromDate.getTime());
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                try {
                    datePickerDialog.getDatePicker().setMinDate(new DateUtil().getDate("01-04-2005","dd-MM-yyyy").getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
                datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long millis) {
                        // Clamps the picked day. A time after now becomes today's date re-parsed
                        // from dd-MM-yyyy, which drops the time of day; a day before 01-04-2005
                        // becomes that day; anything else is kept. The label shows the result in
                        // dd-MM-yyyy.
                        Date currentDate = new Date(millis);
                        try {
                            Date fromDt = new DateUtil().getDate("01-04-2005", "dd-MM-yyyy");
                            if(currentDate.after(new Date())){
                                String todayDate = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                                fromDate =  new DateUtil().getDate(todayDate, "dd-MM-yyyy");
                            }else if(currentDate.before(fromDt)) {
                                fromDate = fromDt;
                            } else {
                                fromDate = currentDate;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String fromDateStrings = new DateUtil().getString(fromDate, "dd-MM-yyyy");
                        fromDateString = fromDateStrings;
                        pmsCorpFromDateTextView.setText(fromDateStrings);
                    }
                });

                break;
            case R.id.pmsCorpToDateTextView:
                // Same picker and clamping as the from date, applied to toDate and its label.
                datePickerDialog = new DatePickerDialog(getActivity(), toDate.getTime());
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                try {
                    datePickerDialog.getDatePicker().setMinDate(new DateUtil().getDate("01-04-2005", "dd-MM-yyyy").getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
                datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long millis) {
                        Date currentDate = new Date(millis);
                        try {
                            Date fromDt = new DateUtil().getDate("01-04-2005", "dd-MM-yyyy");
                            if (currentDate.after(new Date())) {
                                String todayDate = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                                toDate = new DateUtil().getDate(todayDate, "dd-MM-yyyy");
                            } else if (currentDate.before(fromDt)) {
                                toDate = fromDt;
                            } else {
                                toDate = currentDate;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String toDateStrings = new DateUtil().getString(toDate, "dd-MM-yyyy");
                        toDateString = toDateStrings;
                        pmsCorpToDateTextView.setText(toDateStrings);
                    }
                });
                break;
        }
    }

     /**
      * Blocks a report while the first investor entry in the dialog list has the code "All", and
      * shows the select-investor message instead.
      */
     private boolean isValidParams() {
        if (((FillComboBean)pmsCorpInvDialog.getMyItems().get(0)).getCode().equals("All")) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(getString(R.string.sel_investor_msg), getActivity());
            return false;
        }
        return true;
    }

     /**
      * Collapses the filter panel, shows the down arrow and clears isExpanded; setPmsCorpusReport
      * also calls it after a successful load.
      */
     private void collapseAnimation() {
        arrowImage.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(pmsCorpChildFilterLayout);
        isExpanded = false;
     }


     private void expandAnimation() {
        arrowImage.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(pmsCorpChildFilterLayout);
        isExpanded = true;
     }

     /**
      * Header taps toggle the panel by isExpanded, so the arrow image and the panel state change
      * together.
      */
     private void animateView() {
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
     }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors for all three requests only get logged here; the lists, labels and report
        // view are left unchanged.
        com.lorvelin.utilities.utils.Log.e("PmsCorpus", "PmsCorpus error occured is:" + error);
     }
}
