/*
 * Loads the device's artists for a list screen. The constructor starts the first load at once. A
 * pool thread builds the artist list with LocalContentWrapper.getArtist, then onPostExecute on the
 * main thread adds it to the base list and marks loading done.
 */
package com.belmetix.music.main.localmusic;

import android.content.Context;
import android.os.AsyncTask;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.model.Artist;

import java.util.ArrayList;

public class ArtistLocalVM extends BaseViewModelList {
    private ArrayList<Artist> list;

    public ArtistLocalVM(Context context) {
        super(context);
        getData(1);

    }

    /**
     * The page argument is ignored, and each call reads every artist in one query.
     */
    @Override
    public void getData(int page) {
        new AsyncTask<String, String, ArrayList<Artist>>() {

            @Override
            protected ArrayList<Artist> doInBackground(String... strings) {
                list = LocalContentWrapper.getArtist(self);
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<Artist> list) {
                super.onPostExecute(list);
                addListData(list);
                checkLoadingMoreComplete(1);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

}
