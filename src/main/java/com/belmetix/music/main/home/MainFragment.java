/*
 * Home screen shell with two tabs over a ViewPager: page 0 is HomeFragment and page 1 is a
 * SingleFragment showing fragment_mymusic with MyMusicVM. initView gives the pager its adapter and
 * links the TabLayout, which takes its labels from getPageTitle. init and getData do nothing here;
 * each page handles its own content.
 */
package com.belmetix.music.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belmetix.music.R;
import com.belmetix.music.base.view.BaseFragment;
import com.belmetix.music.base.view.SingleFragment;

public class MainFragment extends BaseFragment {

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutInflate() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        ViewPager viewPager = view.findViewById(R.id.vp_main);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The child fragment manager is used because the pages are nested inside this fragment and
        // should follow its lifecycle.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void getData() {

    }

    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page is resumed; the other page kept by the
            // pager goes no further than started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the My Music page; getCount limits positions to 0
            // and 1.
            if (position == 0) {
                return HomeFragment.newInstance();
            }
            return SingleFragment.newInstance(R.layout.fragment_mymusic, MyMusicVM.class);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Same mapping as getItem: 0 is home, anything else is my_music.
            return getString(position == 0 ? R.string.home : R.string.my_music);
        }
    }
}
