/*
 * Lists NAV report entries in a RecyclerView, one card per NAVReportBean showing scheme name,
 * as-on date, NAV and percentage change. onCreateViewHolder inflates a card with the Context given
 * at construction, and ItemViewHolder caches its four text views. onBindViewHolder fills those
 * views and shows the change in green with an up icon or in red with a down icon. updateAdapter
 * swaps in a new list and redraws every row.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.NAVReportBean;

import java.util.ArrayList;
import java.util.Locale;

public class NAVReportAdapter extends RecyclerView.Adapter {

    private ArrayList mNavReportList;
    /**
     * Used for inflating cards, reading string resources and resolving colors, so it must stay
     * valid while the adapter is in use.
     */
    private Context mContext;

    public NAVReportAdapter(Context context, ArrayList list) {
        this.mContext = context;
        this.mNavReportList = list;
    }

    @Override
    public int getItemCount() {
        return mNavReportList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Reads the holder's current adapter position instead of the position argument.
        NAVReportBean navReportBean = (NAVReportBean) mNavReportList.get(holder.getAdapterPosition());

        holder.navTitleText.setText(navReportBean.getSCHNAME());

        String asOndateStr = String.format(Locale.getDefault(), mContext.getString(R.string.asOnDateString), navReportBean.getDATE());

        holder.navDateText.setText(asOndateStr);

        holder.navValTextView.setText(navReportBean.getNAV());

        String changeValueText = String.format(Locale.getDefault(),
                mContext.getString(R.string.percentage_value), navReportBean.getCHANGE());


        // CHANGE must parse as a double: a non-numeric string throws NumberFormatException and
        // null throws NullPointerException, which aborts the bind. The parsed value only picks the
        // color and icon, while the text shows the raw string.
        if (Utils.isNegative(Double.parseDouble(navReportBean.getCHANGE()))) {
            // Both branches set the color and the icon because a recycled holder keeps whatever
            // the previous row set.
            holder.changeValTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red_01));
            holder.changeValTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_down_red, 0, 0, 0);

        } else {
            holder.changeValTextView.setTextColor(ContextCompat.getColor(mContext, R.color.nt_green));
            holder.changeValTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up_green, 0, 0, 0);

        }

        // setCompoundDrawablePadding takes pixels, so the gap between the icon and the text does
        // not scale with screen density.
        holder.changeValTextView.setCompoundDrawablePadding(5);
        holder.changeValTextView.setText(changeValueText);

    }


    @Override
    public NAVReportAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(mContext).
                inflate(R.layout.nav_cell_item, parent, false);

        return new ItemViewHolder(itemView);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView navTitleText;
        private TextView navDateText;
        private TextView navValTextView;
        private TextView changeValTextView;

        public ItemViewHolder(View itemView) {

            super(itemView);

            navTitleText = (TextView) itemView.findViewById(R.id.navTitleText);
            navDateText = (TextView) itemView.findViewById(R.id.navDateTextView);
            navValTextView = (TextView) itemView.findViewById(R.id.navValTextView);
            changeValTextView = (TextView) itemView.findViewById(R.id.changeTextView);
        }
    }

    public void updateAdapter(ArrayList navReportArrayList) {

        mNavReportList = navReportArrayList;
        // No per-item diff is computed, so all visible rows are rebound; the new list is kept by
        // reference.
        notifyDataSetChanged();
    }}
