/*
 * Keeps a row of equal-width TextView tabs in step with a ViewPager. setViewPager registers
 * PageListener and builds one tab per adapter page, and clicking a tab sets the pager's current
 * item. PageListener stores the scrolled page and fraction, which onDraw uses to slide the
 * indicator between two tabs, and scrolls the strip to keep that spot centred. Selection state and
 * CustomTabProvider callbacks change only when the selected page changes. Every page event then
 * goes on to the listener set through setOnPageChangeListener.
 */
package com.fennevex.mclientdesk.widgets.tabhost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of tabs, one per page of a ViewPager, with an indicator line under the current tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Implemented by a pager adapter that styles its tabs when they get (un)selected. */
    public interface CustomTabProvider {
        /**
         * This is called for the tab that becomes selected; tabUnselected is called for every
         * other tab in the same pass.
         */
        void tabSelected(View tab, int position);

        void tabUnselected(View tab, int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * These hold the page the indicator starts from and the fraction, 0 to 1, of the way to the
     * next page, as reported by the pager.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * -1 means no tab is selected yet, which makes updateSelection run for any position.
     */
    private int selectedPosition = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator needs it.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        indicatorPaint.setColor(Color.parseColor("#FF666666"));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from a previously set pager so that pager stops driving this strip.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        // A pager without an adapter is refused, because the tabs are built from the adapter.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setFocusable(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab the same share of the strip's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        // Resetting to -1 makes updateSelection restyle the new tabs even when the pager's current
        // item is unchanged.
        selectedPosition = -1;
        updateSelection(currentPosition);
        invalidate();
    }

    private void updateSelection(int position) {
        // An unchanged position returns early, so the provider callbacks fire only on a real
        // change.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (adapter instanceof CustomTabProvider) {
                if (i == position) {
                    ((CustomTabProvider) adapter).tabSelected(tab, i);
                } else {
                    ((CustomTabProvider) adapter).tabUnselected(tab, i);
                }
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab, shifted by the scroll fraction, in the visible width. Example: a tab at
        // 300 that is 100 wide, in a 400-wide strip at offset 0, gives 300 - 150 = 150. Negative
        // targets clamp to 0, and HorizontalScrollView clamps the right end itself.
        int target = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // Both edges move toward the next tab. Example: current tab 0 to 100, next tab 100 to 200
        // and offset 0.25 draw the indicator from 25 to 125.
        if (currentPositionOffset > 0f && nextTab != null) {
            left = left + (nextTab.getLeft() - left) * currentPositionOffset;
            right = right + (nextTab.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        // The indicator covers the bottom indicatorHeight pixels (3 dp) of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left while scrolling, so the indicator moves forward
            // from it by positionOffset.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // page set without scrolling: move the indicator at once
                currentPosition = position;
                currentPositionOffset = 0f;
                scrollToTab(position, 0f);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager comes to rest, the indicator snaps to its current item with no
                // offset.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToTab(currentPosition, 0f);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
