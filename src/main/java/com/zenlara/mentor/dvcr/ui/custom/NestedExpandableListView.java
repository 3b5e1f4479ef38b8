/*
 * An ExpandableListView that, unless its parent fixes its height, measures itself to the summed
 * height of its rows, up to 99 rows, instead of a fixed scrolling window. The constructor
 * registers the view as its own touch and scroll listener. Both listener methods check the same
 * pair of conditions: more than 99 adapter rows, and a stored touch action equal to ACTION_MOVE.
 * When both hold, a touch nudges the list one pixel one way and a scroll callback nudges it one
 * pixel back. Measuring does not read the touch state; it reads only the adapter, the divider
 * height and the incoming height spec.
 */
package com.zenlara.mentor.dvcr.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

public class NestedExpandableListView extends ExpandableListView implements ExpandableListView.OnTouchListener, ExpandableListView.OnScrollListener{

    /**
     * Shared row cap: measuring counts at most this many rows, and the one-pixel nudges need more
     * rows than this.
     */
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 99;
    /**
     * Last touch action as a MotionEvent code, compared with ACTION_MOVE by both listeners; it
     * starts at -1, which matches no MotionEvent action.
     */
    private int listViewTouchAction;

    public NestedExpandableListView(Context context, AttributeSet attrs) {

        super(context, attrs);
        listViewTouchAction = -1;
        // The view listens to itself, so a caller that sets its own scroll or touch listener
        // replaces this behaviour.
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the list's normal touch handling still
        // runs after the optional one-pixel nudge.
        if (getAdapter() != null && getAdapter().getCount() > MAXIMUM_LIST_ITEMS_VIEWABLE
                && listViewTouchAction == MotionEvent.ACTION_MOVE) {
            scrollBy(0, 1);
        }
        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int expandedHeight = size;
        // EXACTLY means the parent chose the height, so the rows are measured only for AT_MOST and
        // UNSPECIFIED specs.
        if (mode != MeasureSpec.EXACTLY) {
            int h = 0;
            ListAdapter expandableAdapter = getAdapter();
            if (expandableAdapter != null && !expandableAdapter.isEmpty()) {
                int rowsHeight = 0;
                // Each row view is built fresh from the adapter, with no recycled view, and is
                // measured with the same width and height specs this list received.
                for (int i = 0; i < expandableAdapter.getCount() && i < MAXIMUM_LIST_ITEMS_VIEWABLE; i++) {
                    View view = expandableAdapter.getView(i, null, this);
                    if (view instanceof ViewGroup) {
                        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                    rowsHeight += view.getMeasuredHeight();
                }
                // Example: three rows of 40px with a 2px divider give 120 + 2 * 3 = 126; an
                // AT_MOST spec of 100 then yields 100, while an UNSPECIFIED spec yields 126.
                h = rowsHeight + (getDividerHeight() * (Math.min(expandableAdapter.getCount(), MAXIMUM_LIST_ITEMS_VIEWABLE)));
            }

            // only an AT_MOST spec caps the height at the given size
            if (mode == MeasureSpec.AT_MOST && h > size) {
                expandedHeight = size;
            } else {
                expandedHeight = h;
            }
        } else {
            // Keeps the height that the superclass measured from the exact spec.
            expandedHeight = getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), expandedHeight);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Mirrors onTouch with the opposite direction, scrolling back one pixel under the same two
        // conditions.
        if (getAdapter() != null && getAdapter().getCount() > MAXIMUM_LIST_ITEMS_VIEWABLE
                && listViewTouchAction == MotionEvent.ACTION_MOVE) {
            scrollBy(0, -1);
        }
    }
}
