/*
 * Shows a recent mutual fund purchase or redemption report: a collapsible filter panel with
 * investor and transaction type pickers, a Go button that posts a request, and a card list built
 * from the returned rows. newInstance stores the purchase flag, onCreate turns it into a report
 * code, and onCreateView wires the views, builds the picker dialogs and fetches once. Each
 * response replaces dataArray, which the row tap listener reads to open a detail screen, and then
 * collapses the filter panel. The mail icon passes the current picker selections on to an email
 * statement screen.
 */
package com.fennevex.mclientdesk.fragment.mutualfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.CardViewAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every clickable view by comparing references, and the same instance is
 * passed to CustomRequest as the Volley error listener.
 */
public class RecentTransFragment extends Fragment implements View.OnClickListener, Response.ErrorListener {

    private Button goButton;
    private TextView titleTextView, noRecordsTextView,investorComboTextview,typeComboTextview;
    private ImageView arrowImageView,mailStatementBtn;
    private LinearLayout childContentLayout, titleLayout;
    private RecyclerView reportRecyclerView;
    /**
     * Tracks whether the filter panel is open; it starts true, so the first tap on the title or
     * arrow collapses the panel.
     */
    private boolean isExpanded = true;
    private ListViewDialog investorTypeListDialog,transactionTypeListDialog;
    /**
     * reportFor is "PUR" or "RED"; investorName and transactionType hold "All" when the picked
     * item's code is "All" and the item's display name otherwise, and only reqMailStatement reads
     * them.
     */
    private String reportFor,investorName, transactionType;
    private boolean isPurchase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reportFor is set only when arguments exist; without them isPurchase stays false and
        // reportFor stays null, and that null is what fetchData sends as rptFor.
        if (getArguments() != null) {
            isPurchase = getArguments().getBoolean("isPurchase");
            reportFor = isPurchase ? "PUR" : "RED";
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: findViews binds the combo text views that the dialog listeners in
        // fillCombos write to, and fillCombos must run before fetchData because fetchData reads
        // the selected codes from both dialogs.
        View view = inflater.inflate(R.layout.fragment_recent_trans, container, false);
        findViews(view);
        fillCombos();
        fetchData();
        return view;
    }

