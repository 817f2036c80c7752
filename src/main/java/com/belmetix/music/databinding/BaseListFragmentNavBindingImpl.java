package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BaseListFragmentNavBindingImpl extends BaseBindingImpl {

    public BaseListFragmentNavBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        // The fragment drives the title, buttons, progress and list itself.
    }
}
