package us.zoom.androidlib.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import us.zoom.androidlib.proxy.ProxyConfig;

/**
 * The pieces complete as written: styled text, grid spacing and the proxy description.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    private static int[] range(Spanned text, Object span) {
        return new int[] {text.getSpanStart(span), text.getSpanEnd(span)};
    }

    @Test
    public void styledTextSpansMatchesAppendedPartsAndImagePlaceholder() {
        StyledStringBuilder text = new StyledStringBuilder("aaaa");
        text.applyStyles("aa", new StyleSpan(1));
        assertEquals(1, text.getSpans(0, 2, CharacterStyle.class).length);
        assertEquals(1, text.getSpans(2, 4, CharacterStyle.class).length);
        StyleSpan bold = new StyleSpan(1);
        text.appendSpan("abc", bold);
        assertArrayEquals(new int[] {4, 7}, range(text, bold));
        ImageSpan image = new ImageSpan(new ColorDrawable());
        text.appendImage("hi", image);
        assertEquals("aaaaabc.hi", text.toString());
        assertArrayEquals(new int[] {7, 8}, range(text, image));
    }

    @Test
    public void gridSpacingSplitsEvenlyAndLastRowHasNoBottomUnlessEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.addItemDecoration(new GridDividerDecoration.Builder(activity)
                .setHorizontalSpacing(30).setVerticalSpacing(10).setIncludeEdge(false).build());
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(activity);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(cell) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 7; }
        });
        activity.setContentView(grid, new ViewGroup.LayoutParams(300, 600));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        int[][] expected = {{0, 20, 10}, {10, 10, 10}, {20, 0, 10}, {0, 20, 10}, {10, 10, 10}, {20, 0, 10}, {0, 20, 0}};
        for (int i = 0; i < 7; i++) {
            View child = grid.getChildAt(i);
            assertArrayEquals(expected[i], new int[] {lm.getLeftDecorationWidth(child), lm.getRightDecorationWidth(child), lm.getBottomDecorationHeight(child)});
        }
    }

    @Test
    public void proxyIsDescribedByTypeHostAndPort() {
        assertEquals("", new ProxyConfig(null).toString());
        assertEquals(Proxy.Type.DIRECT, new ProxyConfig(null).getType());
        assertNull(new ProxyConfig(Proxy.NO_PROXY).getHost());
        ProxyConfig http = new ProxyConfig(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080)));
        assertEquals("http://proxy.test:8080", http.toString());
        ProxyConfig socks = new ProxyConfig(new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.test", 1080)));
        assertEquals("socks://socks.test:1080", socks.toString());
        assertEquals(0, new ProxyConfig(Proxy.NO_PROXY).getPort());
    }
}
