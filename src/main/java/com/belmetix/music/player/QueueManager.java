/*
 * Holds one shared play queue of Song objects and the index of the current song, moves that index
 * for next and previous under shuffle and repeat modes, and builds media-session metadata for the
 * current song. Callers replace the queue with addNewQueue or extend it with addToQueue; each add
 * posts a Global.ItemChanged event on the default EventBus and then calls the registered
 * IQueueChangeListener. The list is created lazily only by getPlayingQueue, so it or
 * setPlayingQueue must run before clear, add or remove, and setListener must run before any add.
 */
package com.belmetix.music.player;

import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.belmetix.music.configs.Global;
import com.belmetix.music.model.Song;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class QueueManager {
    private static QueueManager instance;
    private static final String TAG = "QueueManager";
    private int mCurrentIndex;

    public boolean isShuffle = false;
    public boolean isRepeat = false;

    private ArrayList<Song> mPlayingQueue;
    private IQueueChangeListener listener;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static QueueManager getInstance(){
        if(instance == null){
            instance = new QueueManager();
        }
        return instance;
    }

    public void nextSong() {
        // Shuffle picks any index, possibly the current one again; repeat leaves the index
        // unchanged so the same song plays again.
        if (isShuffle) {
            setPosCurrentSongRandom();
        } else if(!isRepeat){
            if (getPositionCurrentSong() < getLastIndexSong()) {
                mCurrentIndex++;
            } else {
                // Wraps around: with 3 songs, index 2 becomes 0.
                setFirstIndexSong();
            }
        }
    }

    public void prevSong() {
        if (isShuffle) {
            setPosCurrentSongRandom();
        } else if(!isRepeat){
            if (getPositionCurrentSong() > 0) {
                mCurrentIndex--;
            } else {
                // Wraps backwards: with 3 songs, index 0 becomes 2.
                setLastIndexSong();
            }
        }
    }

    public boolean remove(int position) {
        // The last remaining song is never removed. mCurrentIndex is not adjusted here;
        // getCurrentItem resets it to 0 if it now points past the end.
        if (mPlayingQueue.size() > 1) {
            mPlayingQueue.remove(position);
            return true;
        }
        return false;
    }

    public void clear() {
        mPlayingQueue.clear();
    }

    public void addToQueue(Song song) {
        mPlayingQueue.add(song);
        notifyChange();
    }

    public void addToQueue(ArrayList<Song> songs) {
        mPlayingQueue.addAll(songs);
        notifyChange();
    }


    public void addNewQueue(Song song) {
        clear();
        addToQueue(song);
        setCurrentQueueIndex(0);
    }


    public void addNewQueue(ArrayList<Song> songs) {
        addNewQueue(songs, 0);
    }

    /**
     * Notification fires before the start index is set. An out-of-range startIndex, such as 5 for
     * 3 songs, is ignored and the previous index is kept.
     */
    public void addNewQueue(ArrayList<Song> songs, int startIndex) {
        clear();
        addToQueue(songs);
        setCurrentQueueIndex(startIndex);
    }

    private void notifyChange(){
        EventBus.getDefault().post(new Global.ItemChanged());
        // Throws if no listener has been set.
        listener.onItemSet();
    }

    private void setCurrentQueueIndex(int index) {
        if (index >= 0 && index < mPlayingQueue.size()) {
            this.mCurrentIndex = index;
        }
    }

    public boolean isShuffle() {
        return isShuffle;
    }

    public void setShuffle(boolean shuffle) {
        isShuffle = shuffle;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public int getPositionCurrentSong() {
        return mCurrentIndex;
    }

    public void setLastIndexSong() {
        mCurrentIndex = mPlayingQueue.size() - 1;
    }

    public void setFirstIndexSong() {
        mCurrentIndex = 0;
    }

    public void setPosCurrentSongRandom() {
        // Yields 0 to size-1; Random.nextInt throws IllegalArgumentException on an empty queue.
        mCurrentIndex = new Random().nextInt(mPlayingQueue.size());
    }

    public void setPositionCurrentItem(int pos){
        // No range check here, unlike setCurrentQueueIndex.
        this.mCurrentIndex = pos;
    }

    public int getLastIndexSong() {
        return mPlayingQueue.size() - 1;
    }
    /**
     * Stores the caller's list itself, so later changes by either side are shared.
     */
    public void setPlayingQueue(ArrayList<Song> mPlayingQueue) {
        this.mPlayingQueue = mPlayingQueue;
    }
    public ArrayList<Song> getPlayingQueue() {
        if(mPlayingQueue == null)
            mPlayingQueue = new ArrayList<>();
        return mPlayingQueue;
    }
    public Song getCurrentItem() {
        if (getPlayingQueue().size() > 0) {
            // An index past the end falls back to the first song.
            if (mCurrentIndex >= getPlayingQueue().size()) {
                mCurrentIndex = 0;
            }
            Log.e(TAG, mCurrentIndex + "");
            return getPlayingQueue().get(mCurrentIndex);
        }
        return null;
    }

    public MediaMetadataCompat getMetadataCurrentItem(long duration) {
        // Expects a non-empty queue, since getCurrentItem returns null otherwise.
        return new MediaMetadataCompat
                .Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getCurrentItem().id)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, getCurrentItem().title)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getCurrentItem().title)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, getCurrentItem().image)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, getCurrentItem().image)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, getCurrentItem().getNameSinger())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getCurrentItem().nameSinger)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build();
    }

    public String getUrlItem(){
      // Reads the field directly, without the bounds fallback used by getCurrentItem.
      return   mPlayingQueue.get(mCurrentIndex).song_file;
    }

    public IQueueChangeListener getListener() {
        return listener;
    }

    public void setListener(IQueueChangeListener listener) {
        this.listener = listener;
    }

    public interface IQueueChangeListener{
        void  onItemSet();
    }

}
