/*
 * Tests BannerFragment hosted in an activity with three adverts and five image pages laid out as
 * the loop in the class comment describes. The tests check the indicator count, auto-play
 * advancing the page, clicks reporting the advert index and title, and the jump from each end copy
 * to its real page once scrolling goes idle. They also check non-loop mode, where pages map
 * straight to adverts, and a locked pager that ignores a drag. setUp commits the fragment with
 * commitNow so its view exists before setData.
 */
package com.library.base.viewPageCycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three adverts looped as five pages: [copy of C, A, B, C, copy of A].
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest {
    BannerFragment banner;
    List<ImageView> pages = new ArrayList<>();
    List<Adverts> adverts = new ArrayList<>();
    List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        banner = new BannerFragment();
        // commitNow attaches the fragment at once, so getView() is not null when setData runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        for (String title : Arrays.asList("A", "B", "C")) {
            Adverts advert = new Adverts();
            advert.setTitle(title);
            adverts.add(advert);
        }
        for (int i = 0; i < 5; i++) {
            // Looping needs one extra page at each end, so three adverts use five pages.
            pages.add(ImageLoader.createImageView(activity, String.valueOf(R.mipmap.icon_default_pic)));
        }
        banner.setData(pages, adverts, (advert, position, view) -> clicked.add(position + advert.getTitle()));
    }

    @Test
    public void autoScrollsWithIndicatorsAndReportsClicks() {
        LinearLayout indicators = banner.getView().findViewById(R.id.layout_viewpager_indicator);
        assertEquals(3, indicators.getChildCount());
        // There is one indicator per advert, and the pager starts on item 1, the first real
        // advert.
        assertEquals(1, banner.getViewPager().getCurrentItem());

        banner.setAutoPlay(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // After 5000 ms of auto-play, the pager has moved on from item 1 to item 2, B.
        assertEquals(2, banner.getCurrentPosition());

        pages.get(2).performClick();
        // Clicking B's page reports its zero-based advert index 1 and its title.
        assertEquals(Arrays.asList("1B"), clicked);
    }

    @Test
    public void loopsOverTheCopiesAtBothEnds() {
        banner.getViewPager().setCurrentItem(4);
        // Item 4, the copy of A, reports position 1. Once scrolling goes idle, the pager jumps to
        // real item 1.
        assertEquals(1, banner.getCurrentPosition());
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, banner.getViewPager().getCurrentItem());

        banner.getViewPager().setCurrentItem(0);
        // Item 0, the copy of C, reports position 3, and idle moves the pager to item 3.
        assertEquals(3, banner.getCurrentPosition());
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(3, banner.getViewPager().getCurrentItem());
    }

    @Test
    public void withoutLoopClicksReportThePageShownAndALockedPagerIgnoresSwipes() {
        banner.setLoop(false);
        // Without looping, three pages map one to one onto the adverts. subList shares the same
        // views, so pages.get(1) is now the first page.
        banner.setData(pages.subList(1, 4), adverts, (advert, position, view) -> clicked.add(position + advert.getTitle()));
        shadowOf(Looper.getMainLooper()).idle();
        pages.get(1).performClick();
        banner.getViewPager().setCurrentItem(1, false);
        pages.get(2).performClick();
        banner.getViewPager().setCurrentItem(0, false);
        pages.get(1).performClick();
        // Each click reports the advert of the page currently shown: A at 0, B at 1, then A again.
        assertEquals(Arrays.asList("0A", "1B", "0A"), clicked);

        List<ImageView> plain = pages.subList(0, 3);
        // replaceAll on the subList writes through to pages, giving plain views with no click
        // listener.
        plain.replaceAll(page -> new ImageView(page.getContext()));
        banner.setData(plain, adverts, null);
        banner.setScrollable(false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 0}}) {
            // The arguments are downTime 0, then eventTime, action, x = step[1], y = 50. The drag
            // goes left from x 300 to 50, and UP comes at 50 ms.
            banner.getViewPager().dispatchTouchEvent(MotionEvent.obtain(0, step[0] == MotionEvent.ACTION_UP ? 50 : 10, step[0], step[1], 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With scrolling disabled, the pager stays on item 0.
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }
}
