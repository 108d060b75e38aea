/*
 * Shows a mutual fund SIP valuation report, filtered by SIP status and by investor. A segmented
 * radio group sets sipType and a list dialog picks the investor; both paths call fetchData, which
 * sends a getSIPValuation request. The response is parsed into one bean per scheme row plus a
 * final totals bean, and these feed a RecyclerView with sticky headers. The raw SipDetail array is
 * kept in sipArray so that a tapped row can open its detail fragment, and the current filters are
 * also handed to the email statement screen.
 */
package com.fennevex.mclientdesk.fragment.mutualfund;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.HelpReportActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.SipValueReportAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.SipReportDetailFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.SipValueReportBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SipValuationFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,Response.ErrorListener, View.OnClickListener, ObjectClickListener {

    private LinearLayout titleLayout;
    private ImageView arrowImageView,mailStatementBtn;
    private LinearLayout contentLayout;
    private RecyclerView reportRecyclerView;
    private StickyRecyclerHeadersDecoration headersDecor;
    private SipValueReportAdapter adapter;
    private TextView noRecordsTextView,dialogueSchemeWiseTextview;
    private ListViewDialog investorTypeDialog;
    /**
     * Raw SipDetail array from the last non-empty response; beans are added one per entry in the
     * same order, so a row position can index it directly.
     */
    JSONArray sipArray;
    private SegmentedGroup sipTypeSegment;
    /**
     * Reused across fetches and cleared only when a response brings a non-empty data array.
     */
    ArrayList<SipValueReportBean> sipValueReportBeans = new ArrayList<>();
    /**
     * Stays "All" until an investor is chosen, then holds the value passed as INVESTOR_NAME to the
     * email statement request.
     */
    private String INVESTOR_NAME="All";
    /**
     * Tracks whether the filter panel is open so animateView knows which way to toggle; it starts
     * true, matching an expanded panel.
     */
    private boolean isExpanded = true;
    /**
     * Resolves a row position the same way onItemClick does. Note that getActivity() is evaluated
     * during field initialization, before the fragment is attached.
     */
    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                SipReportDetailFragment fragment = SipReportDetailFragment.sipReportInstance(Utils.getSingleSpinnerCode(investorTypeDialog).equals("") ? "All" : Utils.getSingleSpinnerName(investorTypeDialog), sipArray.getJSONObject(position));
                BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });
    /**
     * Status sent as sipStatus; onCheckedChanged sets it to "All", "live" or "nonlive".
     */
    private String sipType = "All";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_sip_valuation, container, false);
        // Must run first, because fillCombos and the segment setup below use the views it assigns.
        findViews(v);
        showReportHelpScreen();

        // Builds the investor dialog before any fetch, since fetchData's callers read the selected
        // code from it.
        fillCombos();

        // The listener is attached before check(R.id.btnAll), so a change of the checked button
        // goes through onCheckedChanged and its fetch.
        sipTypeSegment.setOnClickListener(this);
        sipTypeSegment.setOnCheckedChangeListener(this);
        sipTypeSegment.setTintColor(getResources().getColor(R.color.colorAccent));
        sipTypeSegment.check(R.id.btnAll);
        return v;
    }

    /**
     * Swaps the arrow icon and records the closed state, keeping isExpanded in step with the
     * panel.
     */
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
     * Toggles the panel from its recorded state rather than from its measured visibility.
     */
    private void animateView(){
        if(!isExpanded){
            expandAnimation();
        }else{
            collapseAnimation();
        }
    }

    private void fillCombos() {
        ArrayList<FillComboBean> combo_array = new ArrayList<>(Utils.setComboList(StaticData.groupArray, true));
        investorTypeDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.SchemeWiseInvestor), combo_array);
        investorTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                dialogueSchemeWiseTextview.setText(fillComboBean.getName());
                // An "All" code is kept as the code itself, and any other choice is stored by its
                // display name.
                INVESTOR_NAME = fillComboBean.getCode().equals("All") ? fillComboBean.getCode() : fillComboBean.getName(); //Using to send EMail
                fetchData(fillComboBean.getCode());
            }
        });
        // Preselects the first entry in the combo list.
        investorTypeDialog.setSelectedItemPosition(combo_array.get(0));
    }

    private void findViews(View v) {
        titleLayout = (LinearLayout) v.findViewById(R.id.sipTitleLayout);
        TextView titleTextView = (TextView) v.findViewById(R.id.sipTitleTextView);
        arrowImageView = (ImageView) v.findViewById(R.id.sipArrowImageView);
        mailStatementBtn = (ImageView) v.findViewById(R.id.mailStatementBtn);
        contentLayout = (LinearLayout) v.findViewById(R.id.sipContentLayout);
        reportRecyclerView = (RecyclerView) v.findViewById(R.id.sipReportRecyclerView);
        noRecordsTextView = (TextView) v.findViewById(R.id.sipNoRecordsTextView);
        sipTypeSegment = (SegmentedGroup)v.findViewById(R.id.sipTypSegment);
        dialogueSchemeWiseTextview = (TextView) v.findViewById(R.id.sipLblListDialogueSchemeWise);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        mailStatementBtn.setOnClickListener(this);
        dialogueSchemeWiseTextview.setOnClickListener(this);

        // Reports the screen under the title text shown in the layout.
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());

        adapter = new SipValueReportAdapter(getActivity(), this);
        reportRecyclerView.setAdapter(adapter);
        // The decoration wraps the adapter, so it is created after the adapter is set.
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        reportRecyclerView.addItemDecoration(headersDecor);

        ((RadioButton)v.findViewById(R.id.btnAll)).setButtonDrawable(new StateListDrawable());
        ((RadioButton)v.findViewById(R.id.btnLive)).setButtonDrawable(new StateListDrawable());
        ((RadioButton)v.findViewById(R.id.btnNonLive)).setButtonDrawable(new StateListDrawable());
    }

    /**
     * Every fetch sends the current sipType with the given investor code, so changing one filter
     * keeps the other.
     */
    private void fetchData(String investorCode) {
        Utils.hideKeyboard(getActivity(), contentLayout);
        HashMap<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("cmdAction", "getSIPValuation");
        reportMap.put("invCmb", investorCode);
        reportMap.put("sipStatus", sipType);

        new CustomRequest(getActivity(), new Response.Listener<ArrayList<JSONObject>>() {
            @Override
            public void onResponse(ArrayList<JSONObject> responseList) {
                // The response can arrive after the fragment has been detached, and in that case
                // the views are left untouched.
                if (getActivity() != null) {
                    try {
                        // Only the first response object is read; a JSONException while parsing it
                        // switches the screen to the no-records message.
                        JSONObject jsonObject = responseList.get(0);
                        parseSipValuationReport(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        reportRecyclerView.setVisibility(View.GONE);
                        noRecordsTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, this, reportMap).execute();
    }

    private void parseSipValuationReport(JSONObject jsonObject) throws JSONException {

        // Only the first element of data is used; it carries both the total object and the
        // SipDetail rows.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray.length() > 0) {
            sipValueReportBeans.clear();
            JSONObject dataObj = jsonArray.getJSONObject(0);
            JSONObject totalObj = dataObj.getJSONObject("total");
            String lastInvCode = "";
            // sipCounter increases each time invCode differs from the previous row. For example,
            // invCodes A, A, B, A give 1, 1, 2, 3, so consecutive rows of one investor share a
            // number.
            int sipCounter = 0, folioCounter = 0;
            sipArray = dataObj.getJSONArray("SipDetail");
            for (int i = 0; i < sipArray.length(); i++) {
                JSONObject sipDetailObj = sipArray.getJSONObject(i);

                String schName = sipDetailObj.getString("schName");
                String invName = sipDetailObj.getString("invName");
                String invCode = sipDetailObj.getString("invCode");
                String folioNo = sipDetailObj.getString("foliono");
                String folioStatus = sipDetailObj.getString("folioStatus");
                String schCAGR = sipDetailObj.getString("cagr");
                String schInvAmt = sipDetailObj.getString("invAmt");
                String schCurVal = sipDetailObj.getString("curVal");
                String absReturn = sipDetailObj.getString("absoluteReturn");
                String divR = sipDetailObj.getString("divR");
                String divP = sipDetailObj.getString("divP");
                JSONArray folioDetail = new JSONArray();
                if (sipDetailObj.has("FolioDetail")) {
                    folioDetail = sipDetailObj.getJSONArray("FolioDetail");
                }
                // folioCounter is the number of FolioDetail entries, or 0 when the key is absent.
                // The installment amount comes from the first folio entry, or is "0" when there
                // are none.
                folioCounter = folioDetail.length();
                String sipInstallmentAmount = folioCounter > 0 ? ((JSONObject) folioDetail.get(0)).getString("sipInstAmt") : "0";

                if (!lastInvCode.equals(invCode)) {
                    sipCounter++;
                    lastInvCode = invCode;
                }
                sipValueReportBeans.add(new SipValueReportBean(schCAGR, folioNo, sipInstallmentAmount, schName, sipCounter, invName, schInvAmt, schCurVal, folioStatus, folioCounter, String.valueOf(schCurVal), absReturn));
            }

            String totalCAGR = totalObj.getString("totcagr");
            String totalInstAmt = totalObj.getString("totsipInstAmt");
            String totalInvAmt = totalObj.getString("totinvAmt");
            String totalCurVal = totalObj.getString("totcurVal");
            String totalAbsRetn = totalObj.getString("totabsReturn");
            String totalDivP = totalObj.getString("totdivP");
            String totalDivR = totalObj.getString("totdivR");
            String totalBalUnits = totalObj.getString("totbalUnit");
            String totalSIPNo = totalObj.getString("totsipNo");

            // Thousands separators are removed before parsing, e.g. "1,25,000.50" becomes
            // "125000.50".
            String currAmount = totalCurVal.replace(",", "");
            Double currAmt = Double.valueOf(currAmount);
            Double totalCurrVal = null;
            try {
                // totdivR and totdivP are added to the current value, e.g. 125000.50 + 200 + 100 =
                // 125300.5. If either fails to parse, totalCurrVal stays null and is passed on as
                // "null".
                totalCurrVal = currAmt + Double.parseDouble(totalDivR) + Double.parseDouble(totalDivP);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The totals bean is appended after every scheme row, so it is always the last item.
            sipValueReportBeans.add(new SipValueReportBean(8460, totalCAGR, totalInstAmt, totalInvAmt, currAmount, totalAbsRetn, totalDivP, totalDivR, totalBalUnits, String.valueOf(totalCurrVal), totalSIPNo));

            // Replaces the adapter contents wholesale instead of merging them with the previous
            // result.
            adapter.removeAll();
            adapter.addAll(sipValueReportBeans);
            adapter.notifyDataSetChanged();

            // The old decoration is removed and a new one is built over the refreshed adapter, so
            // only one header decoration stays attached.
            reportRecyclerView.removeItemDecoration(headersDecor);
            headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            reportRecyclerView.addItemDecoration(headersDecor);

            // Once results are shown, the filter panel is collapsed.
            collapseAnimation();
            noRecordsTextView.setVisibility(View.GONE);
            reportRecyclerView.setVisibility(View.VISIBLE);
        } else {
            reportRecyclerView.setVisibility(View.GONE);
            noRecordsTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the current filters (investor name, SIP status and the selected investor code) to the
     * email statement fragment, which is opened through MainActivity.
     */
    private void reqMailStatement() {
        Fragment mFragment = new ReqEmailStatement();
        Bundle args = new Bundle();
        args.putString("INVESTOR_NAME", INVESTOR_NAME);
        // The report index is passed unchanged as RPT_INDEX.
        args.putInt("RPT_INDEX", 2);
        args.putString("sipStatus", sipType);
        args.putString("cmbInv", Utils.getSingleSpinnerCode(investorTypeDialog));
        mFragment.setArguments(args);
        ((MainActivity) getActivity()).addNewFragment(mFragment);

    }

    private void showReportHelpScreen() {
        // An empty ReportHelp preference means the help screen has not been shown; it is shown
        // once and the flag is then set to "yes".
        String reportHelp = SharedPrefsUtils.getStringPreference(getActivity(), "ReportHelp");
        if (reportHelp.equals("")) {
            startActivity(new Intent(getActivity(), HelpReportActivity.class));
            SharedPrefsUtils.setStringPreference(getActivity(),"ReportHelp", "yes");
        }
    }

    /**
     * Request errors are ignored, so the screen keeps whatever it was last showing.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * Position is used as an index into sipArray. A position outside the array raises
     * JSONException, which is only printed, so nothing opens. The investor label is "All" when the
     * dialog's selected code is empty, and the selected name otherwise.
     */
    public void onItemClick(SipValueReportBean item, int position) {

        try {
            SipReportDetailFragment fragment = SipReportDetailFragment.sipReportInstance(Utils.getSingleSpinnerCode(investorTypeDialog).equals("") ? "All" : Utils.getSingleSpinnerName(investorTypeDialog), sipArray.getJSONObject(position));
            BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Calls from the generic ObjectClickListener are cast to the report bean type and routed
        // to the typed handler.
        onItemClick((SipValueReportBean) object, position);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity. The title and the arrow both toggle the panel.
        if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if (view == dialogueSchemeWiseTextview) {
            investorTypeDialog.show();
        } else if (view == mailStatementBtn) {
            reqMailStatement();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonID) {
        String radioValue = "All";
        switch (radioButtonID) {
            case R.id.btnAll:
                radioValue = "All";
                break;
            case R.id.btnLive:
                radioValue = "live";
                break;
            case R.id.btnNonLive:
                radioValue = "nonlive";
                break;
            default:
                return;
        }
        sipType = radioValue;
        // Also stored in the shared Constants field so that code outside this fragment can read
        // the chosen status.
        Constants.SIP_STATUS_VALUE = radioValue;
        // Refetches for the investor currently selected in the dialog, using the new status.
        fetchData(Utils.getSingleSpinnerCode(investorTypeDialog));
    }
}
