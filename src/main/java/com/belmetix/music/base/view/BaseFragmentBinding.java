/*
 * Base fragment that inflates its layout through data binding and sets the view model as the
 * layout's viewModel variable. onCreateView runs initialize, getViewModel, inflation, binding and
 * initView in that order. The view model is kept in mViewModel for subclasses and for onDestroy.
 */
package com.belmetix.music.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.belmetix.music.BR;
import com.belmetix.music.base.vm.BaseViewModel;

/**
 * A fragment whose layout is bound to its view model.
 */
public abstract class BaseFragmentBinding extends Fragment {
    protected Context self;
    protected BaseViewModel mViewModel;

    protected abstract int getLayoutInflate();

    /**
     * Runs before getViewModel.
     */
    protected abstract void initialize();

    protected abstract BaseViewModel getViewModel();

    protected void initView(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        self = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initialize();
        // Stored before inflation so that initView overrides can read it and cast it; onDestroy
        // later passes the fragment's destruction on to it.
        mViewModel = getViewModel();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutInflate(), container, false);
        binding.setVariable(BR.viewModel, mViewModel);
        // Applies the binding now rather than on the next frame, so the views already show
        // view-model data when initView runs.
        binding.executePendingBindings();
        initView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
