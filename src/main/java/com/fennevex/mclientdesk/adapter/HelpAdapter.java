/*
 * Shows each HelpObject in the list as a card with its heading and content. There is one view
 * type, so the item count is the list size and position maps straight to the list index.
 */
package com.fennevex.mclientdesk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.object.HelpObject;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; each item is cast to HelpObject when it is bound.
     */
    private List helpArray;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, contentTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            contentTextView = (TextView) itemView.findViewById(R.id.contentTextView);
        }
    }

    public HelpAdapter(List helpArray) {
        this.helpArray = helpArray;
    }


    @Override
    public int getItemCount() {
        return helpArray.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
        onBindViewHolder((ItemViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        HelpObject helpObject = (HelpObject) helpArray.get(position);
        holder.titleTextView.setText(helpObject.getHeading());
        holder.contentTextView.setText(helpObject.getContent());
    }

    @Override
    public @NonNull ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates the help card layout into the parent without attaching it, which RecyclerView
        // requires because it attaches the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_help, viewGroup, false);
        CardView cardView = (CardView) itemView.findViewById(R.id.HelpCardView);
        return new ItemViewHolder(itemView);
    }
}
