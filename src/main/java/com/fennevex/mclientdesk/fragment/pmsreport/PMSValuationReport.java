/*
 * Shows a portfolio-management net-asset valuation screen with two report modes: portfolio-wise,
 * as a flat list plus a pie chart, and investor-wise, as a list grouped under sticky investor
 * headers with a subtotal row per investor. onViewCreated binds the views, loads the investor and
 * provider pickers, wires the listeners and requests the default portfolio-wise report. The chosen
 * filters live in the fields acCode, providerCode and REPORT_TYPE, which getPMSParams reads each
 * time a report is requested. Both server calls go through CustomRequest with this fragment as the
 * error listener. Each response is routed to setPMSProviderCmb or setPMSValuationData to fill the
 * dialogs, adapters and chart.
 */
package com.fennevex.mclientdesk.fragment.pmsreport;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.common.androidfloatingbutton.FloatingActionButton;
import com.fennevex.mclientdesk.common.androidfloatingbutton.FloatingActionsMenu;
import com.fennevex.mclientdesk.fragment.pmsreport.adapter.PMSValuationInvestorWiseAdapter;
import com.fennevex.mclientdesk.fragment.pmsreport.adapter.PMSValuationPFWiseAdapter;
import com.fennevex.mclientdesk.fragment.pmsreport.utils.PmsItemClickListener;
import com.fennevex.mclientdesk.object.net_assets_bean.NetAssetPFWiseBean;
import com.fennevex.mclientdesk.object.pms_val_rpt.NetAssetAssetInvestorPFBeanItem;
import com.fennevex.mclientdesk.object.pms_val_rpt.NetAssetInvestorBeanItem;
import com.fennevex.mclientdesk.object.pms_val_rpt.PMSInvWiseRptBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.widgets.MfValuationPieChart;
import com.fennevex.mclientdesk.widgets.flipanimation.AnimationFactory;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PMSReport
 */

public class PMSValuationReport extends Fragment implements View.OnClickListener, Response.ErrorListener, CompoundButton.OnCheckedChangeListener {

    // Initialising Views
    private TextView investorTextView, pmsProviderTextView, noRecordTextView, noChartTextView;
    private LinearLayout headerRelLayout, childfilterLayout, chartLayout;
    private ImageView arrowImage, flipImageView;
    private TableLayout chartTableLayout;
    private Button getPMSBtn;
    /**
     * Pie chart edge length in pixels, set in initViews to 60% of the screen width and passed to
     * each MfValuationPieChart built in setPMSValuationData.
     */
    int chartSize;

    private RecyclerView pmsRecyclerView, pmsIncRecyclerView;
    private ViewFlipper viewFlipper;
    private SegmentedGroup invWiseSegmentGroup;
    private RadioButton invWiseRBtn, strategyWiseRBtn;
    private FrameLayout frameLayout;
    private FloatingActionButton mailStatementFBtn, flipFBtn;
    FloatingActionsMenu fabMenu;


    // Initialisinng Object
    private boolean isExpanded = true, isInvestorWise = false;
    /**
     * REPORT_TYPE is sent as rptType and picks the parsing branch in setPMSValuationData, either
     * "PFWise" or "InvestorPFWise". acCode and providerCode start empty, which getPMSParams treats
     * the same as "All" by leaving them out of the request.
     */
    private String REPORT_TYPE = "PFWise", acCode = "", providerCode = "";
    ListViewDialog pmsProviderDialog, investorTypeDialog;
    PMSValuationPFWiseAdapter pmsValuationAdapter;
    PMSValuationInvestorWiseAdapter pmsValuationInvestorWiseAdapter;
    StickyRecyclerHeadersDecoration headersDecor;

