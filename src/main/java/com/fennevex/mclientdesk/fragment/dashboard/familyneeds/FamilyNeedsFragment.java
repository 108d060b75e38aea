/*
 * Shows a client's family-needs report as a list, fetched from the server or, when offline,
 * rebuilt from the last response cached under "FamilyArray". The first load happens in
 * onViewCreated when the default-dashboard preference is set, and otherwise in setUserVisibleHint
 * when the page first becomes visible; isDataLoaded keeps the second path from repeating it. Every
 * response goes through parseFamilyNeeds, which refills the two lists shared with the adapter,
 * records contact details for the detail screen and then adds report menus to the main activity. A
 * filter dialog edits working flags that are written back to preferences, and may trigger a
 * reload, only when Apply is pressed.
 */
package com.fennevex.mclientdesk.fragment.dashboard.familyneeds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.FamilyNeedsAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.FamilyNeedDataBean;
import com.fennevex.mclientdesk.object.TotalValDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the error listener for both of its server requests and as the click listener for the
 * three toggle rows of the filter dialog.
 */
public class FamilyNeedsFragment extends Fragment implements Response.ErrorListener, View.OnClickListener {

    private static final String TAG = "FamilyNeedsFragment";

    /**
     * Contact details copied from the "contactDetails" object of the last parsed response and
     * handed to the detail screen; they stay empty until a response holding those keys has been
     * parsed.
     */
    String contactName = "";
    String contactNum = "";
    String contactMail = "";
    /**
     * Working copies of the filter choices: showFilter reloads them from preferences each time the
     * dialog opens, onClick flips them, and only Apply saves them, so Cancel throws edits away.
     */
    private boolean isDefaultDashboard = false;
    private boolean isUpComing = true;
    private boolean isMatured = false;

    RecyclerView familyNeedsListView;
    /**
     * Raw lists owned here and shared by reference with the adapter; familyNeedsList holds
     * FamilyNeedDataBean rows and totalValDataList holds one TotalValDataBean after a parse with
     * data. They are cleared and refilled in place, never replaced, so the adapter keeps seeing
     * the same instances.
     */
    ArrayList familyNeedsList;
    ArrayList totalValDataList;
    RelativeLayout norecordsLayout;
    FamilyNeedsAdapter familyNeedsAdapter;

    /**
     * Set once a network load has been started from either lifecycle path, so the report is not
     * fetched again every time the page becomes visible.
     */
    private boolean isDataLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();

