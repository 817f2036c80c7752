/*
 * Item listener reporting which Artist was tapped in a list.
 */
package com.belmetix.music.listener;

import com.belmetix.music.model.Artist;

public interface IOnItemArtistClickListener extends IBaseListener {
    void onArtistItemClicked(Artist item);
}
