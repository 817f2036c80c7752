/*
 * Tests the player: playing from the home list, the playback buttons, the seek bar, the queue
 * page, the action menu and the sliding panel. Playback state is read from the activity's
 * MediaControllerCompat, and waitState polls until it equals the wanted value. Volume replaces
 * AudioManager.adjustStreamVolume so the volume test can read the arguments back from the static
 * volume field. tapHomeSong taps a song in the home list's last laid-out row, waits until playing,
 * then settles the panel.
 */
package com.belmetix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.main.player.NowPlayingFragment;
import com.belmetix.music.player.QueueManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Volume is installed as the AudioManager shadow for every test in this class.
 */
@Config(qualifiers = "h2000dp", shadows = PlayerTest.Volume.class)
public class PlayerTest extends TestSupport {
    /**
     * Last {stream, direction, flags} passed to adjustStreamVolume. As a static it outlives each
     * test, so the volume test clears it first.
     */
    static int[] volume;

    @Implements(AudioManager.class)
    public static class Volume extends ShadowAudioManager {
        @Implementation
        @Override
        protected void adjustStreamVolume(int stream, int direction, int flags) {
            volume = new int[]{stream, direction, flags};
        }
    }

    QueueManager q() {
        return QueueManager.getInstance();
    }

    <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    int state() {
        PlaybackStateCompat s = MediaControllerCompat.getMediaController(activity).getPlaybackState();
        // -1 stands for no playback state yet and differs from every PlaybackStateCompat state.
        return s == null ? -1 : s.getState();
    }

