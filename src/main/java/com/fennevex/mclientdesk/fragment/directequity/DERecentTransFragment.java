/*
 * Builds a screen that lists recent direct equity transactions, either inflows (purchase) or
 * outflows, as cards with coloured headers, and drills into a row's details on tap. The isPurchase
 * flag comes from the arguments and drives the request, the type list, the header colours and the
 * title. onCreateView wires the views, fills the three pick-lists, then loads once with their
 * defaults; the Go button repeats the load with the current picks. Each response refills the
 * shared list and dataArray, creates the adapter on the first load or refreshes it later, and
 * collapses the filter panel.
 */
package com.fennevex.mclientdesk.fragment.directequity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.CardViewAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.fennevex.mclientdesk.widgets.switchbutton.SwitchButton;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for every tappable view it wires and as the error listener passed to
 * each CustomRequest.
 */
public class DERecentTransFragment extends Fragment implements View.OnClickListener,
        Response.ErrorListener {
    private LinearLayout contentLayout, sipLinearLayout,typeLinearLayout;
    private boolean isPurchase;
    private TextView typeTextView;
    private SwitchButton showSipSwitch;
    private TextView noRecordsTextView;
    private String reportFor;
    private TextView investorTextView, asOnDateTextView, displayTextView;
    private RecyclerView recyclerView;
    private ListViewDialog displayListDialog, investorListDialog;
    /**
     * Starts as the time the fragment is created and changes only through the date picker;
     * fetchData sends it as dd/MM/yyyy, while the label shows dd-MM-yyyy.
     */
    Date asOnDate = new Date();
    CardViewAdapter cardViewAdapter;
    /**
     * Holds one CardViewDataBean per response row. Card index i matches dataArray index i, which
     * the item click handler relies on.
     */
    ArrayList list = new ArrayList();
    /**
     * Starts true, so the first toggle collapses the filter panel.
     */
    private boolean isExpanded = true;
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Rows from the latest response, kept so a tapped card can find its full data array.
     */
    JSONArray dataArray;
    /**
     * Opens a detail screen with the tapped row's "data" array, added over the current content
     * with BaseFragmentUtil.
     */
    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(),
            new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap at the position just past the last row, for example position 3 when
                    // there are 3 rows, is ignored, because dataArray has no element there.
                    if (position != dataArray.length()) {
                        try {
                            JSONArray array = dataArray.getJSONObject(position).getJSONArray("data");
                            ReportDetailFragment fragment = ReportDetailFragment.deTransInstance(isPurchase);
                            fragment.setDetailArray(array);
                            BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(),
                                    R.id.fragment_content,
                                    fragment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    /**
     * Set by the type dialog's listener. The value "CA" (any letter case) also makes fetchData
     * send selectedCamId.
     */
    private String typeComboValue = "";
    private ListViewDialog typeListDialog;
    private String selectedCamId;
    private ArrayList typelist = new ArrayList();

    public DERecentTransFragment() {
        // Required empty public constructor
    }


    /**
     * Flips the panel to the opposite of its current state. expandAnimation and collapseAnimation
     * swap the arrow icon and keep isExpanded in step.
     */
    private void animateView() {
        if (!isExpanded)
            expandAnimation();
        else
            collapseAnimation();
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
     * Builds the request parameters from the current filter state and posts them with
     * CustomRequest. Errors go to onErrorResponse, and successes are handled by the inline
     * listener.
     */
    private void fetchData() {
        Utils.hideKeyboard(getActivity(), contentLayout);
        HashMap map = new HashMap<>();
        map.put("cmdAction", "getDirEquityRecentPur");
        map.put("rptFor", reportFor);
        map.put("investorCmb", Utils.getSingleSpinnerCode(investorListDialog));
        // Sends BUY for inflows and SELL for outflows, taken from the same flag as rptFor.
        map.put("buyOrSell",isPurchase?"BUY":"SELL");
        map.put("rptFor",isPurchase?"PUR":"RED");
        map.put("asOnDate", new DateUtil().getString(asOnDate, "dd/MM/yyyy"));
        // The sipTrxn key is included only while the switch is checked; when it is off, the key is
        // absent rather than sent empty.
        if(showSipSwitch.isChecked())
            map.put("sipTrxn","on");
        map.put("dp", Utils.getSingleSpinnerCode(displayListDialog));
        if(typeComboValue.equalsIgnoreCase("CA")){
            map.put("camId",selectedCamId);
        }
        // If the type row is visible, the user's choice is sent. If it is hidden (the "nonnj"
        // display option), the code of the first type entry is sent instead, so typelist must
        // already be filled by fillCombos.
        String loadCode;
        if(typeLinearLayout.getVisibility()==View.VISIBLE){
            loadCode=typeComboValue;
        }else{
            loadCode=((FillComboBean) typelist.get(0)).getCode();
        }
        map.put("typeCmb",loadCode);
        Log.d("DETrxn params", map.toString());
        new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The response can arrive after the fragment has left its activity. Returning here
                // keeps it from touching views or calling getString without a context.
                if (getActivity() == null)
                    return;
                // The list is emptied before parsing, so a failed or empty response leaves no
                // stale cards behind.
                list.clear();
                try {
                    JSONObject object = (JSONObject) ((ArrayList) response).get(0);
                    dataArray = object.getJSONArray("rows");
                    int length = dataArray.length();
                    boolean isNonNJAvailable = false;
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            JSONArray data = dataArray.getJSONObject(i).getJSONArray("data");
                            // Column 8 equal to "Non NJ" marks a row for the alternate header
                            // colour, and one such row is enough to turn on the footer note.
                            boolean isNonNJ = data.getString(8).equals("Non NJ");
                            if(isNonNJ)
                                isNonNJAvailable =true;
                            // For an inflow with column 1 "A" and column 2 "B", an NJ row gets a
                            // black "A - " followed by a blue "B". A Non NJ row uses the other
                            // first colour, and outflows show B in red.
                            String tempHeader = (isNonNJ?"<font color=\"#107ACA\">":"<font color='black'>")+data.getString(1) + " - </font>" +
                                    (isPurchase?"<font color=\"blue\">":"<font color=\"red\">")+data.getString(2) + "</font>";
                            // Columns 3, 4, 6 and the Indian-formatted column 5 (prefixed with
                            // "@") become the card's fields, and i is stored as the row's index.
                            CardViewDataBean bean = new CardViewDataBean(data.getString(3), data.getString(4), "@" + Utils.toIndianFormat(data.getString(5)), data.getString(6), true, i, tempHeader,isNonNJ);
                            list.add(bean);
                        }
                        // Only the first non-empty response builds the adapter. Later ones update
                        // the footer note and notify the existing adapter, which works because
                        // list is refilled in place.
                        if (cardViewAdapter == null)
                            setAdapter(isNonNJAvailable);
                        else {
                            cardViewAdapter.setFooterLabel(getNote(isNonNJAvailable));
                            cardViewAdapter.notifyDataSetChanged();
                        }
                        if (noRecordsTextView != null)
                            noRecordsTextView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        if (noRecordsTextView != null)
                            noRecordsTextView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // The panel collapses after both the rows case and the empty case, but not
                    // after a parse error.
                    collapseAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (noRecordsTextView != null)
                        noRecordsTextView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }, this, map).execute();
    }

    /**
     * Builds the display, investor and type dialogs and pre-selects their defaults. Each dialog's
     * listener updates its label and, for type, the values fetchData reads.
     */
    private void fillCombos() {
        ArrayList dpList = new ArrayList();
        dpList.addAll(Utils.setComboList(StaticData.dpArray, false));
        // The third display entry is the default, so StaticData.dpArray must yield at least three
        // entries.
        displayTextView.setText(((FillComboBean)dpList.get(2)).getName());
        displayListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.recentTransactionDisplay), dpList);
        displayListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                displayTextView.setText(item.getName());
                // For inflows only, the SIP switch row appears when the "nj" display option is
                // picked and hides for any other.
                if(isPurchase){
                    if(item.getCode().equalsIgnoreCase("nj")){
                        sipLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        sipLinearLayout.setVisibility(View.GONE);
                    }
                }
                // Every display option except "nonnj" shows the type row, so the type choice is
                // only sent while it can be seen.
                if(!item.getCode().equalsIgnoreCase("nonnj")){
                    typeLinearLayout.setVisibility(View.VISIBLE);
                }else{
                    typeLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        displayListDialog.setSelectedItemPosition((FillComboBean) dpList.get(2));

        ArrayList investorList = new ArrayList();
        investorList.addAll(Utils.setComboList(StaticData.groupArray, true));
        investorListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.recentTransactionInvestor), investorList);
        investorListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                investorTextView.setText(item.getName());
            }
        });
        investorListDialog.setSelectedItemPosition((FillComboBean) investorList.get(0));

        // The type options depend on direction: inArray for inflows, outArray for outflows.
        typelist.addAll(Utils.setComboList(isPurchase?StaticData.inArray:StaticData.outArray,true));
        typeListDialog = new ListViewDialog(getActivity(),getActivity().getString(R.string.allColumnTextType),typelist);
        typeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                typeTextView.setText(item.getName());
                typeComboValue =item.getCode();
                selectedCamId =item.getCamId();
            }
        });
        typeListDialog.setSelectedItemPosition((FillComboBean) typelist.get(0));
    }

    private TextView titleTextView;

    /**
     * Looks up the views and routes their clicks to onClick. It must run before fillCombos, which
     * writes to displayTextView.
     */
    private void findViews(View view) {
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        sipLinearLayout = (LinearLayout) view.findViewById(R.id.sipLinearLayout);
        showSipSwitch = (SwitchButton) view.findViewById(R.id.showSipSwitch);
        typeLinearLayout = (LinearLayout) view.findViewById(R.id.typeLinearLayout);
        asOnDateTextView = (TextView) view.findViewById(R.id.OnDateTextView);
        displayTextView = (TextView) view.findViewById(R.id.recentTransPurchaseDisplayTextView);
        investorTextView = (TextView) view.findViewById(R.id.recentTransPurchaseInvestorTextView);
        typeTextView = (TextView) view.findViewById(R.id.recentTransPurchaseTypeTextView);
        Button goButton = (Button) view.findViewById(R.id.goButton);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        showSipSwitch.setOnClickListener(this);
        goButton.setOnClickListener(this);
        asOnDateTextView.setOnClickListener(this);
        displayTextView.setOnClickListener(this);
        investorTextView.setOnClickListener(this);
        typeTextView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        // Inflows start with the SIP row hidden, and picking "nj" later shows it.
        if (isPurchase)
            sipLinearLayout.setVisibility(View.GONE);
        asOnDateTextView.setText(new DateUtil().getString(asOnDate, "dd-MM-yyyy"));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        titleTextView.setText(getString(isPurchase ? R.string.InFlowMainHeader : R.string.OutFlowMainHeader));
        Utils.setScreenTracking(getActivity(),titleTextView.getText().toString());
    }

    private ImageView arrowImageView;


    /**
     * Stores the direction in the arguments, where onCreate reads it back.
     */
    public static DERecentTransFragment newInstance(boolean isPurchase) {
        DERecentTransFragment fragment = new DERecentTransFragment();
        Bundle data = new Bundle();
        data.putBoolean("isPurchase", isPurchase);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Returns the bold-prefixed note only when some row is Non NJ; otherwise it returns an empty
     * string, so the footer shows no note.
     */
    private String getNote(boolean isNonNJAvailable) {
        String note = getActivity().getString(R.string.directINFlowNote2);
        if (isNonNJAvailable)
            note = "<b> Note : </b>" + note;
        else
            note = "";
        return note;
    }

    /**
     * Attaches the adapter, sticky headers and the tap listener. It is called only once, so these
     * are never added twice.
     */
    private void setAdapter(boolean isNonNJAvailable) {
        cardViewAdapter = new CardViewAdapter(getActivity(), list, getNote(isNonNJAvailable));
        cardViewAdapter.setColorValue(false);
        recyclerView.setAdapter(cardViewAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(cardViewAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addOnItemTouchListener(itemClickListener);
        // Sticky headers are cached by the decoration. Invalidating them on every data change
        // keeps the headers in step with the refilled list.
        cardViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each pick-list label opens its dialog, Go reloads, the date label opens a picker, and
        // both the title bar and arrow toggle the panel.
        switch (view.getId()) {
            case R.id.recentTransPurchaseDisplayTextView:
                displayListDialog.show();
                break;
            case R.id.recentTransPurchaseInvestorTextView:
                investorListDialog.show();
                break;
            case R.id.recentTransPurchaseTypeTextView:
                typeListDialog.show();
                break;
            case R.id.goButton:
                fetchData();
                break;
            case R.id.OnDateTextView:
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), asOnDate.getTime());
                // The picker blocks dates after now. Choosing a date only updates asOnDate and its
                // label; the data is reloaded by Go.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long timeInMillis) {
                        asOnDate = new Date(timeInMillis);
                        DateUtil util = new DateUtil();
                        String finalDate =util.getString(new Date(timeInMillis),"dd-MM-yyyy");
                        asOnDateTextView.setText(finalDate);
                    }
                });
                break;
            case R.id.arrowImageView:
            case R.id.titleLayout:
                animateView();
                break;
        }
    }

    /**
     * Reads the direction before onCreateView needs it; reportFor becomes PUR for inflows and RED
     * otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isPurchase = getArguments().getBoolean("isPurchase");
            reportFor = isPurchase ? "PUR" : "RED";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_de_recent_trans, container, false);
        // The order matters: views must exist before the dialogs set their labels, and fetchData
        // reads the dialogs and typelist that fillCombos builds.
        findViews(view);
        fillCombos();
        fetchData();
        return view;
    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
