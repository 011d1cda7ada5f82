/*
 * Runs the app under Robolectric with Picasso's downloader replaced by one that records each
 * requested URL and returns a small generated PNG. The tests check the grid's size, span, loaded
 * links and tap-to-ThemeActivity; the rate dialog's store link and that it is not shown again; the
 * about screen's version text; and that ThemeActivity sets the picture as wallpaper only once it
 * has loaded. Picasso works off the main thread, so tests poll with waitFor.
 */
package com.projeto.wallpapersproject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.squareup.picasso.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * Synchronized because Picasso calls the downloader on its worker threads while the tests read
     * the list on the main thread.
     */
    private final List<String> fetched = Collections.synchronizedList(new ArrayList<>());
    private final Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);

    // No network: a fresh Picasso serves a picture made here.
    @Before
    public void servePicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A solid colour gives the PNG known pixels, which the last test compares with the
        // wallpaper.
        picture.eraseColor(0xFF00AA00);
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Picasso keeps its instance in a static field, and setSingletonInstance throws if one
        // already exists, so the field is cleared by reflection before each test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            public Response load(Uri uri, int networkPolicy) {
                fetched.add(uri.toString());
                // false marks the response as not from cache, and png.size() is the content
                // length.
                return new Response(new ByteArrayInputStream(png.toByteArray()), false, png.size());
            }

            public void shutdown() {
            }
        }).build());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms for the worker threads and then runs up to 100 ms of queued
        // main-looper work so Picasso's results are delivered. After 100 rounds it returns without
        // error and leaves the assertions to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void gridLoadsTheLinksInOrderAndATapOpensThatWallpaper() throws Exception {
        MainActivity activity = launch();
        // Request code 1 is the one MainActivity uses for its start-up permission request.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(46, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int shown = grid.getChildCount();
        // Only the cells that were laid out get bound, so exactly that many downloads are
        // expected.
        waitFor(() -> fetched.size() == shown);
        // Sets are compared because the worker threads finish in any order.
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.link).subList(0, shown)), new HashSet<>(fetched));

        View cell = grid.getLayoutManager().findViewByPosition(5);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up 9 px inside cell 5 form a single tap, which should start
            // ThemeActivity for position 5.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.getLeft() + 9, cell.getTop() + 9, 0));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("PATH_PICTURE"));
        // No interstitial was filled.
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void rateDialogAtFirstLaunchOpensTheStoreAndStopsAsking() {
        MainActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.projeto.wallpapersproject",
                shadowOf(activity).getNextStartedActivity().getDataString());
        launch();
        // A second launch adds no dialog once Rate was pressed, so the latest dialog is still the
        // first one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void infoItemOpensTheAboutScreenWithTheVersion() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.info);
        Intent next = shadowOf(activity).getNextStartedActivity();
        TextView text = Robolectric.buildActivity(InfoActivity.class, next).setup().get().findViewById(R.id.textInfo);
        // Only a substring is checked, so the about wording may change as long as it names version
        // 1.2.
        assertTrue(text.getText().toString().contains("Version 1.2"));
    }

    @Test
    public void themeSetsThatLinkAsTheWallpaperOnceLoaded() throws Exception {
        Intent intent = new Intent().putExtra("PATH_PICTURE", "3");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        // Not loaded yet.
        activity.findViewById(R.id.button).performClick();
        // The press above must not have set anything, because the drawable was not yet a bitmap.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        ImageView image = activity.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        // Exactly one download, of link 3, shows that the PATH_PICTURE index was used.
        assertEquals(List.of(MainActivity.link[3]), fetched);
        activity.findViewById(R.id.button).performClick();
        // sameAs compares pixels, so the wallpaper must equal the decoded test bitmap.
        assertTrue(picture.sameAs(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }
}