    void waitState(final int state) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return state() == state;
            }
        });
    }

    int icon(int id) {
        // Resource id the button's drawable was created from, compared against R.drawable ids.
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    void click(int id) {
        v(id).performClick();
        idle();
    }

    void menu(int item) {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        idle();
    }

    RecyclerView list(View root) {
        return root.findViewById(R.id.rcv_data);
    }

    void tapHomeSong(final int i) {
        final RecyclerView home = v(R.id.rcv_Collection);
        // Takes the home list's last laid-out child as the song row; i counts that row's laid-out
        // children, and the wait ensures child i exists.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list(home.getChildAt(home.getChildCount() - 1)).getChildCount() > i;
            }
        });
        list(home.getChildAt(home.getChildCount() - 1)).getChildAt(i).performClick();
        waitState(PlaybackStateCompat.STATE_PLAYING);
        settle();
    }

    void settle() {
        SlidingUpPanelLayout panel = v(R.id.sliding_up_pannel);
        // 20 steps of 50 ms, one second in all, each followed by computeScroll so the panel's
        // slide advances to its end.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            panel.computeScroll();
        }
    }

    @Test
    public void tappingHomeSongPlaysWholeListFromIt() {
        startMain();
        ((ViewPager) v(R.id.viewPager)).setCurrentItem(0);
        // Tapping the third song queues all 10 home songs with position 2 current, expands the
        // panel, switches viewPager to page 1 and hides llPlayerBottom. The song, Blue Note, is
        // 03:35 long.
        tapHomeSong(2);
        assertEquals(10, q().getPlayingQueue().size());
        assertEquals(2, q().getPositionCurrentSong());
        assertEquals("Late Night Swing", q().getPlayingQueue().get(0).title);
        SlidingUpPanelLayout panel = v(R.id.sliding_up_pannel);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        assertEquals(1, ((ViewPager) v(R.id.viewPager)).getCurrentItem());
        assertEquals(Arrays.asList("Blue Note", "Tom Reed", "Blue Note", "03:35"), Arrays.asList(text(R.id.tv_songname_footer),
                text(R.id.tv_artist_name_footer), text(R.id.c_tv_title), text(R.id.txt_total_time)));
        View page = null;
        // The NowPlayingFragment is found by type among all fragments; the first row of its list
        // must show the current song.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = f instanceof NowPlayingFragment ? f.getView() : page;
        }
        assertEquals(Arrays.asList("Blue Note", "Tom Reed"), Arrays.asList(texts(page, R.id.tv_title).get(0), texts(page, R.id.tv_singer).get(0)));
        assertEquals(View.GONE, v(R.id.llPlayerBottom).getVisibility());
    }

    @Test
    public void playPauseSwapsIcons() {
        startMain();
        tapHomeSong(0);
        // Both play buttons must swap icons together: pause shows ic_play_white on each, and play
        // from the footer restores the pause icon.
        assertEquals(R.drawable.ic_pause_white_24dp, icon(R.id.btn_play));
        click(R.id.btn_play);
        waitState(PlaybackStateCompat.STATE_PAUSED);
        assertEquals(R.drawable.ic_play_white, icon(R.id.btn_play));
        assertEquals(R.drawable.ic_play_white, icon(R.id.btn_player_footer));
        click(R.id.btn_player_footer);
        waitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals(R.drawable.ic_pause_white_24dp, icon(R.id.btn_player_footer));
    }

    @Test
    public void nextAndPreviousWrap() {
        startMain();
        // From the last song, position 9, next wraps to 0 (Late Night Swing) and prev wraps back
        // to 9 (Firefly). Another prev goes to 8, with playback still running.
        tapHomeSong(9);
        click(R.id.btn_next);
        assertEquals("Late Night Swing", text(R.id.tv_songname_footer));
        click(R.id.btn_prev);
        assertEquals("Firefly", text(R.id.tv_songname_footer));
        click(R.id.btn_prev);
        assertEquals(8, q().getPositionCurrentSong());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
    }

    @Test
    public void shuffleAndRepeatChangeNext() {
        startMain();
        tapHomeSong(2);
        click(R.id.btn_repeat);
        assertEquals(R.drawable.ic_player_repeat_all_pressed, icon(R.id.btn_repeat));
        assertEquals(activity.getString(R.string.repeat), ShadowToast.getTextOfLatestToast());
        // With repeat on, next stays on position 2.
        click(R.id.btn_next);
        assertEquals(2, q().getPositionCurrentSong());
        click(R.id.btn_repeat);
        assertEquals(R.drawable.ic_player_repeat_all, icon(R.id.btn_repeat));
        assertEquals(activity.getString(R.string.no_repeat), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_shuffer);
        assertEquals(R.drawable.ic_player_shuffle_selected, icon(R.id.btn_shuffer));
        assertEquals(activity.getString(R.string.shuffer), ShadowToast.getTextOfLatestToast());
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            click(R.id.btn_next);
            seen.add(q().getPositionCurrentSong());
        }
        // With shuffle on, five nexts must not be the plain sequence 3 to 7.
        assertNotEquals(Arrays.asList(3, 4, 5, 6, 7), seen);
        click(R.id.btn_shuffer);
        assertEquals(R.drawable.ic_player_shuffle, icon(R.id.btn_shuffer));
        assertEquals(activity.getString(R.string.no_shuffe), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_next);
        // With shuffle off, next is sequential again: (last + 1) % 10, so 7 gives 8 and 9 gives 0.
        assertEquals((seen.get(4) + 1) % 10, q().getPositionCurrentSong());
    }

    @Test
    public void draggingSeekBarSeeks() {
        startMain();
        tapHomeSong(0);
        SeekBar bar = v(R.id.srb_progress);
        // The bar's max equals DURATION, so progress is in milliseconds: 100000 shows as 01:40.
        assertEquals(DURATION, bar.getMax());
        // The start and stop tracking callbacks are called directly around setProgress; the seek
        // lands only after stop tracking.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        idle();
        bar.setProgress(100000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MediaControllerCompat.getMediaController(activity).getPlaybackState().getPosition() == 100000;
            }
        });
        click(R.id.btn_play);
        // After pausing, the position must lie within one second past the seek point, with 01:40
        // shown as the start time.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                PlaybackStateCompat s = MediaControllerCompat.getMediaController(activity).getPlaybackState();
                return s.getState() == PlaybackStateCompat.STATE_PAUSED && s.getPosition() >= 100000
                        && s.getPosition() < 101000 && text(R.id.txt_start_time).equals("01:40");
            }
        });
    }

    @Test
    public void queuePagePlaysAndRemoves() {
        startMain();
        final RecyclerView queue = list(v(R.id.viewPager));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Before any tap the queue holds one song, which cannot be removed.
                return queue.getChildCount() == 1;
            }
        });
        queue.getChildAt(0).findViewById(R.id.btn_action).performClick();
        menu(R.id.action_delete);
        assertEquals(activity.getString(R.string.cannot_remove_this_song), ShadowToast.getTextOfLatestToast());
        assertEquals(1, q().getPlayingQueue().size());
        tapHomeSong(0);
        idle();
        assertEquals(10, texts(queue, R.id.tv_title).size());
        // After a tap the queue holds 10; deleting row 1 leaves 9, and Blue Note, formerly row 2,
        // moves up to row 1.
        queue.getChildAt(1).findViewById(R.id.btn_action).performClick();
        menu(R.id.action_delete);
        assertEquals(9, q().getPlayingQueue().size());
        assertEquals("Blue Note", texts(queue, R.id.tv_title).get(1));
        // Play on row 3 of the shortened queue plays Iron Gate.
        queue.getChildAt(3).findViewById(R.id.btn_action).performClick();
        menu(R.id.action_play);
        waitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Iron Gate", text(R.id.tv_songname_footer));
    }

    @Test
    public void actionMenuOpensVolumePanel() {
        startMain();
        // Cleared so the assert sees only the call made by this menu action.
        volume = null;
        click(R.id.c_btn_action);
        menu(R.id.action_volumn);
        // ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel for music without changing
        // the level.
        assertEquals(Arrays.toString(new int[]{AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI}),
                Arrays.toString(volume));
    }

    @Test
    public void collapsingShowsFooter() {
        startMain();
        tapHomeSong(0);
        // The player's back button collapses the panel, and the footer becomes visible again.
        click(R.id.c_btn_back);
        settle();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, ((SlidingUpPanelLayout) v(R.id.sliding_up_pannel)).getPanelState());
        assertEquals(View.VISIBLE, v(R.id.llPlayerBottom).getVisibility());
    }
}
