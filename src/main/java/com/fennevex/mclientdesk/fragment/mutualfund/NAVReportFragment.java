/*
 * Shows a NAV report that can be filtered by AMC, scheme, type or sub-type and an as-on date. When
 * the view is created it starts requests for the three filter lists and for an unfiltered report,
 * and each response is parsed by fillComboList or fillNAVRptRView. The multi-select dialogs turn
 * their selections into comma-separated code strings held in fields, which getNAVRptParams reads
 * when Go is pressed. Changing the AMC selection reloads the scheme list, and a successful reload
 * clears the scheme selection. The filter panel toggles when the title is tapped and collapses
 * after each successful report load.
 */
package com.fennevex.mclientdesk.fragment.mutualfund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.NAVReportAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.NAVReportBean;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the shared error listener for all four
 * request types.
 */
public class NAVReportFragment extends Fragment implements View.OnClickListener, Response.ErrorListener {

    private TextView amcListTextView;
    private TextView navDateTextView;
    private TextView schemeListTextView;
    private TextView typeSubTypeTextView;
    private Button goButton;

    private ListViewDialog amcListDialog, schemeListDialog, typeSubTypeListDialog;

    /**
     * Starts at the moment the fragment is built and changes only through the date picker; it is
     * both displayed and sent in dd-MM-yyyy form.
     */
    Date asOnDate = new Date();

