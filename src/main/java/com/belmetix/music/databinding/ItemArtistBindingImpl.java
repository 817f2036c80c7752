/*
 * Fills an artist row from its ItemArtistVM: number, name, item count and image go into four
 * views. A tap anywhere on the row is handed to the view model's onClick.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.localmusic.ItemArtistVM;

public class ItemArtistBindingImpl extends BaseBindingImpl {

    public ItemArtistBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        // The cast assumes the adapter bound this row with an ItemArtistVM; any other view model
        // type throws ClassCastException.
        final ItemArtistVM vm = (ItemArtistVM) viewModel;
        setText(R.id.tv_num, vm.getNum());
        setText(R.id.tv_name, vm.getName());
        setText(R.id.tv_count, vm.getItemCount());
        setImage(R.id.img_artist, vm.getImage());
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onClick(v);
            }
        });
    }
}
