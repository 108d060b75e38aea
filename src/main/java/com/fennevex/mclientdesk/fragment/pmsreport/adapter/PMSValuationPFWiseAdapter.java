/*
 * Shows portfolio-wise PMS valuation rows in a RecyclerView, followed by a single grand-total row,
 * without section headers. Data arrives through updateData, which swaps the list and the total
 * bean and then rebinds every row. The row kind depends only on position. The last position is the
 * total row, bound from NetAssetPFWiseBean.NetAssetGrandBean, and earlier positions are
 * NetAssetDetailBean items. An empty list shows no rows at all, not even the total.
 */
package com.fennevex.mclientdesk.fragment.pmsreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.pmsreport.utils.PmsItemClickListener;
import com.fennevex.mclientdesk.object.net_assets_bean.NetAssetPFWiseBean;
import com.lorvelin.utilities.utils.Log;

import java.util.List;

public class PMSValuationPFWiseAdapter extends RecyclerView.Adapter<PMSValuationPFWiseAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Raw list whose elements are all cast to NetAssetPFWiseBean.NetAssetDetailBean when bound.
     */
    private List mPMSValueList;

    /**
     * Null until updateData is called, since the constructor does not set it.
     */
    private NetAssetPFWiseBean.NetAssetGrandBean mGrandTotalBean;
    private boolean isInvestorWise = false;

    private PmsItemClickListener mItemClickListener;

    public PMSValuationPFWiseAdapter(Context mContext, List pmsValueList, PmsItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.mPMSValueList = pmsValueList;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) { //based upon position you can make changes for viewtypes
        // The last position is the total row. With 2 items, getItemCount is 3, positions 0–1 are
        // type 0 and position 2 is type 1. With an empty list, getItemCount is 0, so this is never
        // asked.
        return position == getItemCount() - 1 ? 1 : 0;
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

        // The holder's type was fixed by getItemViewType when it was created, so it tells which
        // set of views exists.
        int viewType = holder.getItemViewType();
        // An exception thrown while binding, such as a null total bean or a failed cast, is caught
        // and dropped, leaving the row's earlier text in place.
        try {
            switch (viewType) {

                case 1:
                    NetAssetPFWiseBean.NetAssetGrandBean totalBean = mGrandTotalBean;

                    // Rupee formatting for amounts and decimal formatting plus "%" for the holding
                    // share, the same as in detail rows.
                    holder.textView_invAmt_value_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandInvestmentValue()));
                    holder.textView_currentValue_data_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandTotalAum()));
                    holder.textView_gain_loss_value_total.setText(Utils.getRupeeFormattedValue(totalBean.getGrandNotionalGainloss()));
                    holder.textView_holding_value_total.setText(Utils.getFormattedValueWithDecimal(totalBean.getGrandAumHolding()) + "%");

                    break;

                default:
                case 0:

                    NetAssetPFWiseBean.NetAssetDetailBean bean = (NetAssetPFWiseBean.NetAssetDetailBean) mPMSValueList.get(position);

                    // Every detail row shows the portfolio name; there is no subtotal styling
                    // here.
                    holder.textView_stratergyName.setText(bean.getPortfolioName());
                    holder.textView_invAmt_value.setText(Utils.getRupeeFormattedValue(bean.getInvestmentValue()));
                    holder.textView_currentValue_data.setText(Utils.getRupeeFormattedValue(bean.getTotalAum()));
                    holder.textView_gain_loss_value.setText(Utils.getRupeeFormattedValue(bean.getNotionalGainloss()));
                    holder.textView_holding_value.setText(Utils.getFormattedValueWithDecimal(bean.getAumHolding()) + "%");

                    break;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the grand total when there is data
        if (mPMSValueList.size() > 0) {
            return mPMSValueList.size() + 1;
        } else {
            return 0;
        }
    }

    public void updateData(List PMSValueList, NetAssetPFWiseBean.NetAssetGrandBean grandTotalBean, boolean isInvestorWise) {
        // Stores the list reference as given and calls notifyDataSetChanged to rebind all rows,
        // including the total row.
        this.mPMSValueList = PMSValueList;
        this.mGrandTotalBean = grandTotalBean;
        this.isInvestorWise = isInvestorWise;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it is tied to the slot and not to the item.
        return position;
    }

    /**
     * One holder class serves both layouts. Ids missing from the inflated layout come back null,
     * so only the fields for the current view type are used.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView_stratergyName, textView_invAmt_value, textView_currentValue_data, textView_gain_loss_value, textView_holding_value;
        private AppCompatTextView textView_invAmt_value_total, textView_currentValue_data_total, textView_gain_loss_value_total, textView_holding_value_total;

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
        }
    }


}
