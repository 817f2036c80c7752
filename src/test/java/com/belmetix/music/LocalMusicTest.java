/*
 * Tests the local-music screens against a fake media library. Media serves ROWS as audio rows, or
 * as per-artist rows for artist URIs, and makeLibrary creates matching files before each test, so
 * a row can be told apart by whether its file exists or can be removed. Helpers open an entry on
 * the second main page, poll for a fragment's list by tag, and drive a row's tap, its action popup
 * and the delete dialog. Tests start from those screens, except the last one, which calls
 * LocalContentWrapper directly.
 */
package com.belmetix.music;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.configs.Config;
import com.belmetix.music.main.localmusic.LocalContentWrapper;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class LocalMusicTest extends TestSupport {
    // title, artist, artist id, path under external storage ("D" = under the download folder); Echo's file is never made
    static final String[][] ROWS = {{"Alpha", "Anna", "1", "Music/alpha.mp3"}, {"Bravo", "Ben", "2", "Music/bravo.mp3"},
            {"Charlie", "Ben", "2", "D/charlie.mp3"}, {"Delta", "Anna", "1", "D/delta.mp3"}, {"Echo", "Anna", "1", "Music/echo.mp3"}};

    /**
     * A "D/" path drops its leading D, so "D/delta.mp3" becomes Config.getPathDir() +
     * "/delta.mp3"; other rows go under external storage, e.g. "Music/alpha.mp3". Returns null for
     * a title not in ROWS.
     */
    static File file(String title) {
        for (String[] r : ROWS) {
            if (r[0].equals(title)) {
                return new File(r[3].startsWith("D/") ? Config.getPathDir() + r[3].substring(1)
                        : Environment.getExternalStorageDirectory() + "/" + r[3]);
            }
        }
        return null;
    }

    /** The device's media library: audio rows and their artists. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
            // The LinkedHashMap keeps artists in first-seen order, Anna then Ben. Track counts are
            // taken over all ROWS before any filtering, so Anna has 3 (Alpha, Delta, Echo) and Ben
            // has 2.
            Map<String, Map<String, Object>> artists = new LinkedHashMap<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] r : ROWS) {
                String path = file(r[0]).getPath();
                Map<String, Object> a = artists.get(r[2]);
                if (a == null) {
                    artists.put(r[2], a = new HashMap<String, Object>());
                    a.put("_id", r[2]);
                    a.put("artist", r[1]);
                    a.put("number_of_tracks", 0);
                }
                a.put("number_of_tracks", (Integer) a.get("number_of_tracks") + 1);
                // Selections are recognised by substring: "artist_id = ?" keeps rows whose artist
                // id equals args[0], and "_data LIKE ?" keeps paths starting with args[0] once its
                // % signs are removed. Any other selection keeps every row.
                if (sel != null && (sel.contains("artist_id = ?") && !r[2].equals(args[0])
                        || sel.contains("_data LIKE ?") && !path.startsWith(args[0].replace("%", "")))) {
                    continue;
                }
                Map<String, Object> m = new HashMap<>();
                m.put("title", r[0]);
                m.put("artist", r[1]);
                m.put("artist_id", r[2]);
                m.put("_data", path);
                m.put("_id", r[0].toLowerCase());
                rows.add(m);
            }
            // A path containing "artists" swaps the audio rows for the artist rows, so the
            // selection filter has no effect on artist queries.
            if (uri.getPath().contains("artists")) {
                rows = new ArrayList<>(artists.values());
            }
            MatrixCursor c = new MatrixCursor(proj);
            for (Map<String, Object> m : rows) {
                Object[] values = new Object[proj.length];
                for (int i = 0; i < proj.length; i++) {
                    values[i] = m.get(proj[i]);
                }
                c.addRow(values);
            }
            return c;
        }

        /**
         * The other provider methods do nothing and return empty results.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void makeLibrary() throws Exception {
        // Registers Media under the "media" authority, which MediaStore URIs use.
        Robolectric.setupContentProvider(Media.class, "media");
        for (String[] r : ROWS) {
            File f = file(r[0]);
            f.getParentFile().mkdirs();
            if (r[0].equals("Bravo") || r[0].equals("Delta")) {
                // a non-empty directory: File.delete() fails on it, even as root
                f.mkdirs();
                new File(f, "part").createNewFile();
            } else if (!r[0].equals("Echo")) {
                f.createNewFile();
            }
        }
    }

    RecyclerView open(int entry, String tag) {
        // Moves to page 1 of vp_main, where the tv_songs, tv_artists and tv_downloaded entries are
        // clicked.
        startMain();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        idle();
        activity.findViewById(entry).performClick();
        return list(tag, 0);
    }

    RecyclerView list(final String tag, final int rows) {
        final RecyclerView[] rv = new RecyclerView[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
                rv[0] = f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rcv_data);
                // rows is a lower bound on both the adapter count and the laid-out children, so
                // list(tag, 0) waits for one visible row and list(tag, 1) for two. The fragment or
                // its view may not exist yet, hence the null steps.
                return rv[0] != null && rv[0].getAdapter().getItemCount() > rows && rv[0].getChildCount() > rows;
            }
        });
        return rv[0];
    }

    String title(RecyclerView rv) {
        // The list's grandparent view holds the screen's tv_title and btn_back, which back() also
        // relies on.
        return ((TextView) ((View) rv.getParent().getParent()).findViewById(R.id.tv_title)).getText().toString();
    }

    void back(RecyclerView rv, String tag) {
        ((View) rv.getParent().getParent()).findViewById(R.id.btn_back).performClick();
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // After back, the fragment is either gone or no longer added.
        assertTrue(f == null || !f.isAdded());
    }

    void playsOnTap(RecyclerView rv, int pos, final String title) {
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Waits for the footer to show the song name, then checks that the queue's current item
        // matches it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return title.equals(((TextView) activity.findViewById(R.id.tv_songname_footer)).getText().toString());
            }
        });
        assertEquals(title, QueueManager.getInstance().getCurrentItem().title);
    }

    void menu(RecyclerView rv, int pos, int item) {
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.btn_action).performClick();
        // Invokes the popup's listener directly with the chosen item instead of showing the menu.
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        idle();
    }

    void queues(RecyclerView rv, int pos, String title) {
        menu(rv, pos, R.id.action_add_to_queue);
        List<Song> queue = QueueManager.getInstance().getPlayingQueue();
        // The queued song must be appended at the end of the queue.
        assertEquals(title, queue.get(queue.size() - 1).title);
        assertEquals("Added to queue", ShadowToast.getTextOfLatestToast());
    }

    /** Row 0's file can be deleted, row 1's can't. */
    void deletes(RecyclerView rv, String... titles) {
        // Cancel leaves the list and file untouched. Row 1 is a non-empty directory, so OK fails
        // with a toast and the list stays. Row 0 is a plain file, so it goes: in the all-songs
        // list Alpha is removed, leaving Bravo, Charlie, Delta.
        delete(rv, 0, BUTTON_NEGATIVE);
        assertEquals(asList(titles), texts(rv, R.id.tv_title));
        assertTrue(file(titles[0]).exists());
        delete(rv, 1, BUTTON_POSITIVE);
        assertEquals("Cannot remove this song", ShadowToast.getTextOfLatestToast());
        assertEquals(asList(titles), texts(rv, R.id.tv_title));
        delete(rv, 0, BUTTON_POSITIVE);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(file(titles[0]).exists());
        assertEquals(asList(titles).subList(1, titles.length), texts(rv, R.id.tv_title));
    }

    void delete(RecyclerView rv, int pos, int button) {
        // Relies on the delete action showing an AlertDialog as the latest dialog.
        menu(rv, pos, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void songsListExistingFilesAndTapPlaysThatSong() {
        RecyclerView rv = open(R.id.tv_songs, "TAG_LOCAL_MUSIC");
        assertEquals("Songs", title(rv));
        // Echo is left out because its file was never made, even though Media returns its row.
        assertEquals(asList("Alpha", "Bravo", "Charlie", "Delta"), texts(rv, R.id.tv_title));
        assertEquals(asList("Anna", "Ben", "Ben", "Anna"), texts(rv, R.id.tv_singer));
        playsOnTap(rv, 2, "Charlie");
        back(rv, "TAG_LOCAL_MUSIC");
        assertEquals(View.GONE, activity.findViewById(R.id.content_slide_up).getVisibility());
    }

    @Test
    public void songRowMenuAddsToQueue() {
        queues(open(R.id.tv_songs, "TAG_LOCAL_MUSIC"), 3, "Delta");
    }

    @Test
    public void songRowMenuDeletesAfterOk() {
        deletes(open(R.id.tv_songs, "TAG_LOCAL_MUSIC"), "Alpha", "Bravo", "Charlie", "Delta");
    }

    @Test
    public void artistsWithCountsAndTapListsTheirSongs() {
        RecyclerView rv = open(R.id.tv_artists, "TAG_LOCAL_MUSIC");
        assertEquals("Artists", title(rv));
        assertEquals(asList("Anna", "Ben"), texts(rv, R.id.tv_name));
        assertEquals(asList("3 songs", "2 songs"), texts(rv, R.id.tv_count));
        rv.getChildAt(0).performClick();
        // Waits for two rows, since deletes() touches rows 0 and 1.
        RecyclerView songs = list("TAG_LOCAL_SONG_BY_ARTIST", 1);
        assertEquals("Anna", title(songs));
        deletes(songs, "Alpha", "Delta");
        back(songs, "TAG_LOCAL_SONG_BY_ARTIST");
        back(rv, "TAG_LOCAL_MUSIC");
    }

    @Test
    public void downloadedListsDownloadFolderAndPlaysQueuesDeletes() {
        // Only Charlie and Delta lie under the download folder, matched through the _data LIKE
        // selection.
        RecyclerView rv = open(R.id.tv_downloaded, "TAG_DOWNLOADED_FILE");
        assertEquals("Downloaded songs", title(rv));
        assertEquals(asList("Charlie", "Delta"), texts(rv, R.id.tv_title));
        playsOnTap(rv, 1, "Delta");
        // Tapping Delta puts both downloaded songs in the queue, 2 in all.
        assertEquals(2, QueueManager.getInstance().getPlayingQueue().size());
        queues(rv, 0, "Charlie");
        deletes(rv, "Charlie", "Delta");
        back(rv, "TAG_DOWNLOADED_FILE");
    }

    @Test
    public void wrapperLeavesOutRowsWhoseFileIsGone() {
        // Deleting two plain files leaves Bravo and Delta, whose directories still exist; Echo
        // stays out. For artist "1", Anna, and for the download scan, only Delta remains.
        assertTrue(file("Alpha").delete() && file("Charlie").delete());
        assertEquals(asList("Bravo", "Delta"), titles(LocalContentWrapper.getAllSongs(app)));
        assertEquals(asList("Delta"), titles(LocalContentWrapper.getSongsByArtist(app, "1")));
        assertEquals(asList("Delta"), titles(LocalContentWrapper.scanFileMp3ByPaths(app, Config.getPathDir())));
    }

    static List<String> titles(List<Song> songs) {
        List<String> t = new ArrayList<>();
        for (Song s : songs) {
            t.add(s.title);
        }
        return t;
    }
}
