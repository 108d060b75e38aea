/*
 * Shows a corpus report of purchase and redemption transactions, grouped by portfolio, for one
 * investor chosen from server-supplied lists. When the view is created, the fragment wires its
 * widgets, builds an investor dialog and a multi-select portfolio dialog, then requests the
 * investor list. Picking an investor requests that investor's portfolios, and picking portfolios
 * sets a comma-joined id string. The report button validates the investor, portfolios and date
 * range, then requests the report. The response is cached in the JSON fields, so the
 * purchase/redemption toggle can re-render without another request until any filter change clears
 * dataObject.
 */
package com.fennevex.mclientdesk.fragment.mars;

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
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.FiscalDate;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.mars.adapter.MarsCorpusAdapter;
import com.fennevex.mclientdesk.object.mars.MarsCorpusBean;
import com.fennevex.mclientdesk.object.mars.PurTrxnDetailBean;
import com.fennevex.mclientdesk.object.mars.RedTrxnDetailBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.Log;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarsCorpReport extends Fragment implements View.OnClickListener, Response.ErrorListener, CompoundButton.OnCheckedChangeListener {

    private RelativeLayout marsHeaderLayout;
    private ImageView arrowImage;
    private LinearLayout marsFilterLayout;
    private LinearLayout childfilterLayout;
    private TextView marInvTextView;
    private TextView marsPortFolioTextView;
    private TextView fromDateTextView;
    private TextView toDateTextView;
    private Button getMarsReportBtn;
    private RadioButton purchaseRBtn;
    private RadioButton redemRefRBtn;
    private RecyclerView marsRecyclerView;
    private TextView investorNameText;
    private TextView noRecordTextView;
    /**
     * Start of the report period. initViews replaces it with the first day of the current fiscal
     * year, and the date picker clamps it to the allowed range.
     */
    Date fromDate = new Date();
    /**
     * End of the report period. It defaults to the moment the fragment is built; only the picker,
     * which clamps to today, changes it afterwards.
     */
    Date toDate = new Date();
    /**
     * Purchase and redemption rows, notes and totals from the last successful report. They are
     * kept so the segmented toggle can rebuild the list without fetching again.
     */
    JSONArray purTrxnArray = new JSONArray();
    JSONArray redTrxnArray = new JSONArray();
    JSONArray noteArray = new JSONArray();
    /**
     * Doubles as the "report loaded" marker: onCheckedChanged renders only when it has keys.
     * Investor, portfolio and date changes reset it to an empty object, so stale data is not
     * redrawn under new filters.
     */
    JSONObject dataObject = new JSONObject();
    ListViewDialog marsInvDialog;
    ListViewDialog marsPortFolioDialog;
    /**
     * Every portfolio of the current investor as FillComboBean items. It is used whenever the
     * portfolio dialog has no selection, which the code treats as "all portfolios".
     */
    ArrayList portFolioList = new ArrayList();
    /**
     * Starts true because the filter panel is shown open. animateView and the report renderers
     * keep it in step with the panel's actual state.
     */
    private boolean isExpanded = true;
    private ArrayList marsList = new ArrayList();
    /**
     * Account code of the investor whose portfolios were last requested. It is compared on each
     * selection so re-picking the same investor does not reload portfolios or clear the list.
     */
    private String njACCode = "";
    /**
     * Comma-separated portfolio codes sent as the "portfolio" parameter; an empty value makes
     * isValidParams refuse the report.
     */
    private String portFolioId = "";
    private String fromDateString = "";
    private String toDateString = "";
    private String totalPurchase = "";
    private String totalRedemption = "";
    MarsCorpusAdapter marsCorpusAdapter;

    public MarsCorpReport() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mars_corpus_report, container, false);
    }

    /**
     * The call order matters. initViews creates marsCorpusAdapter, which the dialog listeners
     * clear, and fillCombos creates marsInvDialog before getMarsInvestors' response fills it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        fillCombos();
        getMarsInvestors();
    }

    private void setListeners() {
        marsHeaderLayout.setOnClickListener(this);
        getMarsReportBtn.setOnClickListener(this);
        marInvTextView.setOnClickListener(this);
        marsPortFolioTextView.setOnClickListener(this);
        fromDateTextView.setOnClickListener(this);
        toDateTextView.setOnClickListener(this);
        purchaseRBtn.setOnCheckedChangeListener(this);
        redemRefRBtn.setOnCheckedChangeListener(this);
    }

    /**
     * The investor dialog starts with entries built from StaticData.groupArray and is refilled
     * from the server in setInvestors. The portfolio dialog starts empty and allows several or
     * zero selections.
     */
    private void fillCombos() {
        ArrayList invList = new ArrayList();
        invList.addAll(Utils.setComboList(StaticData.groupArray, true));
        marsInvDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), invList);
        marsPortFolioDialog = new ListViewDialog(getActivity(), getString(R.string.mars_portfolio), new ArrayList());
        marsPortFolioDialog.isMultiSelect(true);
        marsPortFolioDialog.setAllowDeselect(true);
        marsInvDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                marInvTextView.setText(selectedItem.getName());
                // The "All" entry is the placeholder for no investor. Selecting it restores the
                // prompt text and blanks the portfolio label, but leaves njACCode and the loaded
                // portfolios as they were.
                if (!selectedItem.getCode().equalsIgnoreCase("All")) {
                    if (!njACCode.equals(selectedItem.getCode())) {
                        // A different investor invalidates the cached report and the shown rows
                        // before their portfolios are requested.
                        dataObject = new JSONObject();
                        marsCorpusAdapter.clear();
                        noRecordTextView.setVisibility(View.GONE);
                        njACCode = selectedItem.getCode();
                        getMarsPortFolio(selectedItem.getCode());
                    }
                } else {
                    marInvTextView.setText(getString(R.string.select_string));
                    marsPortFolioTextView.setText("");
                }
            }
        });
        marsInvDialog.setSelectedItemPosition(((FillComboBean) invList.get(0)));
        marsPortFolioDialog.setOnItemsSelectListener(new ListViewDialog.OnItemsSelectListener() {
            @Override
            public void onItemsSelected(ArrayList multiItems) {
                // Builds a display string and a code string from the chosen items. For example,
                // items named A and B with codes 11 and 12 give "A, B, " and "11,12,". The
                // trailing separators are cut below to give "A, B" and "11,12".
                StringBuilder selectedString = new StringBuilder();
                StringBuilder codeString = new StringBuilder();
                boolean isSelected = false;
                if (multiItems != null) {
                    if (multiItems.size() > 0) {
                        isSelected = true;
                    }
                    // Nothing selected means all portfolios
                    if (!isSelected) {
                        multiItems = portFolioList;
                    }
                    Iterator iterator = multiItems.iterator();
                    while (iterator.hasNext()) {
                        FillComboBean fillComboBean = (FillComboBean) iterator.next();
                        selectedString.append(fillComboBean.getName());
                        codeString.append(fillComboBean.getCode());
                        selectedString.append(", ");
                        codeString.append(",");
                    }
                }
                // Any portfolio change drops the loaded report, so the toggle cannot redraw rows
                // that belong to a different selection.
                dataObject = new JSONObject();
                marsCorpusAdapter.clear();
                // If multiItems was null, nothing was appended, so portFolioId becomes empty and
                // the report is blocked, although the label below still reads "all".
                portFolioId = TextUtils.isEmpty(codeString) ? "" : codeString.substring(0, codeString.length() - 1);
                marsPortFolioTextView.setText(isSelected ?
                        selectedString.substring(0, selectedString.length() - 2) : getString(R.string.all_string));
            }
        });
    }

    private void initViews(View view) {
        marsHeaderLayout = (RelativeLayout) view.findViewById(R.id.marsHeaderLayout);
        arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        marsFilterLayout = (LinearLayout) view.findViewById(R.id.marsFilterLayout);
        childfilterLayout = (LinearLayout) view.findViewById(R.id.childfilterLayout);
        marInvTextView = (TextView) view.findViewById(R.id.marInvTextView);
        marsPortFolioTextView = (TextView) view.findViewById(R.id.marsPortFolioTextView);
        fromDateTextView = (TextView) view.findViewById(R.id.fromDateTextView);
        toDateTextView = (TextView) view.findViewById(R.id.toDateTextView);
        investorNameText = (TextView) view.findViewById(R.id.investorNameText);
        getMarsReportBtn = (Button) view.findViewById(R.id.getMarsReportBtn);
        purchaseRBtn = (RadioButton) view.findViewById(R.id.purchaseRBtn);
        redemRefRBtn = (RadioButton) view.findViewById(R.id.redemRefRBtn);
        marsRecyclerView = (RecyclerView) view.findViewById(R.id.marsRecyclerView);
        noRecordTextView = (TextView) view.findViewById(R.id.noRecordTextView);

        // Purchase is checked before listeners are attached in setListeners, so this initial check
        // does not trigger a render.
        SegmentedGroup purRedemGroup = (SegmentedGroup) view.findViewById(R.id.purRedemGroup);
        purRedemGroup.setTintColor(getResources().getColor(R.color.bluecolor));
        purRedemGroup.check(R.id.purchaseRBtn);

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        marsRecyclerView.setLayoutManager(recyclerLayoutManager);
        marsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        marsCorpusAdapter = new MarsCorpusAdapter(getActivity(), marsList);
        try {
            // Fiscal-year start as day 1 of April of the year FiscalDate reports. The date is
            // parsed and then formatted again, so the field and the label hold the same dd-MM-yyyy
            // value.
            String currentFyDate = "01-04-" + new FiscalDate(new Date()).getFiscalYear();
            fromDate = new DateUtil().getDate(currentFyDate, "dd-MM-yyyy");
            fromDateString = new DateUtil().getString(fromDate, "dd-MM-yyyy");
            fromDateTextView.setText(fromDateString);
            toDateString = new DateUtil().getString(toDate, "dd-MM-yyyy");
            toDateTextView.setText(toDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        marsRecyclerView.setAdapter(marsCorpusAdapter);
        // The sticky header decoration caches header views, so it is invalidated on every full
        // data change; otherwise the headers from the previous report would keep showing.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(marsCorpusAdapter);
        marsRecyclerView.addItemDecoration(headersDecor);
        marsCorpusAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                headersDecor.invalidateHeaders();
            }
        });

        // An empty StateListDrawable draws nothing, which removes the radio circle so only the
        // segmented group's styling is visible.
        redemRefRBtn.setButtonDrawable(new StateListDrawable());
        purchaseRBtn.setButtonDrawable(new StateListDrawable());
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog fromDialog;
        DatePickerDialog.OnDatePickedListener datePickedListener;
        switch (v.getId()) {
            case R.id.marsHeaderLayout:
                animateView();
                break;
            case R.id.marInvTextView:
                marsInvDialog.show();
                break;
            case R.id.marsPortFolioTextView:
                marsPortFolioDialog.show();
                break;
            case R.id.fromDateTextView:
                // The picker opens on the current fromDate and is limited to the period from
                // 01-12-2013 up to now. The listener below repeats both bounds in case the dialog
                // returns a value outside them.
                fromDialog = new DatePickerDialog(getActivity(), fromDate.getTime());
                fromDialog.getDatePicker().setMaxDate(new Date().getTime());
                try {
                    fromDialog.getDatePicker().setMinDate(new DateUtil().getDate("01-12-2013", "dd-MM-yyyy").getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                fromDialog.show();
                datePickedListener = new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long date) {
                        // Changing the start date discards the cached report. The list stays on
                        // screen, but the toggle will not redraw it until a new report is fetched.
                        dataObject = new JSONObject();
                        Date selectedDate = new Date(date);
                        try {
                            Date minDate = new DateUtil().getDate("01-12-2013", "dd-MM-yyyy");
                            // A future pick becomes today, formatted and re-parsed so the time of
                            // day is dropped. An earlier pick becomes the fixed minimum, and
                            // anything else is kept as chosen. If parsing fails, fromDate keeps
                            // its previous value.
                            if (selectedDate.after(new Date())) {
                                String currentDateString = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                                fromDate = new DateUtil().getDate(currentDateString, "dd-MM-yyyy");
                            } else {
                                if (selectedDate.before(minDate)) {
                                    fromDate = minDate;
                                } else {
                                    fromDate = selectedDate;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String dateString = new DateUtil().getString(fromDate, "dd-MM-yyyy");
                        fromDateString = dateString;
                        fromDateTextView.setText(dateString);
                    }
                };
                fromDialog.setOnDatePickedListener(datePickedListener);
                break;
            case R.id.toDateTextView:
                // Unlike the start-date branch, the cached report is cleared as soon as the field
                // is tapped, even if the dialog is then dismissed without a pick.
                dataObject = new JSONObject();
                DatePickerDialog toDialog = new DatePickerDialog(getActivity(), toDate.getTime());
                toDialog.getDatePicker().setMaxDate(new Date().getTime());
                try {
                    toDialog.getDatePicker().setMinDate(new DateUtil().getDate("01-12-2013", "dd-MM-yyyy").getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                toDialog.show();
                datePickedListener = new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long date) {
                        dataObject = new JSONObject();
                        Date selectedDate = new Date(date);
                        try {
                            Date minDate = new DateUtil().getDate("01-12-2013", "dd-MM-yyyy");
                            // Applies the same clamping as the start date: future picks become
                            // today at midnight and picks before 01-12-2013 become that minimum.
                            // Neither picker compares the two dates; isValidParams does that when
                            // the report is requested.
                            if (selectedDate.after(new Date())) {
                                String currentDateString = new DateUtil().getString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
                                toDate = new DateUtil().getDate(currentDateString, "dd-MM-yyyy");
                            } else {
                                if (selectedDate.before(minDate)) {
                                    toDate = minDate;
                                } else {
                                    toDate = selectedDate;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String dateString = new DateUtil().getString(toDate, "dd-MM-yyyy");
                        toDateString = dateString;
                        toDateTextView.setText(dateString);
                    }
                };
                toDialog.setOnDatePickedListener(datePickedListener);
                break;
            case R.id.getMarsReportBtn:
                // The request is sent only when every filter check passes; otherwise isValidParams
                // has already shown an alert.
                if (isValidParams()) {
                    getMarsReport();
                }
                break;
        }
    }

    private void animateView() {
        // Toggles the filter panel and records the new state, so the next header tap runs the
        // opposite animation.
        if (!isExpanded) {
            Utils.expandAnimation(arrowImage, childfilterLayout);
            isExpanded = true;
        } else {
            Utils.collapseAnimation(arrowImage, childfilterLayout);
            isExpanded = false;
        }
    }

    private void getMarsInvestors() {
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList dListResponse = (ArrayList) response;
                try {
                    // A JSONException from a malformed reply is only printed, which leaves the
                    // dialog with its initial entries.
                    setInvestors(dListResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CustomRequest customRequest = new CustomRequest(getActivity(), responseListener,
                this, getMarsInvParams());
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Expects the first response element to be an object with a "data" array of investors. Each
     * one maps njacNo to the code and investorName to the label, and a "select" entry is placed
     * first. That entry is then shown and marked as selected.
     */
    private void setInvestors(ArrayList dListResponse) throws JSONException {
        JSONObject resultObject = (JSONObject) dListResponse.get(0);
        JSONArray invArray = resultObject.getJSONArray("data");
        ArrayList fillComboList = new ArrayList();
        fillComboList.addAll(Utils.setComboList(invArray, getString(R.string.select_string), "njacNo", "investorName"));
        marsInvDialog.notifyDataSetChanged(fillComboList);
        marInvTextView.setText(getString(R.string.select_string));
        marsInvDialog.setSelectedItemPosition(((FillComboBean) fillComboList.get(0)));
    }

    private HashMap getMarsInvParams() {
        HashMap params = new HashMap();
        params.put("cmdAction", "getMarsInvestors");
        return params;
    }

    private void getMarsPortFolio(String invCode) {
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList dListResponse = (ArrayList) response;
                try {
                    setMarsPortFolios(dListResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CustomRequest customRequest = new CustomRequest(getActivity(), responseListener,
                this, getMarsPFolioParams(invCode));
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * On success, the previous portfolio list and selection are cleared, and portFolioId defaults
     * to every returned code joined by commas. This way an immediate report covers all portfolios.
     * A non-success status shows the server message and leaves the earlier portfolio state
     * untouched.
     */
    private void setMarsPortFolios(ArrayList dListResponse) throws JSONException {
        JSONObject resultObject = (JSONObject) dListResponse.get(0);
        if (resultObject.getString("status").equalsIgnoreCase("success")) {
            JSONArray portfolioArray = resultObject.getJSONArray("data");
            portFolioList.clear();
            marsPortFolioDialog.clearSelection();
            portFolioId = "";
            // With no portfolios, the label is blank and portFolioId stays empty, so isValidParams
            // will ask for a portfolio.
            if (portfolioArray.length() > 0) {
                portFolioList.addAll(Utils.setComboList(portfolioArray, false, "portfolioId", "portfolioName"));
                marsPortFolioTextView.setText(getString(R.string.all_string));
                StringBuilder stringBuilder = new StringBuilder();
                for (FillComboBean fillComboBean : (ArrayList<FillComboBean>) portFolioList) {
                    stringBuilder.append(fillComboBean.getCode());
                    stringBuilder.append(",");
                }
                if (!TextUtils.isEmpty(stringBuilder)) {
                    portFolioId = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
            } else {
                marsPortFolioTextView.setText("");
            }
            marsPortFolioDialog.notifyDataSetChanged(portFolioList);
        } else {
            new DialogUtils().showalert(resultObject.getString("message"), getActivity());
        }
    }

    private HashMap getMarsPFolioParams(String invCode) {
        HashMap params = new HashMap();
        params.put("cmdAction", "getMarsPortfolios");
        params.put("njacNo", invCode);
        return params;
    }

    private void getMarsReport() {
        // The investor heading is set only when the first entry of the dialog's getMyItems list is
        // not the "All" placeholder. This is the same test isValidParams applies.
        if (!((FillComboBean) marsInvDialog.getMyItems().get(0)).getCode().equals("All")) {
            investorNameText.setText(((FillComboBean) marsInvDialog.getMyItems().get(0)).getName());
        }
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList dListResponse = (ArrayList) response;
                try {
                    setMarsReport(dListResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CustomRequest customRequest = new CustomRequest(getActivity(), responseListener,
                this, getMarsRptParams());
        customRequest.setLoading(true);
        customRequest.execute();
    }

    /**
     * Successful replies with a non-empty "data" object fill the cache. A missing key among the
     * five throws JSONException, which the listener only prints, so rendering is skipped. An empty
     * "data" object shows the no-record text and leaves dataObject empty, which keeps the toggle
     * inert.
     */
    private void setMarsReport(ArrayList dListResponse) throws JSONException {
        JSONObject resultObject = (JSONObject) dListResponse.get(0);
        if (resultObject.getString("status").equalsIgnoreCase("success")) {
            dataObject = resultObject.getJSONObject("data");
            if (dataObject.length() > 0) {
                purTrxnArray = dataObject.getJSONArray("purTrxnDetails");
                redTrxnArray = dataObject.getJSONArray("redTrxnDetails");
                totalPurchase = dataObject.getString("totalPurTrxnAmount");
                totalRedemption = dataObject.getString("totalRedTrxnAmount");
                noteArray = dataObject.getJSONArray("dynamicNotes");
                // Only the tab currently selected is rendered now. The other tab is built later
                // from the same cache when onCheckedChanged fires.
                if (purchaseRBtn.isChecked()) {
                    setPurchaseArray();
                } else {
                    setRedemtionArray();
                }
            } else {
                marsRecyclerView.setVisibility(View.GONE);
                noRecordTextView.setVisibility(View.VISIBLE);
            }
        } else {
            new DialogUtils().showalert(resultObject.getString("message"), getActivity());
        }
    }

    /**
     * Builds one group per portfolio: those chosen in the dialog, or all of them if none are
     * chosen. Each group holds the purchase rows whose portfolioId equals the portfolio code.
     * Every transaction is parsed with Gson again for each portfolio, so the work grows with
     * portfolios times rows.
     */
    private void setPurchaseArray() throws JSONException {
        marsList = new ArrayList();
        marsRecyclerView.setVisibility(View.VISIBLE);
        noRecordTextView.setVisibility(View.GONE);
        ArrayList tempItems = (marsPortFolioDialog.getMyItemsSize() > 0) ? marsPortFolioDialog.getMyItems() : portFolioList;
        long id = 0;
        for (int pIndex = 0; pIndex < tempItems.size(); pIndex++) {
            FillComboBean fillComboBean = (FillComboBean) tempItems.get(pIndex);
            MarsCorpusBean marsCorpusBean = new MarsCorpusBean();
            // The id is incremented even for portfolios that end up with no rows and are skipped.
            // For example, with three portfolios where the second has no purchases, the kept
            // groups have ids 1 and 3.
            marsCorpusBean.setId(++id);
            marsCorpusBean.setHeader(fillComboBean.getName());
            ArrayList<PurTrxnDetailBean> purchaseArray = new ArrayList();
            for (int i = 0; i < purTrxnArray.length(); i++) {
                JSONObject jsonObject = purTrxnArray.getJSONObject(i);
                Gson gson = new Gson();
                PurTrxnDetailBean purTrxnDetailBean = gson.fromJson(jsonObject.toString(), PurTrxnDetailBean.class);
                if (purTrxnDetailBean.getPortfolioId().equals(fillComboBean.getCode())) {
                    purchaseArray.add(purTrxnDetailBean);
                }
            }
            if (purchaseArray.size() > 0) {
                marsCorpusBean.setPurTrxnList(purchaseArray);
                marsList.add(marsCorpusBean);
            }
        }
        MarsCorpusBean totalBean = new MarsCorpusBean();
        totalBean.setTotalAmount(totalPurchase);
        MarsCorpusBean noteBean = new MarsCorpusBean();
        // The notes are rendered as HTML markup, for example "<b>Note:</b><br />1) first<br />2)
        // second<br />". A malformed note entry stops the numbering at that point but keeps the
        // notes already appended.
        StringBuilder sb = new StringBuilder();
        sb.append("<b>Note:</b>");
        sb.append("<br />");
        try {
            for (int i = 0; i < noteArray.length(); i++) {
                JSONObject jsonObject = noteArray.getJSONObject(i);
                sb.append((i + 1) + ") ");
                sb.append(jsonObject.getString("note"));
                sb.append("<br />");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noteBean.setNoteString(sb.toString());
        // The total and note rows are appended only when at least one portfolio has rows. The
        // adapter is told this is purchase data with true, and the filter panel is collapsed so
        // the results have more room.
        if (marsList.size() > 0) {
            marsList.add(totalBean);
            marsList.add(noteBean);
            marsCorpusAdapter.updateData(true, marsList);
            Utils.collapseAnimation(arrowImage, childfilterLayout);
            isExpanded = false;
        } else {
            marsRecyclerView.setVisibility(View.GONE);
            noRecordTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors setPurchaseArray for redemption rows. It uses redTrxnArray and the redemption total,
     * and passes false to updateData so the adapter shows redemption data.
     */
    private void setRedemtionArray() throws JSONException {
        marsList = new ArrayList();
        marsRecyclerView.setVisibility(View.VISIBLE);
        noRecordTextView.setVisibility(View.GONE);
        ArrayList tempItems = (marsPortFolioDialog.getMyItemsSize() > 0) ? marsPortFolioDialog.getMyItems() : portFolioList;
        long id = 0;
        for (int pIndex = 0; pIndex < tempItems.size(); pIndex++) {
            FillComboBean fillComboBean = (FillComboBean) tempItems.get(pIndex);
            MarsCorpusBean marsCorpusBean = new MarsCorpusBean();
            marsCorpusBean.setId(++id);
            marsCorpusBean.setHeader(fillComboBean.getName());
            ArrayList<RedTrxnDetailBean> redemptionArray = new ArrayList();
            for (int i = 0; i < redTrxnArray.length(); i++) {
                JSONObject jsonObject = redTrxnArray.getJSONObject(i);
                Gson gson = new Gson();
                RedTrxnDetailBean redTrxnDetailBean = gson.fromJson(jsonObject.toString(), RedTrxnDetailBean.class);
                if (redTrxnDetailBean.getPortfolioId().equals(fillComboBean.getCode())) {
                    redemptionArray.add(redTrxnDetailBean);
                }
            }
            if (redemptionArray.size() > 0) {
                marsCorpusBean.setRedTrxnList(redemptionArray);
                marsList.add(marsCorpusBean);
            }
        }
        MarsCorpusBean totalBean = new MarsCorpusBean();
        totalBean.setTotalAmount(totalRedemption);
        MarsCorpusBean noteBean = new MarsCorpusBean();
        StringBuilder sb = new StringBuilder();
        sb.append("<b>Note:</b>");
        sb.append("<br />");
        try {
            for (int i = 0; i < noteArray.length(); i++) {
                JSONObject jsonObject = noteArray.getJSONObject(i);
                sb.append((i + 1) + ") ");
                sb.append(jsonObject.getString("note"));
                sb.append("<br />");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noteBean.setNoteString(sb.toString());
        if (marsList.size() > 0) {
            marsList.add(totalBean);
            marsList.add(noteBean);
            marsCorpusAdapter.updateData(false, marsList);
            Utils.collapseAnimation(arrowImage, childfilterLayout);
            isExpanded = false;
        } else {
            marsRecyclerView.setVisibility(View.GONE);
            noRecordTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dates are sent as dd-MM-yyyy strings, and portfolio is the comma-joined code list.
     */
    private HashMap getMarsRptParams() {
        HashMap params = new HashMap();
        params.put("cmdAction", "getMarsCorpusReport");
        params.put("njacNo", njACCode);
        params.put("portfolio", portFolioId);
        params.put("fromDate", fromDateString);
        params.put("toDate", toDateString);
        return params;
    }

    /**
     * Checks run in order and the first failure decides the message: investor, then portfolios,
     * then both date strings, then range order. Equal start and end dates pass, because only
     * fromDate after toDate is rejected. The value -1 marks "no error", because Android resource
     * ids are positive.
     */
    private boolean isValidParams() {
        int errorRes = -1;
        if (((FillComboBean) marsInvDialog.getMyItems().get(0)).getCode().equals("All")) {
            errorRes = R.string.sel_investor_msg;
        } else {
            if (TextUtils.isEmpty(portFolioId)) {
                errorRes = R.string.sel_portfolio_msg;
            } else {
                if (TextUtils.isEmpty(fromDateString)) {
                    errorRes = R.string.from_date_msg;
                } else {
                    if (TextUtils.isEmpty(toDateString)) {
                        errorRes = R.string.to_date_msg;
                    } else {
                        if (fromDate.after(toDate)) {
                            errorRes = R.string.date_validation;
                        }
                    }
                }
            }
        }
        if (errorRes > 0) {
            new DialogUtils().showalert(getString(errorRes), getActivity());
            return false;
        }
        return true;
    }

    /**
     * Request failures are only logged here. No alert is shown, and the list keeps whatever it
     * last displayed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Mars", "Mars error occured is:" + error);
    }

    /**
     * Both radio buttons report a change when the selection moves. The isChecked test ensures only
     * the newly checked one renders. Rendering uses the cached arrays without a network call, and
     * happens only while dataObject holds a loaded report.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
                case R.id.purchaseRBtn:
                    if (isChecked && dataObject.length() > 0) {
                        setPurchaseArray();
                    }
                    break;
                case R.id.redemRefRBtn:
                    if (isChecked && dataObject.length() > 0) {
                        setRedemtionArray();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
