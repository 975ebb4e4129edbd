/*
 * Independent tests for several base-library utilities. They cover click reporting and item
 * replacement in a BaseRecyclerAdapter subclass, ScreenStateMonitor's handling of system
 * broadcasts, and KillSelfService relaunching the app's launcher activity before stopping. They
 * also cover TextCheckStatusUtil reporting whether all fields hold non-blank text, and
 * RoundedCornersTransformation keeping its own radius in both its output pixels and its disk cache
 * key. heard collects listener output for the adapter and monitor tests.
 */
package com.library.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.base.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> heard = new ArrayList<>();

    /**
     * A minimal subclass: its item layout's root is a TextView, which onBindItem and the click
     * listener cast to.
     */
    static class NamesAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
        NamesAdapter(Context context, List<String> names) {
            super(context, names, android.R.layout.simple_list_item_1);
        }

        @Override protected void onBindItem(RecyclerView.ViewHolder holder, int position, String item) {
            ((TextView) holder.itemView).setText(item);
        }

        @Override protected RecyclerView.ViewHolder createViewHolder(View view) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Test
    public void recyclerAdapterSubclassReportsClicksByPosition() {
        NamesAdapter adapter = new NamesAdapter(app, new ArrayList<>(Arrays.asList("ann", "bob")));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Each entry joins the row text and its position, so clicking the second row
                // records "click bob1".
                heard.add("click " + ((TextView) view).getText() + position);
            }

            @Override public void onItemLongClick(View view, int position) {
                heard.add("long " + position);
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // measure(0, 0) passes UNSPECIFIED specs, and the 480x800 layout then creates child views
        // for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("click bob1", "long 0"), heard);

        // The caller changes its list and hands the same list back to refresh.
        List<String> names = new ArrayList<>(Arrays.asList("ann"));
        adapter.setItems(names);
        names.add("cy");
        adapter.setItems(names);
        // After the second call with the same list instance, the count is 2, which shows that the
        // adapter sees the added item.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void monitorHearsHomeAndRecentsKeys() {
        ScreenStateMonitor.registerListener(app, () -> heard.add("home"));
        // "homekey" and "recentapps" each call the listener and "dream" does not, so two "home"
        // entries are expected.
        for (String reason : Arrays.asList("homekey", "recentapps", "dream")) {
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("home", "home"), heard);
        // ACTION_SCREEN_ON sets the static screenOn flag.
        assertTrue(ScreenStateMonitor.screenOn);

        ScreenStateMonitor.unregisterListener(app);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregisterListener, a home-key broadcast adds nothing, so the count stays at 2.
        assertEquals(2, heard.size());
    }

    @Test
    public void killSelfServiceRelaunchesTheAppAndStops() {
        ComponentName launcher = new ComponentName(app, "app.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity with MAIN/LAUNCHER is registered so that the package's launch intent
        // resolves to a component.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        ServiceController<KillSelfService> service = Robolectric.buildService(KillSelfService.class,
                new Intent().putExtra("packageName", app.getPackageName())).create().startCommand(0, 1);
        // The clock is advanced 2000 ms so that the service's delayed work runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        // After relaunching the app, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void textCheckReportsWhenEveryFieldHasNonBlankText() {
        EditText account = new EditText(app);
        EditText password = new EditText(app);
        TextCheckStatusUtil check = new TextCheckStatusUtil(account, password);
        List<Boolean> complete = new ArrayList<>();
        check.setOnCompleteListener(complete::add);

        account.setText("ann");
        // Each text change reports once. "ann" with empty gives false, with whitespace false, with
        // " pw " true, and then an empty account gives false.
        password.setText(" \t ");
        password.setText(" pw ");
        account.setText("");
        assertEquals(Arrays.asList(false, false, true, false), complete);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void roundedCornersKeepEachTransformationsOwnRadius() throws Exception {
        RoundedCornersTransformation small = new RoundedCornersTransformation(app, 2);
        RoundedCornersTransformation large = new RoundedCornersTransformation(app, 20);
        android.graphics.Bitmap square = android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888);
        square.eraseColor(android.graphics.Color.RED);
        // BitmapPoolAdapter keeps no bitmaps, so every transform allocates a fresh output.
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = new com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter();
        assertEquals(android.graphics.Color.RED, small.transform(pool, square, 100, 100).getPixel(3, 3));
        // Pixel (3,3) stays red under the small radius but becomes fully transparent (0) under the
        // large one.
        assertEquals(0, large.transform(pool, square, 100, 100).getPixel(3, 3));
        java.security.MessageDigest smallKey = java.security.MessageDigest.getInstance("SHA-256");
        java.security.MessageDigest largeKey = java.security.MessageDigest.getInstance("SHA-256");
        small.updateDiskCacheKey(smallKey);
        large.updateDiskCacheKey(largeKey);
        // Different radii must give different disk cache keys, otherwise one transformation's
        // cached output could be served for the other.
        assertTrue(!Arrays.equals(smallKey.digest(), largeKey.digest()));
    }
}
