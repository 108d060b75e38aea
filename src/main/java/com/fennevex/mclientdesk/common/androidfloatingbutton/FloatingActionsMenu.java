/*
 * Lays out a main button plus its other children in the bottom-right corner. While collapsed only
 * the main button gets space; while expanded the other visible children stack upward above it,
 * 16dp apart, centred on its horizontal middle. A click on the main button toggles the shared
 * expanded flag through expand or collapse, which rotate the icon, request a new layout and tell
 * the optional listener. onMeasure and onLayout both read that flag, so size and positions follow
 * it on the next layout pass.
 */
package com.fennevex.mclientdesk.common.androidfloatingbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A main "+" button that expands the FloatingActionButtons declared inside it into a column above it.
 * While collapsed only the main button is shown; the inner buttons keep their own visibility.
 */
public class FloatingActionsMenu extends ViewGroup {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    /**
     * Created and added in the constructor, so it is child index 0 and any children added later
     * come after it.
     */
    private final FloatingActionButton mainButton;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new FloatingActionButton(context);
        mainButton.setImageDrawable(plusIcon());
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Wrap-content params let measureChildren size the main button from its own icon.
        addView(mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Draws a white plus from two 4-unit-wide, 16-unit-long bars crossing at the centre of a
     * 24-unit box; PathShape scales that box to the 24dp intrinsic size.
     */
    private ShapeDrawable plusIcon() {
        Path plus = new Path();
        plus.addRect(10f, 4f, 14f, 20f, Path.Direction.CW);
        plus.addRect(4f, 10f, 20f, 14f, Path.Direction.CW);
        ShapeDrawable icon = new ShapeDrawable(new PathShape(plus, 24f, 24f));
        int size = dp(24);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        return icon;
    }

    /**
     * Converts dp to whole pixels by rounding; on a display with density 2.0, dp(16) gives 32.
     */
    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    private void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * The guard makes a repeat call a no-op, so the listener hears only real state changes.
     */
    private void expand() {
        if (!expanded) {
            expanded = true;
            // Turning the plus by 45 degrees makes it an X while the menu is open.
            mainButton.setRotation(45f);
            requestLayout();
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    /**
     * Public so outside code can close the menu; it does nothing when already collapsed.
     */
    public void collapse() {
        if (expanded) {
            expanded = false;
            mainButton.setRotation(0f);
            requestLayout();
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    /**
     * INVISIBLE children still count as items and take space; only GONE ones and the main button
     * are left out.
     */
    private boolean isShownItem(View child) {
        return child != mainButton && child.getVisibility() != GONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items are measured with the menu's own specs, so one can be as large as the space the
        // menu was offered.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int spacing = dp(16);
        int width = mainButton.getMeasuredWidth();
        int height = mainButton.getMeasuredHeight();
        // Width takes the widest of the main button and every item whether expanded or not; height
        // grows only when expanded. With density 2.0, a 56px main button and two 40px items give
        // 56 + (32+40) + (32+40) = 200 expanded and 56 collapsed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isShownItem(child)) {
                width = Math.max(width, child.getMeasuredWidth());
                if (expanded) {
                    height += spacing + child.getMeasuredHeight();
                }
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size under an AT_MOST limit or takes an EXACTLY size as
        // given.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l, t, r, b are in the parent's coordinates, so subtracting l and t gives local right and
        // bottom edges inside the padding.
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int spacing = dp(16);
        // Items are centred on the main button's middle, not on the menu's full width.
        int centerX = right - mainButton.getMeasuredWidth() / 2;
        mainButton.layout(right - mainButton.getMeasuredWidth(), bottom - mainButton.getMeasuredHeight(), right, bottom);
        // The first item's bottom edge sits one spacing above the main button's top.
        int nextBottom = bottom - mainButton.getMeasuredHeight() - spacing;
        // the buttons stack upwards from the main button, the last declared one nearest to it
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isShownItem(child)) {
                continue;
            }
            if (expanded) {
                int left = centerX - child.getMeasuredWidth() / 2;
                child.layout(left, nextBottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), nextBottom);
                // Moves the next slot up by this child's height plus spacing, matching what
                // onMeasure added for each item.
                nextBottom -= child.getMeasuredHeight() + spacing;
            } else {
                // collapsed: an empty frame, so the button is neither drawn nor touchable
                child.layout(centerX, bottom, centerX, bottom);
            }
        }
    }
}
