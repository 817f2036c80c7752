/*
 * Binding for list layouts: it observes its view model through the shared base class but sets no
 * views itself.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BaseListBindingImpl extends BaseBindingImpl {

    public BaseListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        // The fragment drives the list itself.
    }
}
