/*
 * Fills a RecyclerView with PMS valuation groups and a summary. Each group row inflates one cell
 * per ValuationBean under a subtotal line, and the final two positions hold a grand-total row and
 * a notes row built from GrandTotalBean. The positions of those last two rows are derived from
 * getItemCount, and getItemViewType, getHeaderId and onBindHeaderViewHolder all use the same
 * arithmetic. Sticky headers label each group from its first valuation and are hidden for header
 * id 0. updateData has to supply the GrandTotalBean before a total or notes row is bound, because
 * the constructor never sets it.
 */
package com.fennevex.mclientdesk.fragment.pmsreport.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.pmsreport.utils.PmsItemClickListener;
import com.fennevex.mclientdesk.object.GrandTotalBean;
import com.fennevex.mclientdesk.object.PMSValueBean;
import com.fennevex.mclientdesk.object.ValuationBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PMSValuationAdapter extends RecyclerView.Adapter<PMSValuationAdapter.MyViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private PmsItemClickListener mItemClickListener;
    private ArrayList<PMSValueBean> mPMSValueList;
    private GrandTotalBean mGrandTotalBean;
    /**
     * Selects the labelling scheme: when true, cells show portfolio and provider while headers
     * show the investor; when false, the two are swapped.
     */
    private boolean isInvestorWise = false;

    /**
     * Sets only the list, context and listener; mGrandTotalBean stays null until updateData runs.
     */
    public PMSValuationAdapter(Context mContext, ArrayList<PMSValueBean> mPMSValueList, PmsItemClickListener mItemClickListener) {
        this.mContext = mContext;
        this.mPMSValueList = mPMSValueList;
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // View type 1 is the grand-total layout, 2 is the notes layout, and anything else is a
        // group layout; getItemViewType only ever returns 0, 1 or 2.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.pms_total_recycleritem, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.pms_cell_note, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.pms_recyclerview_item, parent, false);
        }
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1: {
                // The totals arrive as strings, so a non-numeric value throws
                // NumberFormatException while binding.
                double totalCAGR = Double.parseDouble(mGrandTotalBean.getGrandcagr());
                String formatTotalCagr = String.format(Locale.getDefault(), mContext.getString(R.string.percentage_value), Utils.getDecimalValue(totalCAGR));
                holder.totalCagrValueText.setText(formatTotalCagr);
                // The colour follows Utils.isNegative: red when it reports negative, green
                // otherwise.
                if (Utils.isNegative(totalCAGR)) {
                    holder.totalCagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.red_01));
                } else {
                    holder.totalCagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.nt_green));
                }

                holder.totalPurchaseAmtText.setText(Utils.getFormattedValue(Double.parseDouble(mGrandTotalBean.getGrandTotalPurchase())));
                holder.totalRedemAmtText.setText(Utils.getFormattedValue(Double.parseDouble(mGrandTotalBean.getGrandTotalRedemption())));
                holder.totalCurValueText.setText(Utils.getFormattedValue(Double.parseDouble(mGrandTotalBean.getGrandTotalAum())));
            }
            break;
            case 2: {
                double cagr = Double.parseDouble(mGrandTotalBean.getGrandcagr());
                // The resource format strings can contain markup, which Html.fromHtml turns into
                // styled text when noteText1 and noteText2 are set.
                String strCagr = String.format(Locale.getDefault(), mContext.getString(R.string.portfolio_cagr_string0), Utils.getDecimalValue(cagr));

                double notionalAmtLoss = Double.parseDouble(mGrandTotalBean.getGrandTotalGainLoss());
                String formattedNotionalAmountLoss = Utils.getRupeeFormattedValue(notionalAmtLoss);

                double absReturn = Double.parseDouble(mGrandTotalBean.getGrandTotalAbsReturn());
                String strAbsReturn = String.format(Locale.getDefault(), mContext.getString(R.string.portfolio_cagr_string1), Utils.getDecimalValue(absReturn));

                holder.noteText1.setText(Html.fromHtml(strCagr));

                // new BigDecimal(0.0) has scale 0, so equals matches BigDecimal.ZERO, giving a
                // black "Notional Gain". Any nonzero amount, even 0.001, skips this and goes to
                // the sign check, which picks red with "Notional Loss" or green with "Notional
                // Gain".
                BigDecimal notionalBigDecimal = new BigDecimal(notionalAmtLoss);
                if (BigDecimal.ZERO.equals(notionalBigDecimal)) {
                    holder.notionalGainLossText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder.notionalGainLabel.setText("Notional Gain");
                } else {
                    if (Utils.isNegative(notionalAmtLoss)) {
                        holder.notionalGainLossText.setTextColor(ContextCompat.getColor(mContext, R.color.red_01));
                        holder.notionalGainLabel.setText("Notional Loss");
                    } else {
                        holder.notionalGainLossText.setTextColor(ContextCompat.getColor(mContext, R.color.nt_green));
                        holder.notionalGainLabel.setText("Notional Gain");
                    }
                }
                holder.notionalGainLossText.setText(formattedNotionalAmountLoss);

                holder.noteText2.setText(Html.fromHtml(strAbsReturn));

            }
            break;
            default: {
                // Groups take the first positions, so the adapter position is also the index into
                // mPMSValueList.
                PMSValueBean valueBean = mPMSValueList.get(holder.getAdapterPosition());
                List<ValuationBean> valuationBeans = valueBean.getValuationList();
                // Holders are recycled, and without clearing, cells from a group bound earlier
                // would stay under the new group's cells.
                holder.pmsDetailLayout.removeAllViews();
                for (final ValuationBean valuationBean : valuationBeans) {
                    LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = mLayoutInflater.inflate(R.layout.pms_cell_item, null);

                    TextView invCompNameText = rowView.findViewById(R.id.invCompNameText);
                    // In investor-wise mode the header already shows the investor, so each cell
                    // shows the portfolio and provider joined by concated_string. Otherwise it
                    // shows the investor name.
                    if (isInvestorWise) {
                        String concateString = String.format(Locale.getDefault(), mContext.getString(R.string.concated_string), valuationBean.getPortfolioName(), valuationBean.getProviderName());
                        invCompNameText.setText(concateString);
                    } else {
                        invCompNameText.setText(valuationBean.getInvestorName());
                    }

                    TextView cagrValueText = rowView.findViewById(R.id.cagrValueText);
                    double cagr = Double.parseDouble(valuationBean.getCagr());
                    String formatCagr = String.format(Locale.getDefault(), mContext.getString(R.string.percentage_value), Utils.getDecimalValue(cagr));
                    cagrValueText.setText(formatCagr);
                    if (Utils.isNegative(cagr)) {
                        cagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.red_01));
                    } else {
                        cagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.nt_green));
                    }
                    TextView purchaseAmtText = rowView.findViewById(R.id.purchaseAmtText);
                    purchaseAmtText.setText(Utils.getFormattedValue(Double.parseDouble(valuationBean.getTotalPurchase())));
                    TextView redemAmtText = rowView.findViewById(R.id.redemAmtText);
                    redemAmtText.setText(Utils.getFormattedValue(Double.parseDouble(valuationBean.getTotalRedemption())));
                    TextView curValueText = rowView.findViewById(R.id.curValueText);
                    curValueText.setText(Utils.getFormattedValue(Double.parseDouble(valuationBean.getAum())));
                    // The listener captures this iteration's final valuationBean, so each cell
                    // reports its own bean to mItemClickListener.
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onPmsItemClicked(valuationBean);
                        }
                    });
                    holder.pmsDetailLayout.addView(rowView);
                }

                // After the per-valuation cells, the group's own subtotal fields fill the subtotal
                // views, using the same red or green rule as the cell CAGR.
                double subcagr = Double.parseDouble(valueBean.getSubcagr());
                String formatSubCagr = String.format(Locale.getDefault(), mContext.getString(R.string.percentage_value), Utils.getDecimalValue(subcagr));
                holder.subCagrValueText.setText(formatSubCagr);
                if (Utils.isNegative(subcagr)) {
                    holder.subCagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.red_01));
                } else {
                    holder.subCagrValueText.setTextColor(ContextCompat.getColor(mContext, R.color.nt_green));
                }

                holder.subPurchaseAmtText.setText(Utils.getFormattedValue(Double.parseDouble(valueBean.getSubTotalPurchase())));
                holder.subRedemAmtText.setText(Utils.getFormattedValue(Double.parseDouble(valueBean.getSubTotalRedemption())));
                holder.subCurValueText.setText(Utils.getFormattedValue(Double.parseDouble(valueBean.getSubTotalAum())));
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per group plus the total and notes rows. For example, 3 groups give 5 items:
        // positions 0 to 2 are groups, 3 is the total and 4 is the notes. An empty list gives 0,
        // so no summary rows appear either.
        if (mPMSValueList.size() > 0) {
            return mPMSValueList.size() + 2;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list reference, the totals and the mode together, then redraws everything. This
     * is the only place mGrandTotalBean is assigned.
     */
    public void updateData(ArrayList<PMSValueBean> mPMSValueList, GrandTotalBean mGrandTotalBean, boolean isInvestorWise) {
        this.mPMSValueList = mPMSValueList;
        this.mGrandTotalBean = mGrandTotalBean;
        this.isInvestorWise = isInvestorWise;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // These comparisons call getItemCount on every call. With 3 groups, position 4 is notes
        // (2) and position 3 is total (1).
        if (position == getItemCount() - 1) {
            return 2;
        } else if (position == getItemCount() - 2) {
            return 1;
        }
        return 0;
    }

    @Override
    public long getHeaderId(int position) {
        // The total and notes rows get header id 0, which onBindHeaderViewHolder treats as "no
        // header". A group whose own header id is 0 is hidden the same way.
        if (position >= getItemCount() - 2) {
            return 0;
        } else {
            return mPMSValueList.get(position).getHeaderId();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pms_cell_header, parent, false);
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract. The header
        // needs no fields, since the text view is looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView headerText = holder.itemView.findViewById(R.id.pmsCellHeaderText);
        // Visibility is set on both branches because header holders can be reused between a hidden
        // slot and a labelled one.
        if (position >= getItemCount() - 2 || getHeaderId(position) == 0) {
            headerText.setVisibility(View.GONE);
        } else {
            // The header label comes from the group's first valuation, so a shown group must have
            // a non-empty valuation list, or get(0) throws IndexOutOfBoundsException.
            if (isInvestorWise) {
                headerText.setText(mPMSValueList.get(position).getValuationList().get(0).getInvestorName());
            } else {
                headerText.setText(String.format(Locale.getDefault(), mContext.getString(R.string.concated_string), mPMSValueList.get(position).getValuationList().get(0).getPortfolioName(), mPMSValueList.get(position).getValuationList().get(0).getProviderName()));
            }
            headerText.setVisibility(View.VISIBLE);
        }
    }



    /**
     * One holder class serves all three layouts. findViewById returns null for ids missing from
     * the inflated layout, and onBindViewHolder only touches the fields that belong to the
     * holder's view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout pmsDetailLayout;
        private TextView subCagrValueText, subPurchaseAmtText, subRedemAmtText, subCurValueText;

        // Total
        private TextView totalCagrValueText, totalPurchaseAmtText, totalRedemAmtText, totalCurValueText;

        // Notes
        private TextView noteText1, noteText2, notionalGainLabel, notionalGainLossText;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Group layout views: the container that receives the per-valuation cells, plus the
            // four subtotal texts.
            this.pmsDetailLayout = itemView.findViewById(R.id.pmsDetailLayout);
            this.subCagrValueText = itemView.findViewById(R.id.subCagrValueText);
            this.subPurchaseAmtText = itemView.findViewById(R.id.subPurchaseAmtText);
            this.subRedemAmtText = itemView.findViewById(R.id.subRedemAmtText);
            this.subCurValueText = itemView.findViewById(R.id.subCurValueText);

            // total TextView
            this.totalCagrValueText = itemView.findViewById(R.id.totalCagrValueText);
            this.totalPurchaseAmtText = itemView.findViewById(R.id.totalPurchaseAmtText);
            this.totalRedemAmtText = itemView.findViewById(R.id.totalRedemAmtText);
            this.totalCurValueText = itemView.findViewById(R.id.totalCurValueText);

            // Note TextView
            this.noteText1 = itemView.findViewById(R.id.noteText1);
            this.noteText2 = itemView.findViewById(R.id.noteText2);
            this.notionalGainLabel = itemView.findViewById(R.id.notionalGainLabel);
            this.notionalGainLossText = itemView.findViewById(R.id.notionalGainLossText);
        }
    }
}
