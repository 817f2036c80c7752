/*
 * Binding for the settings screen; its bind method is empty, so a rebind changes no views.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingsBindingImpl extends BaseBindingImpl {

    public FragmentSettingsBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {

    }
}
