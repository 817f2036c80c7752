/*
 * Callback that hands over list data as an untyped Object to be set.
 */
package com.belmetix.music.listener;

public interface ISetDataListener {
    void setListData(Object listData);
}
