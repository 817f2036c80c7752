package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * item_song_album has item_song's views and view model.
 */
public class ItemSongAlbumBindingImpl extends ItemSongBindingImpl {

    public ItemSongAlbumBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
