package com.belmetix.music.base.vm;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.belmetix.music.listener.IBaseListener;

/**
 * The view model of one list row; the adapter hands it the list's listener.
 */
public abstract class BaseAdapterVM extends BaseObservable {
    public Context self;
    public int position;
    public IBaseListener listener;

    public BaseAdapterVM(Context self, int position) {
        this.self = self;
        this.position = position;
    }

    public void setListener(IBaseListener listener) {
        this.listener = listener;
    }

    public abstract void setData(Object data);
}
