/*
 * Base class of the Robolectric tests. Before each test it makes sure the API server runs, grants
 * storage permissions, and forgets media controllers and the QueueManager singleton left by
 * earlier tests; it also gives every media file the same duration. startMain binds MusicService,
 * builds MainActivity and idles until the home list has six rows; after the test that activity is
 * taken down. The nested shadows connect sessions and controllers inside the process: transport
 * controls are posted to the session's handler, and metadata set on the session reaches every
 * controller built since setup.
 */
package com.belmetix.music;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.belmetix.music.main.MainActivity;
import com.belmetix.music.player.MusicService;
import com.belmetix.music.player.QueueManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import musicapi.MusicApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the host does for the app under Robolectric (the API server, the bound MusicService, the
 * media decoder's info, granted permissions), and the waits and look-ups the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.HostSession.class, TestSupport.HostController.class, TestSupport.HostControls.class})
public abstract class TestSupport {
    /** Every song "plays" this long on the stand-in decoder. */
    public static final int DURATION = 215000;
    // Set in setUpHost; service, controller and activity stay null until bindMusicService and
    // startMain run.
    protected Application app;
    protected MusicService service;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The port that R.string.URL_API names; one server serves the whole JVM. */
    public static void startServer() throws Exception {
        // A system property rather than a field marks the server as started, so only the first
        // test in the JVM starts it; the data path is relative to the working directory.
        if (System.getProperty("musicapi.started") == null) {
            MusicApiServer.start(8480, "stubs/server/data.json");
            System.setProperty("musicapi.started", "true");
        }
    }

    @Before
    public void setUpHost() throws Exception {
        startServer();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // controllers is static, so without clearing, metadata would also reach controllers built
        // in earlier tests.
        HostController.controllers.clear();
        // Clears QueueManager's private static instance, dropping the queue and listener an
        // earlier test left behind.
        Field instance = QueueManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // Duration DURATION and a preparation delay of 0 for every source, so preparing
                // finishes at once.
                return new ShadowMediaPlayer.MediaInfo(DURATION, 0);
            }
        });
    }

    @After
    public void tearDownHost() {
        // Only tests that called startMain have an activity; it is taken through pause, stop and
        // destroy in lifecycle order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Binds MusicService for MediaBrowserCompat, as the system would. */
    protected void bindMusicService() {
        service = Robolectric.setupService(MusicService.class);
        // Binding with SERVICE_INTERFACE yields the MediaBrowserServiceCompat binder; registering
        // it for the MusicService component makes the app's bindService receive that binder.
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
    }

    /** Starts the main screen and waits for the home feed. */
    protected MainActivity startMain(Intent intent) {
        // The binder is registered before the activity is built, so a bind made during its
        // lifecycle finds it.
        bindMusicService();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView home = activity.findViewById(R.id.rcv_Collection);
                // home is null until its layout is shown; a null adapter throws, which waitUntil
                // turns into a failure rather than a retry.
                return home != null && home.getAdapter().getItemCount() == 6;
            }
        });
        return activity;
    }

    protected MainActivity startMain() {
        return startMain(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: answers from other threads arrive there. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Ten-second deadline, checked every 20 ms after idling; the sleep gives other threads
        // time to post their results.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The texts of the views with this id below root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    // Pre-order walk: a view is checked before its children, which yields layout order; only
    // TextViews with the matching id count.
    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The system's media session service, in this process: the session's callback receives the
     * controllers' transport controls, and its metadata reaches the controllers.
     */
    @Implements(MediaSession.class)
    public static class HostSession extends ShadowMediaSession {
        /**
         * Static, so only the last session to set a callback receives transport controls; post
         * needs setCallback to have run first, or handler is null.
         */
        static MediaSession.Callback callback;
        static Handler handler;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            HostSession.callback = callback;
            HostSession.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Stores the metadata on each controller, then fires its onMetadataChanged, so
            // getMetadata and the callbacks agree.
            for (HostController controller : HostController.controllers) {
                controller.setMetadata(metadata);
                controller.executeOnMetadataChanged(metadata);
            }
        }

        static void post(Runnable command) {
            handler.post(command);
        }
    }

    @Implements(MediaController.class)
    public static class HostController extends ShadowMediaController {
        static final List<HostController> controllers = new ArrayList<>();

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Each controller adds itself when constructed; setUpHost empties the list.
            controllers.add(this);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class HostControls {
        @Implementation
        protected void play() {
            // Posted rather than called, so the session callback runs only when its handler's
            // looper is idled, for example by waitUntil; each control below works the same way.
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onPlay();
                }
            });
        }

        @Implementation
        protected void pause() {
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onPause();
                }
            });
        }

        @Implementation
        protected void skipToNext() {
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onSkipToNext();
                }
            });
        }

        @Implementation
        protected void skipToPrevious() {
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onSkipToPrevious();
                }
            });
        }

        @Implementation
        protected void seekTo(final long position) {
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onSeekTo(position);
                }
            });
        }

        @Implementation
        protected void playFromMediaId(final String mediaId, final Bundle extras) {
            HostSession.post(new Runnable() {
                @Override
                public void run() {
                    HostSession.callback.onPlayFromMediaId(mediaId, extras);
                }
            });
        }
    }
}
