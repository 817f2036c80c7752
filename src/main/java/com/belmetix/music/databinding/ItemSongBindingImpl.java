/*
 * Binds a song row from ItemSongsVM: title, singer and image, plus two click targets. A tap on the
 * row goes to vm.onClick, which plays; a tap on btn_action goes to onClickAction, which opens the
 * song's popup menu. The album and queue row bindings reuse this bind unchanged.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.home.ItemSongsVM;

public class ItemSongBindingImpl extends BaseBindingImpl {

    public ItemSongBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        final ItemSongsVM vm = (ItemSongsVM) viewModel;
        setText(R.id.tv_title, vm.getTitle());
        setText(R.id.tv_singer, vm.getSinger());
        setImage(R.id.img_song, vm.getImage());
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onClick(v);
            }
        });
        // The action button gets its own listener, so tapping it opens the menu instead of running
        // the row's play action.
        setOnClick(R.id.btn_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onClickAction(v);
            }
        });
    }
}
