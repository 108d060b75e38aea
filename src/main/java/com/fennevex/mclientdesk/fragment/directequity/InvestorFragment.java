/*
 * Shows an investor-wise report with a collapsible filter panel for investor, display type
 * ("Both", "NJ", "Non NJ") and an as-on date. fetchData posts the current selections through
 * CustomRequest and turns each returned row into a card in the RecyclerView, with the last row
 * shown highlighted. Tapping any card except that last one opens ReportDetailFragment with that
 * row's "data" array. dataArray is written by the response callback and read by the item click
 * listener, so card positions line up with row indexes. onCreateView runs one fetch with default
 * selections and, the first time only, opens the help screen.
 */
package com.fennevex.mclientdesk.fragment.directequity;

import android.content.Intent;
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
import com.fennevex.mclientdesk.HelpReportActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.InvestorAdapter;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.lorvelin.utilities.dialog.DatePickerDialog;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestorFragment extends Fragment implements
        View.OnClickListener, Response.ErrorListener {

    private Button goButton;
    private LinearLayout titleLayout, childContentLayout;
    private ImageView arrowImageView;
    private ListViewDialog investorListDialog, displayListDialog;
    private TextView displayTextview, asOnDateTextView, valuationTextview;
    /**
     * Starts at the current moment and is replaced only by the date picker; it is sent as
     * dd/MM/yyyy but displayed as dd-MM-yyyy.
     */
    Date asOnDate = new Date();

    private TextView noRecordsTextView;

    /**
     * Rows of the latest response; it stays null until the first response arrives and is replaced
     * on each later fetch.
     */
    JSONArray dataArray;

    private RecyclerView reportRecyclerView;

    /**
     * True at first because the filter panel starts open; every expand or collapse keeps it in
     * step with the panel.
     */
    private boolean isExpanded = true;

    /**
     * Registered on the recycler in findViews; it routes taps on cards to a detail screen.
     */
    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // the last row is the highlighted summary row and opens no detail
            if (position != dataArray.length() - 1) {
                try {
                    // Read at tap time, so a changed investor selection affects the detail title
                    // even before Go is pressed again.
                    String investor = Utils.getSingleSpinnerCode(investorListDialog);
                    // Each card was built from the row with the same index, so the position
                    // indexes dataArray directly; for example, with 5 rows, positions 0 to 3 open
                    // a detail and position 4 does nothing.
                    JSONArray jsonArray = dataArray.getJSONObject(position).getJSONArray("data");
                    // An empty investor code titles the detail "All"; otherwise the selected
                    // investor's name is used.
                    Fragment fragment = ReportDetailFragment.investorInstance(investor.equals("") ? "All" : Utils.getSingleSpinnerName(investorListDialog));
                    ((ReportDetailFragment) fragment).setDetailArray(jsonArray);
                    // The detail fragment is added over R.id.fragment_content.
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_investor, container, false);
        // findViews must run first because fillCombos writes into displayTextview, and fillCombos
        // must come before fetchData because fetchData reads the codes selected in both dialogs.
        findViews(rootView);
        fillCombos();
        fetchData();
        showReportHelpScreen();
        return rootView;
    }

    private void fetchData() {

        Utils.hideKeyboard(getActivity(), childContentLayout);

        HashMap<String, String> params = new HashMap<String, String>();
        // Posted as form parameters: the server action name plus the two selected codes and the
        // date.
        params.put("cmdAction", "getScriptWiseRptAndDetails");
        params.put("investorCmb", Utils.getSingleSpinnerCode(investorListDialog));
        params.put("dp", Utils.getSingleSpinnerCode(displayListDialog));
        params.put("asOnDate", new DateUtil().getString(asOnDate, "dd/MM/yyyy"));

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    ArrayList<CardViewDataBean> list = new ArrayList<>();
                    // The response is expected to be a list whose first element is a JSONObject
                    // holding the "rows" array.
                    ArrayList jsonObjectArrayList = (ArrayList) response;
                    JSONObject jsonObject = (JSONObject) jsonObjectArrayList.get(0);
                    dataArray = jsonObject.getJSONArray("rows");
                    final int noOfRecords = dataArray.length();
                    // Zero rows hides the list and shows the no-records text instead.
                    if (noOfRecords > 0) {
                        // Stops one short of the end so the last row can be built separately; with
                        // 4 rows, indexes 0 to 2 become plain cards and index 3 the highlighted
                        // one.
                        for (int i = 0; i < noOfRecords - 1; i++) {
                            JSONArray singleDataArray = dataArray.getJSONObject(i).getJSONArray("data");
                            // Takes the strings at data indexes 1, 3, 4, 5 and then 2, in that
                            // order; the final flag is true for plain rows and false for the last
                            // row.
                            CardViewDataBean cardViewDataBean = new CardViewDataBean(singleDataArray.getString(1), singleDataArray.getString(3), singleDataArray.getString(4), singleDataArray.getString(5), singleDataArray.getString(2), true);
                            list.add(cardViewDataBean);
                        }

                        // last row is shown highlighted
                        JSONArray singleDataArray = dataArray.getJSONObject(noOfRecords - 1).getJSONArray("data");
                        CardViewDataBean cardViewDataBean = new CardViewDataBean(singleDataArray.getString(1), singleDataArray.getString(3), singleDataArray.getString(4), singleDataArray.getString(5), singleDataArray.getString(2), false);
                        // Marks the last row for highlighted display in the adapter.
                        cardViewDataBean.setColorRow(true);
                        list.add(cardViewDataBean);

                        final InvestorAdapter cardViewAdapter = new InvestorAdapter(getActivity(), list);
                        // setAdapter is posted to the recycler's queue, so the new cards appear on
                        // a later pass of the UI thread.
                        reportRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                reportRecyclerView.setAdapter(cardViewAdapter);
                            }
                        });
                        if (noRecordsTextView != null) {
                            noRecordsTextView.setVisibility(View.GONE);
                        }
                        reportRecyclerView.setVisibility(View.VISIBLE);
                        // The filter panel folds away only when rows came back; an empty result
                        // leaves it as it was.
                        collapseAnimation();
                    } else {
                        if (noRecordsTextView != null) {
                            noRecordsTextView.setVisibility(View.VISIBLE);
                        }
                        reportRecyclerView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, params);
        // The request is sent from here; its result arrives later in onResponse or
        // onErrorResponse.
        customRequest.execute();
    }


    private void fillCombos() {

        ArrayList<FillComboBean> displayList = new ArrayList<>();
        // The first entry is preselected below, so the first fetch sends the code "Both".
        displayList.add(new FillComboBean("Both", "Both"));
        displayList.add(new FillComboBean("nj", "NJ"));
        displayList.add(new FillComboBean("nonnj", "Non NJ"));

        displayTextview.setText(displayList.get(0).getName());
        displayListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.recentTransactionDisplay), displayList);
        displayListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                displayTextview.setText(fillComboBean.getName());
            }
        });
        // Preselecting keeps getSingleSpinnerCode from returning nothing on the first fetch.
        displayListDialog.setSelectedItemPosition(displayList.get(0));

        ArrayList<FillComboBean> investorList = new ArrayList<>();
        // The options are built from StaticData.groupArray by Utils.setComboList, with the true
        // flag passed through; entry 0 is preselected below.
        investorList.addAll(Utils.setComboList(StaticData.groupArray, true));

        investorListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.recentTransactionInvestor), investorList);
        investorListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                // The chosen investor's name is written into valuationTextview, which is also the
                // view that opens this dialog.
                valuationTextview.setText(fillComboBean.getName());
            }
        });
        investorListDialog.setSelectedItemPosition(investorList.get(0));
    }


    private void findViews(View rootView) {
        titleLayout = (LinearLayout) rootView.findViewById(R.id.titleLayout);
        arrowImageView = (ImageView) rootView.findViewById(R.id.arrowImageView);
        childContentLayout = (LinearLayout) rootView.findViewById(R.id.childContentLayout);
        asOnDateTextView = (TextView) rootView.findViewById(R.id.asOnDateTextView);
        goButton = (Button) rootView.findViewById(R.id.goButton);
        reportRecyclerView = (RecyclerView) rootView.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) rootView.findViewById(R.id.noRecordsTextView);
        // Cards are stacked vertically in their normal order.
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        displayTextview = (TextView) rootView.findViewById(R.id.investorDisplayTextview);
        valuationTextview = (TextView) rootView.findViewById(R.id.investorValuationTextview);

        goButton.setOnClickListener(this);

        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        asOnDateTextView.setOnClickListener(this);
        displayTextview.setOnClickListener(this);
        valuationTextview.setOnClickListener(this);
        // Shows the initial as-on date in the dd-MM-yyyy display format.
        asOnDateTextView.setText(new DateUtil().getString(asOnDate, "dd-MM-yyyy"));
        reportRecyclerView.addOnItemTouchListener(itemClickListener);
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.investorWiseMainHeader));
    }


    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onClick(View view) {
        // Go fetches again with the current selections; changing a filter alone never triggers a
        // fetch.
        if (view == goButton) {
            fetchData();
        } else if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if (view == asOnDateTextView) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), asOnDate.getTime());
            // Dates after the current moment cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
            datePickerDialog.setOnDatePickedListener(new DatePickerDialog.OnDatePickedListener() {
                @Override
                public void onDatePicked(long dateInMillis) {
                    // Only the stored date and its label change here; the report updates on the
                    // next Go.
                    asOnDate = new Date(dateInMillis);
                    String formattedDate = new DateUtil().getString(new Date(dateInMillis), "dd-MM-yyyy");
                    asOnDateTextView.setText(formattedDate);
                }
            });
        } else if (view == displayTextview) {
            displayListDialog.show();
        } else if (view == valuationTextview) {
            investorListDialog.show();
        }
    }

    /**
     * Flips the panel to the opposite of isExpanded, swapping the arrow icon along with it.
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
        // The down arrow marks a collapsed panel; expandAnimation sets the up arrow.
        Utils.collapseAnimation(childContentLayout);
        isExpanded = false;
    }

    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childContentLayout);
        isExpanded = true;
    }

    private void showReportHelpScreen() {
        // When the "ReportHelp" preference is empty, the help activity opens and "yes" is then
        // stored, so every later visit to this screen skips it.
        String isHelpShown = SharedPrefsUtils.getStringPreference(getActivity(), "ReportHelp");
        if (isHelpShown.equals("")) {
            startActivity(new Intent(getActivity(), HelpReportActivity.class));
            SharedPrefsUtils.setStringPreference(getActivity(), "ReportHelp", "yes");
        }
    }
}
