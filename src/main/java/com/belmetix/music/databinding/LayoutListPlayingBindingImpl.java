/*
 * Attaches the layout_list_playing view to the shared binding base and leaves bind empty, so the
 * binding sets no text, image or listener.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Nothing to bind: SingleListFragment fills rcv_data itself.
 */
public class LayoutListPlayingBindingImpl extends BaseBindingImpl {

    public LayoutListPlayingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
    }
}
