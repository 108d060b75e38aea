/*
 * Feeds a RecyclerView with data rows grouped under sticky section headers, followed by one footer
 * row, which must be the last element of dataList. The period type picks between two row shapes.
 * For "ST" the row has two columns. For any other value the row has a type label and two values,
 * or a separate subtotal block. A data row whose title is empty is drawn as a subtotal.
 * getItemViewType, getHeaderId and onBindViewHolder all treat the last position as the footer, and
 * setTransactionPeriodType changes the shape of every row and rebinds them.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class PnLAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * Raw list whose elements are all cast to CardViewDataBean. The last element supplies only the
     * footer note.
     */
    private final List dataList;
    private final Context mContext;
    /**
     * Compared case-insensitively with "ST" on each bind. Any other value, including null, selects
     * the label-and-two-values layout.
     */
    private String transactionPeriodType;


    public PnLAdapter(Context mContext, List dataList, String period) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.transactionPeriodType = period;
    }

    @Override
    public long getHeaderId(int position) {
        // The footer gets -1 instead of a bean header id. For example, with 5 items, positions 0–3
        // return their bean's header id and position 4 returns -1.
        return position == (getItemCount() - 1) ? -1 : ((CardViewDataBean) dataList.get(position)).getHeaderId();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both onCreateHeaderViewHolder and onCreateViewHolder return ItemViewHolder, so this cast
        // holds for holders built here.
        onBindHeaderViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindHeaderViewHolder(ItemViewHolder holder, int position) {
        // The header layout is read only through this id, looked up on each bind rather than
        // cached in the holder.
        TextView txtHeader = holder.itemView.findViewById(R.id.pnlHeaderTextView);
        txtHeader.setText(((CardViewDataBean) dataList.get(position)).getHeaderTittle());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (type 1), so with 5 items, position 4 is the footer
        // and positions 0–3 are rows (type 0). An empty list never reaches this method.
        if (position == (getItemCount() - 1)) {
            return 1;
        }
        return 0;

    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CardViewDataBean cardViewDataBean = (CardViewDataBean) dataList.get(position);
        // Must match getItemViewType, because the footer holder's root view is cast straight to
        // TextView here.
        if (position == (getItemCount() - 1)) {
            // Footer note row
            TextView footerNote = (TextView) holder.itemView;
            // The footer note is parsed as HTML markup, so tags in it are rendered rather than
            // shown as text.
            footerNote.setText(Html.fromHtml(cardViewDataBean.getFooterNote()));
            footerNote.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightgrey));
        } else {
            // Data row
            if ("ST".equalsIgnoreCase(transactionPeriodType)) {
                // In this mode the first column shows the third text unformatted, and the second
                // column shows the first text through the decimal formatter.
                holder.column1TextView.setText(cardViewDataBean.getColumnThirdText());
                holder.column2TextView.setText(Utils.getFormattedValueWithDecimal(cardViewDataBean.getColumnFirstText()));
                holder.titleTextView.setText(cardViewDataBean.getTitle());
                // Rows are recycled, so each visibility and colour is set on every bind; leaving
                // one out would carry another row's state into this one.
                holder.subTotalLayout.setVisibility(View.GONE);
                // An empty title marks a subtotal row. A null title would throw here, so beans
                // must carry at least "".
                if (cardViewDataBean.getTitle().equals("")) {
                    holder.titleTextView.setVisibility(View.GONE);
                    holder.column1TextView.setTextColor(mContext.getResources().getColor(R.color.bluecolor));
                    holder.column2TextView.setTextColor(mContext.getResources().getColor(R.color.bluecolor));
                    // Subtotals under the grand-total header hide the label with INVISIBLE rather
                    // than GONE, so the label's space stays reserved.
                    if (!cardViewDataBean.getHeaderTittle()
                            .equalsIgnoreCase(mContext.getString(R.string.pnl_str_grandtotal))) {
                        holder.lblSTSubTotalTextView.setTextColor(mContext.getResources().getColor(R.color.bluecolor));
                        holder.lblSTSubTotalTextView.setVisibility(View.VISIBLE);
                    } else {
                        holder.lblSTSubTotalTextView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.titleTextView.setVisibility(View.VISIBLE);
                    holder.column1TextView.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.column2TextView.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.lblSTSubTotalTextView.setVisibility(View.INVISIBLE);
                }
                // Shared by both subtotal and normal rows, so it sits after the title branch.
                holder.detailImageView.setVisibility(cardViewDataBean.getShowDetailImage() ? View.VISIBLE : View.GONE);
                holder.llSTItemLayout.setVisibility(View.VISIBLE);
                holder.llLTItemLayout.setVisibility(View.GONE);

            } else {
                // Same empty-title subtotal rule as the ST branch, but here the row switches to
                // the separate subtotal block instead of recolouring the columns.
                if (cardViewDataBean.getTitle().equals("")) {

                    holder.titleTextView.setVisibility(View.GONE);
                    holder.llLTItemLayout.setVisibility(View.GONE);
                    holder.subTotalLayout.setVisibility(View.VISIBLE);
                    holder.subTotalValue1.setText(Utils.getFormattedValueWithDecimal(cardViewDataBean.getColumnFirstText()));
                    holder.subTotalValue2.setText(Utils.getFormattedValueWithDecimal(cardViewDataBean.getColumnSecondText()));
                    if (!cardViewDataBean.getHeaderTittle()
                            .equalsIgnoreCase(mContext.getString(R.string.pnl_str_grandtotal))) {
                        holder.subTotalLabel.setTextColor(mContext.getResources().getColor(R.color.bluecolor));
                        holder.subTotalLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.subTotalLabel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.titleTextView.setVisibility(View.VISIBLE);
                    holder.llLTItemLayout.setVisibility(View.VISIBLE);
                    holder.subTotalLayout.setVisibility(View.GONE);

                    // Set visible on each bind, because nothing in this adapter hides it, so a
                    // recycled holder keeps this state either way.
                    holder.longTermTypeLabel.setVisibility(View.VISIBLE);
                    holder.longTermTypeLabel.setText(cardViewDataBean.getColumnThirdText());
                    holder.longTermValue1.setText(Utils.getFormattedValueWithDecimal(cardViewDataBean.getColumnFirstText()));
                    holder.longTermValue2.setText(Utils.getFormattedValueWithDecimal(cardViewDataBean.getColumnSecondText()));
                    holder.titleTextView.setText(cardViewDataBean.getTitle());


                }
                holder.detailImageView.setVisibility(cardViewDataBean.getShowDetailImage() ? View.VISIBLE : View.GONE);
                // The ST-only two-column block is hidden here. The long-term block's visibility
                // was already chosen in the title branch above.
                holder.llSTItemLayout.setVisibility(View.GONE);

            }


        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public ItemViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pnl_header, parent, false);
        // Header views reuse ItemViewHolder, so its constructor looks up the row ids in the header
        // layout. Only pnlHeaderTextView is read from header holders.
        return new ItemViewHolder(view) {
        };
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 comes only from the last position in getItemViewType, so exactly one footer
        // holder layout is used per list.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_footer_note, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_pnl_report, parent, false);
        }
        return new ItemViewHolder(view);
    }

    public void setTransactionPeriodType(String transactionPeriodType) {
        this.transactionPeriodType = transactionPeriodType;
        // Rebinds all rows, since the mode change affects every data row's layout but not the
        // data.
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row sub-views once per inflated view, so binding avoids repeated lookups. For
     * footer views, only itemView is used.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final TextView column1TextView;
        private final TextView column2TextView;
        private final ImageView detailImageView;
        private final LinearLayout llSTItemLayout;
        private final TextView lblSTSubTotalTextView;
        private final LinearLayout llLTItemLayout;
        private final TextView longTermTypeLabel;
        private final TextView longTermValue1;
        private final TextView longTermValue2;
        private final LinearLayout subTotalLayout;
        private final TextView subTotalLabel;
        private final TextView subTotalValue1;
        private final TextView subTotalValue2;

        /**
         * Looks up every row id whatever the inflated layout is, so holders built on footer or
         * header layouts may keep null fields. Only the row bind path reads those fields.
         */
        public ItemViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
            column1TextView = view.findViewById(R.id.column1TextView);
            column2TextView = view.findViewById(R.id.column2TextView);
            lblSTSubTotalTextView = view.findViewById(R.id.lblSTSubTotalTextView);
            detailImageView = view.findViewById(R.id.detailImageView);
            llSTItemLayout = view.findViewById(R.id.llSTItemLayout);

            llLTItemLayout = view.findViewById(R.id.llLTItemLayout);
            longTermTypeLabel = view.findViewById(R.id.longTermType);
            longTermValue1 = view.findViewById(R.id.longTermValue1);
            longTermValue2 = view.findViewById(R.id.longTermValue2);

            subTotalLayout = view.findViewById(R.id.subTotalLayout);
            subTotalLabel = view.findViewById(R.id.subTotalLabel);
            subTotalValue1 = view.findViewById(R.id.subTotalValue1);
            subTotalValue2 = view.findViewById(R.id.subTotalValue2);

        }
    }
}
