/*
 * Watches touch events before the RecyclerView handles them and feeds each one to a
 * GestureDetector that reports single taps. When a tap lands on a row that has an adapter
 * position, it calls the listener with that row and position and claims the event; otherwise the
 * RecyclerView handles the touch as usual.
 */
package com.fennevex.mclientdesk.stickyheadersrecyclerview.sample;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView row as onItemClick(rowView, adapterPosition).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    /**
     * Built lazily from the RecyclerView's context on the first touch, since the constructor's
     * context is not kept.
     */
    private GestureDetector gestureDetector;

    /** The context may be null (callers create this before their fragment is attached). */
    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true marks the up event that ends a tap, which onTouchEvent then
                    // reports.
                    return true;
                }
            });
        }
        boolean tapped = gestureDetector.onTouchEvent(event);
        // The row is looked up under the up event's coordinates; a tap between rows finds none.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (tapped && child != null && listener != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
                // Returning true claims the event for this listener, so the RecyclerView does not
                // also handle it.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
