/*
 * Fetches the whole category list in a single request when constructed and adds it to the list
 * data. The page argument is ignored, because the request takes no page.
 */
package com.belmetix.music.main.category;

import android.content.Context;
import android.util.Log;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.model.Category;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;

import java.util.ArrayList;

public class AllCategoryVM extends BaseViewModelList {

    public AllCategoryVM(Context context) {
        super(context);
        getData(1);
    }

    @Override
    public void getData(int page) {
        RequestManager.getAllCategories(new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                ArrayList<Category> data = (ArrayList<Category>) response.getDataList(Category.class);
                addListData(data);
                // Passing 1 as the page total treats this one response as the complete list.
                checkLoadingMoreComplete(1);
            }

            @Override
            public void onError(String message) {
                Log.d("MusicByCategoryVM", "can not get video detail");
            }
        });
    }

}
