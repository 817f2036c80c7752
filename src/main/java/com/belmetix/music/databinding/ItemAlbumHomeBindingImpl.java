package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Same views and view model as item_album.
 */
public class ItemAlbumHomeBindingImpl extends ItemAlbumBindingImpl {

    public ItemAlbumHomeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
