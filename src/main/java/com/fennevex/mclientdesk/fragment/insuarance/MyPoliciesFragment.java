/*
 * Shows the user's insurance policies as a filterable card list. Three list dialogs (proposer,
 * policy type, plan type) hold the filter selections. fetchData sends their values in a
 * getAllPoliciesNew request, turns the returned rows into CardViewDataBean items grouped by their
 * first column, and shows them in a RecyclerView with sticky group headers. The filter panel
 * collapses after each parsed response, and the title or arrow toggles it. Tapping a card opens
 * ReportDetailFragment for that row using dataArray from the last response, so the card list and
 * dataArray must come from the same load.
 */
package com.fennevex.mclientdesk.fragment.insuarance;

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
import com.lorvelin.utilities.utils.BaseFragmentUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPoliciesFragment extends Fragment implements View.OnClickListener, Response.ErrorListener {

    /**
     * Card items shown by the adapter. setAdapter hands this same instance to CardViewAdapter, so
     * fetchData refills it in place rather than replacing it.
     */
    ArrayList list = new ArrayList();
    private RecyclerView reportRecyclerView;
    private Button goButton;
    private LinearLayout contentLayout;
    private TextView noRecordsTextView;

    /**
     * Starts true, so the first tap on the title or arrow collapses the filter panel.
     */
    private boolean isExpanded = true;

    private LinearLayout titleLayout, childContentLayout;
    private ImageView arrowImageView;

    private ListViewDialog proposerListDialog, policyListDialog, typeListDialog;
    private TextView proposerTextview, policyTypeTextview, subTypeTextview;

    CardViewAdapter cardViewAdapter;

    StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Plan type filter entries, kept as a field so onCreateView can preselect one by index.
     */
    ArrayList typelist;

    /**
     * Raw rows of the latest response. Card positions match indexes here because each row adds
     * exactly one card, in order.
     */
    JSONArray dataArray;

    /**
     * onCreateView matches the plan type stored here against the first data value of each
     * insuranceTypeArray entry, ignoring case, to preselect that filter before the first load.
     */
    public static MyPoliciesFragment newInstance(String insuranceType) {
        MyPoliciesFragment fragment = new MyPoliciesFragment();
        Bundle args = new Bundle();
        args.putString("planTypeCmb", insuranceType);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // the row after the data rows is the note row
            if (position != dataArray.length()) {
                JSONArray jsonArray = null;
                try {
                    // Column 1 of the tapped row and the whole row are passed to the detail
                    // fragment, which is added over fragment_content.
                    jsonArray = dataArray.getJSONObject(position).getJSONArray("data");
                    Fragment fragment = ReportDetailFragment.policyInstance(jsonArray.getString(1), false, jsonArray);
                    BaseFragmentUtil.addFragment(getActivity().getSupportFragmentManager(), R.id.fragment_content, fragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_policies, container, false);
        findViews(rootView);
        // fillCombos must run before the preselection below, because it builds typelist and
        // typeListDialog.
        fillCombos();

        if (getArguments() != null && getArguments().get("planTypeCmb") != null) {
            for (int i = 0; i < StaticData.insuranceTypeArray.length(); i++) {
                try {
                    // A match at index i selects typelist entry i + 1, so a match at i = 2 selects
                    // entry 3. If nothing matches, the default first entry chosen in fillCombos
                    // stays selected.
                    if (((String) StaticData.insuranceTypeArray.getJSONObject(i).getJSONArray("data").get(0)).equalsIgnoreCase(getArguments().get("planTypeCmb").toString())) {
                        typeListDialog.clearSelection();
                        // the type list starts with an extra "all" entry
                        typeListDialog.setSelectedItemPosition((FillComboBean) typelist.get(i + 1));
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // The first load runs at once with whatever filters are selected, either the defaults or
        // the preselected plan type.
        fetchData();
        return rootView;
    }

    private void fetchData() {

        Utils.hideKeyboard(getActivity(), contentLayout);

        // Each filter contributes the value Utils.getSingleSpinnerCode reads from its dialog's
        // current selection.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cmdAction", "getAllPoliciesNew");
        params.put("polHolderCmb", Utils.getSingleSpinnerCode(proposerListDialog));

        params.put("polTypeCmb", Utils.getSingleSpinnerCode(policyListDialog));
        params.put("planTypeCmb", Utils.getSingleSpinnerCode(typeListDialog));

        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The response can arrive after the fragment is detached. In that case nothing is
                // touched.
                if (getActivity() == null) {
                    return;
                }
                list.clear();
                try {
                    // The first element of the response list holds the rows array. A missing key
                    // throws JSONException, which shows the no-records view.
                    ArrayList jsonObjectArrayList = (ArrayList) response;
                    JSONObject jsonObject = (JSONObject) jsonObjectArrayList.get(0);
                    dataArray = jsonObject.getJSONArray("rows");

                    final int noOfRecords = dataArray.length();

                    if (noOfRecords > 0) {
                        // Rows are grouped by column 0 in arrival order. The counter rises each
                        // time the value differs from the previous row's, so groups A, A, B, A get
                        // counters 0, 0, 1, 2. Rows of one group must arrive together to share a
                        // counter.
                        int groupCounter = 0;
                        String currentGroupString = "";

                        for (int i = 0; i < noOfRecords; i++) {
                            JSONArray singleDataArray = dataArray.getJSONObject(i).getJSONArray("data");
                            String tempGroup = singleDataArray.getString(0);

                            if (currentGroupString.equals("")) {
                                currentGroupString = tempGroup;
                            }

                            if (!currentGroupString.equals(tempGroup)) {
                                groupCounter++;
                                currentGroupString = tempGroup;
                            }

                            // Column 7 equal to NONNJ, ignoring case, sets the bean's last flag.
                            // Columns 2, 4, 5 and 6 fill its text values.
                            boolean isNonNJ = singleDataArray.getString(7).equalsIgnoreCase("NONNJ");

                            CardViewDataBean cardViewDataBean = new CardViewDataBean(singleDataArray.getString(2), singleDataArray.getString(4), singleDataArray.getString(5), singleDataArray.getString(6), true, groupCounter, currentGroupString, isNonNJ);

                            list.add(cardViewDataBean);
                        }
                        // The adapter, decoration and touch listener are set up only on the first
                        // non-empty load. Later loads change list in place and notify the adapter,
                        // and the observer from setAdapter then refreshes the sticky headers.
                        if (cardViewAdapter == null) {
                            setAdapter();
                        } else {
                            cardViewAdapter.notifyDataSetChanged();
                        }
                        if (noRecordsTextView != null) {
                            noRecordsTextView.setVisibility(View.GONE);
                        }
                        reportRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // With zero rows the list is left cleared but the adapter is not notified.
                        // The recycler is hidden instead.
                        if (noRecordsTextView != null) {
                            noRecordsTextView.setVisibility(View.VISIBLE);
                        }
                        reportRecyclerView.setVisibility(View.GONE);
                    }
                    // Collapses the filters after every parsed response, including an empty one,
                    // but not after a parse failure.
                    collapseAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (noRecordsTextView != null) {
                        noRecordsTextView.setVisibility(View.VISIBLE);
                    }
                    reportRecyclerView.setVisibility(View.GONE);
                }
            }
        }, this, params);
        customRequest.execute();
    }


    private void fillCombos() {

        // This local list shadows the card list field and only feeds the proposer dialog.
        ArrayList<FillComboBean> list = new ArrayList<>();
        // Proposer choices begin with --ALL-- (empty code) and an NA entry, followed by the groups
        // from StaticData.groupArray. The first choice is selected by default.
        list.add(new FillComboBean("", "--ALL--"));
        list.add(new FillComboBean("NA", getString(R.string.proposer_na)));
        list.addAll(Utils.setComboList(StaticData.groupArray, false));

        proposerListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.policyProposerListHeader), list);
        proposerListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                proposerTextview.setText(fillComboBean.getName());
            }
        });
        proposerListDialog.setSelectedItemPosition(list.get(0));


        ArrayList<FillComboBean> policyTypeList = new ArrayList<>();
        policyTypeList.addAll(Utils.setComboList(StaticData.policyTypeArray, false));
        // The policy type label is set directly here. The other two labels are set only by their
        // dialogs' listeners.
        policyTypeTextview.setText(policyTypeList.get(0).getName());
        policyListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.policyListHeader), policyTypeList);
        policyListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                policyTypeTextview.setText(fillComboBean.getName());
            }
        });
        policyListDialog.setSelectedItemPosition(policyTypeList.get(0));

        typelist = new ArrayList<>();
        // onCreateView indexes this list with i + 1, so it relies on the true flag placing one
        // entry ahead of those built from insuranceTypeArray.
        typelist.addAll(Utils.setComboList(StaticData.insuranceTypeArray, true));
        typeListDialog = new ListViewDialog(getContext(), getActivity().getString(R.string.policyTypeListHeader), typelist);
        typeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean fillComboBean) {
                subTypeTextview.setText(fillComboBean.getName());
            }
        });
        typeListDialog.setSelectedItemPosition((FillComboBean) typelist.get(0));
    }


    private void findViews(View rootView) {
        titleLayout = (LinearLayout) rootView.findViewById(R.id.titleLayout);
        arrowImageView = (ImageView) rootView.findViewById(R.id.arrowImageView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        childContentLayout = (LinearLayout) rootView.findViewById(R.id.childContentLayout);

        goButton = (Button) rootView.findViewById(R.id.goButton);
        reportRecyclerView = (RecyclerView) rootView.findViewById(R.id.reportRecyclerView);
        noRecordsTextView = (TextView) rootView.findViewById(R.id.noRecordsTextView);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        proposerTextview = (TextView) rootView.findViewById(R.id.listDialogueProposerTextview);
        policyTypeTextview = (TextView) rootView.findViewById(R.id.listDialoguePolicyTypeTextview);
        subTypeTextview = (TextView) rootView.findViewById(R.id.listDialoguetTypeSubTypeTextview);

        // All five clickable views route to onClick, which tells them apart by identity.
        goButton.setOnClickListener(this);

        titleLayout.setOnClickListener(this);
        arrowImageView.setOnClickListener(this);
        proposerTextview.setOnClickListener(this);
        policyTypeTextview.setOnClickListener(this);

        subTypeTextview.setOnClickListener(this);
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.MyPoliciesMainHeader));
    }

    private void setAdapter() {
        // The note carries HTML bold markup and becomes the extra row after the data rows, which
        // onItemClick ignores.
        String note = "<b> Note : </b>" + getActivity().getString(R.string.insuranceNote);
        cardViewAdapter = new CardViewAdapter(getActivity(), list, note);
        cardViewAdapter.setColorValue(false);
        reportRecyclerView.setAdapter(cardViewAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(cardViewAdapter);
        reportRecyclerView.addItemDecoration(headersDecor);
        // The touch listener is added only here, so it is registered once, together with the
        // adapter.
        reportRecyclerView.addOnItemTouchListener(itemClickListener);

        // Listen for any data changes to recalculate the sticky header positions
        cardViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // notifyDataSetChanged in fetchData triggers this, so header positions are
                // recalculated after each reload.
                headersDecor.invalidateHeaders();
            }
        });

    }


    /**
     * Volley errors are ignored, leaving the previous list, view visibility and panel state
     * unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onClick(View view) {
        // Go reloads with the current selections. The dialogs only change selections and labels
        // and never load data themselves.
        if (view == goButton) {
            fetchData();
        } else if (view == titleLayout || view == arrowImageView) {
            animateView();
        } else if (view == policyTypeTextview) {
            policyListDialog.show();
        } else if (view == proposerTextview) {
            proposerListDialog.show();
        } else if (view == subTypeTextview) {
            typeListDialog.show();
        }
    }

    private void animateView() {
        // Toggles on isExpanded, which only the two animation methods below change.
        if (!isExpanded) {
            expandAnimation();
        } else {
            collapseAnimation();
        }
    }

    private void collapseAnimation() {
        // The down arrow marks the collapsed state and the up arrow marks the expanded state.
        arrowImageView.setImageResource(R.drawable.downarrow);
        Utils.collapseAnimation(childContentLayout);
        isExpanded = false;
    }

    private void expandAnimation() {
        arrowImageView.setImageResource(R.drawable.uparrow);
        Utils.expandAnimation(childContentLayout);
        isExpanded = true;
    }
}
