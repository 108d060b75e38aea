/*
 * Shows the rebalance details of one performance record that is passed in through the fragment
 * arguments. After the binding is inflated, `onViewCreated` reads the record, binds it, builds one
 * row per rebalance detail, and then wires the click listener. The listener reads the record back
 * from the binding, so it depends on `setCustomView` having set it first. Clicking a remark shows
 * it in an alert, and clicking the read-notes label shows every dynamic note as one numbered list
 * in a dialog.
 */
package com.fennevex.mclientdesk.fragment.mars.marsperformancereport;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.databinding.FragmentRebalanceDetailsBinding;
import com.fennevex.mclientdesk.object.mars.DynamicNotes;
import com.fennevex.mclientdesk.object.mars.MarsPerfData;
import com.fennevex.mclientdesk.object.mars.ReBalanceDetailBean;
import com.lorvelin.utilities.dialog.DialogUtils;

public class RebalanceDetailsFragment extends Fragment {
    FragmentRebalanceDetailsBinding reBalReportBinding;
    MarsPerfData marsPerfData;

    /**
     * The key written here must match the one read in `onViewCreated`.
     */
    public static RebalanceDetailsFragment newInstance(MarsPerfData mMarsPerfData) {
        RebalanceDetailsFragment fragment = new RebalanceDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MARS_PERF_DATA", mMarsPerfData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the record in the binding and adds the rows under `reBalanceDetailsLayout`, so
     * calling it twice would add every row again.
     */
    private void setCustomView() {
        reBalReportBinding.setMarsPerformanceBean(marsPerfData);
        ReBalanceDetailBean[] balanceDetailBeans = marsPerfData.getRebalDetails();
        for (int i = 0, cnt = balanceDetailBeans.length; i < cnt; i++) {
            ReBalanceDetailBean reBalDetailBean = balanceDetailBeans[i];
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_rebalance_detail_cell_item, null);

            View reBalDetailLayout = view.findViewById(R.id.reBalDetailCellLayout);
            // Shades odd-indexed rows to give alternating stripes: rows 1, 3, 5 are grey, and rows
            // 0, 2, 4 keep the layout's background.
            if (i % 2 != 0)
                reBalDetailLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.lightgrey_02));

            TextView remarkReasonText = (TextView) view.findViewById(R.id.remarksReasonText);
            // The remark counts as absent when it is empty or equals "N/A" or "NA" in any case. An
            // absent remark is shown as-is in black; any other remark is replaced by an underlined
            // "View" link in blue.
            String colorStatus = "#107ACA";
            if (TextUtils.isEmpty(reBalDetailBean.getRemark()) || "N/A".equalsIgnoreCase(reBalDetailBean.getRemark()) || "NA".equalsIgnoreCase(reBalDetailBean.getRemark())) {
                remarkReasonText.setText(reBalDetailBean.getRemark());
                colorStatus = "#000000";
            } else
                remarkReasonText.setText(Utils.getUnderLinedText("View"));

            remarkReasonText.setTextColor(Color.parseColor(colorStatus));

            TextView orderDateText = (TextView) view.findViewById(R.id.orderDateText);
            orderDateText.setText(reBalDetailBean.getGenDate());

            TextView orderCancelDateText = (TextView) view.findViewById(R.id.orderCancelDateText);
            orderCancelDateText.setText(reBalDetailBean.getAuthDate());

            TextView orderStatusText = (TextView) view.findViewById(R.id.orderStatusText);
            orderStatusText.setText(reBalDetailBean.getStatus());

            reBalReportBinding.reBalanceDetailsLayout.addView(view);
            remarkReasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String remark = reBalDetailBean.getRemark();
                    // Repeats the absent-remark test, so tapping a row that shows a placeholder
                    // does nothing. For example, a remark of "na" is ignored, while "Price drift"
                    // opens the alert.
                    if (!TextUtils.isEmpty(remark) && !"N/A".equalsIgnoreCase(remark) && !"NA".equalsIgnoreCase(remark))
                        new DialogUtils().showalert(getString(R.string.remark_reason_label_string), remark, getActivity());
                }
            });
        }

    }

    /**
     * Only `readNotesLabel` clicks are handled.
     */
    private void setListener() {
        CustomViewClickListener viewClickListener = new CustomViewClickListener() {
            @Override
            public void onViewClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.readNotesLabel) {
                    StringBuilder builder = new StringBuilder();

                    DynamicNotes[] dynamicNotes = reBalReportBinding.getMarsPerformanceBean().getDynamicNotes();
                    // Builds an HTML-style string with each note numbered from 1 and followed by a
                    // line break; the notes "A" and "B" give "1) A<br />2) B<br />".
                    for (int i = 0, cnt = dynamicNotes.length; i < cnt; i++) {
                        builder.append((i + 1) + ") ");
                        builder.append(dynamicNotes[i].getNote());
                        builder.append("<br />");
                    }

                    GeneralDialogFragment fragment = GeneralDialogFragment.newInstance(false, builder.toString());
                    fragment.show(getFragmentManager(), "dialog");
                }
            }

            @Override
            public void onRebalanceClick(View view, MarsPerfData rebal) {

            }
        };
        reBalReportBinding.setViewClick(viewClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        reBalReportBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_rebalance_details, container, false);
        return reBalReportBinding.getRoot();
    }

    /**
     * The arguments are read here rather than in `onCreateView`, after the binding exists, because
     * `setCustomView` writes into that binding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        marsPerfData = getArguments().getParcelable("MARS_PERF_DATA");

        setCustomView();
        setListener();
    }
}
