/*
 * Extends NestedScrollView to detect, by polling, when vertical scrolling has stopped.
 * startScrollerTask records the current scroll offset and posts scrollerTask after newCheck
 * milliseconds. The task compares the offset with the recorded one. If it is unchanged, the task
 * calls the stopped listener. Otherwise it calls the scrolling listener, records the new offset
 * and posts itself again. Polling ends only on a check that finds no movement, and either listener
 * may be left null.
 */
package com.fennevex.mclientdesk.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    private OnScrollStoppedListener onScrollStoppedListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public float getYaxis() {
        return getScrollY();
    }


    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    public void setOnScrollingListener(OnScrollingListener listener) {
        onScrollingListener = listener;
    }

    private int initialPosition;
    private OnScrollingListener onScrollingListener;
    /**
     * Delay in milliseconds between two offset checks, passed to postDelayed.
     */
    private int newCheck = 100;

    /**
     * Interface definition to a callback to be invoked when ScrollView scroll
     * in Y axis has been stopped.
     */
    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    /**
     * Interface definition to a callback to be invoked when ScrollView scroll
     * in Y axis is in progress.
     */
    public interface OnScrollingListener {
        void onScrolling();
    }


    public void startScrollerTask() {

        initialPosition = getScrollY();
        postDelayed(scrollerTask, newCheck);
    }

    private Runnable scrollerTask = new Runnable() {

        @Override
        public void run() {

            int newPosition = getScrollY();
            // One interval without movement counts as stopped.
            if (initialPosition - newPosition == 0) {// has stopped
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                if (onScrollingListener != null) {
                    onScrollingListener.onScrolling();
                }
                initialPosition = getScrollY();
                MyScrollView.this.postDelayed(scrollerTask, newCheck);
            }
        }
    };
}
