/*
 * Lists the songs of one Category page by page and reacts to the song-row menu. getData requests
 * each page by the category's id, appends songs only when the response is not flagged as an error,
 * and uses total_page to finish paging. The watch action starts a new play queue with the tapped
 * song and posts HomeSongItemClicked on the EventBus.
 */
package com.belmetix.music.main.category;

import android.content.Context;
import android.util.Log;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Category;
import com.belmetix.music.model.Song;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MusicByCategoryVM extends BaseViewModelList implements ItemMenuActionSongListener {
    /**
     * Must be set before getData(1) runs in the constructor, since its id selects the category to
     * fetch; a null item fails there.
     */
    Category item;

    public MusicByCategoryVM(Context context, Category item) {
        super(context);
        this.item = item;
        getData(1);
    }


    @Override
    public void getData(int page) {
        RequestManager.getItemByCategory(page, item.id, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // An error-flagged response that still reaches onSuccess is dropped without
                // notice, leaving the list unchanged.
                if (!response.isError()) {
                    ArrayList<Song> data = (ArrayList<Song>) response.getDataList(Song.class);
                    addListData(data);
                    checkLoadingMoreComplete(Integer.parseInt(response.getValueFromRoot("total_page")));
                }
            }

            @Override
            public void onError(String message) {
                Log.d("MusicByCategoryVM", "can not get video detail");
            }
        });
    }

    @Override
    public void onClickWatch(int position) {
        // The position indexes the shared list data that the adapter shows, and the cast assumes
        // every element in that list is a Song.
        QueueManager.getInstance().addNewQueue((Song) getListData().get(position));
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {

    }

    @Override
    public void onClickDelete(int pos) {

    }
}
