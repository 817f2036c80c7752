/*
 * Loads albums page by page for one home section (top, hot or new), chosen by the position stored
 * in the bundle. The constructor reads the bundle before requesting page 1, because getData sends
 * the three flags that getDataBundle sets. Each page that loads is appended to the list, and
 * total_page decides when paging is complete.
 */
package com.belmetix.music.main.album;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.main.home.HomeFragment;
import com.belmetix.music.model.Album;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;

import java.util.ArrayList;

public class AllAlbumByVM extends BaseViewModelList {
    int isTop, isHot, isNew;

    public AllAlbumByVM(Context context, Bundle bundle) {
        super(context, bundle);
        getDataBundle();
        getData(1);
    }

    private void getDataBundle() {
        int position =bundle.getInt(AllAlbumByFragment.KEY_POSITION);
        // Each flag is 1 only when the position equals its section constant. For example, a
        // position equal to POSITION_HOT sends isTop=0, isHot=1, isNew=0, and a position matching
        // none of the constants sends all three as 0.
        isTop = position==HomeFragment.POSITION_TOP?1:0;
        isHot = position==HomeFragment.POSITION_HOT?1:0;
        isNew = position==HomeFragment.POSITION_NEW?1:0;
    }

    @Override
    public void getData(int page) {
        RequestManager.getAllAlbumBy(page, isTop, isHot, isNew, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                ArrayList<Album> data = (ArrayList<Album>) response.getDataList(Album.class);
                addListData(data);
                // total_page arrives as a string, so a missing or non-numeric value makes parseInt
                // throw NumberFormatException.
                checkLoadingMoreComplete(Integer.parseInt(response.getValueFromRoot("total_page")));
            }

            @Override
            public void onError(String message) {
                Log.d("AllAlbumByVM", "can not get video detail");
            }
        });
    }

}
