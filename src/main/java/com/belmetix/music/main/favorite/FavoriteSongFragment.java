/*
 * Shows the stored favourite songs in a titled list backed by a FavoriteVM, and passes the options
 * menu's clicks to that view model.
 */
package com.belmetix.music.main.favorite;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;

public class FavoriteSongFragment extends BaseListFragmentNavBinding {
    FavoriteVM viewModel;

    public static FavoriteSongFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteSongFragment fragment = new FavoriteSongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        // The view model is created here and kept in the field because setUpRecyclerView reads it
        // for the adapter's data and listener, so it relies on this call having run first.
        viewModel = new FavoriteVM(self);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        setTitle(R.string.favorited);
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_song, viewModel.getListData(), ItemFavoriteVM.class, viewModel.getActionListener()));
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // The view model acts only on the clear-all item and ignores any other.
        viewModel.onMenuItemClick(item);
    }

    @Override
    protected int getMenuLayout() {
        return R.menu.menu_action_mylist;
    }
}
