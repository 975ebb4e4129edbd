/*
 * Reserves and paints colored gaps between the items of a RecyclerView laid out by a
 * GridLayoutManager or a StaggeredGridLayoutManager. getItemOffsets shares horizontalSpacing among
 * a row's columns and adds verticalSpacing below each row, giving the last row a gap only when
 * includeEdge is set. onDrawOver then fills those gaps with a single ColorDrawable. Span count and
 * last-row checks are recomputed from the layout manager and the adapter's item count on every
 * call, so an adapter must be set. Instances come only from Builder.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class  GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel height of the gap below each row, and of each horizontal strip drawn in it.
     */
    private int verticalSpacing;
    /**
     * Pixel width of the whole gap between two adjacent columns; getItemOffsets splits it between
     * their items.
     */
    private int horizontalSpacing;
    /**
     * When true, the last row keeps its bottom gap and its horizontal strip.
     */
    private boolean includeEdge;

    /**
     * One drawable serves every strip, and its bounds are reset before each draw.
     */
    private Drawable mDivider;
    /**
     * Rows are filled spanCount at a time over the adapter's item count. With 7 items and 3 spans
     * the remainder is 1, so only position 6 is in the last row. With 6 items, positions 3 to 5
     * are.
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            return pos >= childCount - spanCount;
        }
        return pos >= childCount - remainder; // only check last row's children
    }
    /**
     * A horizontal staggered grid instead flags every spanCount-th position, such as 2, 5 and 8
     * for 3 spans. Any other layout manager gives false.
     */
    private boolean isLastSpanItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //StaggeredGridLayoutManager orientation could be one of StaggeredGridLayoutManager#VERTICAL or StaggeredGridLayoutManager#HORIZONTAL .
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                return isInLastRow(pos, spanCount, childCount);
            } else
                return (pos + 1) % spanCount == 0; // only check last column's children
        }
        return false;
    }
    /**
     * Gives -1 for any layout manager that is not one of the two grid types.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Only part of the list is attached, so this uses the layout position and the
            // adapter's total count rather than the attached child count.
            boolean isInLastRow = isLastSpanItem(parent, parent.getChildLayoutPosition(child), getSpanCount(parent), parent.getAdapter().getItemCount());
            if (isInLastRow && !includeEdge){
                // 最后一行时不绘制水平分隔线
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 不是每一行的最后一个children
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            // Skips the last column by adapter position. A child with no adapter position reports
            // -1, which gives 0 here, so it is skipped too.
            if ((childViewHolder.getAdapterPosition() + 1) % getSpanCount(parent) == 0) {
                // 最后一列时不绘制垂直分隔线
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // Extending down by verticalSpacing covers the corner where this strip crosses the
            // horizontal strip below.
            final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;
            // For the last attached child, right is pulled back to left, so its bounds have zero
            // width and nothing shows.
            if (i == childCount - 1) {
                mDivider.setBounds(left, top, right - horizontalSpacing, bottom);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPosition = layoutParams.getViewLayoutPosition();
        // A negative position means the view is not laid out yet, so outRect is left unchanged.
        if (itemPosition < 0) {
            //item 状态未定义，不在处理范围内
            return;
        }
        // The column is the position modulo spanCount, which assumes every item takes one span.
        // With horizontalSpacing 30 and 3 spans, columns 0, 1 and 2 get left/right values of 0/20,
        // 10/10 and 20/0. Each item gives up 20, every inner gap sums to 30, and the outer edges
        // stay 0.
        int column = itemPosition % spanCount;
        int left = horizontalSpacing * column / spanCount;
        boolean isInLastRow = isLastSpanItem(parent, itemPosition, spanCount, childCount);
        int top = 0;
        // Top is always 0, so the gap between rows comes only from the bottom offset of the row
        // above.
        int bottom = isInLastRow ? includeEdge ? verticalSpacing : 0 : verticalSpacing;
        int right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.set(left, top, right , bottom);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private GridDividerDecoration(int aVerticalSpacing, int aHorizontalSpacing, int aColor, boolean isIncludeEdge){
        this.verticalSpacing = aVerticalSpacing;
        this.includeEdge = isIncludeEdge;
        this.horizontalSpacing = aHorizontalSpacing;
        mDivider = new ColorDrawable(aColor);
    }
    /**
     * Defaults are zero spacing, white and includeEdge true. Each setter returns the builder for
     * chaining, and a later call replaces an earlier value.
     */
    public static class Builder {
        private Resources mResources;
        private int verticalSpacing;
        private int horizontalSpacing;
        private boolean includeEdge;
        private int mColor;
        private Context mContext;
        public Builder(Context aContext){
            this.mContext = aContext;
            this.mResources = aContext.getResources();
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            mColor = Color.WHITE;
        }

        /**
         * COMPLEX_UNIT_PX returns the value unchanged, so the argument is already in pixels. The
         * cast drops the fraction, so 2.7 becomes 2.
         */
        public Builder setVerticalSpacing(float aSpacing) {
            verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, aSpacing,
                    mResources.getDisplayMetrics());
            return this;
        }

        public Builder setHorizontalSpacing(float aSpacing) {
            horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, aSpacing,
                    mResources.getDisplayMetrics());
            return this;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(verticalSpacing, horizontalSpacing, mColor, includeEdge);
        }

        public Builder setColor(@ColorInt int color) {
            mColor = color;
            return this;
        }

        public Builder setColorResource(@ColorRes int colorId) {
            return setColor(ContextCompat.getColor(mContext, colorId));
        }

        public Builder setVerticalSpacingResource(@DimenRes int aResId) {
            verticalSpacing = mResources.getDimensionPixelSize(aResId);
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setHorizontalSpacingResource(@DimenRes int aResId) {
            horizontalSpacing = mResources.getDimensionPixelSize(aResId);
            return this;
        }
    }
}
