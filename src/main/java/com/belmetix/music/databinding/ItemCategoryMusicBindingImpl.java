/*
 * Shows a category row from its ItemCategoryVM, with the name as text and an image. A tap on the
 * whole row goes to the view model's onClick, the only action this layout wires.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.home.ItemCategoryVM;

public class ItemCategoryMusicBindingImpl extends BaseBindingImpl {

    public ItemCategoryMusicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        // The row's view model must be an ItemCategoryVM; the Music2 subclass relies on the same
        // cast.
        final ItemCategoryVM vm = (ItemCategoryVM) viewModel;
        setText(R.id.tv_name, vm.getName());
        setImage(R.id.img_category, vm.getImage());
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onClick(v);
            }
        });
    }
}
