/*
 * Callback that passes the tapped item as an untyped Object for the receiver to cast.
 */
package com.belmetix.music.listener;

public interface IOnItemObjectClickListener {
    void onItemObjectClicked(Object object);
}
