/*
 * Uses the fixed layout _base_list_fragment_nav and wires its views in initView. The action button
 * opens a popup from getMenuLayout, and back is sent to the IOnFragmentNavListener given to
 * setListener. The progress view follows the ListenerLoading callbacks. mViewModel must be a
 * BaseViewModelList, and setUpRecyclerView must set an adapter on the list, because every data
 * change notifies that adapter.
 */
package com.belmetix.music.base.view;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IDataChangedListener;
import com.belmetix.music.listener.IOnFragmentNavListener;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.network.ListenerLoading;

import java.util.List;

/**
 * A list screen with a back button, a title and an optional action menu. The list is refreshed
 * when the view model's data changes, and the next page is asked for at its end.
 */
public abstract class BaseListFragmentNavBinding extends BaseFragmentBinding implements ListenerLoading {
    private IOnFragmentNavListener listener;
    private TextView tvTitle;
    private View btnActionMenu, progress;

    protected abstract void setUpRecyclerView(RecyclerView recyclerView);

    public void setListener(IOnFragmentNavListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutInflate() {
        return R.layout._base_list_fragment_nav;
    }

    /**
     * 0 means the screen has no action menu.
     */
    protected int getMenuLayout() {
        return 0;
    }

    public void onMenuItemClick(MenuItem item) {
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        progress = view.findViewById(R.id.progress);
        btnActionMenu = view.findViewById(R.id.btn_action_menu);
        // With the default 0 the button is GONE; getMenuLayout is read again on each click, so the
        // popup uses whatever value it returns at that moment.
        showHideActionMenu(getMenuLayout() != 0);
        btnActionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.showPopupMenu(self, v, getMenuLayout(), new IOnMenuItemClick() {
                    @Override
                    public void onMenuItemClick(MenuItem menuItem) {
                        BaseListFragmentNavBinding.this.onMenuItemClick(menuItem);
                    }
                });
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing until setListener has been called.
                if (listener != null) {
                    listener.onFragmentBack();
                }
            }
        });
        final RecyclerView recyclerView = view.findViewById(R.id.rcv_data);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(self);
        recyclerView.setLayoutManager(layoutManager);
        // The subclass sets the adapter here; the data listener below calls getAdapter() and needs
        // one to be present.
        setUpRecyclerView(recyclerView);
        // Throws ClassCastException if getViewModel returned a view model that is not a
        // BaseViewModelList.
        final BaseViewModelList viewModel = (BaseViewModelList) mViewModel;
        viewModel.setDataChangedListener(new IDataChangedListener() {
            @Override
            public void onListDataChanged(List<?> datas, boolean loadMoreComplete) {
                // Redraws the whole list on every change, whatever loadMoreComplete says.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int size = viewModel.getListData().size();
                // Example: with 20 rows, loadMore is asked for once row 19 is the last visible
                // one. onScrolled fires many times while at the end, and loadMore ignores these
                // calls while a page is loading or after the last page. An empty list never asks.
                if (size > 0 && layoutManager.findLastVisibleItemPosition() == size - 1) {
                    viewModel.loadMore();
                }
            }
        });
    }

    public void setTitle(int title) {
        // Works only after initView has found tvTitle; called earlier, the field is still null.
        tvTitle.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showHideActionMenu(boolean isShow) {
        btnActionMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadingIsProcessing() {
        // Driven by the loading callbacks, so the progress view stays visible until
        // onLoadingIsCompleted arrives.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingIsCompleted() {
        progress.setVisibility(View.GONE);
    }
}
