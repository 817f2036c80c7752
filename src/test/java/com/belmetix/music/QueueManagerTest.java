/*
 * Tests QueueManager's navigation and removal on a queue of three songs, s0, s1 and s2, that
 * starts at index 2, so each test begins on the last song.
 */
package com.belmetix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class QueueManagerTest extends TestSupport {
    QueueManager q;

    @Before
    public void threeSongs() {
        q = QueueManager.getInstance();
        q.getPlayingQueue();
        // A no-op change listener is in place before the first add, as QueueManager expects one.
        q.setListener(new QueueManager.IQueueChangeListener() {
            public void onItemSet() {
            }
        });
        ArrayList<Song> songs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Song s = new Song();
            s.title = "s" + i;
            songs.add(s);
        }
        q.addNewQueue(songs, 2);
    }

    @Test
    public void nextAndPrevWrapAtBothEnds() {
        // From 2, next wraps to 0, prev wraps back to 2, and a second prev steps to 1.
        q.nextSong();
        assertEquals(0, q.getPositionCurrentSong());
        q.prevSong();
        assertEquals(2, q.getPositionCurrentSong());
        q.prevSong();
        assertEquals(1, q.getPositionCurrentSong());
    }

    @Test
    public void repeatKeepsAndShuffleStaysInRange() {
        q.setRepeat(true);
        q.nextSong();
        q.prevSong();
        assertEquals(2, q.getPositionCurrentSong());
        // With shuffle on, 30 rounds of next and prev must keep the index within 0..2.
        q.setShuffle(true);
        for (int i = 0; i < 30; i++) {
            q.nextSong();
            q.prevSong();
            assertTrue(q.getPositionCurrentSong() >= 0 && q.getPositionCurrentSong() < 3);
        }
    }

    @Test
    public void removeKeepsLastSongAndRepairsIndex() {
        // Removing the current last song moves to s0; removing s0 leaves only s1, so remove(0)
        // then returns false and s1 stays current.
        assertTrue(q.remove(2));
        assertEquals("s0", q.getCurrentItem().title);
        assertTrue(q.remove(0));
        assertFalse(q.remove(0));
        assertEquals("s1", q.getCurrentItem().title);
    }
}
