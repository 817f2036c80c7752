/*
 * Tests the launch path and the main screen's navigation: splash timing and its permission prompt,
 * drawer links, and how back is routed among the drawer, the two content layers and the rating
 * dialog. The static helpers run the main looper by time, press a button on the latest dialog
 * after checking its message, end a drawer slide, and read the class of the next started activity.
 * The permission tests share deniedSplash, which replies to the splash's request with one denied
 * result; the reminder dialog that follows is answered in each test.
 */
package com.belmetix.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.main.MainActivity;
import com.belmetix.music.main.splash.SplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class LaunchTest extends TestSupport {
    /**
     * Same values as PackageManager.PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1), used to
     * build faked permission results.
     */
    static final int G = 0, D = -1;
    /**
     * Store link expected both from the drawer's rate item and from the OK button of the rating
     * dialog.
     */
    static final String STORE = "market://details?id=com.belmetix.music";

    static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Presses a button of the showing dialog with this message. */
    static void answer(String message, int button) {
        // Checking that the dialog is showing and that its message matches makes a press fail on a
        // different dialog; the idle afterwards runs whatever the button posts.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(button).performClick();
        idle();
    }

    /** Ends the drawer's slide (frames call computeScroll). */
    static void settle(DrawerLayout drawer) {
        // One second covers the slide; the explicit computeScroll moves the drawer to where the
        // slide ends.
        idleFor(1000);
        drawer.computeScroll();
        idle();
    }

    static String started(android.app.Activity a) {
        // Throws NullPointerException when nothing was started, so callers use it only where a
        // start is expected.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashShimmersThenOpensMainAfter3s() {
        ShadowChoreographer.setPaused(true); // else Robolectric plays the shimmer's frames out at once
        // t0 is taken before setup, so the wait below subtracts the time setup used. Idling to
        // 2990 ms after t0 must show nothing started, and 10 ms more (3000 in all) must start
        // MainActivity and finish the splash.
        long t0 = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShimmerTextView name = splash.findViewById(R.id.shimmer_tv);
        // 20 ms lets the shimmer begin before the text and shimmering state are checked.
        idleFor(20);
        assertEquals("Belmetix Music", name.getText().toString());
        assertTrue(name.isShimmering());
        idleFor(2990 - (SystemClock.uptimeMillis() - t0));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(10);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    SplashActivity deniedSplash() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The splash asks with request code 1, and the faked reply below repeats it.
        assertEquals(1, asked.requestCode);
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{G, D});
        return splash;
    }

    @Test
    public void deniedPermissionRemindsAndAllowAsksAgain() {
        SplashActivity splash = deniedSplash();
        // Pressing the positive button must make a new request, so the last request after
        // answering is a different object.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        answer(app.getString(R.string.msg_remind_user_grants_permissions), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, again);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted and both results G, the splash starts MainActivity within
        // 3000 ms.
        splash.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{G, G});
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void reminderNoThanksClosesApp() {
        SplashActivity splash = deniedSplash();
        answer(app.getString(R.string.msg_remind_user_grants_permissions), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerItemsOpenStoreAndWebAndCloseDrawer() {
        startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Items and URLs pair by index. The drawer is reopened at the start of each pass, because
        // every item must also close it.
        int[] items = {R.id.nav_rate, R.id.nav_aboutus, R.id.nav_more};
        String[] urls = {STORE, "https://example.com/about", "https://example.com/apps"};
        for (int i = 0; i < 3; i++) {
            drawer.openDrawer(GravityCompat.START);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(urls[i], web.getDataString());
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backWithDrawerOpenOnlyClosesIt() {
        startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // With the drawer open, back only closes it: no rating dialog appears and the activity
        // keeps running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesSlideUpThenSecondLayer() {
        startMain();
        RecyclerView home = activity.findViewById(R.id.rcv_Collection);
        // getChildAt(1) is the second laid-out home row, whose more link fills content_second.
        home.getChildAt(1).findViewById(R.id.tv_more).performClick();
        final ViewGroup second = activity.findViewById(R.id.content_second), slideUp = activity.findViewById(R.id.content_slide_up);
        // Waits for the list to show at least one tile, since the child clicked next exists only
        // after loading.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = second.findViewById(R.id.rcv_data);
                return rv != null && rv.getChildCount() > 0;
            }
        });
        ((RecyclerView) second.findViewById(R.id.rcv_data)).getChildAt(0).performClick();
        idle();
        assertEquals(1, slideUp.getChildCount());
        // Back unwinds in reverse: the slide-up layer empties and hides first, while
        // content_second keeps its one child; the second back then empties it, and no rating
        // dialog appears.
        activity.onBackPressed();
        idle();
        assertEquals(0, slideUp.getChildCount());
        assertEquals(View.GONE, slideUp.getVisibility());
        assertEquals(1, second.getChildCount());
        assertEquals(View.VISIBLE, second.getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(0, second.getChildCount());
        assertEquals(View.GONE, second.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnHomeAsksRatingOkOpensStoreAndCloses() {
        startMain();
        // With nothing open, back shows the rating dialog; OK opens the store link and finishes.
        activity.onBackPressed();
        answer(app.getString(R.string.msg_rating_app), DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeRatingCancelCloses() {
        startMain();
        activity.onBackPressed();
        answer(app.getString(R.string.msg_rating_app), DialogInterface.BUTTON_NEGATIVE);
        // Cancel starts nothing, yet the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
