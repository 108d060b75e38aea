package com.fennevex.mclientdesk.fragment.mutualfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.PnLAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose : PLFragment class display PnL Report
 */
public class PLFragment extends Fragment implements View.OnClickListener , Response.ErrorListener {
    /**
     * This list is shared with the adapter. Responses clear and refill it in place, so the adapter
     * keeps the same reference.
     */
    ArrayList list = new ArrayList();

    private Spinner periodSpinner;
    private Button goButton;
    private String selPeriod,INVESTOR_NAME = "All";
    private TextView gainTextView, lossTextView, noRecordsTextView;
    private ImageView mailStatementBtn;
    private LinearLayout  childContentLayout,
            llShortTermTitleLayout, llLongTermTitleLayout;
    private ListViewDialog investorListDialog,
            yearListDialog, periodListDialog;
    private RecyclerView reportRecyclerView;
    private TextView investorTextview, yearTextview, periodTextview;
    StickyRecyclerHeadersDecoration headersDecor;
    PnLAdapter pnlAdapter;
    /**
     * The panel starts expanded. isFilterChanged is cleared by each response.
     */
    private boolean isExpanded = true, isFilterChanged = false;
    private LinearLayout titleLayout;
    private ImageView arrowImageView;
    private TextView dynamicNoteTextView;
    private String dynamicToDate="";
    private boolean isSameDate = false;


