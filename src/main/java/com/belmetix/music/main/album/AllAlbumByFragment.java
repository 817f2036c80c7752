/*
 * Lists the albums for one home-screen row; the row's title and position arrive as fragment
 * arguments. getViewModel builds AllAlbumByVM from the arguments Bundle and keeps it in a field.
 * setUpRecyclerView reads that field for the adapter's list, so it depends on getViewModel having
 * run first. Each row is an item_album view backed by ItemAlbumVM.
 */
package com.belmetix.music.main.album;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.home.ItemAlbumVM;

public class AllAlbumByFragment extends BaseListFragmentNavBinding {
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_TITLE = "KEY_TITLE";
    private AllAlbumByVM viewModel;

    /**
     * position is the home row (HomeFragment.POSITION_*); AllAlbumByVM turns it into the top/hot/new filter.
     */
    public static AllAlbumByFragment newInstance(String title, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_POSITION, position);
        AllAlbumByFragment fragment = new AllAlbumByFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        // The whole arguments Bundle is passed, so the view model reads KEY_POSITION itself.
        viewModel = new AllAlbumByVM(self, getArguments());
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        // The title comes straight from the KEY_TITLE argument; a missing key gives a null title.
        setTitle(getArguments().getString(KEY_TITLE));
        // A row tap posts Global.ItemAlbumClicked; MainActivity opens AlbumFragment.
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_album, viewModel.getListData(), ItemAlbumVM.class));
    }
}
