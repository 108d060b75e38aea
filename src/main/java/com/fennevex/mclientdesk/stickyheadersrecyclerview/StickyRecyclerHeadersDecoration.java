/*
 * Works with a StickyRecyclerHeadersAdapter: getItemOffsets reserves a header-high gap above each
 * item that starts a new group, and onDrawOver paints header views into those gaps after the rows
 * are drawn. getHeader creates, binds and measures one header view per header id and caches it; a
 * change in list width clears the cache. The first valid visible child is the sticky candidate:
 * its header is held at the top padding and pushed up when the next group's header reaches it.
 */
package com.fennevex.mclientdesk.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the header view of each group above the group's first item; the header of the
 * topmost group sticks to the top of the list until the next header pushes it away.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Keyed by header id, so every item in a group shares one view, bound with the position of
     * whichever item asked first.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    /**
     * Starts at -1 so the first getHeader call records the real width.
     */
    private int headersWidth = -1;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views so they are created and bound again. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed can report NO_POSITION; isValid screens that out.
        int position = parent.getChildAdapterPosition(view);
        if (isValid(position) && hasNewHeader(position)) {
            // Only items that start a group get the gap, sized to their header's measured height.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        boolean stickyDrawn = false;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isValid(position)) {
                continue;
            }
            // Only the first valid child can be sticky; stickyDrawn is set even when that child
            // has no header, so no later child takes its place.
            boolean sticky = !stickyDrawn;
            stickyDrawn = true;
            // Other children draw a header only where a new group starts.
            if (!sticky && !hasNewHeader(position)) {
                continue;
            }
            if (adapter.getHeaderId(position) < 0) {
                continue;
            }
            View header = getHeader(parent, position);
            // Places the header just above its child and follows the child's translationY, so
            // animated rows carry their header along.
            int top = child.getTop() + (int) child.getTranslationY() - header.getHeight();
            if (sticky) {
                // The sticky header never rises above the top padding, even when its group started
                // above the visible area.
                top = Math.max(top, parent.getPaddingTop());
                // the next group's header pushes the sticky one up
                for (int j = i + 1; j < childCount; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (isValid(nextPosition) && hasNewHeader(nextPosition)) {
                        int nextTop = next.getTop() + (int) next.getTranslationY()
                                - getHeader(parent, nextPosition).getHeight();
                        // With a 50px header at top 0 and the next header's top at 30, 30 < 50, so
                        // top becomes -20 and the sticky header slides partly out.
                        if (nextTop < top + header.getHeight()) {
                            top = nextTop - header.getHeight();
                        }
                        // Only the first later group start matters.
                        break;
                    }
                }
            }
            canvas.save();
            // The header was laid out at the origin, so translating the canvas places it.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isValid(int position) {
        // Also rejects positions at or past getItemCount.
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount();
    }

    private boolean hasNewHeader(int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        // Position 0 starts a group whenever its id is non-negative; otherwise a change from the
        // previous id does, so ids 1, 1, 2 give headers at 0 and 2.
        return position == 0 || headerId != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        // getWidth is 0 before the first layout, so the measured width is used then.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        // Cached headers were measured for the old width, so all are dropped.
        if (width != headersWidth) {
            headers.clear();
            headersWidth = width;
        }
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder != null) {
            return holder.itemView;
        }
        holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        headers.put(headerId, holder);
        View header = holder.itemView;
        // A header without params gets full width and wrap-content height.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // The list's horizontal padding is taken off, so a 400px list with 16px each side gives a
        // MATCH_PARENT header 368px wide.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
        header.measure(childWidth, childHeight);
        // Laid out at 0,0 because the header is not added to the list as a child; onDrawOver moves
        // the canvas to place it.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
