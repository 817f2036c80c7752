/*
 * Drives the main screen's home feed on a 1000dp square screen and checks what it shows and what
 * it opens. The row helper scrolls the outer home list to an adapter position and returns that
 * row's item view. The tile helper picks a laid-out child of a row's inner list. The names helper
 * joins a view's tv_name texts ahead of its tv_title texts. The screen helper polls until a list
 * opened into a layer (content_second or content_slide_up) holds exactly n rows. After a close,
 * assertClosed checks that the layer dropped its list and is hidden.
 */
package com.belmetix.music;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.main.MainActivity;
import com.belmetix.music.main.home.HomeFragment;
import com.belmetix.music.player.QueueManager;

import java.net.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * One test overrides this square screen with a phone size.
 */
@Config(qualifiers = "w1000dp-h1000dp")
public class HomeFeedTest extends TestSupport {
    /**
     * Scrolls first and then idles, because findViewHolderForAdapterPosition returns null for a
     * position that has no laid-out holder yet.
     */
    View row(int i) {
        RecyclerView home = activity.findViewById(R.id.rcv_Collection);
        home.scrollToPosition(i);
        idle();
        return home.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Uses getChildAt, so i counts laid-out children of the inner list, not adapter positions;
     * tile(1, 0) is the first visible category tile.
     */
    View tile(int row, int i) {
        return ((RecyclerView) row(row).findViewById(R.id.rcv_data)).getChildAt(i);
    }

    /**
     * The order follows ids, not screen position: on the home row Categories is a tv_name and
     * leads the list, while on the all-categories screen it is the tv_title and comes last.
     */
    String names(View v) {
        List<String> l = texts(v, R.id.tv_name);
        l.addAll(texts(v, R.id.tv_title));
        return l.toString();
    }

    /** The list screen open in that layer once it holds n rows. */
    View screen(final int layer, final int n) {
        // The layer's list may not exist yet, hence the null check. Waiting for the exact count n,
        // rather than any rows at all, waits for the loaded data: 20 for a category's first page,
        // 23 after the next page.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = activity.findViewById(layer).findViewById(R.id.rcv_data);
                return rv != null && rv.getAdapter().getItemCount() == n;
            }
        });
        return activity.findViewById(layer);
    }

    void assertClosed(View layer) {
        // Idles first so the close posted by the back button or onBackPressed has run; both the
        // list removal and GONE must hold.
        idle();
        assertNull(layer.findViewById(R.id.rcv_data));
        assertEquals(View.GONE, layer.getVisibility());
    }

    /** Taps the song at row i of the screen's list: the queue then holds n songs, current at the tapped one. */
    void playRow(View screen, int i, int n, String title) {
        // The asserts read the shared QueueManager singleton, so n is how many songs the tap put
        // in the queue: 1 for a category or search hit, 5 for an album.
        RecyclerView rv = screen.findViewById(R.id.rcv_data);
        rv.scrollToPosition(i);
        idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        assertEquals(n, QueueManager.getInstance().getPlayingQueue().size());
        assertEquals(title, QueueManager.getInstance().getCurrentItem().title);
    }

    @Test
    public void homeShowsServerItemsAndSlidesPager() {
        startMain();
        ViewPager pager = row(0).findViewById(R.id.viewPagger);
        assertEquals(3, pager.getAdapter().getCount());
        // Each page is read before its 5-second idle, so the four reads show the start page and
        // then three slides: 0, 1, 2, then a wrap back to 0.
        int[] pages = new int[4];
        for (int k = 0; k < 4; k++) {
            pages[k] = pager.getCurrentItem();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        assertEquals("[0, 1, 2, 0]", Arrays.toString(pages));
        // a swipe to the last page drops the first one, and the slide goes on
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        // a refresh binds the row again: one slide turns the pages, not two
        ((RecyclerView) activity.findViewById(R.id.rcv_Collection)).getAdapter().notifyDataSetChanged();
        idle();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Starting from page 0, the value 1 is one advance in these 5 seconds; a second running
        // timer would have landed on 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[Categories, Pop, Rock, Jazz, Classical]", names(row(1)));
        assertEquals("[New playlists, Night Drive, Fresh Air, Golden Days]", names(row(2)));
        assertEquals("[Hot playlists, Morning Light, Blue Hours, Golden Days]", names(row(3)));
        assertEquals("[Top playlists, Morning Light, Night Drive, Golden Days]", names(row(4)));
        // The song row has no header in tv_name, so only its 10 titles are read.
        List<String> songs = texts(row(5), R.id.tv_title);
        assertEquals(10, songs.size());
        assertEquals("Late Night Swing", songs.get(0));
        assertEquals("Firefly", songs.get(9));
    }

    /** On a phone the song row's holder comes back for another row. */
    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void rowsAfterTheSongRowScrollSidewaysWithMore() {
        startMain();
        // Rows 1 to 4 are bound again after the song row has been laid out and scrolled away. Each
        // must still get a horizontal list, zero bottom padding and a visible more link.
        row(5);
        row(0);
        for (int i = 1; i < 5; i++) {
            View row = row(i);
            RecyclerView items = row.findViewById(R.id.rcv_data);
            assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) items.getLayoutManager()).getOrientation());
            assertEquals(0, items.getPaddingBottom());
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_more).getVisibility());
        }
    }

    @Test
    public void moreOpensAllCategoriesAndAlbumsWithFlag() {
        startMain();
        row(1).findViewById(R.id.tv_more).performClick();
        // The all-categories screen holds 4 rows. Its back button must close content_second just
        // as system back does later.
        View second = screen(R.id.content_second, 4);
        assertEquals("[Pop, Rock, Jazz, Classical, Categories]", names(second));
        second.findViewById(R.id.btn_back).performClick();
        assertClosed(second);
        String[] albums = {"[New playlists, Night Drive, Fresh Air, Golden Days]",
                "[Hot playlists, Morning Light, Blue Hours, Golden Days]", "[Top playlists, Morning Light, Night Drive, Golden Days]"};
        // Rows 2 to 4 are the album rows, so i + 2 maps i = 0 to row 2. Each more screen repeats
        // its home row's header and tiles in the same order.
        for (int i = 0; i < 3; i++) {
            row(i + 2).findViewById(R.id.tv_more).performClick();
            assertEquals(albums[i], names(screen(R.id.content_second, 3)));
            activity.onBackPressed();
            assertClosed(second);
        }
    }

    @Test
    public void categoryShowsItsSongsPageByPage() {
        startMain();
        tile(1, 0).performClick();
        View slide = screen(R.id.content_slide_up, 20);
        assertEquals("Pop", ((TextView) slide.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView rv = slide.findViewById(R.id.rcv_data);
        // Scrolling to the last of the first 20 rows loads more; the count reaching 23 means the
        // next page adds 3 songs.
        rv.scrollToPosition(19);
        screen(R.id.content_slide_up, 23);
        rv.scrollToPosition(22);
        idle();
        playRow(slide, 22, 1, "Last Train");
        activity.onBackPressed();
        assertClosed(slide);
    }

    @Test
    public void albumTileAndBannerShowTheAlbumsSongs() {
        startMain();
        tile(2, 0).performClick();
        View slide = screen(R.id.content_slide_up, 5);
        assertEquals("[Album, Sunrise, Open Road, Golden Hour, Slow Motion, Iron Gate]", names(slide));
        // An album tap queues all 5 of its songs, with the tapped one (Open Road at row 1) as
        // current.
        playRow(slide, 1, 5, "Open Road");
        slide.findViewById(R.id.btn_back).performClick();
        assertClosed(slide);
        ViewPager pager = row(0).findViewById(R.id.viewPagger);
        // getChildAt(0) is the pager's first child view, not necessarily page 0; its image opens
        // another album's 5 songs in the same slide-up layer.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals("[Album, Love Song, Endless Love, Falling Leaves, Echoes, Broken Strings]", names(screen(R.id.content_slide_up, 5)));
        activity.onBackPressed();
        assertClosed(slide);
    }

    @Test
    public void searchShowsMatchingSongs() {
        startMain();
        SearchView search = (SearchView) activity.getToolbar().getMenu().findItem(R.id.action_seach).getActionView();
        View second = activity.findViewById(R.id.content_second);
        // An empty submitted query must leave content_second hidden.
        search.setQuery("", true);
        idle();
        assertEquals(View.GONE, second.getVisibility());
        search.setQuery("love", true);
        assertEquals("[Search result: love, Love Song, Lovely Day, Endless Love]", names(screen(R.id.content_second, 3)));
        playRow(second, 1, 1, "Lovely Day");
        second.findViewById(R.id.btn_back).performClick();
        assertClosed(second);
        search.setQuery("zzz", true);
        // Runs the pending transaction so the second layer's list exists before the observer is
        // attached.
        activity.getSupportFragmentManager().executePendingTransactions();
        // A query with no hits ends at 0 rows, which screen(…, 0) would accept before any reply
        // arrives; the observer flags the adapter's first onChanged so the check waits for the
        // answer.
        final boolean[] answered = {false};
        ((RecyclerView) second.findViewById(R.id.rcv_data)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                answered[0] = true;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return answered[0];
            }
        });
        assertEquals("[Search result: zzz]", names(screen(R.id.content_second, 0)));
        activity.onBackPressed();
        assertClosed(second);
    }

    @Test
    public void homeStaysEmptyWhenServerIsDown() {
        // every request goes through a closed port, as when the server is stopped
        ProxySelector direct = ProxySelector.getDefault();
        // The proxy applies to every URI; the default is put back in finally even when setup or
        // the wait throws, so later tests connect directly.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
            }
        });
        try {
            // The activity is built here instead of through startMain, while the proxy is in
            // place, so its home request goes through it.
            bindMusicService();
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            // Treats any log line under HomeFragment.TAG as the point to check the home list,
            // which must have no items.
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return !ShadowLog.getLogsForTag(HomeFragment.TAG).isEmpty();
                }
            });
        } finally {
            ProxySelector.setDefault(direct);
        }
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_Collection)).getAdapter().getItemCount());
    }
}
