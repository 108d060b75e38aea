/*
 * Binds a list of CardViewDataBean rows into four-column report cards with a title and an optional
 * detail icon. Each row's numeric columns go through Utils.toIndianFormat before display. The
 * third column is replaced by "N/A" when the second column's numeric value is zero or below. A
 * per-row flag picks blue or dark grey for all text. onCreateViewHolder always builds
 * ItemViewHolder, and the generic onBindViewHolder casts to it and forwards to the typed overload.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.CardViewDataBean;

import java.util.List;

public class InvestorAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list; each element must be a CardViewDataBean or the cast in
     * onBindViewHolder fails.
     */
    private List dataList;
    private Context mContext;
    private String footerLabel = null;

    public InvestorAdapter(Context context, List list) {
        this.dataList = list;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns ItemViewHolder for every view type.
        onBindViewHolder((ItemViewHolder) holder, position);
    }


    public void onBindViewHolder(ItemViewHolder holder, int position) {

        CardViewDataBean cardViewDataBean = (CardViewDataBean) dataList.get(position);

        holder.column1TextView.setText(Utils.toIndianFormat(cardViewDataBean.getColumnFirstText()));

        holder.column2TextView.setText(Utils.toIndianFormat(cardViewDataBean.getColumnSecondText()));
        // Column two must be numeric once commas and outer spaces are removed, or parseDouble
        // throws. For example "1,250.50" becomes "1250.50", which is positive, so column three
        // keeps its value, while "0" turns column three into "N/A".
        String columnSecondValue = cardViewDataBean.getColumnSecondText().replace(",", "").trim();

        String columnthird = Utils.toIndianFormat(cardViewDataBean.getColumnThirdText());
        if(Double.parseDouble(columnSecondValue)<=0){
            columnthird ="N/A";
        }
        holder.column3TextView.setText(columnthird);

        holder.column4TextView.setText(Utils.toIndianFormat(cardViewDataBean.getColumnForthText()));
        holder.titleTextView.setText(cardViewDataBean.getTitle());

        // Only a color resource id is chosen here; it is resolved to an actual color separately
        // for each of the five text views below.
        int color = cardViewDataBean.isColorRow() ? R.color.bluecolor : R.color.darkgrey;

        holder.column1TextView.setTextColor(mContext.getResources().getColor(color));
        holder.column2TextView.setTextColor(mContext.getResources().getColor(color));
        holder.column3TextView.setTextColor(mContext.getResources().getColor(color));
        holder.column4TextView.setTextColor(mContext.getResources().getColor(color));
        holder.titleTextView.setTextColor(mContext.getResources().getColor(color));

        // GONE rather than INVISIBLE lets the card layout reclaim the icon's space when it is
        // hidden.
        holder.detailImageView.setVisibility(cardViewDataBean.getShowDetailImage() ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is reported only for the last row, and only when footerLabel is non-null; every
        // other row is type 0.
        if (position == getItemCount() -1 && footerLabel != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position serves as the id, so ids follow positions rather than the data.
        return position;
    }


    /**
     * viewType is ignored, so every row, including a footer-typed one, gets the same card layout;
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    public InvestorAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cardview_investor_report, parent, false);

        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView, column1TextView, column2TextView,
                column3TextView, column4TextView;
        private ImageView detailImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);

            column1TextView = (TextView) itemView.findViewById(R.id.column1TextView);
            column2TextView = (TextView) itemView.findViewById(R.id.column2TextView);
            column3TextView = (TextView) itemView.findViewById(R.id.column3TextView);
            column4TextView = (TextView) itemView.findViewById(R.id.column4TextView);

            detailImageView = (ImageView) itemView.findViewById(R.id.detailImageView);
        }
    }
}
