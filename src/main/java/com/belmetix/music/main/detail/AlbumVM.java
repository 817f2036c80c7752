/*
 * Loads the songs of one album from the server page by page and plays them. The constructor
 * requests page 1 straight away. Each successful response appends its songs to the shared list and
 * reports the server's total_page, so the list base can tell whether more pages remain. A tap on a
 * song replaces the play queue with the loaded songs and posts HomeSongItemClicked.
 */
package com.belmetix.music.main.detail;

import android.content.Context;
import android.util.Log;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Album;
import com.belmetix.music.model.Song;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlbumVM extends BaseViewModelList implements ItemMenuActionSongListener {
    private Album album;

    public AlbumVM(Context context, Album album) {
        super(context);
        this.album = album;
        // album must already be set here, since getData reads album.id.
        getData(1);
    }

    public String getTitle() {
        return album.title;
    }

    public String getImage() {
        return album.image;
    }

    @Override
    public void getData(int page) {
        RequestManager.getItemByPlaylist(page, album.id, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // A response flagged as an error adds nothing and leaves the paging state
                // untouched.
                if (!response.isError()) {
                    ArrayList<Song> data = (ArrayList<Song>) response.getDataList(Song.class);
                    addListData(data);
                    // total_page must be a numeric string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    checkLoadingMoreComplete(Integer.parseInt(response.getValueFromRoot("total_page")));
                }
            }

            @Override
            public void onError(String message) {
                // Failures are only logged; the list keeps whatever pages were already loaded.
                Log.d("AlbumVM", message);
            }
        });
    }

    /**
     * The album is a playlist: the whole album is queued, starting at the tapped song.
     */
    @Override
    public void onClickWatch(int position) {
        // Only songs from pages loaded so far are queued. For example, after one page of 20 songs,
        // tapping position 3 queues those 20 and starts at index 3.
        QueueManager.getInstance().addNewQueue((ArrayList<Song>) getListData(), position);
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {

    }

    @Override
    public void onClickDelete(int pos) {

    }
}
