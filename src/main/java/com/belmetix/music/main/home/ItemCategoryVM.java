/*
 * Row view model for a category. It gives name and image to the category row bindings, and on a
 * tap it posts an ItemObjectClicked event on the default EventBus.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.view.View;

import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnClickListener;
import com.belmetix.music.model.Category;

import org.greenrobot.eventbus.EventBus;

public class ItemCategoryVM extends BaseAdapterVM implements IOnClickListener {
    private Category item;

    public ItemCategoryVM(Context context, Object data, int position) {
        super(context, position);
        item = (Category) data;
    }

    public String getName() {
        return item.name;
    }

    public String getImage() {
        return item.image;
    }

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException for non-Category data; notifyChange redraws the bound
        // views.
        item = (Category) data;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        // The row position travels with the category, so the receiver knows which row was tapped
        // as well as which category.
        EventBus.getDefault().post(new Global.ItemObjectClicked(item, position));
    }
}
