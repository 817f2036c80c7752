package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingsBindingImpl extends BaseBindingImpl {

    public FragmentSettingsBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }

    @Override
    protected void bind() {

    }
}
