/*
 * Shows the now-playing screen, with spinning song artwork and a banner ad. The base class gets
 * its view model from getViewModel and its layout from getLayoutInflate, and initView binds the
 * image and ad views from that layout. startAnimation and stopAnimation are public and are not
 * called in this class. Both need initView to have run first, because they use the views it
 * stores.
 */
package com.belmetix.music.main.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdView;
import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseFragmentBinding;
import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.util.AdsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class NowPlayingFragment extends BaseFragmentBinding{
    private NowPlayingVM viewModel;
    private CircleImageView imageView;
    private AdView adsView;

    public static NowPlayingFragment newInstance() {
        Bundle args = new Bundle();
        NowPlayingFragment fragment = new NowPlayingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new NowPlayingVM(self);
        return viewModel;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void initView(View view) {
        adsView = view.findViewById(R.id.adView);
        imageView = view.findViewById(R.id.img_song);
    }

    @Override
    protected int getLayoutInflate() {
        return R.layout.fragment_now_playing;
    }

    /**
     * Two seconds after the rotation starts, the ad view is hidden and a banner load is started on
     * it. The Handler is made on the calling thread, so that thread must have a looper.
     */
    public void startAnimation() {
        Animation rotation = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.rotation);
        imageView.startAnimation(rotation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adsView.setVisibility(View.GONE);
                AdsUtil.loadBanner(adsView);
            }
        },2000);
    }

    /**
     * Stops the rotation and hides the ad right away. A delayed run from startAnimation that is
     * still pending will load the banner after this.
     */
    public void stopAnimation() {
        imageView.clearAnimation();
        adsView.setVisibility(View.GONE);
    }
}
