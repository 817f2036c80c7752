/*
 * Album detail page. The Album is passed as a Serializable argument, read in initialize and handed
 * to AlbumVM, which starts loading the album's songs as soon as it is built. It inflates
 * fragment_album instead of the base layout, and its rows use item_song_album, which binds like
 * item_song. The page title is the fixed album string, not the album's own title.
 */
package com.belmetix.music.main.detail;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.home.ItemSongsVM;
import com.belmetix.music.model.Album;

public class AlbumFragment extends BaseListFragmentNavBinding {
    public static final String KEY_ALBUM = "KEY_ALBUM";
    private Album album;
    private AlbumVM viewModel;

    public static AlbumFragment newInstance(Album album) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ALBUM, album);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutInflate() {
        // Replaces the base list layout with one that can also show the album's own views.
        return R.layout.fragment_album;
    }

    @Override
    protected void initialize() {
        // Must run before getViewModel, which passes album to AlbumVM.
        album = (Album) getArguments().getSerializable(KEY_ALBUM);
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new AlbumVM(self, album);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        setTitle(R.string.album);
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_song_album, viewModel.getListData(), ItemSongsVM.class, viewModel.getActionListener()));
    }
}
