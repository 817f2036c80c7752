package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * item_song_queue holds the same views as item_song, and ItemSongQueueVM is an ItemSongsVM.
 */
public class ItemSongQueueBindingImpl extends ItemSongBindingImpl {

    public ItemSongQueueBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
