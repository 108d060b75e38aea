/*
 * Keeps a set of group positions whose children should fade in. expandGroupWithAnimation adds a
 * position before expanding. The adapter's getChildView starts a 250 ms alpha animation on each
 * child of a marked group. layoutChildren empties the set after each layout pass. The set lives in
 * the adapter, so with any other adapter type the animated calls act as plain expand and collapse.
 */
package com.fennevex.mclientdesk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView whose groups can be expanded with a fade-in of their children.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 250;

    private AnimatedExpandableListAdapter animatedAdapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves this null, which makes the two animated methods skip the
        // set.
        animatedAdapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        if (animatedAdapter != null) {
            // The position must be added before expandGroup, because expanding triggers the layout
            // in which getChildView checks the set.
            animatedAdapter.animatingGroups.add(groupPosition);
        }
        return expandGroup(groupPosition);
    }

    @Override
    protected void layoutChildren() {
        // Child views are built, and their fades started, inside this call, so the set can only be
        // cleared after it.
        super.layoutChildren();
        // the children of a freshly expanded group fade in only once, when first laid out
        if (animatedAdapter != null) {
            animatedAdapter.animatingGroups.clear();
        }
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (animatedAdapter != null) {
            // Collapsing runs no animation; the position is only dropped from the set.
            animatedAdapter.animatingGroups.remove(groupPosition);
        }
        return collapseGroup(groupPosition);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Group positions whose children fade in on the next layout. The outer view fills this set
         * and clears it after each layoutChildren.
         */
        private final Set<Integer> animatingGroups = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // A null child view is passed through without an animation.
            if (view != null && animatingGroups.contains(groupPosition)) {
                Animation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                view.startAnimation(fadeIn);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
