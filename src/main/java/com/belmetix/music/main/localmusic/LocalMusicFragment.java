/*
 * One fragment for two local lists, chosen by the KEY_TYPE argument: TYPE_SONG shows songs with
 * LocalSongVM and ItemDownloadedFileVM rows, and any other value shows artists with ArtistLocalVM
 * and ItemArtistVM rows. initialize reads the type, getViewModel builds the matching view model,
 * and setUpRecyclerView binds the adapter and, for songs only, starts loading page 1. An artist
 * tap comes back through onArtistItemClicked, which adds a LocalSongByArtistFragment into
 * content_slide_up and removes it when that fragment reports back.
 */
package com.belmetix.music.main.localmusic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.listener.IOnFragmentNavListener;
import com.belmetix.music.listener.IOnItemArtistClickListener;
import com.belmetix.music.main.downloaded.ItemDownloadedFileVM;
import com.belmetix.music.model.Artist;

public class LocalMusicFragment extends BaseListFragmentNavBinding implements IOnItemArtistClickListener {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_SONG = 0;
    public static final int TYPE_ARTIST = 1;
    private static final String TAG_LOCAL_SONG_BY_ARTIST = "TAG_LOCAL_SONG_BY_ARTIST";
    /**
     * Any value other than TYPE_SONG is treated as the artist list.
     */
    private int type;
    private BaseViewModelList viewModel;

    public static LocalMusicFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        LocalMusicFragment fragment = new LocalMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // getInt returns 0, the song list, when the key is absent.
        type = getArguments().getInt(KEY_TYPE);
    }

    @Override
    protected BaseViewModel getViewModel() {
        // LocalSongVM reports its loading to this fragment; ArtistLocalVM loads in its constructor.
        viewModel = type == TYPE_SONG ? new LocalSongVM(self, this) : new ArtistLocalVM(self);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        if (type == TYPE_SONG) {
            setTitle(R.string.songs);
            recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_song, viewModel.getListData(), ItemDownloadedFileVM.class, viewModel.getActionListener()));
            // Loading starts here, after the adapter wraps the view model's list, rather than in
            // the view model's constructor.
            viewModel.getData(1);
        } else {
            setTitle(R.string.artists);
            // This fragment is passed as the listener, which is how artist taps reach
            // onArtistItemClicked.
            recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_artist, viewModel.getListData(), ItemArtistVM.class, this));
        }
    }

    @Override
    public void onArtistItemClicked(Artist item) {
        // Only the artist's id and name are passed to the new fragment.
        final LocalSongByArtistFragment fragment = LocalSongByArtistFragment.newInstance(item.id, item.name);
        fragment.setListener(new IOnFragmentNavListener() {
            @Override
            public void onFragmentBack() {
                // Removed through the same parent manager it was added to, using the captured
                // final reference.
                getParentFragmentManager().beginTransaction().remove(fragment).commit();
            }
        });
        // Added on top instead of replacing, so this list stays underneath. It is not put on the
        // back stack, so only onFragmentBack removes it.
        getParentFragmentManager().beginTransaction().add(R.id.content_slide_up, fragment, TAG_LOCAL_SONG_BY_ARTIST).commit();
    }
}
