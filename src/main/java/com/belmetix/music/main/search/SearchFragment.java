/*
 * Lists song search results. newInstance stores the caller's bundle inside the arguments under
 * KEY_SEARCH, and initialize takes it back out. getViewModel passes it to SearchVM, and
 * setUpRecyclerView reads the keyword from it to build the title. The base class must call
 * initialize before the other two methods, because both read the bundle field.
 */
package com.belmetix.music.main.search;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.home.ItemSongsVM;

public class SearchFragment extends BaseListFragmentNavBinding{
    public static final String KEY_SEARCH = "KEY_SEARCH";
    private Bundle bundle;
    private SearchVM viewModel;

    public static SearchFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle(KEY_SEARCH, bundle);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new SearchVM(self, bundle);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        // The keyword sits under the same KEY_SEARCH key inside the nested bundle. For example,
        // "rock" is put into the search_result_with format string to make the title.
        String title = bundle.getString(KEY_SEARCH);
        setTitle(String.format(getString(R.string.search_result_with), title));
        showHideActionMenu(false);

        // Rows use item_song with the plain song item model, and taps go to the view model's
        // action listener.
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_song, viewModel.getListData(), ItemSongsVM.class, viewModel.getActionListener()));
    }

    @Override
    protected void initialize() {
        bundle = getArguments().getBundle(KEY_SEARCH);
    }
}
