/*
 * Base fragment that inflates the layout from getLayoutInflate without attaching it to the
 * container. It then calls init and initView, in that order, before returning the view. self holds
 * the Context received in onAttach, which runs before onCreateView.
 */
package com.belmetix.music.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment with a plain layout.
 */
public abstract class BaseFragment extends Fragment {
    protected Context self;

    protected abstract int getLayoutInflate();

    protected abstract void initView(View view);

    protected abstract void init();

    protected abstract void getData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        self = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutInflate(), container, false);
        init();
        initView(view);
        return view;
    }
}
