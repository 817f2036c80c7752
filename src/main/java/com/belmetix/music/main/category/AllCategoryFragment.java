/*
 * Shows the full list of categories under the home_item_category title, each row drawn with the
 * item_category_music2 layout and ItemCategoryVM. The view model is created in getViewModel and
 * stored so setUpRecyclerView can give its list to the adapter, so getViewModel has to run first.
 * newInstance sets an empty arguments Bundle that nothing reads.
 */
package com.belmetix.music.main.category;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseListFragmentNavBinding;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.main.home.ItemCategoryVM;

public class AllCategoryFragment extends BaseListFragmentNavBinding {
    private AllCategoryVM viewModel;

    public static AllCategoryFragment newInstance() {
        Bundle args = new Bundle();
        AllCategoryFragment fragment = new AllCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        // AllCategoryVM takes only the context; no filter or argument is passed.
        viewModel = new AllCategoryVM(self);
        return viewModel;
    }

    @Override
    protected void setUpRecyclerView(RecyclerView recyclerView) {
        setTitle(R.string.home_item_category);
        // A row tap posts Global.ItemObjectClicked, which MainActivity turns into MusicByCategoryFragment.
        recyclerView.setAdapter(new SingleAdapter(self, R.layout.item_category_music2, viewModel.getListData(), ItemCategoryVM.class));
    }
}
