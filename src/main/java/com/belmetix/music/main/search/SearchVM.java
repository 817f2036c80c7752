/*
 * Fetches song search results page by page and handles taps on the result rows. The constructor
 * reads the keyword and requests page 1 right away. Each good response is added to the shared list
 * data. Tapping a row passes that song to QueueManager.addNewQueue and posts a HomeSongItemClicked
 * event on the default EventBus. The add-to-queue and delete handlers do nothing.
 */
package com.belmetix.music.main.search;

import android.content.Context;
import android.os.Bundle;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnItemClickedListener;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Song;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.AppUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchVM extends BaseViewModelList implements IOnItemClickedListener, ItemMenuActionSongListener {
    private String keyword = "";

    /**
     * The bundle must hold the keyword under KEY_SEARCH. If the key is missing, Bundle.getString
     * returns null, which replaces the empty default.
     */
    public SearchVM(Context context, Bundle bundle) {
        super(context, bundle);
        keyword = bundle.getString(SearchFragment.KEY_SEARCH);

        getData(1);
    }

    @Override
    public void getData(int page) {
        // The list changes only when the response has no error flag. A flagged response leaves the
        // list as it is, and onError shows the message as a toast.
        RequestManager.searchSongs(page, keyword, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!response.isError()) {
                    ArrayList<Song> list = (ArrayList<Song>) response.getDataList(Song.class);
                    addListData(list);
                    checkLoadingMoreComplete(1);
                }
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(self, error);
            }
        });
    }

    @Override
    public void onClickWatch(int position) {
        // position indexes the list that getData fills, so it must be within getListData.
        QueueManager.getInstance().addNewQueue((Song) getListData().get(position));
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {
    }

    @Override
    public void onClickDelete(int position) {

    }
}
