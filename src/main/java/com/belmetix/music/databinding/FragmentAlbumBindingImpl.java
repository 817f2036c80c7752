/*
 * Binding for the album screen: on each rebind it shows AlbumVM's title in tv_album_title and
 * loads its image into img_album through the shared image helper.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.detail.AlbumVM;

public class FragmentAlbumBindingImpl extends BaseBindingImpl {

    public FragmentAlbumBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        AlbumVM vm = (AlbumVM) viewModel;
        setText(R.id.tv_album_title, vm.getTitle());
        setImage(R.id.img_album, vm.getImage());
    }
}
