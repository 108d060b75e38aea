/*
 * Makes a linear layout manager size itself to fit its items. When measuring, it fetches each
 * adapter item from the recycler, measures it, and adds its margins. It then passes the total to
 * setMeasuredDimension. Horizontal layouts sum the item widths and take the first item's height;
 * vertical layouts sum the heights and take the first item's width. A dimension whose spec mode is
 * EXACTLY keeps the parent-given size instead. measureScrapChild writes each result into the
 * shared mMeasuredDimension array, which onMeasure reads right after every call.
 */
package com.fennevex.mclientdesk.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {


    /**
     * Index 0 holds the last measured width plus horizontal margins, and index 1 the height plus
     * vertical margins. If measureScrapChild writes nothing for an item, the array keeps the
     * previous item's values.
     */
    private int[] mMeasuredDimension = new int[2];

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        try {
            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);

            if(getOrientation() == HORIZONTAL) {
                int width = 0;
                int height = 0;
                // With no items the loop is skipped, so both computed sizes stay 0.
                for (int i = 0; i < getItemCount(); i++) {
                    measureScrapChild(recycler, i,
                            View.MeasureSpec.makeMeasureSpec(i, View
                                    .MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(i, View
                                    .MeasureSpec.UNSPECIFIED),
                            mMeasuredDimension);

                        width = width + mMeasuredDimension[0];
                        if (i == 0) {
                            height = mMeasuredDimension[1];
                        }
                }
                // For example, items 100 and 120 wide under an EXACTLY width of 300 give 300,
                // while under AT_MOST they give 220.
                setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ?
                        widthSize : width, (heightMode == View.MeasureSpec.EXACTLY) ?
                        heightSize : height);

            }else{
                int width = 0;
                int height = 0;
                for (int i = 0; i < getItemCount(); i++) {
                    measureScrapChild(recycler, i,
                            View.MeasureSpec.makeMeasureSpec(i, View
                                    .MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(i, View
                                    .MeasureSpec.UNSPECIFIED),
                            mMeasuredDimension);

                    height = height + mMeasuredDimension[1];
                    if (i == 0) {
                        width = mMeasuredDimension[0];
                    }
                }
                setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ?
                        widthSize : width, (heightMode == View.MeasureSpec.EXACTLY) ?
                        heightSize : height);

            }
        }catch (Exception e){

        }
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);

            if(view != null) {
                // The cast expects every view from the recycler to carry
                // RecyclerView.LayoutParams.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, this manager's horizontal padding
                // and the child's requested width (MATCH_PARENT, WRAP_CONTENT or a fixed size)
                // into the child's spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin + 1;
                // Hands the view back to the recycler so the later layout pass can reuse it
                // instead of inflating again.
                recycler.recycleView(view);
            }
        }catch (Exception e){

        }
    }


}
