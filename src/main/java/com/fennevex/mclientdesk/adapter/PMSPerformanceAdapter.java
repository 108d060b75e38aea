/*
 * Shows portfolio performance in a RecyclerView: one row per investor/folio detail, grouped under
 * sticky investor-name headers, plus a final grand-total row built from a PerformanceSummaryBean.
 * The row count is always the list size plus one, and the last position is the total row. That
 * position gets view type 1 and header id -1 and is bound from summaryBean instead of the list.
 * updateData swaps the list, summary and report flag together and redraws every row, so the
 * summary must be supplied before the total row is bound.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.PMSPerformanceInvWiseBean;
import com.fennevex.mclientdesk.object.PerformanceSummaryBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lorvelin.utilities.utils.Log;

import java.util.List;

public class PMSPerformanceAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    /**
     * Raw list whose elements are cast to PMSPerformanceInvWiseBean.InvestorDetail when read; it
     * must not be null, because getItemCount calls size() on it.
     */
    private List pfWiseBeanList;
    /**
     * Stays null until updateData runs; only the total row reads it.
     */
    private PerformanceSummaryBean summaryBean;
    private boolean reportType=false;

    private Context mContext;

    /**
     * Sets only the context and list, so a total row bound before any updateData call has no
     * summary to read.
     */
    public PMSPerformanceAdapter(Context context, List list) {
        mContext = context;
        pfWiseBeanList = list;
    }

    /**
     * Replaces the rows, the summary and the flag in one step, then refreshes the whole list
     * rather than individual positions.
     */
    public void updateData(List list, PerformanceSummaryBean pSummaryBean, boolean pReportType) {
        pfWiseBeanList = list;
        this.summaryBean = pSummaryBean;
        this.reportType=pReportType;
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // The total row has no list entry at its index, so it returns -1 there instead of reading
        // the list; every other row uses the header id stored on its detail.
        return position == (getItemCount() - 1) ? -1 : ((PMSPerformanceInvWiseBean.InvestorDetail) pfWiseBeanList.get(position)).getHeaderId();
    }

    @Override
    public PerformanceViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pnl_header, parent, false);
        return new PerformanceViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHeaderViewHolder((PerformanceViewHolder) holder, position);
    }

    /**
     * Labels the header with the investor name of the row at this position; any failure, such as a
     * bad cast or index, is only logged and the header keeps its old text.
     */
    public void onBindHeaderViewHolder(PerformanceViewHolder holder, int position) {
        try
        {
            TextView txtHeader = holder.itemView.findViewById(R.id.pnlHeaderTextView);
            txtHeader.setText(((PMSPerformanceInvWiseBean.InvestorDetail) pfWiseBeanList.get(position)).getInvName());
            txtHeader.setTextColor(ContextCompat.getColor(mContext, R.color.bluecolor));
        }
        catch (Exception e)
        {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    public PerformanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("TAG", "PMS Valuation -->> Adapter -- ViewType -->> " + viewType);
        // Both view types inflate the same row layout; the type only decides how onBindViewHolder
        // fills it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_pms_performance_report, parent, false);
        return new PerformanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((PerformanceViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra position past the list (for example index 3 when the list has 3 entries)
        // is type 1.
        if (position == (getItemCount() - 1)) {
            return 1;
        }
        return 0;

    }

    public void onBindViewHolder(PerformanceViewHolder holder, int position) {
        try {
            View view;
            // Type 1 is the total row; every other type is read from the list at the same
            // position.
            if (holder.getItemViewType() != 1) {
                PMSPerformanceInvWiseBean.InvestorDetail detail = (PMSPerformanceInvWiseBean.InvestorDetail) pfWiseBeanList.get(position);
                // Sub-total rows drop the strategy label and turn the name blue, so they read as
                // summaries within an investor group.
                if (detail.getFolioName().equalsIgnoreCase("Sub Total")) {
                    holder.textView_strategyName_label.setVisibility(View.GONE);
                    holder.textView_strategyName.setText(detail.getFolioName());
                    holder.textView_strategyName.setTextColor(ContextCompat.getColor(mContext, R.color.bluecolor));
                } else {
                    holder.textView_strategyName_label.setVisibility(View.VISIBLE);
                    holder.textView_strategyName.setText(detail.getFolioName());
                    holder.textView_strategyName.setTextColor(Color.parseColor("#555555"));

                }
                // Data rows show the annual return without a "%" suffix, unlike the total row. The
                // amounts below are set as the raw strings from the detail, with no rupee
                // formatting.
                holder.textView_annReturn.setText(Utils.getFormattedValueWithDecimal(detail.getAnnReturn()));
                holder.textView_invAmt_value.setText(detail.getFromDateAmount());
                holder.textView_investments_value.setText(detail.getInvestments());
                holder.textView_div_received_value.setText(detail.getDivReceived());
                holder.textView_netInvestment_value.setText(detail.getNetInvestments());
                holder.textView_currentValue_value.setText(detail.getCurrentInvestment());
                holder.textView_net_gain_value.setText(detail.getNetGain());

                // An empty benchmark name, or "N/A"/"NA" in any case, hides the whole benchmark
                // block and its divider.
                if (TextUtils.isEmpty(detail.getBenchmarkName()) || detail.getBenchmarkName().equalsIgnoreCase("N/A") || detail.getBenchmarkName().equalsIgnoreCase("NA")) {
                    holder.container.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.textView_benchmark_name.setText(detail.getBenchmarkName());
                    holder.textView_benchmark_netGain_value.setText(Utils.getRupeeFormattedValue(detail.getBenchnetGain()));
                    holder.textView_benchmark_annRtn_value.setText(Utils.getFormattedValueWithDecimal(detail.getXirrBench()) + " %");
                    // Returning here keeps the container and divider visible and skips the shared
                    // hide below.
                    return;
                }
                view = holder.divider;
            } else {
                // Last row shows the grand total from the summary
                PerformanceSummaryBean summaryData = summaryBean;
                holder.textView_strategyName_label.setVisibility(View.GONE);
                holder.textView_strategyName.setText(R.string.total);
                holder.textView_strategyName.setTextColor(ContextCompat.getColor(mContext, R.color.bluecolor));
                holder.textView_annReturn.setText(Utils.getFormattedValueWithDecimal(summaryData.getGrandxirr().doubleValue()) + " %");
                holder.textView_invAmt_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandFromDateAmount().doubleValue()));
                holder.textView_investments_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandAmountIN().doubleValue()));
                // Received is money out plus dividends. With in 1000, out 200 and dividend 50,
                // this shows 250.
                holder.textView_div_received_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandAmountOUT().doubleValue() + summaryData.getGrandDividend().doubleValue()));
                // Net investment is money in minus what was received. Using the same figures, 1000
                // − 200 − 50 = 750.
                holder.textView_netInvestment_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandAmountIN().doubleValue() - summaryData.getGrandAmountOUT().doubleValue() - summaryData.getGrandDividend().doubleValue()));
                holder.textView_currentValue_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandToDateAmount().doubleValue()));
                holder.textView_net_gain_value.setText(Utils.getRupeeFormattedValue(summaryData.getGrandNetGain().doubleValue()));

                // The total row never shows a benchmark block.
                holder.container.setVisibility(View.GONE);
                view = holder.divider;
            }
            // Reached only by data rows without a benchmark and by the total row, so the divider
            // is hidden for both.
            view.setVisibility(View.GONE);
        }catch (Exception e)
        {
            // A binding failure only prints the stack trace, so the row can keep values left over
            // from an earlier bind of this recycled holder.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot holds the grand-total row. An empty list still yields one row, the total.
        return pfWiseBeanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids start at 1 and depend only on position, so they follow the slot, not the data in it.
        return position + 1;
    }

    /**
     * Used for both headers and data rows. Header binding ignores these fields and looks up its
     * own text view from itemView.
     */
    class PerformanceViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView_strategyName_label;
        private AppCompatTextView textView_strategyName;
        private AppCompatTextView textView_currentValue_data_total;
        private AppCompatTextView textView_annReturn;
        private AppCompatTextView textView_invAmt_value;
        private AppCompatTextView textView_investments_value;
        private AppCompatTextView textView_div_received_value;
        private AppCompatTextView textView_netInvestment_value;
        private AppCompatTextView textView_currentValue_value;
        private AppCompatTextView textView_net_gain_value;

        private AppCompatTextView textView_benchmark_name;
        private AppCompatTextView textView_benchmark_netGain_value;
        private AppCompatTextView textView_benchmark_annRtn_value;


        private AppCompatTextView textView_invAmt_value_total;
        private AppCompatTextView textView_gain_loss_value_total;
        private AppCompatTextView textView_holding_value_total;
        private LinearLayoutCompat container;
        private View divider;


        /**
         * Looks up every view once so binding only sets text, colour and visibility on the cached
         * references.
         */
        public PerformanceViewHolder(View view) {
            super(view);
            textView_strategyName_label = view.findViewById(R.id.textView_strategyName_label);
            textView_strategyName = view.findViewById(R.id.textView_strategyName);
            textView_annReturn = view.findViewById(R.id.textView_annReturn);
            textView_invAmt_value = view.findViewById(R.id.textView_invAmt_value);
            textView_investments_value = view.findViewById(R.id.textView_investments_value);
            textView_div_received_value = view.findViewById(R.id.textView_div_received_value);
            textView_netInvestment_value = view.findViewById(R.id.textView_netInvestment_value);
            textView_currentValue_value = view.findViewById(R.id.textView_currentValue_value);
            textView_net_gain_value = view.findViewById(R.id.textView_net_gain_value);
            textView_benchmark_name = view.findViewById(R.id.textView_benchmark_name);
            textView_benchmark_netGain_value = view.findViewById(R.id.textView_benchmark_netGain_value);
            textView_benchmark_annRtn_value = view.findViewById(R.id.textView_benchmark_annRtn_value);


            textView_invAmt_value_total = view.findViewById(R.id.textView_invAmt_value_total);

            textView_currentValue_data_total = view.findViewById(R.id.textView_currentValue_data_total);
            textView_gain_loss_value_total = view.findViewById(R.id.textView_gain_loss_value_total);

            textView_holding_value_total = view.findViewById(R.id.textView_holding_value_total);
            container = view.findViewById(R.id.container);
            divider = view.findViewById(R.id.divider);
        }
    }
}
