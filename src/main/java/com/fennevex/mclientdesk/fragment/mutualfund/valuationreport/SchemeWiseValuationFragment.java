/*
 * Shows a scheme-wise mutual fund valuation summary for one scheme type or subtype, which a
 * factory method passes in as arguments. onCreate copies the arguments into fields. onCreateView
 * binds the views, may open a help screen, and builds an investor-group picker; each pick sets
 * investorCode and calls fetchData, which posts the report request. The response goes to
 * setDataIntoAdapter. It sorts the rows by scheme name, reads the last entry as the grand-total
 * row, and fills the adapter with scheme rows followed by one total row. sortedJsonArray is kept
 * between the response and row taps, so a tapped row's raw JSON and the total JSON can be handed
 * to ValuationReportDetailFragment.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.valuationreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.HelpReportActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.ValuationReportAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.valuation_report.ReportList;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the request error listener, the click listener for the header, arrow and picker label,
 * and the adapter's row-click callback.
 */
public class SchemeWiseValuationFragment extends Fragment implements Response.ErrorListener, View.OnClickListener, ObjectClickListener {


    /**
     * Starts as the code passed in the arguments, is replaced by the code of each item picked in
     * the dialog, and is sent as cmbInv.
     */
    private String investorCode;
    private TextView titleTextView;
    private LinearLayout titleLayout;
    private LinearLayout contentLayout;
    private RecyclerView reportRecyclerView;
    private TextView noRecordsTextView;
    private ImageView arrowImageView;
    private ValuationReportAdapter adapter;
    /**
     * Sent as cmbType or cmbSubtype, depending on valuationType.
     */
    private String selectedType;
    private String selSchDesc;
    private String selectedTypeDesc;
    private TextView lblHeaderOfValuationType,dialogueSchemeWiseTextview;
    /**
     * Rows built from the last response. It is cleared at the start of each load that has data,
     * then copied into the adapter.
     */
    ArrayList reportListArrayList;
    /**
     * Kept after each load because onItemClick indexes it by adapter position and also reads its
     * last entry as the total row.
     */
    private JSONArray sortedJsonArray;
    /**
     * Only the two values in the trailing comment select a request parameter in fetchData and
     * header text in fillCombos; any other value adds neither.
     */
    String valuationType="typeWiseReport"; //valuation type subTypeWiseReport, typeWiseReport
    /**
     * Starts true, so the filter panel counts as open and the first header tap collapses it.
     */
    private boolean isExpanded = true;
    private ListViewDialog investorTypeDialog;
    /**
     * Options for the investor-group dialog, filled once in fillCombos.
     */
    ArrayList list;
    public SchemeWiseValuationFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the description under SELECTED_DESC, which onCreate reads into selSchDesc for the
     * type-wise header.
     */
    public static SchemeWiseValuationFragment schemeWisevaluationReportInstance(String selectedType,String selectedDesc,String valuationType,String invCode) {
        SchemeWiseValuationFragment fragment = new SchemeWiseValuationFragment();
        Bundle args = new Bundle();
        args.putString("SELECTED_TYPE", selectedType);
        args.putString("SELECTED_DESC", selectedDesc);
        args.putString(Constants.VALUATIONTYPE_STATUS,valuationType);
        args.putString("INVESTOR_CODE",invCode);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Differs from the type-wise factory only in storing the description under SELECTED_TYPE_DESC;
     * onCreate does not read that key, and fillCombos reads it directly.
     */
    public static SchemeWiseValuationFragment schemeWisevaluationForSubtypeReportInstance(String selectedType, String selectedDesc,String valuationType,String invCode) {
        SchemeWiseValuationFragment fragment = new SchemeWiseValuationFragment();
        Bundle args = new Bundle();
        args.putString("SELECTED_TYPE", selectedType);
        args.putString("SELECTED_TYPE_DESC", selectedDesc);
        args.putString(Constants.VALUATIONTYPE_STATUS,valuationType);
        args.putString("INVESTOR_CODE",invCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults, and valuationType stays
        // "typeWiseReport".
        if (getArguments() != null) {
            selectedType = getArguments().getString("SELECTED_TYPE");
            selSchDesc = getArguments().getString("SELECTED_DESC");
            valuationType=getArguments().getString(Constants.VALUATIONTYPE_STATUS);
            investorCode=getArguments().getString("INVESTOR_CODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schemewise_new_valuation_report, container, false);
        // findViews must run before fillCombos, because fillCombos writes to the header label and
        // the option list that findViews creates.
        findViews(view);
        showReportHelpScreen();
        fillCombos();
       return view;
    }
    private void findViews(View view) {
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        Spinner investorSpinner = (Spinner) view.findViewById(R.id.investorSpinner);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        lblHeaderOfValuationType= (TextView) view.findViewById(R.id.lblHeaderOfValuationType);
        dialogueSchemeWiseTextview=(TextView)view.findViewById(R.id.lblListDialogueSchemeWise);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
         // This fragment is passed as the adapter's click listener, so row taps arrive in
         // onItemClick(Object, int).
         adapter = new ValuationReportAdapter(getActivity(), this,"schemeWiseReport");
        reportRecyclerView.setAdapter(adapter);
        reportListArrayList=new ArrayList<>();
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        dialogueSchemeWiseTextview.setOnClickListener(this);
        list = new ArrayList<>();
        investorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());
    }

    /**
     * Toggles the panel from the current isExpanded state; each branch records the new state
     * itself.
     */
    private void animateView() {
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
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
     * Builds the POST parameters from selectedType, valuationType and investorCode as they stand
     * at call time.
     */
    private void fetchData() {
        Utils.hideKeyboard(getActivity(), contentLayout);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("cmdAction", "getValuationReport");
        hashMap.put("cmbRptType","SchemeWiseSummary");
        // Example: valuationType "subTypeWiseReport" with selectedType "X" sends cmbSubtype=X, and
        // the type-wise case sends cmbType=X instead.
        switch (valuationType) {
            case "subTypeWiseReport":

                hashMap.put("cmbSubtype", selectedType);
                break;
            case "typeWiseReport":
                hashMap.put("cmbType", selectedType);
                break;

        }
        hashMap.put("cmbInv", investorCode);
        CustomRequest request = new CustomRequest(getActivity(),
                new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object objResponse) {
                        // The response can arrive after the fragment has left its activity;
                        // returning here keeps the views from being touched.
                        if (getActivity() == null)
                            return;
                        // Only the first JSONObject of the response list is used.
                        ArrayList<JSONObject> arrayResponse = (ArrayList<JSONObject>) objResponse;
                        JSONObject response = arrayResponse.get(0);
                        setDataIntoAdapter(response);

                    }
                }, this, hashMap);
        request.execute();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onClick(View view) {
       if (view == titleLayout || view == arrowImageView)
           animateView();
       else if(view==dialogueSchemeWiseTextview)
       {
           // The dialog is created in fillCombos during onCreateView, so it exists before any
           // click can reach this branch.
           investorTypeDialog.show();
       }
    }

    private void setDataIntoAdapter(JSONObject response)
    {

        try {
            JSONObject jsonResponse = response.getJSONObject("data");
            JSONArray jsonReportArray = jsonResponse.getJSONArray(Constants.KEY_REPORTLIST);
            // Rows are ordered by scheme name before being numbered and indexed; later steps take
            // the last entry of this sorted array as the total row.
            sortedJsonArray = Utils.sortedJsonArray(jsonReportArray, Constants.KEY_SCHNAME_VR);
           // The segregation note is read from the top-level data object and attached only to the
           // total row.
           String paramSgRecond="";
            if(jsonResponse.has(Constants.KEY_SEGREGATED_NOTE_VR)) {
                paramSgRecond = jsonResponse.getString(Constants.KEY_SEGREGATED_NOTE_VR);
            }
            // With zero or one entry, the list is hidden and the no-records text is shown; the
            // adapter keeps its earlier rows, hidden from view.
            if (sortedJsonArray.length() > 1) { //greater than one because the last entry holds the grand total row
                int jsonArraySz = sortedJsonArray.length();
                reportListArrayList.clear();
                JSONObject jsonDataObjectLastRow = sortedJsonArray.getJSONObject(jsonArraySz - 1);
                long sno = 0;
                String temp = "";
                // Grand invested amount is the grand amount plus grand dividend reinvested, e.g.
                // 10000 + 500 = 10500. Each scheme row gets the same sum.
                Double grTotInvAmt = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_AMOUNT_VR)+jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_DIV_REINV);
                Double grTotCurrValue = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_CURVALUE_VR);
                Double grTotNoOfUnits = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_NO_OF_UNIT_VR);
                Double grTotXIRR = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_XIRR_VR);
                Double grAbsReturn = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_ABS_RETURN_VR);
                Double grDiVP = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_DIVP_VR);
                Double grdiVR = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_DIVR_VR);
                Double gbTotGainLoss = jsonDataObjectLastRow.getDouble(Constants.KEY_GRAND_GAIN_LOSS_VR);

                // Stops one short of the end, so the total entry never becomes a scheme row.
                for (int i = 0; i < sortedJsonArray.length() - 1; i++) {
                    JSONObject jsonDataObj = sortedJsonArray.getJSONObject(i);
                    String accode = jsonDataObj.getString(Constants.KEY_ACCODE_VR);
                    String invName = jsonDataObj.getString(Constants.KEY_INVESTOR_NAME_VR);
                    String scheameName = jsonDataObj.getString(Constants.KEY_SCHNAME_VR);
                    String schTypeCode = jsonDataObj.getString(Constants.KEY_SCHTYPE_VR);
                    String subTypeCode = jsonDataObj.getString(Constants.KEY_SUBTYPE_VR);
                    String planDesc = jsonDataObj.getString(Constants.KEY_SUBDESC_VR);
                    Double invAmt =jsonDataObj.getDouble(Constants.KEY_AMOUNT_VR)+jsonDataObj.getDouble(Constants.KEY_DIVREINVEST);
                    Double currValue = jsonDataObj.getDouble(Constants.KEY_CURVALUE_VR);
                    Double nofUnits = jsonDataObj.getDouble(Constants.KEY_NO_OF_UNIT_VR);
                    Double aboReturn =jsonDataObj.getDouble(Constants.KEY_ABS_RETURN_VR);
                    Double totXIRR = jsonDataObj.getDouble(Constants.KEY_XIRR_VR);
                    String paramRecord="";
                    String paramSegreGatedColor="";
                    // The row colour is read only when the segregated-record key exists; otherwise
                    // both values stay empty.
                    if(jsonDataObj.has(Constants.KEY_SEGREGATED_RECORD_VR)) {
                        paramRecord=jsonDataObj.getString(Constants.KEY_SEGREGATED_RECORD_VR);

                        if(jsonDataObj.has(Constants.KEY_SEGREGATED_ROW_COLOR_VR))
                            paramSegreGatedColor=jsonDataObj.getString(Constants.KEY_SEGREGATED_ROW_COLOR_VR);
                    }

                    // The serial number grows only when the account code changes from the previous
                    // row. For example, codes A, A, B give 1, 1, 2, but the non-adjacent A, B, A
                    // give 1, 2, 3.
                    if (!temp.equals(accode)) {
                        sno++;
                    }
                    temp = accode;
                    // The grand current value is passed into every scheme row along with its own
                    // values.
                    ReportList objReport = new ReportList(aboReturn, invAmt, currValue,  invName, nofUnits, schTypeCode, scheameName, planDesc, subTypeCode, totXIRR, grTotCurrValue,sno,paramRecord,paramSegreGatedColor);
                    objReport.setSCHDESC(jsonDataObj.getString(Constants.KEY_SCHDESC_VR));
                    reportListArrayList.add(objReport);

                }
                // The total row receives the last serial number, which equals the number of
                // account-code runs counted above.
                ReportList objReportTot = new ReportList(grTotInvAmt,grTotCurrValue,grTotNoOfUnits , grDiVP,grdiVR, grAbsReturn , grTotXIRR,gbTotGainLoss,sno,paramSgRecond);
                reportListArrayList.add(objReportTot);
                // The adapter's contents are replaced rather than appended, and the list scrolls
                // back to the top.
                adapter.removeAll();
                adapter.addAll(reportListArrayList);
                adapter.notifyDataSetChanged();
                reportRecyclerView.scrollToPosition(0);
                reportRecyclerView.setVisibility(View.VISIBLE);
                noRecordsTextView.setVisibility(View.GONE);
                // Collapsing sets isExpanded to false, so the next header tap expands the panel
                // again.
                collapseAnimation();
            } else {
                reportRecyclerView.setVisibility(View.GONE);
                noRecordsTextView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Forwards to the typed overload; the object must be a ReportList, or the cast throws.
        onItemClick((ReportList) object,position);
    }
    public void onItemClick(ReportList objReportList,int position) {
        try {
            // Uses "All" unless the dialog's selected code is something else, in which case the
            // selected group name is used.
            String groupName = "All";
            if (!Utils.getSingleSpinnerCode(investorTypeDialog).equals("All"))
                groupName = Utils.getSingleSpinnerName(investorTypeDialog);
            // Scheme rows were added in the same order as the array, so the adapter position
            // indexes the matching JSON entry.
            JSONObject ObjCurrJsonObject = sortedJsonArray.getJSONObject(position);
            JSONObject ObjLastJsonObject = sortedJsonArray.getJSONObject(sortedJsonArray.length() - 1);
            // The detail fragment gets 1 for type-wise reports and 2 for subtype-wise reports.
            int reportype=1;
            if(valuationType.equals("subTypeWiseReport"))
                reportype=2;
            ValuationReportDetailFragment valuationReportDetailFragment = ValuationReportDetailFragment.valuationReportInstance(reportype,groupName, ObjCurrJsonObject, ObjLastJsonObject);
            // The detail screen is added to the fragment_content container through the activity's
            // fragment manager.
            BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, valuationReportDetailFragment);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void fillCombos() {
        switch (valuationType) {
            case "typeWiseReport":

                lblHeaderOfValuationType.setText(selSchDesc);
                break;
            case "subTypeWiseReport":
                selectedTypeDesc = getArguments().getString("SELECTED_TYPE_DESC");
                lblHeaderOfValuationType.setText(selectedTypeDesc);
                break;
        }
        // Options come from StaticData.groupArray through Utils.setComboList.
        list.addAll(Utils.setComboList(StaticData.groupArray, true));
        investorTypeDialog = new ListViewDialog(getActivity(),getActivity().getString(R.string.SchemeWiseInvestor),list);

        // Every pick updates the label and investorCode and starts a new request, so loading the
        // report is driven by this listener.
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                dialogueSchemeWiseTextview.setText(item.getName());
                investorCode=item.getCode();
                fetchData();
            }
        });
        // Preselects the first option whose code equals the investor code from the arguments; with
        // no match, the dialog's selection is left as it was.
        for (int a=0; a<list.size();a++)
        {
            if (((FillComboBean) list.get(a)).getCode().equals(investorCode)) {
                investorTypeDialog.setSelectedItemPosition(
                        (FillComboBean) list.get(a));
                break;
            }
        }
    }


    /**
     * Opens the help activity only while the stored ReportHelp preference is empty, then stores
     * "yes" so later screens skip it.
     */
    private void showReportHelpScreen() {

        String strReportHelp = SharedPrefsUtils.getStringPreference(getActivity(), "ReportHelp");
        if (strReportHelp.equals("")) {

            Intent in = new Intent(getActivity(), HelpReportActivity.class);
            startActivity(in);
            SharedPrefsUtils.setStringPreference(getActivity(), "ReportHelp", "yes");
        }
    }


}
