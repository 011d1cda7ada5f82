package com.projeto.wallpapersproject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    private final List<String> fetched = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean offline;
    private Bitmap picture;

    // Picasso gets a downloader that serves a picture made here, as there is no network.
    @Before
    public void servePicture() throws Exception {
        picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                if (offline) throw new IOException("offline");
                fetched.add(uri.toString());
                return new Response(new ByteArrayInputStream(png.toByteArray()), false, png.size());
            }

            @Override
            public void shutdown() {
            }
        }).build());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void gridLoadsTheLinksInOrderAndATapOpensThatWallpaper() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(46, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int shown = grid.getChildCount();
        waitFor(() -> fetched.size() == shown);
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.link).subList(0, shown)), new HashSet<>(fetched));

        View cell = grid.getLayoutManager().findViewByPosition(5);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("PATH_PICTURE"));
        // Consent let the ads start, and the interstitial got no fill, so the tap only logs.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));
    }

    @Test
    public void rateDialogAtFirstLaunchOpensTheStoreAndStopsAsking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.projeto.wallpapersproject",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void infoItemOpensTheAboutScreenWithTheVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.info)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        assertTrue(((TextView) info.findViewById(R.id.textInfo)).getText().toString().contains("Version 1.2"));
    }

    @Test
    public void themeLoadsThatLinkAndSetsItAsTheWallpaper() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class,
                new Intent().putExtra("PATH_PICTURE", "3")).setup().get();
        ImageView image = activity.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(Collections.singletonList(MainActivity.link[3]), fetched);

        activity.findViewById(R.id.button).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(picture));
    }

    @Test
    public void themeSetsNoWallpaperWhileThePictureIsMissing() {
        offline = true;
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class,
                new Intent().putExtra("PATH_PICTURE", "3")).setup().get();
        activity.findViewById(R.id.button).performClick();
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(activity.getString(R.string.wallpaper_not_loaded), ShadowToast.getTextOfLatestToast());
    }
}
