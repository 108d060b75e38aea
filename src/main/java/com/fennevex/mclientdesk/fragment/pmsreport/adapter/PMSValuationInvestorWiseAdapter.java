/*
 * Shows investor-wise PMS valuation rows in a RecyclerView with sticky investor headers, followed
 * by one grand-total row. Callers fill it through updateData, which swaps the list and the total
 * bean and then rebinds everything. The row kind depends only on position. The last position is
 * always the total row (view type 1, header id -1). Every earlier position is a list item cast to
 * NetAssetAssetInvestorPFBeanItem, bound as an asset row and grouped under a header that shows its
 * investor name.
 */
package com.fennevex.mclientdesk.fragment.pmsreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.pmsreport.utils.PmsItemClickListener;
import com.fennevex.mclientdesk.object.pms_val_rpt.NetAssetAssetInvestorPFBeanItem;
import com.fennevex.mclientdesk.object.pms_val_rpt.NetAssetGrandBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lorvelin.utilities.utils.Log;

import java.util.List;

public class PMSValuationInvestorWiseAdapter extends RecyclerView.Adapter<PMSValuationInvestorWiseAdapter.MyViewHolder> implements StickyRecyclerHeadersAdapter<PMSValuationInvestorWiseAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Raw list whose elements are all read back as NetAssetAssetInvestorPFBeanItem, so any other
     * element type fails the cast when it is bound.
     */
    private List mPMSValueList;

    /**
     * Set only by updateData; the constructor leaves it null, so there are no totals to show
     * before the first update.
     */
    private NetAssetGrandBean mGrandTotalBean;
    private boolean isInvestorWise = false;

    private PmsItemClickListener mItemClickListener;

    public PMSValuationInvestorWiseAdapter(Context mContext, List pmsValueList, PmsItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.mPMSValueList = pmsValueList;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public long getHeaderId(int position) {
        // The total row has no list item behind it, so it gets -1 instead of reading past the end
        // of the list. With 3 items, positions 0–2 return each item's own header id and position 3
        // returns -1.
        return position == getItemCount() - 1 ? -1 : ((NetAssetAssetInvestorPFBeanItem) mPMSValueList.get(position)).getHeaderId();
    }

    @Override
    public int getItemViewType(int position) { //based upon position you can make changes for viewtypes
        // Uses the same last-position rule as getHeaderId. With 3 items, positions 0–2 are type 0
        // (asset row) and position 3 is type 1 (grand total).
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public MyViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pnl_header, parent, false);
        // Wraps the header view in a MyViewHolder. Only pnlHeaderTextView is used here; the row
        // fields looked up in the holder constructor find nothing in this layout.
        return new MyViewHolder(view) {
        };
    }

    /**
     * Takes the header label from the item at the given position rather than from a separate
     * header object.
     */
    @Override
    public void onBindHeaderViewHolder(MyViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.pnlHeaderTextView)).setText(((NetAssetAssetInvestorPFBeanItem) mPMSValueList.get(position)).getInvestorName());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.e("TAG", "PMS Valuation -->> Adapter -- ViewType -->> " + viewType);

        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.row_pms_total_assets_item, parent, false);
                break;
            // Any view type other than 1 falls through to the ordinary asset row layout.
            default:
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.row_pms_assets_item, parent, false);
                break;
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reads the type from the holder, which is the value getItemViewType gave for this
        // position, so the switch matches the inflated layout.
        int viewType = holder.getItemViewType();
        // An exception thrown while binding, such as a null total bean or a failed cast, is caught
        // and dropped. The row then keeps whatever text it showed before.
        try {
            switch (viewType) {

                case 1:
                    NetAssetGrandBean totalBean = mGrandTotalBean;

                    // Money amounts go through the rupee formatter; the holding share goes through
                    // the decimal formatter with a "%" appended.
                    holder.textView_invAmt_value_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandInvestmentValue()));
                    holder.textView_currentValue_data_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandTotalAum()));
                    holder.textView_gain_loss_value_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandNotionalGainloss()));
                    holder.textView_holding_value_total.setText(Utils.getFormattedValueWithDecimal(totalBean.getGrandAumHolding()) + "%");
                    // Only the total layout has this label, so it is set only in this branch.
                    holder.totalLabelTextView.setText("Grand Total");

                    break;

                default:
                case 0:

                    NetAssetAssetInvestorPFBeanItem bean = (NetAssetAssetInvestorPFBeanItem) mPMSValueList.get(position);

                    // Subtotal rows show "Sub Total" in blue, other rows show the portfolio name
                    // in grey. Both text and colour are set every time because a recycled holder
                    // keeps the previous row's values.
                    holder.textView_stratergyName.setText(bean.isSubTotalCell() ? "Sub Total" : bean.getPortfolioName());
                    holder.textView_stratergyName.setTextColor(mContext.getResources().getColor(bean.isSubTotalCell() ? R.color.newBlueColor : R.color.dark_grey50));
                    holder.textView_invAmt_value.setText(Utils.getRupeeFormattedValue(bean.getInvestmentValue()));
                    holder.textView_currentValue_data.setText(Utils.getRupeeFormattedValue(bean.getTotalAum()));
                    holder.textView_gain_loss_value.setText(Utils.getRupeeFormattedValue(bean.getNotionalGainloss()));
                    holder.textView_holding_value.setText(Utils.getFormattedValueWithDecimal(bean.getAumHolding()) + "%");

                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Never less than 1: an empty list still yields the grand-total row at position 0, whose
     * header id is then -1.
     */
    @Override
    public int getItemCount() {
        // one extra row for the grand total
        return mPMSValueList.size() + 1;
    }

    /**
     * Stores the given list reference as is and calls notifyDataSetChanged, so every row and
     * header is rebound.
     */
    public void updateData(List PMSValueList, NetAssetGrandBean grandTotalBean, boolean isInvestorWise) {
        this.mPMSValueList = PMSValueList;
        this.mGrandTotalBean = grandTotalBean;
        this.isInvestorWise = isInvestorWise;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the item in it.
        return position;
    }

    /**
     * One holder class serves both row layouts. findViewById returns null for ids a layout lacks,
     * so only the fields of the inflated layout are usable; onBindViewHolder picks the set to use
     * by view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView_stratergyName, textView_invAmt_value, textView_currentValue_data, textView_gain_loss_value, textView_holding_value;
        private AppCompatTextView textView_invAmt_value_total, textView_currentValue_data_total, textView_gain_loss_value_total, textView_holding_value_total;
        private TextView totalLabelTextView;

        MyViewHolder(View itemView) {
            super(itemView);

            textView_stratergyName = itemView.findViewById(R.id.textView_stratergyName);
            textView_invAmt_value = itemView.findViewById(R.id.textView_invAmt_value);
            textView_currentValue_data = itemView.findViewById(R.id.textView_currentValue_data);
            textView_gain_loss_value = itemView.findViewById(R.id.textView_gain_loss_value);
            textView_holding_value = itemView.findViewById(R.id.textView_holding_value);

            textView_invAmt_value_total = itemView.findViewById(R.id.textView_invAmt_value_total);
            textView_currentValue_data_total = itemView.findViewById(R.id.textView_currentValue_data_total);
            textView_gain_loss_value_total = itemView.findViewById(R.id.textView_gain_loss_value_total);
            textView_holding_value_total = itemView.findViewById(R.id.textView_holding_value_total);
            totalLabelTextView = (TextView) itemView.findViewById(R.id.totalLabel);
        }
    }


}
