/*
 * Shows a list of ImageViews as a ViewPager banner with dot indicators, optional wrap-around and
 * timed auto-advance. setData, which needs onCreateView to have run, copies the pages, rebuilds
 * the dots and the adapter, and opens the requested page. In loop mode the first and last pages
 * are wrappers: onPageSelected redirects currentPosition to the matching real page, and the idle
 * scroll state snaps there. AutoScrollRunnable and AutoScrollHandler drive auto-advance by reading
 * and updating this class's package-visible fields such as currentPosition, isDragging and
 * lastScrollTime.
 */
package com.library.base.viewPageCycle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.library.base.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BannerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Created anew by each non-empty setData; null until then, which refreshData tolerates.
     */
    private BannerPagerAdapter adapter;
    private LinearLayout indicatorLayout;
    /**
     * Another pager frozen by lockPager; it is re-enabled each time this banner's pager settles
     * idle.
     */
    private BaseViewPager lastPager;
    /**
     * 所有指示器
     */
    private ImageView[] indicatorViews;
    /**
     * 存放数据的集合
     */
    List<ImageView> imageViews = new ArrayList<>();
    private FrameLayout contentLayout;

    /**
     * Read by the click handler, which indexes it modulo its size, so it needs at least one entry
     * when a click listener is set.
     */
    List<Adverts> adverts;
    OnAdvertClickListener itemClickListener;
    /**
     * 指定handler
     */
    ContextHandler handler;
    /**
     * 当前的Pager
     */
    BaseViewPager viewPager;
    /**
     * 滚动间隔时间
     */
    int time = 5000;
    /**
     * 当前位置
     */
    int currentPosition = 0;
    /**
     * 标记用户是否在滚动；
     */
    boolean isDragging = false;
    /**
     * 是否循环
     */
    private boolean loop = true, indicatorEnabled = true;
    /**
     * 是否自动滚动
     */
    boolean autoPlay = true;
    /**
     * 最近一次滚动的时间
     */
    long lastScrollTime = 0L;
    /**
     * 消息标识：
     */
    int scrollMessage = 100, resetMessage = 101;
    /**
     * 定时器；
     */
    final Runnable runnable = new AutoScrollRunnable(this);

    /**
     * 创建指示器；
     */
    private void createIndicators(int count) {

        if (!indicatorEnabled) {
            indicatorViews = new ImageView[0];
            indicatorLayout.removeAllViews();
        } else {
            indicatorViews = new ImageView[count];
            // 只有循环时；
            if (loop) { // 数量等于，广告数量-2；
                // Loop mode drops the two wrapper pages, so 5 pages give 3 dots; count must be at
                // least 2 here.
                indicatorViews = new ImageView[count - 2];
            }
            indicatorLayout.removeAllViews();
            // 实例化指示器
            for (int i = 0; i < indicatorViews.length; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpage_indicator,
                        null);
                indicatorViews[i] = view.findViewById(R.id.image_indicator);
                indicatorLayout.addView(view);
            }
        }
    }

    /**
     * 设置选中的指示器
     */
    private void selectIndicator(int position) {

        // Resets every dot, then presses one; a position past the last dot, as when dots are
        // disabled, leaves all of them unpressed.
        for (int i = 0; i < indicatorViews.length; i++) {
            indicatorViews[i].setBackgroundResource(R.mipmap.ic_point_normal);
        }
        if (indicatorViews.length > position) {
            indicatorViews[position]
                    .setBackgroundResource(R.mipmap.ic_point_press);
        }
    }

    /**
     * 是否可循环；
     */
    public boolean isLoop() {
        return loop;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * 填充父视图并刷新数据；
     */
    public void fillHeightAndRefresh() {

        // Edits the existing layout params in place, so it needs getView(), which is null before
        // onCreateView.
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refreshData();
    }

    /**
     * 将指示器对齐底部；
     */
    public void alignIndicatorBottom() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    public void setIndicatorEnabled(boolean indicatorEnabled) {
        this.indicatorEnabled = indicatorEnabled;
    }

    /**
     * 是否支持循环播放；
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 是否自动滚动；loop属性会被修改为true；
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // setData reads loop when it builds the dots and picks the start page, so calling this
        // after setData leaves those built for the old loop value.
        this.loop = true;
        if(autoPlay){
            // Posting starts the timer chain that AutoScrollHandler keeps re-posting; handler is
            // set in onCreateView, so the view must exist first.
            handler.postDelayed(runnable,time);
        }
    }

    /**
     * 隐藏view；
     */
    public void hide() {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpage,
                null);
        viewPager = view.findViewById(R.id.viewPager);
        indicatorLayout = view
                .findViewById(R.id.layout_viewpager_indicator);
        contentLayout = view.findViewById(R.id.layout_viewager_content);
        handler = new AutoScrollHandler(this, getActivity());
        return view;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Idle and settling both clear isDragging.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // AutoScrollHandler skips advancing while this is set, but still re-arms the timer.
            isDragging = true;
            return;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (lastPager != null) {
                // Unfreezes the pager locked by lockPager once this one stops moving.
                lastPager.setScrollable(true);
            }
            lastScrollTime = System.currentTimeMillis();
            // Snaps without animation to currentPosition, which onPageSelected has already moved
            // off a loop wrapper page, e.g. from page 0 to page max - 1.
            viewPager.setCurrentItem(currentPosition, false);
        }
        isDragging = false;

    }

    @Override
    public void onPageSelected(int position) {
        // With loop and 5 pages (max 4): page 0 becomes currentPosition 3 and dot 2, page 4
        // becomes 1 and dot 0, and page 2 stays 2 and gives dot 1; without loop the dot equals the
        // page.
        int max = imageViews.size() - 1;
        currentPosition = position;
        if (loop) {
            if (position == 0) {
                currentPosition = max - 1;
            } else if (position == max) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        this.selectIndicator(position);

    }

    /**
     * 当数据发生变化时，调用此方法刷新视图；
     */
    public void refreshData() {
        // Works because getCount reads imageViews live and getItemPosition makes every page
        // rebuild.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置viewpager 是否可滚动；
     */
    public void setScrollable(boolean canScroll) {
        this.viewPager.setScrollable(canScroll);
    }

    /**
     * 设置滚动间隔时间
     */
    public void setTime(int millisecond) {
        // Takes effect at the next re-post; AutoScrollRunnable also uses time - 500 as its
        // threshold.
        time = millisecond;
    }

    /**
     * 显示当前View；
     */
    public void show() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取ViewPager实例；
     */
    public BaseViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置数据；
     */
    public void setData(List<ImageView> imageViews, List<Adverts> adverts, OnAdvertClickListener itemClickListener) {
        setData(imageViews, adverts, itemClickListener, 0);
    }

    /**
     * 设置数据，带有默认选中的page；
     */
    public void setData(List<ImageView> imageViews, List<Adverts> adverts, OnAdvertClickListener itemClickListener, int shouldSeePage) {

        this.itemClickListener = itemClickListener;
        this.adverts = adverts;
        // 初始化视图；
        this.imageViews.clear();
        // 此处是判断加载内容；
        if (imageViews.size() == 0) {
            // Nothing here undoes this GONE on a later non-empty call; show() is needed for that.
            contentLayout.setVisibility(View.GONE);
            refreshData();
            return;
        }
        for (ImageView o : imageViews) {
            // Copied into the fragment's own list, so later additions to or removals from the
            // caller's list do not change the pages.
            this.imageViews.add(o);
        }

        createIndicators(imageViews.size());
        adapter = new BannerPagerAdapter();
        // 选中第一个
        selectIndicator(0);
        // 加载广告活动
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);

        if (shouldSeePage < 0 || shouldSeePage >= imageViews.size()) {
            shouldSeePage = 0;
        }

        if (loop) {
            // Loop mode skips wrapper page 0, so a request for page 0 opens page 1.
            shouldSeePage += 1;
        }
        // The new adapter starts at page 0, so selecting page 0 reports no page change.
        currentPosition = shouldSeePage;
        viewPager.setCurrentItem(shouldSeePage);

    }

    /**
     * 指定pager不可滚动
     */
    public void lockPager(BaseViewPager viewPager) {
        // The locked pager stays frozen until this banner's pager next reaches the idle state.
        if (viewPager != null) {
            viewPager.setScrollable(false);
            lastPager = viewPager;
        }
    }

    /**
     * 适配器
     */
    class BannerPagerAdapter extends PagerAdapter {

        private BannerPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // The stored view itself is added, not a copy; a click listener is set only when one
            // exists, replacing any earlier one.
            ImageView imageView = imageViews.get(position);
            if (itemClickListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses currentPosition, not the instantiated position. With loop on,
                        // currentPosition 1 maps to advert 0; without loop it is the advert index.
                        int position = (loop ? currentPosition - 1 : currentPosition) % adverts.size();
                        // The modulo above folds an index past the end of adverts back into range,
                        // e.g. index 3 with 2 adverts gives 1.
                        itemClickListener.onItemClick(adverts.get(position), position, v);
                    }
                });
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page
            // instead of keeping the old ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnAdvertClickListener {
        /**
         * item点击回调;
         *
         * @param position 位置
         */
        void onItemClick(Adverts advert, int position, View view);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