    /**
     * A row tap opens ReportDetailFragment with column 0 of that row's data array, the currently
     * selected investor code and the purchase flag.
     */
    private RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A position equal to the row count has no entry in dataArray, so it is skipped; with
            // 4 rows, positions 0 to 3 open details and position 4 does nothing.
            if (position != dataArray.length()){
                try {
                    ReportDetailFragment reportDetailFragment = ReportDetailFragment.transReportInstance(dataArray.getJSONObject(position).getJSONArray("data").getString(0), Utils.getSingleSpinnerCode(investorTypeListDialog), isPurchase);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, reportDetailFragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    private void fillCombos(){
        ArrayList<FillComboBean> clientArray = new ArrayList<>();
        ArrayList<FillComboBean> typeArray = new ArrayList<>();
        // The investor list comes from StaticData.groupArray and the type list from the purchase
        // or redemption array, chosen by the same flag that picks the report code.
        clientArray.addAll(Utils.setComboList(StaticData.groupArray, true));
        typeArray.addAll(Utils.setComboList(isPurchase ? StaticData.purArray : StaticData.redArray, true));
        investorTypeListDialog = new ListViewDialog(getActivity(),getActivity().getString(R.string.recentTransactionInvestor),clientArray);
        transactionTypeListDialog = new ListViewDialog(getActivity(),getActivity().getString(R.string.recentTransactionType),typeArray);
        investorTypeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                investorName = item.getCode().equals("All") ? item.getCode() : item.getName();
                investorComboTextview.setText(item.getName());
            }
        });
        // Both dialogs start with the first entry of their list selected, so the first fetch sends
        // the codes of those entries.
        investorTypeListDialog.setSelectedItemPosition(clientArray.get(0));
        transactionTypeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                transactionType = item.getCode().equals("All") ? item.getCode() : item.getName();
                typeComboTextview.setText(item.getName());
            }
        });
        transactionTypeListDialog.setSelectedItemPosition(typeArray.get(0));
    }

    private void findViews(View view){
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        mailStatementBtn = (ImageView) view.findViewById(R.id.mailStatementBtn);
        childContentLayout = (LinearLayout) view.findViewById(R.id.childContentLayout);
        goButton = (Button) view.findViewById(R.id.goButton);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        investorComboTextview = (TextView) view.findViewById(R.id.investorComboTextview);
        typeComboTextview = (TextView) view.findViewById(R.id.trsnTypeComboTextview);
        goButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        investorComboTextview.setOnClickListener(this);
        typeComboTextview.setOnClickListener(this);
        mailStatementBtn.setOnClickListener(this);
        // The header text depends on the flag, and the same text is reported as the screen name
        // for tracking.
        titleTextView.setText(getResources().getString(isPurchase ? R.string.InFlowMainHeader : R.string.OutFlowMainHeader));
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        reportRecyclerView.addOnItemTouchListener(itemClickListener);
        Utils.setScreenTracking(getActivity(), titleTextView.getText().toString());
    }

    /**
     * Rows from the last parsed response; it stays null before the first response and becomes null
     * again when parsing fails.
     */
    JSONArray dataArray;

    private void fetchData(){
        Utils.hideKeyboard(getActivity(), childContentLayout);
        HashMap<String, String> params = new HashMap<>();
        params.put("cmdAction", "getMfRecentTransRpt");
        params.put("sessionId", SharedPrefsUtils.getStringPreference(getActivity(), "sessionId"));
        params.put("groupCode", SharedPrefsUtils.getStringPreference(getActivity(), "groupCode"));
        params.put("rptFor", reportFor);
        params.put("invCmb", Utils.getSingleSpinnerCode(investorTypeListDialog));
        // typeCmb is sent only when the selected type code is non-empty; otherwise the parameter
        // is left out of the request.
        if (!Utils.getSingleSpinnerCode(transactionTypeListDialog).equals("")) {
            params.put("typeCmb", Utils.getSingleSpinnerCode(transactionTypeListDialog));
        }
        new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.i("response", response.toString());
                // Columns 1 to 5 of each row's data array fill the card's five text fields in this
                // order, and column 7 is always passed as the card's first field.
                int[] dataIndex = new int[]{1,2,3,4,5};
                ArrayList responseList = (ArrayList) response;
                // Only the first element of the response list is read; an empty list becomes an
                // empty JSONObject, which has no "rows", so the no-records text is shown.
                dataArray = setAdapter(reportRecyclerView, (responseList.size() > 0 ? (JSONObject) responseList.get(0) : new JSONObject()), dataIndex, noRecordsTextView, "<b>Note : </b> 1) Highlighted with  <img src ='square'/>  are NJ Physical Transactions.", false);
                // The panel collapses after any parsed response, even one with zero rows, and
                // stays open only when setAdapter hit a JSON error.
                if (dataArray != null)
                    collapseAnimation();
            }
        }, RecentTransFragment.this, params).execute();
    }

    public static RecentTransFragment newInstance(boolean isPurchase) {
        RecentTransFragment fragment = new RecentTransFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPurchase", isPurchase);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the panel; each branch flips isExpanded, so repeated taps alternate between
     * expanding and collapsing.
     */
    private void animateView() {
        if (!isExpanded)
            expandAnimation();
        else
            collapseAnimation();
    }

    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childContentLayout);
        isExpanded = true;
    }

    private void collapseAnimation() {
        arrowImageView.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(childContentLayout);
        isExpanded = false;
    }

    private void reqMailStatement(){
        ReqEmailStatement mailStatementFragment = new ReqEmailStatement();
        Bundle args = new Bundle();
        args.putString("INVESTOR_NAME", investorName);
        args.putString("TRXN_TYPE", transactionType);
        // The fixed indexes and the "TransactionDateWise" report type tell the email screen which
        // report to request; cmbInv carries the selected investor code, not the name.
        args.putInt("RPT_INDEX", 0);
        args.putInt("SUB_TYPE_INDEX", 4);
        args.putString("REPORT_TYPE", "TransactionDateWise");
        args.putString("cmbInv", Utils.getSingleSpinnerCode(investorTypeListDialog));
        mailStatementFragment.setArguments(args);
        ((MainActivity) getActivity()).addNewFragment(mailStatementFragment);
    }


    /**
     * Turns each row's data array into a CardViewDataBean, shows either the list or the no-records
     * text, and returns the rows so the tap listener can map positions back to rows.
     */
    private JSONArray setAdapter(final RecyclerView recyclerView, JSONObject response, int[] dataIndex, @Nullable TextView noRecordsTextView, String note, boolean needBlockedHiding){
        try {
            ArrayList<CardViewDataBean> cardViewDataBeans = new ArrayList<>();
            JSONArray dataArray = response.has("rows") ? response.getJSONArray("rows") : new JSONArray();
            int arrayLength = dataArray.length();
            if (arrayLength > 0){
                for (int i = 0; i < arrayLength; i++) {
                    JSONArray jsonArray = dataArray.getJSONObject(i).getJSONArray("data");
                    // The divider is dropped only for the last row when needBlockedHiding is true;
                    // with 3 rows, rows 0 and 1 get true and row 2 gets false, and with
                    // needBlockedHiding false every row gets true.
                    boolean showDividerLine = i != arrayLength - 1 || !needBlockedHiding;
                    CardViewDataBean transactionDataBean = new CardViewDataBean(jsonArray.getString(7), jsonArray.getString(dataIndex[0]), jsonArray.getString(dataIndex[1]), jsonArray.getString(dataIndex[2]), jsonArray.getString(dataIndex[3]), jsonArray.getString(dataIndex[4]), showDividerLine);
                    cardViewDataBeans.add(transactionDataBean);
                }
                final CardViewAdapter adapter = new CardViewAdapter(getContext(), cardViewDataBeans, note, true);
                // The adapter is attached through post, so it is set on a later pass of the view's
                // message queue, while the visibility changes below take effect at once.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(adapter);
                    }
                });
                if (noRecordsTextView != null)
                    noRecordsTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                if (noRecordsTextView != null)
                    noRecordsTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // An empty array comes back when there are no rows; null is returned only when a row
            // or column cannot be read.
            return dataArray;
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so only the exact instances bound in findViews match;
        // any other view falls through and nothing happens.
        if (view == goButton)
            fetchData();
        else if (view == titleLayout || view == arrowImageView)
            animateView();
        else if (view == investorComboTextview)
            investorTypeListDialog.show();
        else if (view == typeComboTextview)
            transactionTypeListDialog.show();
        else if (view == mailStatementBtn)
            reqMailStatement();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
