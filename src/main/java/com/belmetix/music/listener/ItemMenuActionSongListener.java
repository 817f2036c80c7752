/*
 * Menu actions for a song row, each receiving that song's position in the list.
 */
package com.belmetix.music.listener;

public interface ItemMenuActionSongListener extends IBaseListener{
    void onClickWatch(int position);
    void onClickAddToQueue(int position);
    void onClickDelete(int pos);
}
