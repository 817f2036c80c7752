/*
 * Callback that receives a seek position with song, singer and duration.
 */
package com.belmetix.music.player;

public interface PlayerListener {
    void onSeekChanged(int postion, String nameSong, String nameSinger, int duration);
}