    //creating new instance
    public static PMSValuationReport newInstance(boolean isINVWise) {
        // The flag is stored in the arguments bundle under "isINVWise", which the framework keeps
        // across fragment recreation.
        PMSValuationReport fragment = new PMSValuationReport();
        Bundle args = new Bundle();
        args.putBoolean("isINVWise", isINVWise);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the Fragment's UI and return it.
        View view = inflater.inflate(R.layout.fragment_pmsvaluationreport, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews must run first, because fillCombos and setListeners dereference the views it
        // assigns. The first report is then fetched with the defaults: PFWise and no investor or
        // provider filter.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        fillCombos();
        setListeners();
        getPMSValuationRpt();

    }


    /**
     * Toggles the filter view between expanded and collapsed
     */
    private void animateView() {
        // isExpanded starts true, so the first tap on the header collapses the filter panel.
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
    }

    /**
     * Use to collapse scroller view
     */
    private void collapseAnimation() {
        // The arrow icon is swapped together with the animation, so the icon always reflects the
        // isExpanded state set here.
        arrowImage.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(childfilterLayout);
        isExpanded = false;

    }

    /**
     * Use to expand scroller view
     */
    private void expandAnimation() {
        arrowImage.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childfilterLayout);
        isExpanded = true;
    }

    /**
     * Filling Combo
     */
    private void fillCombos() {
        // Investor choices come from StaticData.groupArray. The provider request is started with
        // an empty account code, which getPMSProviderParams treats as no acCode filter, so the
        // first list covers the whole group. Its response fills pmsProviderDialog, which starts
        // with an empty list.
        ArrayList<FillComboBean> list = new ArrayList<>();
        list.addAll(Utils.setComboList(StaticData.groupArray, true));
        getPMSProviders("");
        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), list);
        pmsProviderDialog = new ListViewDialog(getActivity(), "Select PMS / AIF Provider", new ArrayList<FillComboBean>());
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                // Choosing an investor clears both lists and reloads the provider choices for that
                // account only. The report itself is not refetched here; that happens on getPMSBtn
                // or a segment change.
                pmsRecyclerView.removeAllViews();
                pmsIncRecyclerView.removeAllViews();
                investorTextView.setText(selectedItem.getName());
                acCode = selectedItem.getCode();
                getPMSProviders(selectedItem.getCode());
            }
        });

        pmsProviderDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                // Choosing a provider only records its code and label; the next getPMSValuationRpt
                // call sends it.
                pmsRecyclerView.removeAllViews();
                pmsIncRecyclerView.removeAllViews();
                providerCode = selectedItem.getCode();
                pmsProviderTextView.setText(selectedItem.getName());
            }
        });

    }


    /**
     * To get PMS params List
     */
    private HashMap getPMSParams() {
        // Filters that are empty or "All" are left out. For example, providerCode "All" with
        // acCode "A1" yields cmdAction, rptType, acCode=A1 and grpCode, but no providerId. grpCode
        // always comes from the "groupCode" shared preference.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("cmdAction", "getPMSNetAsset");
        hashMap.put("rptType", REPORT_TYPE);
        if (!TextUtils.isEmpty(providerCode) && !providerCode.equalsIgnoreCase("All"))
            hashMap.put("providerId", providerCode);
        if (!TextUtils.isEmpty(acCode) && !acCode.equalsIgnoreCase("All"))
            hashMap.put("acCode", acCode);
        hashMap.put("grpCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));

        Log.e("TAG", "Params list -->> " + hashMap.toString());
        return hashMap;
    }

    /**
     * To get PMS Provider params list
     */
    private HashMap getPMSProviderParams(String accountCode) {
        // Follows the same rule as getPMSParams: an empty or "All" account code sends no acCode,
        // so the server returns every provider for the group.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("cmdAction", "getPMSProvider");
        hashMap.put("grpCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));
        if (!TextUtils.isEmpty(accountCode) && !accountCode.equalsIgnoreCase("All"))
            hashMap.put("acCode", accountCode);
        return hashMap;
    }


    /**
     * To get PMS Provider Name based on group code
     *
     * @param accountCode
     */
    private void getPMSProviders(String accountCode) {
        CustomRequest providerRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                // The response is handled as a list of JSON objects; setPMSProviderCmb reads only
                // the first one. A JSONException is printed and dropped, so the dialog keeps its
                // earlier list.
                final ArrayList<JSONObject> resultArray = (ArrayList) result;

                try {
                    setPMSProviderCmb(resultArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPMSProviderParams(accountCode));
        providerRequest.setLoading(true);
        providerRequest.execute();
    }

    /**
     * To Get PMS Valuation Report
     */

    private void getPMSValuationRpt() {
        // REPORT_TYPE is captured when the request is built, so the response is parsed with the
        // type that was requested, even if the user switches segments before it arrives.
        final String reportType = REPORT_TYPE;
        CustomRequest mPMSRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                final ArrayList<JSONObject> resultArray = (ArrayList) result;
                try {

                    // The same result is applied once at once and again 100 ms later on the main
                    // looper. In the delayed pass a JSONException is rethrown as a
                    // RuntimeException instead of being printed.
                    setPMSValuationData(resultArray, reportType);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setPMSValuationData(resultArray, reportType);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, getPMSParams());
        mPMSRequest.execute();
    }

    /**
     * Declaring all Views on XML
     *
     * @param view
     */
    private void initViews(View view) {
        // The strategy-wise segment is checked here, before setListeners attaches the
        // checked-change listener. This matches the default REPORT_TYPE "PFWise" without
        // triggering a second fetch.
        invWiseSegmentGroup = (SegmentedGroup) view.findViewById(R.id.invWiseSegmentGroup);
        invWiseSegmentGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        invWiseSegmentGroup.check(R.id.strategyWiseRBtn);

        investorTextView = (TextView) view.findViewById(R.id.investorTextView);
        pmsProviderTextView = (TextView) view.findViewById(R.id.pmsProviderTextView);
        noRecordTextView = (TextView) view.findViewById(R.id.noRecordTextView);

        childfilterLayout = (LinearLayout) view.findViewById(R.id.childfilterLayout);
        arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        headerRelLayout = (LinearLayout) view.findViewById(R.id.headerRelLayout);
        pmsRecyclerView = (RecyclerView) view.findViewById(R.id.pmsRecyclerView);
        getPMSBtn = (Button) view.findViewById(R.id.getPMSBtn);
        strategyWiseRBtn = (RadioButton) view.findViewById(R.id.strategyWiseRBtn);
        invWiseRBtn = (RadioButton) view.findViewById(R.id.invWiseRBtn);
        pmsIncRecyclerView = (RecyclerView) view.findViewById(R.id.pmsIncRecyclerView);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper_PMS);


        chartLayout = (LinearLayout) view.findViewById(R.id.chartLayout);

        mailStatementFBtn = (FloatingActionButton) view.findViewById(R.id.mailStatementFBtnVR);
        flipFBtn = (FloatingActionButton) view.findViewById(R.id.flipFBtnVR);
        frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout_VR);
        // The overlay background starts fully transparent and is dimmed only while the floating
        // menu is expanded.
        frameLayout.getBackground().setAlpha(0);
        fabMenu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actionsVR);
        flipImageView = (ImageView) view.findViewById(R.id.flipImageViewPMS);

        chartTableLayout = (TableLayout) view.findViewById(R.id.chartTableLayout);
        noChartTextView = (TextView) view.findViewById(R.id.noChartTextView);

        // An empty StateListDrawable removes the radio circle, leaving only the segmented button
        // look.
        strategyWiseRBtn.setButtonDrawable(new StateListDrawable());
        invWiseRBtn.setButtonDrawable(new StateListDrawable());

        // When the menu expands, the overlay is dimmed to alpha 240 and swallows every touch,
        // collapsing the menu instead of passing the touch through. When it collapses, the overlay
        // returns to transparent and the touch listener is removed.
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuCollapsed() {
                frameLayout.getBackground().setAlpha(0);
                frameLayout.setOnTouchListener(null);
            }

            @Override
            public void onMenuExpanded() {
                frameLayout.getBackground().setAlpha(240);
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });
            }
        });
        frameLayout.setVisibility(View.GONE);

        // Both adapters start empty; setPMSValuationData later fills them through updateData. The
        // item click callbacks do nothing.
        pmsValuationAdapter = new PMSValuationPFWiseAdapter(getActivity(), new ArrayList<NetAssetPFWiseBean.NetAssetDetailBean>(), new PmsItemClickListener() {
            @Override
            public void onItemClicked(Object obj, boolean isInvestorWise, boolean isTail) {

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        pmsRecyclerView.setLayoutManager(mLayoutManager);
        pmsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pmsRecyclerView.setAdapter(pmsValuationAdapter);

        pmsValuationInvestorWiseAdapter = new PMSValuationInvestorWiseAdapter(getActivity(), new ArrayList<NetAssetAssetInvestorPFBeanItem>(), new PmsItemClickListener() {
            @Override
            public void onItemClicked(Object obj, boolean isInvestorWise, boolean isTail) {

            }
        });

        LinearLayoutManager mLayoutInvestorManager = new LinearLayoutManager(getActivity());
        pmsIncRecyclerView.setLayoutManager(mLayoutInvestorManager);
        pmsIncRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pmsIncRecyclerView.setAdapter(pmsValuationInvestorWiseAdapter);
        // The sticky header decoration reads header ids from the investor-wise adapter. The
        // observer below invalidates its cached headers on onChanged, such as the
        // notifyDataSetChanged in setPMSValuationData, so headers follow the new rows.
        headersDecor = new StickyRecyclerHeadersDecoration(pmsValuationInvestorWiseAdapter);
        pmsIncRecyclerView.addItemDecoration(headersDecor);
        // Refresh the sticky headers whenever the adapter data changes
        pmsValuationInvestorWiseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        //chart code
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For a width of 1080 px: chartSize = 648, PaddingLr = (1080 - 648) / 2 = 216, and the top
        // padding is 54. The layout height is 648 + 30 + 54 = 732 px with weight 10.
        int width = metrics.widthPixels;
        chartSize = (width * 60) / 100;
        int PaddingLr = (width - chartSize) / 2;
        chartLayout.setPadding(PaddingLr, PaddingLr / 4, 0, 0);
        chartLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, chartSize + 30 + PaddingLr / 4, 10));


    }

    /**
     * Setting all eventListeners
     */
    private void setListeners() {
        // Every click goes to onClick and both radio buttons go to onCheckedChanged; each handler
        // dispatches on the view id.
        headerRelLayout.setOnClickListener(this);
        getPMSBtn.setOnClickListener(this);
        strategyWiseRBtn.setOnCheckedChangeListener(this);
        invWiseRBtn.setOnCheckedChangeListener(this);


        investorTextView.setOnClickListener(this);
        pmsProviderTextView.setOnClickListener(this);

        mailStatementFBtn.setOnClickListener(this);
        flipFBtn.setOnClickListener(this);

        flipImageView.setOnClickListener(this);
    }


    private void setPMSProviderCmb(ArrayList<JSONObject> resultArray) throws JSONException {
        // Only the "data" array of the first response object is used, mapped through the
        // providerID and providerName keys. The first resulting entry is preselected in the
        // dialog.
        JSONArray pmsProviderArray = resultArray.get(0).getJSONArray("data");
        ArrayList<FillComboBean> pmsProviderList = new ArrayList<>();
        pmsProviderList.addAll(Utils.setComboList(pmsProviderArray, true, "providerID", "providerName"));
        pmsProviderDialog.notifyDataSetChanged(pmsProviderList);
        pmsProviderDialog.setSelectedItemPosition(pmsProviderList.get(0));
    }

    /**
     * To Set PMS Data for the report type its request asked for
     *
     * @param resultArray
     * @throws JSONException
     */
    private void setPMSValuationData(ArrayList<JSONObject> resultArray, String TYPE_OF_REPORT) throws JSONException {
        // The response can arrive after the fragment has detached; without an activity the views
        // and dialogs below cannot be used.
        if (getActivity() == null)
            return;
        JSONObject mResultObject = resultArray.get(0);
        Log.e("TAG", "In Responce -->> " + mResultObject.toString());
        if (TYPE_OF_REPORT.equals("PFWise")) {
            Gson gson = new Gson();
            NetAssetPFWiseBean pfWiseBean = gson.fromJson(mResultObject.toString(), new TypeToken<NetAssetPFWiseBean>() {
            }.getType());
            // If the server flags failure, its "message" text is shown in an alert and the current
            // list and chart are left unchanged.
            if (!pfWiseBean.isSuccess()) {
                new DialogUtils().showalert(mResultObject.getString("message"), getActivity());
                return;
            }
            // A non-empty "data" object shows the portfolio list and hides the investor list. The
            // filter panel is collapsed to make room for the results.
            if (mResultObject.getJSONObject("data").length() > 0) {
                pmsRecyclerView.setVisibility(View.VISIBLE);
                pmsIncRecyclerView.setVisibility(View.GONE);
                noRecordTextView.setVisibility(View.GONE);
                collapseAnimation();
                pmsValuationAdapter.updateData(pfWiseBean.getData().getNetAssetDetailBeanList(), pfWiseBean.getData().getNetAssetGrandBean(), true);
                // Each portfolio becomes a chart entry with KEY as its name, VALUE as its AUM
                // holding and a random COLOR, so colours vary between loads. Entries are sorted by
                // KEY before being drawn. chartLayout is cleared before the chart view is added,
                // so it holds a single chart.
                JSONArray valArray = new JSONArray();
                for (int i = 0; i < pfWiseBean.getData().getNetAssetDetailBeanList().size(); i++){
                    String randomColor = RandomColorGenerator.generateRandomHashColor();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("KEY", pfWiseBean.getData().getNetAssetDetailBeanList().get(i).getPortfolioName());
                    jsonObject.put("VALUE", pfWiseBean.getData().getNetAssetDetailBeanList().get(i).getAumHolding());
                    jsonObject.put("COLOR", randomColor);
                    valArray.put(jsonObject);
                    JSONArray sortedArray = Utils.sortedJsonArray(valArray, "KEY");
                    final MfValuationPieChart chartPortfolioWise = new MfValuationPieChart(getActivity(), chartTableLayout, sortedArray, chartSize, true);
                    chartLayout.removeAllViews();
                    chartLayout.addView(chartPortfolioWise);
                    boolean hasChartData = valArray.length() > 0 ?true: false;
                    chartLayout.setVisibility(hasChartData?View.VISIBLE:View.GONE);
                    chartTableLayout.setVisibility(hasChartData?View.VISIBLE:View.GONE);
                    noChartTextView.setVisibility(hasChartData?View.GONE:View.VISIBLE);

                }

            } else {
                // An empty "data" object hides both lists and the chart, and shows the no-record
                // and no-chart messages instead.
                pmsRecyclerView.setVisibility(View.GONE);
                pmsIncRecyclerView.setVisibility(View.GONE);
                noRecordTextView.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                chartTableLayout.setVisibility(View.GONE);
                noChartTextView.setVisibility(View.VISIBLE);
            }
        } else {
            Gson gson = new Gson();
            // Investor-wise responses are parsed into PMSInvWiseRptBean; note that its success
            // flag is read through isIsSuccess.
            PMSInvWiseRptBean pmsInvWiseRptBean = gson.fromJson(mResultObject.toString(),
                    new TypeToken<PMSInvWiseRptBean>() {
                    }.getType());
            if (!pmsInvWiseRptBean.isIsSuccess()) {
                new DialogUtils().showalert(mResultObject.getString("message"), getActivity());
                return;
            }
            if (mResultObject.getJSONObject("data").length() > 0) {

                // The nested investor → portfolio data is flattened into one adapter list. Each
                // row is tagged with its investor name and headerId i, the investor's index, so
                // the sticky headers group rows by investor. After each investor's rows comes a
                // synthetic subtotal row that copies the investor totals. For example, investor A
                // with 2 portfolios and B with 1 give A1, A2, A-subtotal (header 0), B1,
                // B-subtotal (header 1), which is 5 rows.
                ArrayList arrayList = new ArrayList<>();
                JSONArray arrayOfobj = new JSONArray();
                if (pmsInvWiseRptBean.getData().getNetAssetInvestorBean() != null) {
                    for (int i = 0; i < pmsInvWiseRptBean.getData().getNetAssetInvestorBean().size(); i++) {
                        NetAssetInvestorBeanItem netAssetInvesorBean = pmsInvWiseRptBean.getData().getNetAssetInvestorBean().get(i);
                        for (NetAssetAssetInvestorPFBeanItem listValue : netAssetInvesorBean.getNetAssetAssetInvestorPFBean()) {
                            listValue.setInvestorName(netAssetInvesorBean.getInvestorName());
                            listValue.setHeaderId(i);
                        }
                        arrayList.addAll(netAssetInvesorBean.getNetAssetAssetInvestorPFBean());
                        NetAssetAssetInvestorPFBeanItem totalListVal = new NetAssetAssetInvestorPFBeanItem();
                        totalListVal.setIsSubTotalCell(true);
                        totalListVal.setTotalAum(netAssetInvesorBean.getTotalAum());
                        totalListVal.setAumHolding(netAssetInvesorBean.getAumHolding());
                        totalListVal.setNotionalGainloss(netAssetInvesorBean.getNotionalGainloss());
                        totalListVal.setInvestmentValue(netAssetInvesorBean.getInvestmentValue());
                        totalListVal.setInvestorName(netAssetInvesorBean.getInvestorName());
                        totalListVal.setHeaderId(i);
                        arrayList.add(totalListVal);
                        // This branch only toggles chart visibility and builds no new chart, so
                        // chartLayout shows whatever chart the PFWise branch last added.
                        boolean hasChartData = arrayList.size() > 0 ?true: false;
                        chartLayout.setVisibility(hasChartData?View.VISIBLE:View.GONE);
                        chartTableLayout.setVisibility(hasChartData?View.VISIBLE:View.GONE);
                        noChartTextView.setVisibility(hasChartData?View.GONE:View.VISIBLE);
                    }
                }
                Log.e("Json Array Data  =>  " + arrayList.toString());
                // After the new rows are loaded, the list scrolls back to the top and the investor
                // list replaces the portfolio list.
                pmsValuationInvestorWiseAdapter.updateData(arrayList, pmsInvWiseRptBean.getData().getNetAssetGrandBean(), true);
                pmsIncRecyclerView.scrollToPosition(0);

                pmsRecyclerView.setVisibility(View.GONE);
                pmsIncRecyclerView.setVisibility(View.VISIBLE);
                noRecordTextView.setVisibility(View.GONE);
                // Disabling the measurement cache makes the layout manager re-measure rows, whose
                // heights vary between detail and subtotal rows. The following
                // notifyDataSetChanged also triggers the observer that invalidates the sticky
                // headers.
                pmsIncRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
                pmsValuationInvestorWiseAdapter.notifyDataSetChanged();
                collapseAnimation();

            } else {
                pmsRecyclerView.setVisibility(View.GONE);
                pmsIncRecyclerView.setVisibility(View.GONE);
                noRecordTextView.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                chartTableLayout.setVisibility(View.GONE);
                noChartTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both requests register this fragment as their error listener, and the body is empty, so a
     * failed request leaves the screen as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching segments fires this callback for both buttons. The button being unchecked
        // returns early, and only the newly checked one sets REPORT_TYPE and refetches, giving one
        // request per switch.
        switch (buttonView.getId()) {
            case R.id.strategyWiseRBtn:
                if (isChecked) {
                    REPORT_TYPE = "PFWise";
                    isInvestorWise = false;
                }else
                    return;
                break;
            case R.id.invWiseRBtn:
                if (isChecked){
                    REPORT_TYPE = "InvestorPFWise";
                    isInvestorWise = true;
                }else
                    return;
                break;
            default:
                return;
        }
        getPMSValuationRpt();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headerRelLayout:
                animateView();
                break;
            // The report is requested with the current filters, and the filter panel is collapsed
            // at once instead of waiting for the response.
            case R.id.getPMSBtn:
                getPMSValuationRpt();
                collapseAnimation();
                break;
            case R.id.investorTextView:
                investorTypeDialog.show();
                break;
            case R.id.pmsProviderTextView:
                pmsProviderDialog.show();
                break;
            // The floating menu is collapsed and the overlay and flip icon are hidden before the
            // flipper turns right to left, with the segment group shown again.
            case R.id.flipFBtnVR:
                fabMenu.collapse();
                frameLayout.setVisibility(View.GONE);
                flipImageView.setVisibility(View.GONE);
                flipImageView.setImageResource(R.drawable.net_report);
                flipImageView.setColorFilter(Color.rgb(255, 255, 255));
                invWiseSegmentGroup.setVisibility(View.VISIBLE);
                AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
                break;
            // Does the same flip as the floating button but leaves the floating menu and the
            // segment group as they are.
            case R.id.flipImageViewPMS:
                frameLayout.setVisibility(View.GONE);
                flipImageView.setVisibility(View.GONE);
                flipImageView.setImageResource(R.drawable.net_report);
                AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
                break;
            default:
                break;
        }

    }


}
