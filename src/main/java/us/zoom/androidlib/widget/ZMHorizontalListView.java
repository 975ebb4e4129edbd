/*
 * Each layout pass clamps mNextX to 0..mMaxX and computes dx, the shift since the last pass. It
 * then removes children pushed fully off either edge into a recycle queue, asks the adapter for
 * rows to fill the gaps, and places all children one after another from mDisplayOffset. mMaxX
 * stays unbounded until the last adapter row has been measured. Flings run through a Scroller that
 * each pass reads. A data change sets mDataChanged, and the next pass rebuilds all rows at the old
 * offset.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's rows out from left to right and scrolls and flings sideways.
 * mNextX is the wanted scroll offset; layout applies it, dropping the rows that left the screen
 * and filling in those that came in.
 */
public class ZMHorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter mAdapter;
    /**
     * Adapter index of the row just left of the first one shown.
     */
    int mLeftViewIndex = -1;
    /**
     * Adapter index of the next row to add on the right, one past the last one shown.
     */
    private int mRightViewIndex = 0;
    /**
     * mCurrentX is the offset applied by the last layout pass; mMaxX is the largest allowed
     * offset.
     */
    int mNextX;
    private int mCurrentX;
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first shown child, 0 or negative once rows have scrolled out on the
     * left.
     */
    private int mDisplayOffset = 0;
    boolean mDataChanged = false;
    OnItemClickListener mOnItemClickListener;
    OnItemSelectedListener mOnItemSelectedListener;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Views removed on either side are handed back to the adapter as convertView when the next row
     * is added.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    private final DataSetObserver mDataObserver = new HorizontalDataObserver(this);

    public ZMHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Creating a new Scroller also drops any fling still running.
     */
    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        mGesture = new GestureDetector(getContext(), new HorizontalGestureListener(this));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebuilt from the adapter's new data at the same scroll offset.
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // While a fling runs, its current position replaces the wanted offset.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping stops a fling at either end instead of letting it run past the content.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // Scrolling forward makes dx negative: mCurrentX 100 and mNextX 130 give dx -30, so every
        // child moves 30 pixels left.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        if (mNextX > mMaxX) {
            // The data shrank: its new end is known only now, so lay out again within it.
            mScroller.forceFinished(true);
            onLayout(changed, left, top, right, bottom);
            return;
        }
        if (!mScroller.isFinished()) {
            // Only onLayout reads the scroller, so layout must keep being triggered while the
            // fling has frames left.
            post(new HorizontalLayoutRunnable(this));
        }
    }

    /**
     * AT_MOST specs keep a row no larger than the list, and rows without params wrap their width
     * and fill the height.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillList(int dx) {
        // Edges are in the coordinates before this pass's dx; with every row gone, mDisplayOffset
        // marks where the next one starts.
        View last = getChildAt(getChildCount() - 1);
        int rightEdge = last != null ? last.getRight() : mDisplayOffset;
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // Once the last row is measured, the end is known: with mCurrentX 0, rightEdge 900
                // and width 600, mMaxX is 300. Rows that all fit give 0.
                mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
            }
            mRightViewIndex++;
        }
        View first = getChildAt(0);
        int leftEdge = first != null ? first.getLeft() : mDisplayOffset;
        // mLeftViewIndex stays -1 once row 0 is shown, so filling on the left stops there.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Adding the removed child's width keeps mDisplayOffset at the left edge of the new
            // first child.
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Rows dropped on the right leave mDisplayOffset unchanged because it is measured from the
        // left.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The offset moves by this pass's shift, and children are then laid edge to edge from
            // it, each at top 0 with its measured size.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture detector sees every event, even those a child consumed, and the event counts
        // as handled if either side handled it.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    boolean onDown(MotionEvent e) {
        // A touch stops a running fling so the list holds still under the finger.
        mScroller.forceFinished(true);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The velocity is negated because a swipe to the left has a negative velocityX but
            // must raise the offset, and the fling is bounded by 0 and mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
