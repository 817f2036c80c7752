/*
 * A fragment configured only through its argument Bundle. newInstance stores the layout id and the
 * view model Class, and getLayoutInflate and getViewModel read them back. Because the values live
 * in the arguments, they survive when the fragment is recreated from them.
 */
package com.belmetix.music.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belmetix.music.base.vm.BaseViewModel;

/**
 * One bound layout with a view model made by reflection with (Context).
 */
public class SingleFragment extends BaseFragmentBinding {
    private static final String KEY_LAYOUT = "KEY_LAYOUT";
    private static final String KEY_VM = "KEY_VM";

    public static Fragment newInstance(int layout, Class vmClass) {
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layout);
        args.putSerializable(KEY_VM, vmClass);
        SingleFragment fragment = new SingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-private helper that SingleListFragment also uses. The class must have a public
     * constructor taking only a Context; any reflective failure is rethrown as
     * IllegalStateException.
     */
    static BaseViewModel newViewModel(Class vmClass, Context context) {
        try {
            return (BaseViewModel) vmClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected int getLayoutInflate() {
        return getArguments().getInt(KEY_LAYOUT);
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected BaseViewModel getViewModel() {
        // self comes from onAttach, which runs before onCreateView calls this method.
        return newViewModel((Class) getArguments().getSerializable(KEY_VM), self);
    }
}
