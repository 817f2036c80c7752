/*
 * Robolectric tests of favourites, the song menu, the queue and song details, driven through the
 * main activity's views. songRow finds a song row on the home list, pick opens a row's popup menu
 * and fires one item, and favourites opens the favourites screen and waits for the expected number
 * of rows. DataStoreManager and QueueManager are then read directly to check what the UI changed.
 */
package com.belmetix.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.datastore.DataStoreManager;
import com.belmetix.music.main.detail.SongDetailActivity;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2000 dp tall screen lets the home list lay out position 5 and its rows;
 * findViewHolderForAdapterPosition returns null for a position without a bound view.
 */
@Config(qualifiers = "h2000dp")
public class FavoritesTest extends TestSupport {
    /**
     * Titles of the first two rows of that section, in row order.
     */
    static final List<String> TWO = Arrays.asList("Late Night Swing", "Smoke Rings");

    View songRow(int i) {
        RecyclerView home = activity.findViewById(R.id.rcv_Collection);
        // The item at adapter position 5 holds its own RecyclerView; i counts its laid-out
        // children.
        return ((RecyclerView) home.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rcv_data)).getChildAt(i);
    }

    static void pick(View button, int item) {
        button.performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked through its view: its listener is called directly with the menu
        // item, then idle lets queued main-thread work finish.
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        idle();
    }

    void favourite(int... rows) {
        for (int i : rows) {
            pick(songRow(i).findViewById(R.id.btn_action), R.id.action_add_to_favorite);
        }
    }

    RecyclerView favourites(final int n) {
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        idle();
        activity.findViewById(R.id.tv_favorites).performClick();
        final View screen = activity.findViewById(R.id.content_slide_up);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = screen.findViewById(R.id.rcv_data);
                // Both counts must match: the adapter can hold n items before layout has added n
                // child views.
                return rv != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
            }
        });
        return screen.findViewById(R.id.rcv_data);
    }

    static List<String> titles(List<Song> songs) {
        List<String> t = new ArrayList<>();
        for (Song s : songs) {
            t.add(s.title);
        }
        return t;
    }

    void playing(final String title) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_songname_footer)).getText().toString().equals(title);
            }
        });
    }

    @Test
    public void addedFavouritesAreListedAlsoAfterRestart() {
        startMain();
        favourite(0, 1);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(TWO, texts(favourites(2), R.id.tv_title));
        // Destroying the activity and starting a new one checks that favourites come back from the
        // store, not from the old screen.
        controller.pause().stop().destroy();
        startMain();
        assertEquals(TWO, texts(favourites(2), R.id.tv_title));
    }

    @Test
    public void tappingAFavouritePlaysTheFavouritesFromIt() {
        startMain();
        favourite(0, 1);
        favourites(2).getChildAt(1).performClick();
        playing("Smoke Rings");
        // Tapping the second favourite starts it, but the queue holds both favourites in list
        // order.
        assertEquals(TWO, titles(QueueManager.getInstance().getPlayingQueue()));
    }

    @Test
    public void favouriteMenuPlaysOrDeletesIt() {
        startMain();
        favourite(0, 1);
        RecyclerView rv = favourites(2);
        pick(rv.getChildAt(1).findViewById(R.id.btn_action), R.id.action_play);
        playing("Smoke Rings");
        // Deleting row 0 leaves Smoke Rings in both the list and the store.
        pick(rv.getChildAt(0).findViewById(R.id.btn_action), R.id.action_delete);
        assertEquals(Arrays.asList("Smoke Rings"), texts(rv, R.id.tv_title));
        assertEquals(Arrays.asList("Smoke Rings"), titles(DataStoreManager.getFavourites()));
    }

    @Test
    public void clearAllAsksFirstAndNotWhenEmpty() {
        startMain();
        favourite(0, 1);
        RecyclerView rv = favourites(2);
        View menu = activity.findViewById(R.id.btn_action_menu);
        pick(menu, R.id.action_clear_all);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel keeps both favourites.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(TWO, texts(rv, R.id.tv_title));
        assertEquals(2, DataStoreManager.getFavourites().size());
        pick(menu, R.id.action_clear_all);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, texts(rv, R.id.tv_title).size());
        assertEquals(0, DataStoreManager.getFavourites().size());
        pick(menu, R.id.action_clear_all);
        // With the list empty, clear all shows no new dialog, so the latest dialog is still the
        // one answered above.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailsShowsTheSongAndBackClosesIt() {
        startMain();
        pick(songRow(1).findViewById(R.id.btn_action), R.id.action_detail);
        // The started activity is only recorded; it is built by hand with the same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongDetailActivity.class.getName(), intent.getComponent().getClassName());
        SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, intent).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("Smoke Rings", detail.getSupportActionBar().getTitle());
        assertEquals("Anna Berg", ((TextView) detail.findViewById(R.id.tv_singer)).getText().toString());
        assertEquals("Golden Days", ((TextView) detail.findViewById(R.id.tv_album)).getText().toString());
        // The toolbar's navigation button is its ImageButton child; clicking it should finish the
        // details screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void addToQueueAddsTheSongAtTheEndOfTheQueuePage() {
        startMain();
        pick(songRow(1).findViewById(R.id.btn_action), R.id.action_add_to_queue);
        assertEquals("Added to queue", ShadowToast.getTextOfLatestToast());
        // The queue page shows Smoke Rings after Late Night Swing, so the added song goes to the
        // end.
        assertEquals(TWO, texts(activity.findViewById(R.id.viewPager).findViewById(R.id.rcv_data), R.id.tv_title));
    }

    @Test
    public void storeAddsOnceUnfavouritesByIdAndClears() {
        // Id 1 is added twice, yet stored once.
        for (String id : new String[] {"1", "2", "3", "1"}) {
            Song s = new Song();
            s.id = id;
            s.title = "t" + id;
            DataStoreManager.addFavorite(s);
        }
        DataStoreManager.unFavorite("2");
        // An unknown id changes nothing, and the remaining favourites keep their insertion order.
        DataStoreManager.unFavorite("9");
        assertEquals(Arrays.asList("t1", "t3"), titles(DataStoreManager.getFavourites()));
        DataStoreManager.clearFavorites();
        assertEquals(0, DataStoreManager.getFavourites().size());
    }
}
