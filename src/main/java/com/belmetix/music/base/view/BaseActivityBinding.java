package com.belmetix.music.base.view;

import androidx.databinding.DataBindingUtil;

import com.belmetix.music.BR;
import com.belmetix.music.base.vm.BaseViewModel;

/**
 * An activity whose layout is bound to its view model.
 */
public abstract class BaseActivityBinding extends AbstractActivity {

    protected abstract BaseViewModel getViewModel();

    @Override
    protected void createView() {
        DataBindingUtil.setContentView(this, getLayoutInflate()).setVariable(BR.viewModel, getViewModel());
    }
}
