/*
 * Generic list fragment built from four arguments. The list view model Class and the list layout
 * are read by the base class. The item layout and the item view model Class are used in initView
 * to build a SingleAdapter. The adapter shares the view model's own list object, so when the view
 * model reports a change the fragment only has to notify the adapter. No scroll listener is added,
 * so this fragment never calls loadMore.
 */
package com.belmetix.music.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.listener.IDataChangedListener;

import java.util.List;

/**
 * A bound list layout (holding rcv_data) whose rows are bound item layouts.
 */
public class SingleListFragment extends BaseFragmentBinding {
    private static final String KEY_VM = "KEY_VM";
    private static final String KEY_LIST_LAYOUT = "KEY_LIST_LAYOUT";
    private static final String KEY_ITEM_LAYOUT = "KEY_ITEM_LAYOUT";
    private static final String KEY_ITEM_VM = "KEY_ITEM_VM";

    public static Fragment newInstance(Class vmClass, int listLayout, int itemLayout, Class itemVmClass) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_VM, vmClass);
        args.putInt(KEY_LIST_LAYOUT, listLayout);
        args.putInt(KEY_ITEM_LAYOUT, itemLayout);
        args.putSerializable(KEY_ITEM_VM, itemVmClass);
        SingleListFragment fragment = new SingleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutInflate() {
        return getArguments().getInt(KEY_LIST_LAYOUT);
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Reuses SingleFragment's reflective factory, so this class also needs a public
        // constructor taking only a Context.
        return SingleFragment.newViewModel((Class) getArguments().getSerializable(KEY_VM), self);
    }

    @Override
    protected void initView(View view) {
        // onCreateView sets mViewModel before calling initView; a view model class that is not a
        // BaseViewModelList fails this cast.
        BaseViewModelList viewModel = (BaseViewModelList) mViewModel;
        final RecyclerView recyclerView = view.findViewById(R.id.rcv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        // Row clicks go to the view model's action listener, which in BaseViewModelList is the
        // view model itself.
        recyclerView.setAdapter(new SingleAdapter(self, getArguments().getInt(KEY_ITEM_LAYOUT), viewModel.getListData(),
                (Class) getArguments().getSerializable(KEY_ITEM_VM), viewModel.getActionListener()));
        viewModel.setDataChangedListener(new IDataChangedListener() {
            @Override
            public void onListDataChanged(List<?> datas, boolean loadMoreComplete) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
