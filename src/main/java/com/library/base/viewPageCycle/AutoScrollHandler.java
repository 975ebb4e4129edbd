/*
 * Handles the banner's two timer messages: a scroll message advances the pager one page unless the
 * user is dragging, and both messages re-arm AutoScrollRunnable after fragment.time ms; with an
 * empty page list both are ignored, which ends the chain.
 */
package com.library.base.viewPageCycle;

import android.content.Context;
import android.os.Message;

class AutoScrollHandler extends ContextHandler {

    final BannerFragment fragment;

    AutoScrollHandler(BannerFragment fragment, Context c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == fragment.scrollMessage && fragment.imageViews.size() != 0) {
            if (!fragment.isDragging) {
                int targetPosition = 1 + fragment.imageViews.size();
                // 当前位置基本算法；
                int position = (fragment.currentPosition + 1) % fragment.imageViews.size();
                // For example, 5 pages and currentPosition 4 give (4 + 1) % 5 = 0; in loop mode
                // onPageSelected then redirects that to page 3.
                fragment.viewPager.setCurrentItem(position, true);
                // 跨位置循环时跳回位置1；
                if (position == targetPosition) {
                    fragment.viewPager.setCurrentItem(1, false);
                }
            }
            fragment.lastScrollTime = System.currentTimeMillis();
            // Removing first leaves a single pending run, so ticks do not stack.
            fragment.handler.removeCallbacks(fragment.runnable);
            fragment.handler.postDelayed(fragment.runnable, fragment.time);
        } else if (msg.what == fragment.resetMessage && fragment.imageViews.size() != 0) {
            fragment.handler.removeCallbacks(fragment.runnable);
            fragment.handler.postDelayed(fragment.runnable, fragment.time);
        }
    }
}
