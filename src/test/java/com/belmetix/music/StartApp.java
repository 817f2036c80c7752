/*
 * Runs the app's start path once and reports what it shows, asserting little itself. The splash
 * hands over to the main screen, each home row is printed, and the whole window is saved as a PNG.
 */
package com.belmetix.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.main.splash.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user would (README: the start command): the splash, then the home screen
 * filled from the API server; prints what it shows and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h2000dp")
public class StartApp extends TestSupport {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within the next three seconds, so a start the splash posts in
        // that time has happened before its intent is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getShortClassName());
        // startMain gets the splash's own intent rather than a fresh one.
        startMain(next);
        System.out.println("toolbar: " + activity.getSupportActionBar().getTitle());
        RecyclerView home = activity.findViewById(R.id.rcv_Collection);
        for (int i = 0; i < home.getChildCount(); i++) {
            View row = home.getChildAt(i);
            ViewPager pager = row.findViewById(R.id.viewPagger);
            if (pager != null) {
                System.out.println("feature pager: " + pager.getAdapter().getCount() + " top albums");
                continue;
            }
            // tv_name texts come before tv_title texts, and the first is printed as the row's
            // heading: for name Albums and titles A and B the line reads "Albums: [A, B]". A row
            // with neither id throws at remove(0).
            List<String> names = texts(row, R.id.tv_name);
            names.addAll(texts(row, R.id.tv_title));
            System.out.println(names.remove(0) + ": " + names);
        }
        View decor = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels; target/ must already exist, or
        // FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