            // Offline: warn, then show the cached response; if nothing parseable is cached, the
            // JSONException is caught below and the list stays empty.
            if (!ApplicationInfo.isConnectingToInternet(getActivity())) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showalert(
                        getParentFragment().getActivity().getResources().getString(R.string.checkInternet),
                        getParentFragment().getActivity());
                parseFamilyNeeds(new JSONObject(
                        SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "FamilyArray")));
            } else {
                View fragmentView = getView();
                // Online, load at once only when this report is the default dashboard; otherwise
                // setUserVisibleHint waits until the page is shown. With no stored selection the
                // "upcoming" option is requested.
                boolean isdashboardVal = SharedPrefsUtils.getBooleanPreference(getActivity(), "DEFAULT_DASHBOARD", false);

                if ( fragmentView != null && isdashboardVal) {
                    String type = SharedPrefsUtils.getStringPreference(getActivity(), "SELECTED_NEED");
                    getFamilyNeedsData(TextUtils.isEmpty(type) ? "upcoming" : type);
                    isDataLoaded = true;
                    Log.d(TAG, "onViewCreated: ");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_familyneeds, container, false);
    }


    /**
     * Creates the lists before the adapter so both hold the same instances; this must run before
     * setListeners and before any parse, since both use these fields.
     */
    private void initViews(View v) {

        norecordsLayout = (RelativeLayout) v.findViewById(R.id.noRecordsLayout);
        familyNeedsListView = (RecyclerView) v.findViewById(R.id.familyNeedsListView);
        familyNeedsListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        familyNeedsList = new ArrayList();
        totalValDataList = new ArrayList();
        familyNeedsAdapter = new FamilyNeedsAdapter(getActivity(), familyNeedsList, totalValDataList);
        familyNeedsListView.setAdapter(familyNeedsAdapter);

        RelativeLayout filterView = (RelativeLayout) v.findViewById(R.id.filterView);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
    }

    Dialog filterDialog;
    TextView upcomingText, maturedText, dashboardText;

    /**
     * Builds a new dialog on every open, with a transparent background and no title, then
     * stretches its window to full width and centres it; the layout parameters are copied from the
     * window's current attributes so only width, height and gravity change.
     */
    private void showFilter() {
        filterDialog = new Dialog(getParentFragment().getActivity());
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getParentFragment().getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View filterView = inflater.inflate(R.layout.filter_layout, null);
        filterDialog.setContentView(filterView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(filterDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        filterDialog.getWindow().setAttributes(lp);
        Button cancelButton = (Button) filterView.findViewById(R.id.cancelButton);
        Button applyButton = (Button) filterView.findViewById(R.id.applyBtn);
        upcomingText = (TextView) filterView.findViewById(R.id.upcomingText);
        maturedText = (TextView) filterView.findViewById(R.id.maturedText);
        dashboardText = (TextView) filterView.findViewById(R.id.dashboardText);

        upcomingText.setOnClickListener(this);
        maturedText.setOnClickListener(this);
        dashboardText.setOnClickListener(this);


        // Each flag and its checkbox icon come from preferences, with defaults when nothing is
        // saved yet: upcoming checked, matured unchecked, dashboard unchecked.
        if (SharedPrefsUtils.getBooleanPreference(getParentFragment().getActivity(), "upcoming", true)) {
            isUpComing = true;
            upcomingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
        } else {
            isUpComing = false;
            upcomingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
        }

        if (SharedPrefsUtils.getBooleanPreference(getParentFragment().getActivity(), "mature", false)) {
            isMatured = true;
            maturedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
        } else {
            isMatured = false;
            maturedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
        }

        if (SharedPrefsUtils.getBooleanPreference(getParentFragment().getActivity(), "DEFAULT_DASHBOARD", false)) {
            isDefaultDashboard = true;
            dashboardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
        } else {
            isDefaultDashboard = false;
            dashboardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard flag is sent only when the toggle differs from the stored
                // preference, so unchanged dialogs cause no request.
                if (isDefaultDashboard != SharedPrefsUtils.getBooleanPreference(getParentFragment().getActivity(), "DEFAULT_DASHBOARD", false)) {
                    updateDashboardFlag(isDefaultDashboard ? "1" : "0");
                }

                // Both toggle choices are saved before the check below, so they are stored even
                // when both are off; in that case the warning is shown and the dialog stays open.
                SharedPrefsUtils.setBooleanPreference(getParentFragment().getActivity(), "upcoming", isUpComing);
                SharedPrefsUtils.setBooleanPreference(getParentFragment().getActivity(), "mature", isMatured);

                if (!isUpComing && !isMatured) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showalert("Please make selection for Show Family Needs.", getParentFragment().getActivity());
                } else {
                    // Builds the showOptn value in a fixed order: both checked gives
                    // "upcoming,mature", only matured gives "mature".
                    ArrayList selectedNeeds = new ArrayList();
                    if (isUpComing) {
                        selectedNeeds.add("upcoming");
                    }
                    if (isMatured) {
                        selectedNeeds.add("mature");
                    }
                    String joined = TextUtils.join(",", selectedNeeds);
                    // The request is skipped when the joined value matches the stored selection;
                    // the new value is stored afterwards either way, then the dialog closes.
                    if (!joined.equals(SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "SELECTED_NEED"))) {
                        try {
                            getFamilyNeedsData(joined);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    SharedPrefsUtils.setStringPreference(getParentFragment().getActivity(), "SELECTED_NEED", joined);
                    filterDialog.dismiss();
                }

            }
        });

        filterDialog.show();
    }

    /**
     * Sends "1" or "0" as defaultDashboard; online, the local preference changes only when the
     * server's first result object reports status "success", compared without regard to case.
     */
    private void updateDashboardFlag(final String value) {
        if (ApplicationInfo.isConnectingToInternet(getParentFragment().getActivity())) {
            HashMap params = new HashMap();
            params.put("cmdAction", "updateDashboardFlag");
            params.put("defaultDashboard", value);
            final Activity activity = getParentFragment().getActivity();
            CustomRequest updateFlagRequest = new CustomRequest(getParentFragment().getActivity(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    try {
                        // The response is expected to be a list whose first element is a
                        // JSONObject; a missing "status" key throws JSONException, which is caught
                        // and leaves the preference unchanged.
                        JSONObject jsonObject = (JSONObject) ((ArrayList) response).get(0);
                        if ("success".equalsIgnoreCase(jsonObject.getString("status"))) {

                            SharedPrefsUtils.setBooleanPreference(activity, "DEFAULT_DASHBOARD", value.equals("1") ? true : false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, this, params);
            updateFlagRequest.executeInBackground();

        } else {
            SharedPrefsUtils.setBooleanPreference(getActivity(), "DEFAULT_DASHBOARD", value.equals("0") ? true : false);
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(
                    getParentFragment().getActivity().getResources().getString(R.string.checkInternet),
                    getParentFragment().getActivity());
        }

    }

    private void setListeners() {

        // Row taps open the detail screen; a tap whose position equals familyNeedsList.size() is
        // ignored, so only indices of loaded needs are handled.
        familyNeedsListView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != familyNeedsList.size()) {
                    try {
                        FamilyNeedDataBean needDataBean = (FamilyNeedDataBean) familyNeedsList.get(position);
                        // Totals sit at index 0, which a parse with data always fills before rows
                        // exist.
                        TotalValDataBean totalValDataBean = (TotalValDataBean) totalValDataList.get(0);
                        Bundle bundle = new Bundle();
                        // Clones are passed so the detail screen works on its own copies of the
                        // row and totals, along with the contact strings and the tapped position.
                        bundle.putParcelable("FAMILY_DATA_OBJ", (FamilyNeedDataBean) needDataBean.clone());
                        bundle.putParcelable("TOTAL_DATA_OBJ", (TotalValDataBean) totalValDataBean.clone());
                        bundle.putString("NAME", contactName);
                        bundle.putString("MOBILE", contactNum);
                        bundle.putString("EMAIL", contactMail);
                        bundle.putInt("POSITION", position);

                        NeedDetailFragment needDetailFragment = new NeedDetailFragment();
                        needDetailFragment.setArguments(bundle);
                        // The back stack is cleared before the detail fragment is added into
                        // fragment_content of the host activity.
                        BaseFragmentUtil.clearBackStack(getParentFragment().getActivity().getSupportFragmentManager());
                        BaseFragmentUtil.addFragment(getParentFragment().getActivity().getSupportFragmentManager(),
                                R.id.fragment_content, needDetailFragment);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));

    }

    /**
     * Reads the cached net-worth and insurance responses and asks MainActivity to add report menus
     * at consecutive 1-based positions, in the fixed order mutual funds, direct equity, PMS, MARS,
     * insurance.
     */
    private void addMenus() {
        String netWorthReportData = SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "NetworthArray");
        String insuranceReportData = SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "InsuranceArray");
        // Nothing is added unless net-worth data is stored as a non-empty string.
        if (!"".equals(netWorthReportData)) {
            try {
                JSONObject responseObj = new JSONObject(netWorthReportData);
                // Both caches are parsed before any menu is added, so if the insurance data fails
                // to parse the exception is caught and no menu at all is added.
                JSONObject insuranceResponseObj = new JSONObject(insuranceReportData);
                JSONArray responseArray = responseObj.getJSONArray("rows");
                JSONArray insuranceResponseArray = insuranceResponseObj.getJSONArray("rows");
                int networth_responseSize = responseArray.length();
                int insurace_responseSize = insuranceResponseArray.length();

                boolean isMuatulFundAdded = false;
                boolean isEquityAdded = false;
                boolean isPmsAdded = false;
                int position = 0;
                if (networth_responseSize > 0) {
                    // The second element of each row's "data" array is compared with the three
                    // header strings; a header found in several rows still adds its menu only
                    // once.
                    for (int i = 0; i < networth_responseSize; i++) {
                        JSONObject jsonObject = responseArray.getJSONObject(i);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.get(1).equals(getParentFragment().getString(R.string.MutualFundsHeader))) {
                            isMuatulFundAdded = true;
                        }
                        if (jsonArray.get(1).equals(getParentFragment().getString(R.string.DirectEquityHeader))) {
                            isEquityAdded = true;
                        }
                        if (jsonArray.get(1).equals(getParentFragment().getString(R.string.PMSHeader))) {
                            isPmsAdded = true;
                        }
                    }

                    // Each added menu takes the next position: with mutual funds and PMS present,
                    // no direct equity, not a sub group and insurance rows present, the positions
                    // are MF 1, PMS 2, MARS 3, insurance 4.
                    if (isMuatulFundAdded) {
                        position += 1;
                        MainActivity.getInstance().addMutualFundMenu(position);
                    }
                    if (isEquityAdded) {
                        position += 1;
                        MainActivity.getInstance().addDirectEquityMenu(position);
                    }
                    if (isPmsAdded) {
                        position += 1;
                        MainActivity.getInstance().addPMSMenu(position);
                    }
                    // Add MARS report only when MF report present and user is not in a sub group
                    if (isMuatulFundAdded && !SharedPrefsUtils.getBooleanPreference(getActivity(), "isSubGroup", false)) {
                        position += 1;
                        MainActivity.getInstance().addMARSMenu(position);
                    }
                }
                // The insurance menu always comes after any net-worth menus, and is still added
                // when the net-worth array has no rows.
                if (insurace_responseSize > 0) {
                    position += 1;
                    MainActivity.getInstance().addInsuranceMenu(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records a screen-tracking event, then requests the report for the given option; on success
     * the first result object is cached under "FamilyArray" before parsing, and that cache is what
     * the offline paths read. JSONException can escape only from parsing the cache in the offline
     * branch.
     */
    private void getFamilyNeedsData(final String option) throws JSONException {
        Utils.setScreenTracking(getActivity(), getActivity().getResources().getString(R.string.ga_family_needs_reports));
        if (ApplicationInfo.isConnectingToInternet(getParentFragment().getActivity())) {
            HashMap params = new HashMap();
            params.put("cmdAction", "getfamliyNeedRptRESTws");
            params.put("showOptn", option);
            CustomRequest familyNeedsRequest = new CustomRequest(getParentFragment().getActivity(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    try {
                        // Any failure inside the callback, including a response that is not a list
                        // of JSONObjects, is caught and printed, leaving the current list as it
                        // was.
                        JSONObject jsonObject = (JSONObject) ((ArrayList) response).get(0);
                        SharedPrefsUtils.setStringPreference(getParentFragment().getActivity(), "FamilyArray", jsonObject.toString());
                        parseFamilyNeeds(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, this, params);
            familyNeedsRequest.execute();

        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(
                    getParentFragment().getActivity().getResources().getString(R.string.checkInternet),
                    getParentFragment().getActivity());
            parseFamilyNeeds(new JSONObject(
                    SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "FamilyArray")));

        }
    }

    /**
     * Only the first element of "data" is read: its "needs" array becomes the rows through Gson,
     * its "total" object becomes the single totals entry, and its contactDetails update the
     * contact strings. An empty "data" array shows the no-records layout instead; addMenus runs in
     * both cases.
     */
    private void parseFamilyNeeds(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray.length() > 0) {
                norecordsLayout.setVisibility(View.GONE);
                JSONArray needsArray = getNeedsArray(jsonArray);
                // The lists are cleared only after getNeedsArray succeeds, so a response without
                // "needs" throws before they are touched and the previous rows stay shown.
                familyNeedsList.clear();
                totalValDataList.clear();
                Type listType = new TypeToken<List<FamilyNeedDataBean>>() {
                }.getType();
                ArrayList familyDataList = new Gson().fromJson(needsArray.toString(), listType);
                familyNeedsList.addAll(familyDataList);
                // getTotalValObj also updates the contact fields here, before the adapter is told
                // to redraw.
                totalValDataList.add(new Gson().fromJson(getTotalValObj(jsonArray).toString(), TotalValDataBean.class));
                familyNeedsAdapter.notifyDataSetChanged();
            } else {
                norecordsLayout.setVisibility(View.VISIBLE);
            }
            addMenus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONArray getNeedsArray(JSONArray jsonArray) throws JSONException {
        return jsonArray.getJSONObject(0).getJSONArray("needs");
    }

    /**
     * Keys missing from contactDetails leave the earlier values of the matching fields in place; a
     * missing "contactDetails" or "total" object throws, so no totals entry is added for that
     * response.
     */
    private JSONObject getTotalValObj(JSONArray jsonArray) throws JSONException {
        JSONObject contactDetails = jsonArray.getJSONObject(0).getJSONObject("contactDetails");
        if (contactDetails.has("NAME"))
            contactName = contactDetails.getString("NAME");
        if (contactDetails.has("EMAIL"))
            contactMail = contactDetails.getString("EMAIL");
        if (contactDetails.has("MOBILE"))
            contactNum = contactDetails.getString("MOBILE");

        return jsonArray.getJSONObject(0).getJSONObject("total");
    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Paging callback: loads once, when the view exists, the page is visible and nothing has been
     * loaded yet, falling back to "upcoming" when no selection is stored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser && !isDataLoaded) {
            String type = SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "SELECTED_NEED");
            if (TextUtils.isEmpty(type)) {
                type = "upcoming";
            }
            try {
                getFamilyNeedsData(type);
                Log.d(TAG, "setUserVisibleHint: ");
                // isDataLoaded is set only when the call returns without an exception, so a failed
                // offline cache parse is tried again the next time the page becomes visible.
                isDataLoaded = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK with request code 1010, reloads using the stored selection as-is, with no
        // "upcoming" fallback, and shows the image-upload message.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            try {
                String type = SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(), "SELECTED_NEED");
                getFamilyNeedsData(type);
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showalert(getString(R.string.image_upload_msg), getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each toggle flips its working flag and swaps its checkbox icon; nothing is saved until
        // Apply, and Cancel leaves the stored preferences untouched.
        switch (v.getId()) {
            case R.id.upcomingText:
                if (!isUpComing) {
                    isUpComing = true;
                    upcomingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
                } else {
                    isUpComing = false;
                    upcomingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
                }
                break;
            case R.id.maturedText:
                if (!isMatured) {
                    isMatured = true;
                    maturedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
                } else {
                    isMatured = false;
                    maturedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
                }
                break;
            case R.id.dashboardText:
                if (!isDefaultDashboard) {
                    isDefaultDashboard = true;
                    dashboardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_checked, 0, 0, 0);
                } else {
                    isDefaultDashboard = false;
                    dashboardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unchecked, 0, 0, 0);
                }
                break;
        }
    }
}
