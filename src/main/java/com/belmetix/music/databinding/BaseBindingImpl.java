package com.belmetix.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.belmetix.music.BR;
import com.belmetix.music.util.BindingUtil;

/**
 * Shared part of the hand-written bindings (no data binding compiler here): keeps the bound
 * view model, observes it as local field 0 and re-binds the views whenever it changes.
 */
public abstract class BaseBindingImpl extends ViewDataBinding {
    protected Object viewModel;
    private boolean dirty = true;

    public BaseBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Sets the views from the view model; runs only when one is bound.
     */
    protected abstract void bind();

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = variable;
        updateRegistration(0, (Observable) variable);
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            bind();
        }
    }

    protected void setText(int id, CharSequence text) {
        ((TextView) getRoot().findViewById(id)).setText(text);
    }

    protected void setImage(int id, String url) {
        BindingUtil.setImage(getRoot().findViewById(id), url);
    }

    protected void setOnClick(int id, View.OnClickListener listener) {
        getRoot().findViewById(id).setOnClickListener(listener);
    }
}
