package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Same views and view model as item_album.
 */
public class ItemAlbumSongsBindingImpl extends ItemAlbumBindingImpl {

    public ItemAlbumSongsBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
