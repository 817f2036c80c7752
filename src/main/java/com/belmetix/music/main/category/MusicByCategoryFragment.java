/*
 * Shows the songs of one category. The Category travels as a Serializable argument. initialize
 * reads it into a field, getViewModel passes it to MusicByCategoryVM, and setUpRecyclerView titles
 * the page with its name and binds item_song rows. The three steps share the category and view
 * model fields, so they must run in that order.
 */
package com.belmetix.music.main.category;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.home.ItemSongsVM;
import com.belmetix.music.model.Category;

public class MusicByCategoryFragment extends BaseListFragmentNavBinding {
    public static final String KEY_CATEGORY = "KEY_CATEGORY";
    private Category category;
    private MusicByCategoryVM viewModel;

    public static MusicByCategoryFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        MusicByCategoryFragment fragment = new MusicByCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Must run before getViewModel and setUpRecyclerView, which both dereference category.
        category = (Category) getArguments().getSerializable(KEY_CATEGORY);
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new MusicByCategoryVM(self, category);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        setTitle(category.name);
        // viewModel.getActionListener() is passed so the song rows have a listener for their play
        // and menu actions.
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_song, viewModel.getListData(), ItemSongsVM.class, viewModel.getActionListener()));
    }
}
