/*
 * Shows the downloaded songs in a list titled song_downloaded. getViewModel creates a
 * DownloadedFileVM. setUpRecyclerView then binds that view model's list data to a SingleAdapter,
 * which renders each row with item_song and ItemDownloadedFileVM and sends row menu actions to the
 * view model's action listener.
 */
package com.belmetix.music.main.downloaded;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;

public class DownloadedFileFragment extends BaseListFragmentNavBinding{

    DownloadedFileVM viewModel;

    public static DownloadedFileFragment newInstance(){
        Bundle args = new Bundle();
        DownloadedFileFragment fragment = new DownloadedFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new DownloadedFileVM(self);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView rec) {
        setTitle(R.string.song_downloaded);
        // This reads viewModel, so it must run after getViewModel has created it.
        rec.setAdapter(new SingleAdapter(
                self,
                R.layout.item_song,
                viewModel.getListData(),
                ItemDownloadedFileVM.class,
                viewModel.getActionListener()));
    }

}
