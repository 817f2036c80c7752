/*
 * Binding for the now-playing screen: each rebind loads NowPlayingVM's image into img_song and
 * writes its title and singer to tv_title and tv_singer. A property change announced by the view
 * model therefore refreshes all three views.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.player.NowPlayingVM;

public class FragmentNowPlayingBindingImpl extends BaseBindingImpl {

    public FragmentNowPlayingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        NowPlayingVM vm = (NowPlayingVM) viewModel;
        setImage(R.id.img_song, vm.getImage());
        setText(R.id.tv_title, vm.getTitle());
        setText(R.id.tv_singer, vm.getSinger());
    }
}
