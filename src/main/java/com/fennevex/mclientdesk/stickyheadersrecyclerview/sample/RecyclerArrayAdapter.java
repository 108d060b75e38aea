/*
 * Keeps the items in a private ArrayList and refreshes the whole list after each change;
 * subclasses still create and bind the view holders.
 */
package com.fennevex.mclientdesk.stickyheadersrecyclerview.sample;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A RecyclerView adapter backed by an ArrayList of items.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection is ignored and triggers no refresh.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        items.clear();
        // notifyDataSetChanged redraws every row, even when the list was already empty.
        notifyDataSetChanged();
    }
}
