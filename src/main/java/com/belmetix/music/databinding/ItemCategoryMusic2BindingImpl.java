/*
 * Binds item_category_music2 exactly like item_category_music, because the constructor only
 * forwards to ItemCategoryMusicBindingImpl and bind is inherited.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Same views and view model as item_category_music.
 */
public class ItemCategoryMusic2BindingImpl extends ItemCategoryMusicBindingImpl {

    public ItemCategoryMusic2BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
