/*
 * Screen showing one Song passed in through the launching Intent, with its state held by
 * SongDetailVM. onPrepareCreateView must run before getViewModel and onViewCreated, because both
 * of them use the Song it reads.
 */
package com.belmetix.music.main.detail;

import android.os.Bundle;

import com.belmetix.music.R;
import com.belmetix.music.base.view.AbstractActivity;
import com.belmetix.music.base.view.BaseActivityBinding;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.configs.Constant;
import com.belmetix.music.model.Song;

public class SongDetailActivity extends BaseActivityBinding {
    Song item;
    SongDetailVM viewModel;

    @Override
    protected AbstractActivity.ToolbarType getToolbarType() {
        return AbstractActivity.ToolbarType.NONE;
    }

    @Override
    protected void onPrepareCreateView() {
        // The Song is a parcelable under PREF_KEY_OBJECT, inside a Bundle stored under
        // PREF_KEY_DATA. If the activity is launched without that bundle, this line throws a
        // NullPointerException.
        Bundle bundle = getIntent().getBundleExtra(Constant.PREF_KEY_DATA);
        item = bundle.getParcelable(Constant.PREF_KEY_OBJECT);
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new SongDetailVM(self, item);
        return viewModel;
    }

    @Override
    protected void onViewCreated() {
        initToolbar();
        initToolBarNav();
        setToolbarTitle(item.title);
    }

    @Override
    protected int getLayoutInflate() {
        return R.layout.activity_song_detail;
    }

}
