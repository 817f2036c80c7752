/*
 * RecyclerView adapter that shows listData with one item layout, inflated through data binding
 * into each ViewHolder. Binding a row builds a new view model for that position, sets it as the
 * binding's viewModel variable and applies it at once, so rows never share a view model. The list
 * is held by reference, so getItemCount follows changes its owner makes, and the owner must call a
 * notify method after them.
 */
package com.belmetix.music.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.music.BR;
import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.listener.IBaseListener;

import java.util.List;

/**
 * Rows of one bound layout; each row's view model is made by reflection with (Context, Object
 * item, int position) and handed the listener.
 */
public class SingleAdapter extends RecyclerView.Adapter<SingleAdapter.ViewHolder> {
    private Context context;
    private int itemLayout;
    /**
     * Assigned by reference, not copied; it is a raw List, so any item type is passed on to the
     * view model constructor as an Object.
     */
    private List listData;
    private Class itemVmClass;
    private IBaseListener listener;

    public SingleAdapter(Context context, int itemLayout, List listData, Class itemVmClass) {
        // Without a listener, each row's view model gets null from setListener.
        this(context, itemLayout, listData, itemVmClass, null);
    }

    public SingleAdapter(Context context, int itemLayout, List listData, Class itemVmClass, IBaseListener listener) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.listData = listData;
        this.itemVmClass = itemVmClass;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseAdapterVM viewModel;
        try {
            // The class needs a public constructor taking exactly (Context, Object, int); a
            // missing or failing one is rethrown as IllegalStateException with the cause kept.
            viewModel = (BaseAdapterVM) itemVmClass.getConstructor(Context.class, Object.class, int.class)
                    .newInstance(context, listData.get(position), position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewModel.setListener(listener);
        holder.binding.setVariable(BR.viewModel, viewModel);
        // Applied now because rows are recycled, and each row must show its new item before it is
        // drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
