/*
 * Fetches the home payload once the view is built and reshapes it into six HomeCategory rows for a
 * CategoryAdapter. The adapter is created over the same listData object, so each successful
 * response clears that list, refills it in place through convertData and then notifies the
 * adapter. The row order matches the POSITION_ constants, and CategoryAdapter relies on it by
 * drawing row 0 as the banner header. Loading the songs row also seeds the player queue with the
 * first song.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseFragment;
import com.belmetix.music.model.Home;
import com.belmetix.music.model.HomeCategory;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getName();
    private ArrayList<HomeCategory> listData;
    private RecyclerView rcvCollection;
    private CategoryAdapter adapter;
    private Home home;
    public static final int POSITION_FEATURE = 0;
    public static final int POSITION_CATEGORY = 1;
    public static final int POSITION_NEW = 2;
    public static final int POSITION_HOT = 3;
    public static final int POSITION_TOP = 4;
    public static final int POSITION_SONG = 5;



    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected int getLayoutInflate() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        rcvCollection = view.findViewById(R.id.rcv_Collection);
        // The list and adapter must exist before getData runs, because the response callback fills
        // listData and notifies adapter.
        setUpReclerView();
        setHasOptionsMenu(true);
        getData();

    }

    @Override
    protected void init() {

    }

    @Override
    protected void getData() {
        getHome();
    }

    private void getHome() {
        RequestManager.getHome(self, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Clearing before rebuilding keeps a repeated fetch from appending a second set of
                // six rows.
                if (!listData.isEmpty()) {
                    listData.clear();
                }
                home = response.getDataObject(Home.class);
                convertData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                // On failure only a log entry is written, and rows from an earlier success stay on
                // screen.
                Log.e(TAG, message);
            }
        });
    }

    private void setUpReclerView() {
        listData = new ArrayList<>();
        adapter = new CategoryAdapter(self, listData);
        rcvCollection.setHasFixedSize(true);
        rcvCollection.setLayoutManager(new LinearLayoutManager(self));
        rcvCollection.setAdapter(adapter);

    }

    private void convertData() {
        HomeCategory homeCategory;
        // Builds exactly six rows, one for each POSITION_ value from 0 to 5, appended in that
        // order. CategoryAdapter matches only "song" and "category", so rows typed "new",
        // "category hot" or "category top" show their albums.
        for (int i = 0; i < 6; i++) {
            homeCategory = new HomeCategory();
            if (i == POSITION_FEATURE) {

                homeCategory.setType("feature");
                // The feature banner here and row 4 are both filled from the same top playlists.
                homeCategory.getListAlbum().addAll(home.getPlaylist_top());
                homeCategory.setName(getString(R.string.home_item_title_top_playlist));
            } else if (i == POSITION_CATEGORY) {
                homeCategory.setType("category");
                homeCategory.getListCategory().addAll(home.getCategories());
                homeCategory.setName(getString(R.string.home_item_category));

            } else if (i == POSITION_NEW) {
                homeCategory.setType("new");
                homeCategory.getListAlbum().addAll(home.getPlaylists_new());
                homeCategory.setName(getString(R.string.home_item_title_new_playlist));

            } else if (i == POSITION_HOT) {
                homeCategory.setType("category hot");
                homeCategory.getListAlbum().addAll(home.getPlaylist_hot());
                homeCategory.setName(getString(R.string.home_item_title_hot));

            } else if (i == POSITION_TOP) {
                homeCategory.setType("category top");
                homeCategory.getListAlbum().addAll(home.getPlaylist_top());
                homeCategory.setName(getString(R.string.home_item_title_top_playlist));

            } else if (i == POSITION_SONG) {
                homeCategory.setType("song");
                homeCategory.setName(getString(R.string.home_item_title_new_song));
                homeCategory.getListSongs().addAll(home.getSongs());
                // Only the first song is handed to addNewQueue, so for songs [a, b, c] that is a
                // alone; an empty song list skips the call, so get(0) is never reached.
                if (home.getSongs().size() > 0) {
                    QueueManager.getInstance().addNewQueue(home.getSongs().get(0));
                }
            }
            listData.add(homeCategory);
        }
    }

}
