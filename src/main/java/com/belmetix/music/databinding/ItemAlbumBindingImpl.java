/*
 * Binding for an album row: each rebind shows ItemAlbumVM's title and image and makes the whole
 * row clickable, passing the tapped view to the view model's onClick. The two album-row subclasses
 * reuse it unchanged.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.home.ItemAlbumVM;

public class ItemAlbumBindingImpl extends BaseBindingImpl {

    public ItemAlbumBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        final ItemAlbumVM vm = (ItemAlbumVM) viewModel;
        setText(R.id.tv_title, vm.getTitle());
        setImage(R.id.img_album, vm.getImage());
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onClick(v);
            }
        });
    }
}
