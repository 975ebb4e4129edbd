/*
 * Feeds gestures from a GestureDetector into the horizontal list view. Down and fling events go
 * straight to the view's own handlers. Scrolls add to its pending offset mNextX and request a
 * layout. Confirmed single taps are hit-tested against the visible children to fire the item click
 * and selection listeners.
 */
package us.zoom.androidlib.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZMHorizontalListView horizontalListView;

    HorizontalGestureListener(ZMHorizontalListView horizontalListView) {
        this.horizontalListView = horizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.horizontalListView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.horizontalListView.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * distanceX is the distance since the last scroll event: positive when the finger moves left.
     * The int cast drops the fraction on every event.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.horizontalListView) {
            // The offset is changed under the list view's lock because HorizontalDataObserver
            // locks the same object. The new offset takes effect only on the layout pass that
            // requestLayout schedules.
            this.horizontalListView.mNextX += (int) distanceX;
        }

        this.horizontalListView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Rect rect = new Rect();
        int i = 0;
        // Children are tested in order, and the loop stops at the first one whose bounds contain
        // the tap. Touch coordinates and child bounds are both relative to the list view, and the
        // int cast truncates the tap point to whole pixels.
        while (i < this.horizontalListView.getChildCount()) {
            View child = this.horizontalListView.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            rect.set(left, child.getTop(), right, child.getBottom());
            if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                i++;
            } else {
                // Adapter position of the tapped child: first visible index follows mLeftViewIndex
                if (this.horizontalListView.mOnItemClickListener != null) {
                    // Example: with mLeftViewIndex 4, a tap on the third child (i = 2) reports
                    // position 7 and mAdapter.getItemId(7). The click listener runs before the
                    // selection listener.
                    this.horizontalListView.mOnItemClickListener.onItemClick(this.horizontalListView, child, (this.horizontalListView.mLeftViewIndex + 1) + i, this.horizontalListView.mAdapter.getItemId((this.horizontalListView.mLeftViewIndex + 1) + i));
                }
                if (this.horizontalListView.mOnItemSelectedListener != null) {
                    this.horizontalListView.mOnItemSelectedListener.onItemSelected(this.horizontalListView, child, (this.horizontalListView.mLeftViewIndex + 1) + i, this.horizontalListView.mAdapter.getItemId((
                            this.horizontalListView.mLeftViewIndex + 1) + i));
                }
                break;
            }
        }
        // Returns true even when no child was hit, so the tap is consumed either way.
        return true;
    }
}
