/*
 * Binding for the song detail activity: each rebind copies SongDetailVM's title, singer and album
 * into their text views and loads its image into img_song. The cast requires the bound view model
 * to be a SongDetailVM.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.detail.SongDetailVM;

public class ActivitySongDetailBindingImpl extends BaseBindingImpl {

    public ActivitySongDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        SongDetailVM vm = (SongDetailVM) viewModel;
        setText(R.id.tv_title, vm.getTitle());
        setText(R.id.tv_singer, vm.getSinger());
        setText(R.id.tv_album, vm.getAlbum());
        setImage(R.id.img_song, vm.getImage());
    }
}
