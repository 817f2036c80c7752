package com.belmetix.music.base.vm;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.listener.IBaseListener;
import com.belmetix.music.listener.IDataChangedListener;
import com.belmetix.music.listener.IOnItemClickedListener;
import com.belmetix.music.model.Song;
import com.belmetix.music.util.AppUtil;
import com.belmetix.music.util.DialogUtil;
import com.belmetix.music.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A view model holding one paged list. mDatas is the same list object for its whole life, so
 * adapters may keep it.
 */
public class BaseViewModelList extends BaseViewModel implements IOnItemClickedListener {
    /**
     * Where the local-music view models run their loading tasks.
     */
    protected static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    protected List<Object> mDatas = new ArrayList<>();
    private IDataChangedListener dataChangedListener;
    private int page = 1;
    /**
     * True while a page is on its way; the first page is asked for by the subclass itself.
     */
    private boolean loading = true;
    private boolean loadMoreComplete;

    public BaseViewModelList(Context self) {
        super(self);
    }

    public BaseViewModelList(Context self, Bundle bundle) {
        super(self, bundle);
    }

    public List getListData() {
        return mDatas;
    }

    public void setListData(List list) {
        mDatas.clear();
        addListData(list);
    }

    public void addListData(List list) {
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    /**
     * Called once a page has arrived: the list is complete when the last page read is the last
     * one there is.
     */
    public void checkLoadingMoreComplete(int totalPage) {
        loading = false;
        loadMoreComplete = page >= totalPage;
        notifyDataChanged(loadMoreComplete);
    }

    public void notifyDataChanged(boolean loadMoreComplete) {
        if (dataChangedListener != null) {
            dataChangedListener.onListDataChanged(mDatas, loadMoreComplete);
        }
    }

    /**
     * Asks for the next page unless one is on its way or the last page has been read.
     */
    public void loadMore() {
        if (!loading && !loadMoreComplete) {
            loading = true;
            getData(++page);
        }
    }

    public void setDataChangedListener(IDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public IBaseListener getActionListener() {
        return this;
    }

    @Override
    public void onItemClicked(View view, int position) {
    }

    /**
     * The song-row Delete of the local lists: after the user confirms, deletes the file and removes
     * the row at position from both songs and mDatas (kept aligned); a failed delete leaves them.
     */
    protected void confirmDeleteSong(final List<Song> songs, final int position) {
        DialogUtil.showAlertDialog(self, R.string.confirm_delete, new DialogUtil.IDialogConfirm() {
            @Override
            public void onClickOk() {
                if (FileUtil.deleteFile(songs.get(position).getSong_file())) {
                    songs.remove(position);
                    mDatas.remove(position);
                    notifyDataChanged(false);
                    AppUtil.showToast(self, R.string.deleted);
                } else {
                    AppUtil.showToast(self, R.string.cannot_remove_this_song);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
    }
}
