/*
 * Shows a premium reminder report: a collapsible filter panel with four pick-lists (proposer,
 * type, month, year) drives a request, and the returned rows appear as cards grouped under sticky
 * headers. onCreateView binds the views, builds the pick-list dialogs, then runs fetchData once
 * with their default "all" choices; the Go button runs it again. Parsed rows go into the shared
 * list that one CardViewAdapter renders, while the raw rows stay in dataArray so a tapped card can
 * open its detail. Whether the filter panel is open is tracked in isExpanded and toggled by the
 * title and arrow.
 */
package com.fennevex.mclientdesk.fragment.insuarance;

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
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PremiumReminderFragment extends Fragment implements View.OnClickListener, Response.ErrorListener {

    private LinearLayout titleLayout, contentLayout, childContentLayout;
    private ImageView arrowImageView;
    private Button goButton;
    private TextView reminderNoteTextView, noRecordsTextView, proposerTextview,
            typeSubTypeTextview, monthTextview, yearTextview;
    private RecyclerView reportRecyclerView;


    /**
     * This same list object is handed to CardViewAdapter, so fetchData clearing and refilling it
     * changes what the adapter shows without creating a new adapter.
     */
    ArrayList list = new ArrayList();
    /**
     * Raw "rows" from the last successful response, kept in the same order as list so a recycler
     * position can index straight into it.
     */
    JSONArray dataArray;
    CardViewAdapter cardViewAdapter;

    private ListViewDialog proposerListDialog, typeListDialog, monthListDialog, yearListDialog;
    StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Opens the detail screen for a tapped card, passing the row's second column as the title
     * argument and the whole row array as its data.
     */
    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int recyclePosition) {
            // A position equal to the row count is past the last data row, so nothing opens for
            // it.
            if (recyclePosition != dataArray.length()) {
                try {

                    JSONArray jsonArray = dataArray.getJSONObject(recyclePosition).getJSONArray("data");

                    ReportDetailFragment fragment = ReportDetailFragment.premiumReminderInstance(jsonArray.getString(1), true, jsonArray);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Starts true because the filter panel is shown open when the screen first appears.
     */
    private boolean isExpanded = true;

    /**
     * Toggles the filter panel: closed opens it, open closes it, and each branch updates the arrow
     * icon and isExpanded together.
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
     * The order matters: fillCombos must build the dialogs before fetchData reads their
     * selections, and findViews must bind the text views their listeners write to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_reminder, container, false);
        findViews(view);

        fillCombos();

        fetchData();

        return view;
    }

    private void fetchData() {

        // Hides the soft keyboard before the request so it does not cover the results.
        Utils.hideKeyboard(getActivity(), contentLayout);

        HashMap<String, String> params = new HashMap();

        // Year is read by its display name while month is read by its code, so "all" arrives as
        // "--ALL--" for year but as an empty string for month; the check below compares each
        // against its own form.
        String year = Utils.getSingleSpinnerName(yearListDialog);
        String month = Utils.getSingleSpinnerCode(monthListDialog);

        // Month and year must either both be chosen or both be left at "all"
        if ((!month.equals("") && year.equals("--ALL--")) || (!year.equals("--ALL--") && month.equals(""))){
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showalert(getActivity().getString(R.string.msg_valid_month_year),getActivity());
            return;
        }

        // After validation the year's "--ALL--" becomes an empty string, so both date parameters
        // are empty together or both set, e.g. month "03" with year "2024" style values.
        year = year.equals("--ALL--") ? "" : year;

        params.put("cmdAction", "getPremiumReminderNew");
        params.put("asOnmonth", month);
        params.put("asOnyear", year);
        // Proposer and type send their codes; the "all" entries for these two carry the code
        // "All", not an empty string.
        params.put("polHolderCmb", Utils.getSingleSpinnerCode(proposerListDialog));
        params.put("polTypeCmb",  Utils.getSingleSpinnerCode(typeListDialog));

        Log.i("Params : " + params.toString());

        new CustomRequest(getActivity(), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                // The response can arrive after the fragment has left its activity; stopping here
                // keeps the view and resource calls below from running without one.
                if (getActivity() == null)
                    return;

                Log.i("Response : " + response.toString());

                JSONObject data = null;

                // Clearing before parsing means a response that fails to parse leaves no earlier
                // rows in the list.
                list.clear();

                try {

                    // The response is expected as a list whose first element is a JSON object
                    // holding "rows" and whose second is the note text.
                    data = (JSONObject) ((ArrayList) response).get(0);

                    dataArray = data.getJSONArray("rows");

                    String notes = ((ArrayList) response).get(1).toString();

                    // The literal "NA" means there is no note, so the note view is hidden; any
                    // other text is shown with a leading asterisk.
                    if (!notes.equals("NA")) {
                        reminderNoteTextView.setVisibility(View.VISIBLE);
                        reminderNoteTextView.setText("*" + notes);
                    } else {
                        reminderNoteTextView.setVisibility(View.GONE);
                    }

                    int dataArrayLength = dataArray.length();

                    // An empty currentKey marks that no row has been seen yet, so the first row's
                    // key seeds it without bumping the group number.
                    String currentKey = "";

                    if (dataArrayLength > 0) {
                        int groupID = 0;

                        for (int j = 0; j < dataArrayLength; j++) {
                            boolean isNonNJ;

                            JSONArray dataChildArray = dataArray.getJSONObject(j).getJSONArray("data");

                            String key = dataChildArray.getString(0);

                            if (currentKey.equals(""))
                                currentKey = key;

                            // A new sticky header group starts whenever the first column changes
                            if (!currentKey.equals(key)) {
                                // With first-column keys A, A, B, B, A the group numbers come out
                                // 0, 0, 1, 1, 2, because only a change from the previous row
                                // counts; a key that returns later gets a new group rather than
                                // rejoining its earlier one.
                                groupID++;
                                currentKey = key;
                            }

                            // Column 7 decides the isNonNJ flag, compared without regard to case.
                            isNonNJ = dataChildArray.getString(7).equalsIgnoreCase("NONNJ");

                            // Card title joins columns 2 and 3 with " - ", columns 4 to 6 fill the
                            // remaining fields, and the current key is stored as the header text
                            // for its group.
                            CardViewDataBean cardViewDataBean = new CardViewDataBean(dataChildArray.getString(2) + " - " + dataChildArray.getString(3),
                                    dataChildArray.getString(4), dataChildArray.getString(5), dataChildArray.getString(6),
                                    true, groupID, currentKey, isNonNJ);

                            list.add(cardViewDataBean);
                        }
                        // The adapter is built only on the first non-empty result; later results
                        // reuse it and notifyDataSetChanged, which also triggers the header
                        // refresh registered in setAdapter.
                        if (cardViewAdapter == null) {
                            setAdapter();
                        } else {
                            cardViewAdapter.notifyDataSetChanged();
                        }
                        if (noRecordsTextView != null)
                            noRecordsTextView.setVisibility(View.GONE);
                        reportRecyclerView.setVisibility(View.VISIBLE);

                    } else {
                        if (noRecordsTextView != null)
                            noRecordsTextView.setVisibility(View.VISIBLE);
                        reportRecyclerView.setVisibility(View.GONE);
                    }
                    // Folding the filter panel away after a successful parse leaves more room for
                    // the results; a parse error leaves the panel as it was.
                    collapseAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (noRecordsTextView != null)
                        noRecordsTextView.setVisibility(View.VISIBLE);
                    reportRecyclerView.setVisibility(View.GONE);
                }

            }
        }, this, params).execute();

    }

    private void fillCombos() {
        ArrayList<FillComboBean> comboBeanArrayList = new ArrayList();
        // Each pick-list starts with an "all" entry shown as "--ALL--", and
        // setSelectedItemPosition on index 0 makes it the default, so the first fetch runs
        // unfiltered.
        comboBeanArrayList.add(new FillComboBean("All", "--ALL--"));
        comboBeanArrayList.add(new FillComboBean("NA", getString(R.string.proposer_na)));


        comboBeanArrayList.addAll(Utils.setComboList(StaticData.groupArray, false));

        proposerListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.premiumReminderProposerListHeader), comboBeanArrayList);
        proposerListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedFillComboBean) {
                proposerTextview.setText(selectedFillComboBean.getName());
            }
        });
        proposerListDialog.setSelectedItemPosition(comboBeanArrayList.get(0));

        comboBeanArrayList = new ArrayList();
        comboBeanArrayList.add(new FillComboBean("All", "--ALL--"));

        comboBeanArrayList.addAll(Utils.setComboList(StaticData.insuranceTypeArray, false));

        typeListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.premiumReminderTypeListHeader), comboBeanArrayList);
        typeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedFillComboBean) {
                typeSubTypeTextview.setText(selectedFillComboBean.getName());

            }
        });
        typeListDialog.setSelectedItemPosition(comboBeanArrayList.get(0));

        comboBeanArrayList = new ArrayList();

        // Month codes are two-digit strings "01" to "12", and the "all" entry uses an empty code,
        // which is what the validation in fetchData relies on.
        comboBeanArrayList.add(new FillComboBean("", "--ALL--"));
        comboBeanArrayList.add(new FillComboBean("01", "Jan"));
        comboBeanArrayList.add(new FillComboBean("02", "Feb"));
        comboBeanArrayList.add(new FillComboBean("03", "Mar"));
        comboBeanArrayList.add(new FillComboBean("04", "Apr"));
        comboBeanArrayList.add(new FillComboBean("05", "May"));
        comboBeanArrayList.add(new FillComboBean("06", "Jun"));
        comboBeanArrayList.add(new FillComboBean("07", "Jul"));
        comboBeanArrayList.add(new FillComboBean("08", "Aug"));
        comboBeanArrayList.add(new FillComboBean("09", "Sep"));
        comboBeanArrayList.add(new FillComboBean("10", "Oct"));
        comboBeanArrayList.add(new FillComboBean("11", "Nov"));
        comboBeanArrayList.add(new FillComboBean("12", "Dec"));

        monthListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.premiumReminderListMonth), comboBeanArrayList);
        monthListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedFillComboBean) {
                monthTextview.setText(selectedFillComboBean.getName());
            }
        });
        monthListDialog.setSelectedItemPosition(comboBeanArrayList.get(0));

        comboBeanArrayList = new ArrayList();

        // The year list runs from four years before the current calendar year to four after,
        // giving nine years after the "all" entry, each with the same text as code and name.
        int yearInt = Calendar.getInstance().get(Calendar.YEAR);



        comboBeanArrayList.add(new FillComboBean("", "--ALL--"));
        for (int yearCount = yearInt - 4; yearCount <= yearInt+4; yearCount++) {
            comboBeanArrayList.add(new FillComboBean(String.valueOf(yearCount),yearCount+""));
        }

        yearListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.premiumReminderListYear), comboBeanArrayList);
        yearListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedFillComboBean) {
                yearTextview.setText(selectedFillComboBean.getName());
            }
        });
        yearListDialog.setSelectedItemPosition(comboBeanArrayList.get(0));

    }

    /**
     * Only the four text views open the pick-list dialogs; the spinners are looked up but not kept
     * or wired.
     */
    private void findViews(View view) {

        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        childContentLayout = (LinearLayout) view.findViewById(R.id.childContentLayout);
        Spinner proposerSpinner = (Spinner) view.findViewById(R.id.proposerSpinner);
        Spinner typeSubTypeSpinner = (Spinner) view.findViewById(R.id.typeSubTypeSpinner);
        Spinner monthSpinner = (Spinner) view.findViewById(R.id.monthSpinner);
        Spinner yearSpinner = (Spinner) view.findViewById(R.id.yearSpinner);
        goButton = (Button) view.findViewById(R.id.goButton);
        reminderNoteTextView = (TextView) view.findViewById(R.id.reminderNoteTextView);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);

        proposerTextview = (TextView) view.findViewById(R.id.insurancePremiumProposerTextview);
        typeSubTypeTextview = (TextView) view.findViewById(R.id.insurancePremiumTypeSubTypeTextview);
        monthTextview = (TextView) view.findViewById(R.id.insurancePremiumMonthTextview);
        yearTextview = (TextView) view.findViewById(R.id.insurancePremiumYearTextview);

        goButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);

        proposerTextview.setOnClickListener(this);
        typeSubTypeTextview.setOnClickListener(this);
        monthTextview.setOnClickListener(this);
        yearTextview.setOnClickListener(this);


        // A vertical linear layout is set here once, before any adapter exists, so the first
        // setAdapter call can render straight away.
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.PremiumReminderMainHeader));
    }

    private void setAdapter() {
        // The note is built with bold HTML tags, so the adapter is expected to render it as
        // formatted text.
        String note = "<b> Note : </b>" + getActivity().getString(R.string.insuranceNote);

        cardViewAdapter = new CardViewAdapter(getActivity(), list, note);
        reportRecyclerView.setAdapter(cardViewAdapter);
        cardViewAdapter.setColorValue(false);

        //--------------- sticky record View decoration start ---------------//

        headersDecor = new StickyRecyclerHeadersDecoration(cardViewAdapter);
        // The sticky header decoration reads group ids and header text from the adapter to draw
        // one header per run of equal keys.
        reportRecyclerView.addItemDecoration(headersDecor);

        //--------------- sticky record View decoration end ---------------//
        reportRecyclerView.addOnItemTouchListener(itemClickListener);

        // The decoration caches header views, so each full data change clears that cache; without
        // it, headers from an earlier result could stay on screen after the groups change.
        cardViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Each clickable view is matched by identity against the fields bound in findViews, so any
        // view added to findViews needs a branch here too.
        if (view == goButton) {
            fetchData();

        } else if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if (view == proposerTextview) {
            proposerListDialog.show();
        } else if (view == typeSubTypeTextview) {
            typeListDialog.show();
        } else if (view == monthTextview) {
            monthListDialog.show();
        } else if (view == yearTextview) {
            yearListDialog.show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
