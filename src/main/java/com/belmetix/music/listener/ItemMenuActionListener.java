/*
 * Item listener for a row's menu actions, each identified by that row's position in the list.
 */
package com.belmetix.music.listener;

public interface ItemMenuActionListener extends IBaseListener{
    void onClickWatch(int position);
    void onClickAddToList(int position);
    void onClickListen(int position);
    void onClickDelete(int pos);
}
