/*
 * Shows a list of HelpObject items as cards in a RecyclerView, each card showing the item's
 * heading and content text. RecyclerView calls onCreateViewHolder to inflate a card and build an
 * ItemViewHolder that caches its three views, then calls onBindViewHolder for each visible
 * position to fill those views from the list.
 */
package com.fennevex.mclientdesk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.object.HelpObject;

import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up here; every
     * element must be a HelpObject or binding throws ClassCastException.
     */
    private List dataArray;

    public InsuranceAdapter(List dataArray) {
        this.dataArray = dataArray;
    }


    @Override
    public int getItemCount() {
        return dataArray.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast makes Java pick the more specific ItemViewHolder overload below instead of
        // calling this method again.
        onBindViewHolder((ItemViewHolder) holder, position);
    }


    public void onBindViewHolder(ItemViewHolder holder, int position) {
        HelpObject helpObject = (HelpObject) dataArray.get(position);

        holder.titleTextView.setText(helpObject.getHeading());
        holder.countTextView.setText(helpObject.getContent());

        // Only the last row hides its arrow: with 3 items, position 2 is INVISIBLE while 0 and 1
        // are VISIBLE. INVISIBLE keeps the arrow's space so rows stay aligned, and both states are
        // set because holders are reused.
        holder.arrowImageView.setVisibility((position == dataArray.size() - 1) ? View.INVISIBLE : View.VISIBLE);
    }


    public InsuranceAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cardview_insurance_count, parent, false);

        return new ItemViewHolder(itemView);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView countTextView;
        ImageView arrowImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.subTypeTextView);
            countTextView = (TextView) itemView.findViewById(R.id.policyCountTextView);
            arrowImageView = (ImageView) itemView.findViewById(R.id.arrowImageView);
        }
    }
}