    /**
     * Code to perform UI action on received view listener clicks
     */
    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(),
            new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only entries carrying a row id open the detail screen. The subtotal, grand
                    // total and footer entries are built without one.
                    if (((CardViewDataBean) list.get(position)).getRowId() != null) {
                        // An empty investor code is shown to the detail screen as "All".
                        String m_investorName = Utils.getSingleSpinnerCode(investorListDialog).equals("") ?
                                "All" : Utils.getSingleSpinnerName(investorListDialog);
                        Fragment mFragment = ReportDetailFragment.pnlReportInstance(
                                ((CardViewDataBean) list.get(position)).getRowId(),
                                Utils.getSingleSpinnerCode(investorListDialog),
                                m_investorName,
                                Utils.getSingleSpinnerName(yearListDialog),
                                Utils.getSingleSpinnerCode(periodListDialog).equals(
                                        "ST") ? "ST" : "LT");
                        FragmentManager mFragMgr = getActivity().getSupportFragmentManager();
                        BaseFragmentUtil.addFragment(mFragMgr, R.id.fragment_content,mFragment);

                    }
                }
            });


    /**
     * Toggles the filter panel based on isExpanded.
     */
    private void animateView() {
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
    }

    /**
     * Code to collapse other view's
     */
    private void collapseAnimation() {
        arrowImageView.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(childContentLayout);isExpanded = false;
    }

    /**
     * Code to expand other view's
     */
    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childContentLayout);
        isExpanded = true;
    }

    /**
     * Code for service calling
     */

    private void fetchData() {

        // The column titles are switched before the request, based on the period in use.
        if (("LT").equalsIgnoreCase(selPeriod)) {
            llShortTermTitleLayout.setVisibility(View.GONE);
            llLongTermTitleLayout.setVisibility(View.VISIBLE);
        }else {
            llShortTermTitleLayout.setVisibility(View.VISIBLE);
            llLongTermTitleLayout.setVisibility(View.GONE);
        }

        Utils.hideKeyboard(getActivity(), childContentLayout);
        HashMap params = new HashMap();
        params.put("groupCode",
                SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));
        params.put("cmdAction", "getMfProfitNLossRpt");

        // For "All" the investor parameter is left out entirely, not sent as "All".
        if (!"All".equalsIgnoreCase(Utils.getSingleSpinnerCode(investorListDialog)))
            params.put("invCmb", Utils.getSingleSpinnerCode(investorListDialog));
        // The year is sent as its "start-end" label, not as the ending-year code.
        params.put("yearCmb", Utils.getSingleSpinnerName(yearListDialog));
        params.put("periodCmb", Utils.getSingleSpinnerCode(periodListDialog));
        CustomRequest customRequest = new CustomRequest(getActivity(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object mObject) {
                        isFilterChanged = false;
                        list.clear();
                        try {
                            JSONArray jArrayDetails;
                            // The response is expected to be a list whose first element is the
                            // report object holding "rows".
                            JSONObject object = (JSONObject) (((ArrayList) mObject)
                                    .get(0));
                            jArrayDetails = object.getJSONArray("rows");
                            ArrayList sortedArrayList = getSortedArrayList(jArrayDetails);


                            dynamicNoteTextView.setVisibility(View.GONE);

                            if(object.has("dynamicToDate")) {
                                dynamicToDate = object.getString("dynamicToDate");
                                if(!dynamicToDate.isEmpty()) {

                                    dynamicNoteTextView.setVisibility(View.VISIBLE);
                                    dynamicNoteTextView.setText("Note : "+object.getString("dynamicNote"));

                                    Map financialYear = getFinancialYear();
                                    int year = (int) financialYear.get("year");
                                    int month = (int) financialYear.get("month");

                                    // Reload the combos and report once when the server date differs from the current month
                                    if(!isSameDate) {
                                        // This compares the server's year and month with the
                                        // device's. If they differ, the combos are rebuilt from
                                        // the server date and the report is fetched again.
                                        // isSameDate is set before the nested fetchData so its
                                        // response cannot start the reload a second time; without
                                        // that flag every response would trigger another request.
                                        if (year != Calendar.getInstance().get(Calendar.YEAR)
                                                || month != Calendar.getInstance().get(Calendar.MONTH) + 1) {
                                            fillCombos();
                                            isSameDate = true;
                                            fetchData();
                                        }
                                    }
                                }
                                System.out.println(dynamicToDate);
                            }

                            // An empty row list shows the no-records text instead of the report.
                            // No totals or footer are added in that case.
                            if (sortedArrayList.size() > 0) {

                                double whiteRowTotal = 0, shtapTotal = 0, shtgvTotal = 0,
                                        grandShTapTotal = 0, grandShTgvTotal = 0, whitePreviousSum = 0;
                                int rowCount = 0;
                                int headerID = 0;
                                String prevheader = "";
                                for (int i = 0; i < sortedArrayList.size(); i++) {
                                    CardViewDataBean cardViewDataBean = (CardViewDataBean) sortedArrayList.get(i);
                                    String header = cardViewDataBean.getHeaderTittle();
                                    if (prevheader.equals(""))
                                        prevheader = header;

                                    headerID = (int) cardViewDataBean.getHeaderId();
                                    // A header change closes the previous group. This relies on
                                    // the sort placing rows with the same header next to each
                                    // other. A header split across two runs would produce two
                                    // subtotals.
                                    if (!header.equals(prevheader)) {
                                        CardViewDataBean prevHeaderViewdataBean = ((CardViewDataBean) sortedArrayList.get(i - 1));
                                        if (("ST").equalsIgnoreCase(selPeriod)) {

                                            // A subtotal row is added only when the group had more
                                            // than one row. A single row is already its own total.
                                            if (rowCount > 1)
                                                list.add(new CardViewDataBean("", shtapTotal + "", "", "", false, prevHeaderViewdataBean.getHeaderId(), prevHeaderViewdataBean.getHeaderTittle()));
                                            prevheader = header;
                                            shtapTotal = 0;
                                            rowCount = 0;
                                        } else {
                                            if (rowCount > 1)
                                                list.add(new CardViewDataBean("", whiteRowTotal + "", shtgvTotal+"" , "", false, prevHeaderViewdataBean.getHeaderId(), prevHeaderViewdataBean.getHeaderTittle()));
                                            prevheader = header;
                                            rowCount = 0;
                                            whiteRowTotal = 0;
                                            shtgvTotal=0;
                                        }

                                    }
                                    list.add(new CardViewDataBean(cardViewDataBean.getTitle(), cardViewDataBean.getColumnFirstText(), cardViewDataBean.getColumnSecondText(), cardViewDataBean.getColumnThirdText(), true, headerID, cardViewDataBean.getHeaderTittle(), cardViewDataBean.getRowId()));

                                    // Short term sums only the first column. Long term sums both
                                    // the first and second columns. Both columns must parse as
                                    // numbers, or parseDouble throws.
                                    if (("ST").equalsIgnoreCase(selPeriod)) {
                                        shtapTotal = shtapTotal + Double.parseDouble(cardViewDataBean.getColumnFirstText());
                                        grandShTapTotal = grandShTapTotal + Double.parseDouble(cardViewDataBean.getColumnFirstText());
                                    } else {
                                        whiteRowTotal = whiteRowTotal + Double.parseDouble(cardViewDataBean.getColumnFirstText());
                                        shtgvTotal = shtgvTotal + Double.parseDouble(cardViewDataBean.getColumnSecondText());
                                        whitePreviousSum = whitePreviousSum + Double.parseDouble(cardViewDataBean.getColumnFirstText());
                                        grandShTgvTotal = grandShTgvTotal + Double.parseDouble(cardViewDataBean.getColumnSecondText());
                                    }
                                    rowCount += 1;

                                }
                                if (("ST").equalsIgnoreCase(selPeriod)) {
                                    if (rowCount > 1)
                                        list.add(new CardViewDataBean("", shtapTotal + "", "", "", false, headerID, prevheader));
                                    // The grand total takes headerID + 1 from the last processed
                                    // row, so it sits under its own sticky header after every
                                    // group.
                                    list.add(new CardViewDataBean("", grandShTapTotal + "", "", "", false, headerID + 1, getString(R.string.pnl_str_grandtotal)));
                                } else {
                                    if (rowCount > 1)
                                        list.add(new CardViewDataBean("", whiteRowTotal + "", shtgvTotal+"", "", false, headerID, prevheader));
                                    // whitePreviousSum is never reset, so it is the first-column
                                    // total over all rows. shtgvTotal and grandShTgvTotal do the
                                    // same for the second column.
                                    list.add(new CardViewDataBean("", whitePreviousSum + "", grandShTgvTotal + "", "", false, headerID + 1, getString(R.string.pnl_str_grandtotal)));
                                }

                                String footerNote="";

                                if(("LT").equalsIgnoreCase(selPeriod)){
                                    footerNote = "<b>Note : </b>"+getActivity().getResources().getString(
                                            R.string.pnlFooterNoteLT);
                                }

                                // The footer entry is always appended. Long term gets the HTML
                                // note, and short term gets an empty string.
                                list.add(new CardViewDataBean(footerNote));
                                pnlAdapter.setTransactionPeriodType(selPeriod);
                                reportRecyclerView.scrollToPosition(0);
                                if (noRecordsTextView != null)
                                    noRecordsTextView.setVisibility(View.GONE);
                                reportRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (noRecordsTextView != null)
                                    noRecordsTextView.setVisibility(View.VISIBLE);
                                reportRecyclerView.setVisibility(View.GONE);
                            }
                            // The filter panel is collapsed after every parsed response so the
                            // results are visible.
                            collapseAnimation();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }

                    }
                }, PLFragment.this, params);
        customRequest.execute();

    }

    /**
     * Code to fill the combo boxes
     */

    private void fillCombos() {
        ArrayList<FillComboBean> investorList = new ArrayList<>();

        investorList.addAll(Utils.setComboList(StaticData.groupArray, true));
        investorListDialog = new ListViewDialog(getActivity(), getActivity()
                .getString(R.string.pnlInvestor), investorList);
        ArrayList<FillComboBean> yearList = new ArrayList<>();

        try {


            int toYear=1,fromYear = 0;

            // With no server date yet, the device date picks the latest financial year. Once a
            // response has supplied dynamicToDate, the server date is used instead.
            if (dynamicToDate.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                toYear = calendar.get(Calendar.YEAR);
                fromYear = Calendar.getInstance().get(Calendar.MONTH) + 1;
            }else{
                Map financialYear = getFinancialYear();
                toYear = (int) financialYear.get("year");
                fromYear = (int) financialYear.get("month");
            }

            int lastYear = StaticData.lastYear;

            Log.e("currentMonth","currentMonth :"+fromYear);

            // The variable fromYear holds a month here, 1-12. Months April onward belong to the
            // financial year ending next calendar year. For example, month 5 of 2024 gives 2025,
            // so the first entry is "2024-2025", while month 2 of 2024 gives 2024 and "2023-2024".
            int i = (fromYear < 4 ? 0 : 1) + toYear;

            // Entries run from the newest financial year down to lastYear + 1. Each entry's code
            // is the ending year and its name is the "start-end" label.
            while (i > lastYear) {
                String year = String.valueOf(i);
                yearList.add(new FillComboBean(year, (i - 1) + "-" + i));
                i--;
            }
            yearListDialog = new ListViewDialog(getActivity(), getActivity()
                    .getString(R.string.pnlFinancialYear), yearList);
        }catch (Exception e){
            e.printStackTrace();
        }

        final ArrayList<FillComboBean> arrayListperiod = new ArrayList();
        arrayListperiod.add(new FillComboBean("ST","Short Term"));
        arrayListperiod.add(new FillComboBean("LT", "Long Term"));
        periodListDialog = new ListViewDialog(getActivity(), getActivity()
                .getString(R.string.pnlTransactionPeriod), arrayListperiod);
        investorListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean bean) {
                // For the "All" entry, the code itself is kept as the investor name. Otherwise the
                // display name is kept.
                INVESTOR_NAME = bean.getCode().equals("All") ? bean.getCode() : bean.getName();
                investorTextview.setText(bean.getName());
                // The picked bean is compared against the dialog's current selection. Only a real
                // change marks the filter as dirty.
                if(!Utils.getSingleSpinnerCode(investorListDialog).equalsIgnoreCase(bean.getCode()))
                    isFilterChanged = true;
            }
        });
        investorListDialog.setSelectedItemPosition(investorList.get(0));

        yearListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean bean) {
                yearTextview.setText(bean.getName());
                if(!Utils.getSingleSpinnerName(yearListDialog).equalsIgnoreCase(bean.getName()))
                    isFilterChanged = true;
            }
        });
        yearListDialog.setSelectedItemPosition(yearList.get(0));
        periodListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean bean) {
                selPeriod = bean.getCode();
                periodTextview.setText(bean.getName());
                if(!Utils.getSingleSpinnerCode(periodListDialog).equalsIgnoreCase(bean.getCode()))
                    isFilterChanged = true;
            }
        });
        periodListDialog.setSelectedItemPosition(arrayListperiod.get(0));

        // Set directly so selPeriod is "ST" after every rebuild, whether or not
        // setSelectedItemPosition fires the listener.
        selPeriod = arrayListperiod.get(0).getCode();


    }

    /**
     * Code for creating the instace of views
     */


    private void findViews(View view) {
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        mailStatementBtn = (ImageView) view.findViewById(R.id.mailStatementBtn);

        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);

        llShortTermTitleLayout = (LinearLayout) view.findViewById(R.id.llShortTermTitleLayout);
        llLongTermTitleLayout = (LinearLayout) view.findViewById(R.id.llLongTermTitleLayout);

        childContentLayout = (LinearLayout) view.findViewById(R.id.childContentLayout);
        Spinner investorSpinner = (Spinner) view.findViewById(R.id.investorSpinner);
        Spinner yearSpinner = (Spinner) view.findViewById(R.id.yearSpinner);
        periodSpinner = (Spinner) view.findViewById(R.id.periodSpinner);
        goButton = (Button) view.findViewById(R.id.goButton);
        gainTextView = (TextView) view.findViewById(R.id.gainTextView);
        lossTextView = (TextView) view.findViewById(R.id.lossTextView);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), RecyclerView.VERTICAL, false));

        investorTextview = (TextView) view.findViewById(R.id.listDialoguePlInvestorTextview);
        yearTextview = (TextView) view.findViewById(R.id.listDialoguePlYearTextview);
        periodTextview = (TextView) view.findViewById(R.id.listDialoguePlPeriodTextview);
        goButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        investorTextview.setOnClickListener(this);
        yearTextview.setOnClickListener(this);
        periodTextview.setOnClickListener(this);
        mailStatementBtn.setOnClickListener(this);
        String currentScreen = getActivity().getString(R.string.pnlMainHeader);
        Utils.setScreenTracking(getActivity(), currentScreen);
        setAdapter();

    }

    /**
     * Code to sort PnL data into ArrayList
     */

    private ArrayList getSortedArrayList(JSONArray jArrayDetails) {
        ArrayList listTmp = new ArrayList();
        try {
            String ScripLeader = "";
            JSONArray dataArray;
            JSONObject jsonObject;
            int headerID = 0;
            for (int i = 0; i < jArrayDetails.length(); i++) {
                dataArray = jArrayDetails.getJSONObject(i).getJSONArray("data");
                jsonObject = jArrayDetails.getJSONObject(i);
                // Index 9 of each row's data array is the group header title.
                String scripleader = dataArray.getString(9);

                if (ScripLeader.equals("")) {
                    ScripLeader = scripleader;
                }

                // A header seen before keeps its earlier id. A new one gets the next id. The first
                // row's group has id 0.
                if (!scripleader.equals(ScripLeader)) {
                    if (containsHeader(scripleader, listTmp)) {
                        headerID = getHeaderId(scripleader, listTmp);
                    } else {
                        headerID = headerID + 1;
                    }
                    ScripLeader = scripleader;
                }
                // The third column comes from index 4 for short term and from index 8 for long
                // term. Indexes 2, 3 and 1 are shared by both.
                if (("ST").equalsIgnoreCase(selPeriod)) {
                    listTmp.add(new CardViewDataBean(dataArray.getString(2), dataArray.getString(3), dataArray.getString(4), dataArray.getString(1), true, headerID, dataArray.getString(9),jsonObject.getString("id")));
                } else {
                    listTmp.add(new CardViewDataBean(dataArray.getString(2), dataArray.getString(3), dataArray.getString(8), dataArray.getString(1), true, headerID, dataArray.getString(9),jsonObject.getString("id")));
                }
            }
            // Rows are ordered by CardViewDataBean's natural ordering. The grouping loop in
            // fetchData depends on this order.
            Collections.sort(listTmp);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return listTmp;

    }

    /**
     * Code to open the mail statement screen
     */

    private void reqMailStatement() {
        Fragment reqEmailStatement = new ReqEmailStatement();
        Bundle bundle = new Bundle();
        // INVESTOR_NAME is "All" or the chosen investor's display name, set by the investor
        // listener.
        bundle.putString("INVESTOR_NAME", INVESTOR_NAME);
        bundle.putInt("RPT_INDEX", 3);
        bundle.putBoolean("isPnlReport", true);
        bundle.putString("financialYear", Utils.getSingleSpinnerName(yearListDialog));
        bundle.putString("transactionPeriod", Utils.getSingleSpinnerCode(periodListDialog));
        bundle.putString("cmbInv", Utils.getSingleSpinnerCode(investorListDialog));
        reqEmailStatement.setArguments(bundle);
        ((MainActivity) getActivity()).addNewFragment(reqEmailStatement);
    }

    /**
     * Code for Adapter binding
     */
    private void setAdapter(){

        // setAdapter runs from findViews before fillCombos, so selPeriod is still null here and
        // defaults to "ST".
        pnlAdapter = new PnLAdapter(getActivity(),
                list, selPeriod==null?"ST":selPeriod);
        reportRecyclerView.setAdapter(pnlAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(pnlAdapter);
        reportRecyclerView.addItemDecoration(headersDecor);
        reportRecyclerView.addOnItemTouchListener(itemClickListener);

        // Sticky headers are cached by the decoration, so they are invalidated whenever the
        // adapter reports a full change.
        pnlAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    public boolean containsHeader(String title, ArrayList listTmp) {
        for (CardViewDataBean cardViewDataBean : (ArrayList<CardViewDataBean>) listTmp) {
            if (cardViewDataBean != null) {
                if (cardViewDataBean.getHeaderTittle().equals(title)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * dynamicToDate must be in dd-MM-yyyy form, or parse throws ParseException. The month in the
     * result is 1-based.
     */
    public Map getFinancialYear() throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = sdf.parse(dynamicToDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1; // Calendar months are zero-based

        Map map = new HashMap();
        map.put("year", year);
        map.put("month", month);

        return map;
    }

    public int getHeaderId(String title,ArrayList listTmp){
        for (CardViewDataBean cardViewDataBean : (ArrayList<CardViewDataBean>) listTmp) {
            if (cardViewDataBean != null) {
                if (cardViewDataBean.getHeaderTittle().equals(title)) {
                    return (int) cardViewDataBean.getHeaderId();
                }
            }
        }
        // Returns 0 when the title is absent. Callers check containsHeader first.
        return 0;
    }
    @Override
    public void onClick(View view) {
        if (view == goButton) {
            // Go fetches again only after a filter changed. Otherwise it only toggles the filter
            // panel.
            if (isFilterChanged)
                fetchData();
            else
                animateView();
        }else if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if (view == investorTextview) {
            investorListDialog.show();
        } else if (view == yearTextview) {
            yearListDialog.show();
        } else if (view == periodTextview) {
            periodListDialog.show();
        } else if (view == mailStatementBtn) {
            reqMailStatement();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pl, container, false);
        findViews(view);
        fillCombos();
        fetchData();
        dynamicNoteTextView = (TextView) view.findViewById(R.id.dynamicNoteTextView);

        return view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