    /**
     * Filter values are null until the first selection and empty once "All" is restored;
     * getNAVRptParams treats both the same, because TextUtils.isEmpty is true for null and empty
     * alike.
     */
    String amcCodeString, schemeCodeString, cmbSubType, cmbType;
    /**
     * schemeList is the same instance handed to schemeListDialog and is refilled in place, while
     * typeSubTypeList keeps every loaded type and sub-type entry so that selecting a type can be
     * expanded into its sub-types.
     */
    private ArrayList schemeList, typeSubTypeList;
    private RecyclerView navReportRecyclerView;
    private NAVReportAdapter navReportAdapter;
    private TextView noRecordsTextView;
    /**
     * Starts true, so the first tap on the title collapses the panel.
     */
    private boolean isExpanded = true;
    private LinearLayout childContentLayout;
    private ImageView arrowImageView;
    private LinearLayout titleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nav_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        // The four requests are independent and run in any order; the first report passes empty
        // type strings, and the AMC and scheme fields are still null, so only cmdAction and
        // asOndate are sent.
        getNAVAMCList();
        getNAVSchemeList("");
        getTypeSubTypeList();
        getNAVReportData("", "");
    }

    private void initViews(View view) {

        amcListTextView = view.findViewById(R.id.amcListTextView);
        schemeListTextView = view.findViewById(R.id.schemeListTextView);
        navDateTextView = view.findViewById(R.id.navDateTextView);
        typeSubTypeTextView = view.findViewById(R.id.typeSubTypeTextView);
        noRecordsTextView = view.findViewById(R.id.noRecordsTextView);
        childContentLayout = view.findViewById(R.id.childContentLayout);
        titleLayout = view.findViewById(R.id.titleLayout);
        arrowImageView = view.findViewById(R.id.arrowImageView);

        goButton = view.findViewById(R.id.goButton);
        navReportRecyclerView = view.findViewById(R.id.navReportRecyclerView);
        // Starts empty; rows appear only after fillNAVRptRView hands it parsed beans.
        navReportAdapter = new NAVReportAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        navReportRecyclerView.setLayoutManager(mLayoutManager);
        navReportRecyclerView.setItemAnimator(new DefaultItemAnimator());
        navReportRecyclerView.setAdapter(navReportAdapter);

        //set current date
        DateUtil dateUtil = new DateUtil();
        // Uses the same format that getNAVRptParams sends, so the label matches the request.
        String dateString = dateUtil.getString(asOnDate, "dd-MM-yyyy");
        navDateTextView.setText(dateString);

        // amcList stays local because fillComboList passes the AMC dialog a new list rather than
        // refilling this one.
        ArrayList amcList = new ArrayList<>();
        schemeList = new ArrayList<>();
        typeSubTypeList = new ArrayList<>();

        amcListDialog = new ListViewDialog(getActivity(), "AMC", amcList);
        // Deselect is allowed on every dialog so that the user can clear a selection, which the
        // listeners map back to "All".
        amcListDialog.isMultiSelect(true);
        amcListDialog.setAllowDeselect(true);

        schemeListDialog = new ListViewDialog(getActivity(), "Scheme", schemeList);
        schemeListDialog.isMultiSelect(true);
        schemeListDialog.setAllowDeselect(true);

        typeSubTypeListDialog = new ListViewDialog(getActivity(), "Type - Sub Type", typeSubTypeList);
        typeSubTypeListDialog.isMultiSelect(true);
        typeSubTypeListDialog.setAllowDeselect(true);

    }

    private void setListeners() {

        goButton.setOnClickListener(this);
        amcListTextView.setOnClickListener(this);
        schemeListTextView.setOnClickListener(this);
        typeSubTypeTextView.setOnClickListener(this);
        navDateTextView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);

        amcListDialog.setOnItemsSelectListener(new ListViewDialog.OnItemsSelectListener() {
            @Override
            public void onItemsSelected(ArrayList itemsSelected) {
                // Joins names with ", " and codes with ","; for entries Alpha/A1 and Beta/B2 this
                // builds "Alpha, Beta, " and "A1,B2,", and trimming 2 and 1 trailing characters
                // gives "Alpha, Beta" and "A1,B2".
                StringBuilder amcName = new StringBuilder();
                StringBuilder amcCode = new StringBuilder();
                if (itemsSelected != null) {
                    for (Object object : itemsSelected) {
                        amcName.append(((FillComboBean) object).getName());
                        amcCode.append(((FillComboBean) object).getCode());
                        amcName.append(", ");
                        amcCode.append(",");
                    }
                }
                // An empty builder means either no entries or a null list, so the label shows All
                // and the code is cleared, and no cmbAMC is sent.
                if (!TextUtils.isEmpty(amcName)) {
                    amcListTextView.setText(amcName.substring(0, amcName.length() - 2));
                    amcCodeString = amcCode.substring(0, amcCode.length() - 1);
                } else {
                    amcListTextView.setText(getString(R.string.all_string));
                    amcCodeString = "";
                }
                // Reloads schemes for the chosen AMCs; with an empty code the request has no
                // company key, so the full scheme list comes back.
                getNAVSchemeList(amcCodeString);

            }
        });

        schemeListDialog.setOnItemsSelectListener(new ListViewDialog.OnItemsSelectListener() {
            @Override
            public void onItemsSelected(ArrayList itemsSelected) {
                // Same joining and trimming as the AMC listener; the builders keep the amc names
                // but hold scheme names and codes.
                StringBuilder amcName = new StringBuilder();
                StringBuilder amcCode = new StringBuilder();
                if (itemsSelected != null) {
                    for (Object object : itemsSelected) {
                        amcName.append(((FillComboBean) object).getName());
                        amcCode.append(((FillComboBean) object).getCode());
                        amcName.append(", ");
                        amcCode.append(",");
                    }
                }
                if (!TextUtils.isEmpty(amcName)) {
                    schemeListTextView.setText(amcName.substring(0, amcName.length() - 2));
                    schemeCodeString = amcCode.substring(0, amcCode.length() - 1);
                } else {
                    schemeListTextView.setText(getString(R.string.all_string));
                    schemeCodeString = "";
                }
            }
        });

        typeSubTypeListDialog.setOnItemsSelectListener(new ListViewDialog.OnItemsSelectListener() {
            @Override
            public void onItemsSelected(ArrayList itemsSelected) {
                StringBuilder desc = new StringBuilder();
                StringBuilder type = new StringBuilder();
                StringBuilder subType = new StringBuilder();


                if (itemsSelected != null) {
                    // Entries whose getSchemeCode() equals TRUE, in any case, are treated as
                    // sub-types: the code goes to subType and the parent type, if present, goes to
                    // type. Any other entry is treated as a type: its code goes to type and every
                    // loaded sub-type whose parent matches it goes to subType.
                    for (FillComboBean object : (ArrayList<FillComboBean>) itemsSelected) {
                        desc.append(object.getName());
                        if (object.getSchemeCode().equalsIgnoreCase("TRUE")) {
                            //add subtype
                            if (!("," + subType).contains("," + object.getCode() + ",")) {
                                subType.append(object.getCode());
                                subType.append(",");
                            }
                            if (object.getType() != null)
                                if (!("," + type).contains("," + object.getType() + ",")) {
                                    type.append(object.getType());
                                    type.append(",");
                                }
                        } else {
                            //add all subtypes of type
                            if (!("," + type).contains("," + object.getCode() + ",")) {
                                type.append(object.getCode());
                                type.append(",");
                            }

                            // Scans the full loaded list, not the selection, so choosing a type
                            // sends all of its sub-types even when none were ticked.
                            for (FillComboBean typeSubType : (ArrayList<FillComboBean>) typeSubTypeList) {
                                if (typeSubType.getType() != null)
                                    if (typeSubType.getSchemeCode().equalsIgnoreCase("TRUE"))
                                        if (typeSubType.getType().equals(object.getCode())) {
                                            if (!("," + subType).contains("," + typeSubType.getCode() + ",")) {
                                                subType.append(typeSubType.getCode());
                                                subType.append(",");
                                            }
                                        }
                            }
                        }
                        desc.append(", ");
                    }
                }
                // desc decides between a selection and "All"; type or subType can still be empty,
                // for example when a lone sub-type has no parent type, so each is trimmed only
                // when it holds text.
                if (!TextUtils.isEmpty(desc)) {
                    typeSubTypeTextView.setText(desc.substring(0, desc.length() - 2));
                    cmbType = TextUtils.isEmpty(type) ? "" : type.substring(0, type.length() - 1);
                    cmbSubType = TextUtils.isEmpty(subType) ? "" : subType.substring(0, subType.length() - 1);
                } else {
                    typeSubTypeTextView.setText(getString(R.string.all_string));
                    cmbSubType = "";
                    cmbType = "";
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goButton:
                // Only type and sub-type are passed; the date, AMC and scheme are read from fields
                // when the parameters are built.
                getNAVReportData(cmbSubType, cmbType);
                break;

            case R.id.navDateTextView:
                // The picker opens on the current as-on date, and setting the maximum to now keeps
                // future dates out.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), asOnDate.getTime());
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                // Picking a date updates the field and the label only; the report is not fetched
                // again until Go is pressed.
                datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long dateTS) {
                        asOnDate = new Date(dateTS);
                        DateUtil dateUtil = new DateUtil();
                        String dateString = dateUtil.getString(new Date(dateTS), "dd-MM-yyyy");
                        navDateTextView.setText(dateString);
                    }
                });
                break;

            case R.id.amcListTextView:
                amcListDialog.show();
                break;

            case R.id.schemeListTextView:
                schemeListDialog.show();
                break;

            case R.id.titleLayout:
                animateView();
                break;

            case R.id.typeSubTypeTextView:
                // Last case of the switch, so the missing break has no effect.
                typeSubTypeListDialog.show();

        }
    }

    /**
     * Chooses the direction from isExpanded; the two helpers keep the flag and the arrow icon in
     * step with the panel.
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
        Utils.collapseAnimation(childContentLayout);
        isExpanded = false;
    }

    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childContentLayout);
        isExpanded = true;
    }

    /**
     * The AMC response is parsed with CCODE as the code key and CDESC as the display name.
     */
    private void getNAVAMCList() {
        HashMap params = new HashMap<>();
        params.put("cmdAction", "getNAVRptAMCList");

        CustomRequest customRequest = new CustomRequest(getActivity(), new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList responseList = (ArrayList) response;
                try {
                    // A malformed response only prints a stack trace; the dialog keeps its
                    // previous list.
                    fillComboList(responseList, "CCODE", "CDESC");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, params);
        customRequest.setLoading(true);
        customRequest.execute();
    }

    private void getNAVSchemeList(String amcCode) {
        HashMap params = new HashMap<>();
        params.put("cmdAction", "getNAVRptSchemeList");
        // When no AMC is selected the company key is left out, which requests schemes for every
        // AMC.
        if (!TextUtils.isEmpty(amcCode))
            params.put("company", amcCode);

        CustomRequest customRequest = new CustomRequest(getActivity(), new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList responseList = (ArrayList) response;
                try {
                    fillComboList(responseList, "SCHCODE", "SCHNAME");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, params);
        customRequest.setLoading(true);
        customRequest.execute();
    }

    private void getTypeSubTypeList() {
        HashMap params = new HashMap<>();
        params.put("cmdAction", "getNAVRptTypeSubTypeList");

        CustomRequest customRequest = new CustomRequest(getActivity(), new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList responseList = (ArrayList) response;
                try {
                    fillComboList(responseList, "schTypeSubType", "desc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, params);
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Parameters are built when the method is called, so they reflect the filters as they stand at
     * that moment.
     */
    private void getNAVReportData(String subType, String type) {
        CustomRequest customRequest = new CustomRequest(getActivity(), new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList responseList = (ArrayList) response;
                try {
                    fillNAVRptRView(responseList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getNAVRptParams(subType, type));
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Every filter is optional and only non-empty values are sent; with AMC "A1,B2" selected and
     * nothing else, the map holds cmdAction, asOndate and cmbAMC.
     */
    private HashMap getNAVRptParams(String subType, String type) {
        HashMap params = new HashMap<>();

        params.put("cmdAction", "getNAVReport");
        params.put("asOndate", new DateUtil().getString(asOnDate, "dd-MM-yyyy"));

        if (!TextUtils.isEmpty(amcCodeString))
            params.put("cmbAMC", amcCodeString);
        if (!TextUtils.isEmpty(schemeCodeString))
            params.put("cmbScheme", schemeCodeString);
        if (!TextUtils.isEmpty(subType))
            params.put("cmbSubType", subType);
        if (!TextUtils.isEmpty(type))
            params.put("cmbType", type);

        return params;

    }

    /**
     * Expects the first list element to be a JSON object with status, plus data on success or
     * message on failure; the code key also selects which dialog receives the rows, and any other
     * status shows the message in an alert.
     */
    private void fillComboList(ArrayList result, String code, String value) throws JSONException {
        JSONObject resObject = (JSONObject) result.get(0);
        String status = resObject.getString("status");
        if (status.equals("success")) {
            JSONArray data = resObject.getJSONArray("data");
            switch (code) {
                case "CCODE": {
                    ArrayList list = new ArrayList();
                    list.addAll(Utils.setComboList(data, false, code, value));
                    amcListDialog.notifyDataSetChanged(list);
                    break;
                }

                case "SCHCODE": {
                    // Refills the dialog's own list in place, then clears the label, the code and
                    // the dialog selection so that earlier scheme codes are not sent with the new
                    // list.
                    schemeList.clear();
                    schemeList.addAll(Utils.setComboList(data, false, code, value));
                    schemeListTextView.setText(getString(R.string.all_string));
                    schemeCodeString = "";
                    schemeListDialog.clearSelection();
                    schemeListDialog.notifyDataSetChanged(schemeList);
                    break;
                }

                case "schTypeSubType": {
                    ArrayList list = new ArrayList();
                    // The extra "isSubType" argument carries the field used to tell sub-types from
                    // types, which the type listener tests through getSchemeCode().
                    list.addAll(Utils.setComboList(data, false, code, value, "isSubType"));
                    typeSubTypeListDialog.notifyDataSetChanged(list);
                    // Copied into typeSubTypeList so the selection listener can expand a type into
                    // all of its sub-types.
                    typeSubTypeList.addAll(list);
                }
            }
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(resObject.getString("message"), getActivity());
        }
    }

    /**
     * Gson maps the data array straight to NAVReportBean rows; an empty array hides the list and
     * shows the no-records text instead of updating the adapter.
     */
    private void fillNAVRptRView(ArrayList result) throws JSONException {

        JSONObject resObject = (JSONObject) result.get(0);
        String status = resObject.getString("status");
        if (status.equals("success")) {
            JSONArray data = resObject.getJSONArray("data");
            if (data.length() > 0) {
                navReportRecyclerView.setVisibility(View.VISIBLE);
                noRecordsTextView.setVisibility(View.GONE);
                ArrayList<NAVReportBean> navReportBeans = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<NAVReportBean>>() {
                }.getType());

                navReportAdapter.updateAdapter(navReportBeans);
            } else {
                navReportRecyclerView.setVisibility(View.GONE);
                noRecordsTextView.setVisibility(View.VISIBLE);
            }
            // Runs after every successful load, including an empty one, so the results are
            // uncovered even when the panel was already collapsed.
            collapseAnimation();

        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(resObject.getString("message"), getActivity());
        }
    }


    /**
     * Request failures are passed here and ignored, so no message is shown and the screen keeps
     * its current data.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
