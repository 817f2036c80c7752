/*
 * Screen listing the local songs of one artist. newInstance stores the artist id and name in the
 * arguments, and initialize reads them back. The view model is built from the id. The recycler
 * setup sets the name as the title, binds rows with the song layout and starts the load.
 */
package com.belmetix.music.main.localmusic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.downloaded.ItemDownloadedFileVM;

public class LocalSongByArtistFragment extends BaseListFragmentNavBinding {
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_NAME = "KEY_NAME";
    private String id, name;
    private LocalSongByArtistVM viewModel;

    public static LocalSongByArtistFragment newInstance(String id, String name) {
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        args.putString(KEY_NAME, name);
        LocalSongByArtistFragment fragment = new LocalSongByArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        id = getArguments().getString(KEY_ID);
        name = getArguments().getString(KEY_NAME);
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Depends on initialize having run first; otherwise id is still null when it is passed to
        // the view model.
        viewModel = new LocalSongByArtistVM(self,id);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView mRecyclerView) {
        setTitle(name);
        SingleAdapter adapter = new SingleAdapter(self, R.layout.item_song, viewModel.getListData(), ItemDownloadedFileVM.class, viewModel.getActionListener());
        mRecyclerView.setAdapter(adapter);
        // Loading starts only once the adapter that holds the view model's list data is attached.
        viewModel.getData(1);
    }

}
