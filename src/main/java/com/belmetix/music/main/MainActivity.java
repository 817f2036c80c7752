/*
 * Hosts the music app's main screen: a base screen, two stacked overlay layers, and a sliding
 * player panel bound to a media session. Overlay screens open in response to EventBus messages.
 * Each overlay goes either into content_second (layer 2) or content_slide_up (layer 3), and its
 * tag is recorded so the back key can close layer 3 first, then layer 2. The player panel connects
 * to MusicService through MediaBrowserCompat in onStart and, once connected, mirrors metadata and
 * playback state into the footer, pager and seek bar. The connection is dropped in onStop. A
 * single-thread scheduler ticks the seek bar through a main-thread Handler, and a tap counter
 * triggers interstitial ads.
 */
package com.belmetix.music.main;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.belmetix.music.R;
import com.belmetix.music.base.view.SingleFragment;
import com.belmetix.music.base.view.SingleListFragment;
import com.belmetix.music.base.view.ToolbarNavActivity;
import com.belmetix.music.configs.Constant;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnFragmentNavListener;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.main.album.AllAlbumByFragment;
import com.belmetix.music.main.category.AllCategoryFragment;
import com.belmetix.music.main.category.MusicByCategoryFragment;
import com.belmetix.music.main.detail.AlbumFragment;
import com.belmetix.music.main.downloaded.DownloadedFileFragment;
import com.belmetix.music.main.favorite.FavoriteSongFragment;
import com.belmetix.music.main.home.HomeFragment;
import com.belmetix.music.main.home.MainFragment;
import com.belmetix.music.main.localmusic.LocalMusicFragment;
import com.belmetix.music.main.player.ItemSongQueueVM;
import com.belmetix.music.main.player.NowPlayingFragment;
import com.belmetix.music.main.player.QueueSongVM;
import com.belmetix.music.main.search.SearchFragment;
import com.belmetix.music.main.settings.SettingsVM;
import com.belmetix.music.model.Category;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.MusicService;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.AdsUtil;
import com.belmetix.music.util.AppUtil;
import com.belmetix.music.util.BindingUtil;
import com.belmetix.music.util.DialogUtil;
import com.belmetix.music.util.ImageUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for drawer items, the toolbar search box and the player buttons routed to
 * onClick. The drawer, toolbar and self fields come from the base class.
 */
public class MainActivity extends ToolbarNavActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * Selects which base screen switchScreen builds and which menu set switchMenu inflates. The
     * enum name is also part of the base fragment's tag.
     */
    private FragmentPosition mCurFragSeleted = FragmentPosition.FRAGMENT_HOME;
    /**
     * Each tag is used twice: as the fragment tag passed to the FragmentManager and as the
     * back-stack entry name.
     */
    private static final String TAG_FRAG_SEARCH = "TAG_FRAG_SEARCH";
    private static final String TAG_AlBUM = "TAG_AlBUM";
    private static final String TAG_MUSIC_ALL_ALBUM = "TAG_MUSIC_ALL_ALBUM";
    private static final String TAG_MUSIC_ALL_CATEGORY = "TAG_MUSIC_ALL_CATEGORY";
    private static final String TAG_MUSIC_BY_CATEGORY = "TAG_MUSIC_BY_CATEGORY";
    private static final String TAG_LOCAL_MUSIC = "TAG_LOCAL_MUSIC";
    private static final String TAG_DOWNLOADED_FILE = "TAG_DOWNLOADED_FILE";
    private static final String TAG_FAVORITE = "TAG_FAVORITE";


    private Menu mMenu;
    private Fragment mCurrenFragment;
    private FrameLayout contentSecond, contentSlideUp;
    /**
     * An empty string means that layer has no open screen. checkAndBackScreen relies on isEmpty(),
     * so every removal must reset the string to "".
     */
    private String tagFragment2Current = "", tagFragment3Current = "";
    protected Animation animSlideIn, animSlideOut, animSlideUp, animSlideDown;
    private AdView adsView;
    /**
     * Set while an interstitial is loading so that further taps past the threshold do not start a
     * second load. It is cleared only in onAdLoaded.
     */
    private boolean isWaitingShownAdmob = false;
    /**
     * Counts finger lifts anywhere in the activity since the last shown interstitial.
     */
    private int countClicked;

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected int getLayoutInflate() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The SDK is initialised before the banner is loaded, and the banner stays GONE until
        // AdsUtil.loadBanner handles it.
        MobileAds.initialize(this, getString(R.string.admob_app_unit_id));
        adsView = findViewById(R.id.adView);
        adsView.setVisibility(View.GONE);
        AdsUtil.loadBanner(adsView);

        // Must run here, before onViewCreated and onStart. It looks up the container and player
        // views used later and builds mMediaBrowser, which onStart connects.
        initViewPlayer();
    }

    @Override
    protected void onViewCreated() {
        // Order matters: switchScreen attaches the base fragment, initPagerPlayer needs the views
        // found in initViewPlayer, and initAnimation must finish before any overlay is shown or
        // hidden.
        setToolbarTitle(R.string.home);
        switchScreen();
        initPagerPlayer();
        initAnimation();
    }

    /**
     * An open drawer is only closed (by the base). Otherwise an expanded player panel is collapsed;
     * otherwise the topmost overlay screen is closed.
     */
    @Override
    public void onBackPressed() {
        // The checks run in priority order. An open drawer is only closed. Otherwise an expanded
        // player panel is collapsed. Otherwise checkAndBackScreen unwinds the overlays.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        } else if (slidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            showNowPlayingScreen(false);
        } else {
            checkAndBackScreen();
        }

    }

    /**
     * Reached only from a back press on the home base screen with no overlay open. Both buttons
     * finish the activity, so this dialog acts as the exit step.
     */
    private void showDialogRate() {
        DialogUtil.showAlertDialog(self, R.string.msg_rating_app, new DialogUtil.IDialogConfirm() {
            @Override
            public void onClickOk() {
                AppUtil.goToAppOnStore(self);
                finish();
            }

            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so switchMenu can clear and refill the same menu later.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        // The search box listener and text colours are set up only when the home position is
        // selected.
        if (mCurFragSeleted == FragmentPosition.FRAGMENT_HOME) {
            MenuItem item = menu.findItem(R.id.action_seach);
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(this);
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHintTextColor(getResources().getColor(R.color.textColorSecondary));
            searchEditText.setTextColor(AppUtil.getColor(self, R.color.textColorPrimary));
        }
        return true;
    }

    @Override
    public void switchMenu() {
        if (mMenu != null) {
            mMenu.clear();
            if (mCurFragSeleted == FragmentPosition.FRAGMENT_HOME) {

                getMenuInflater().inflate(R.menu.main, mMenu);

            } else if (mCurFragSeleted == FragmentPosition.FRAGMENT_HISTORY) {

                getMenuInflater().inflate(R.menu.menu_top_video_history, mMenu);
            } else if (mCurFragSeleted == FragmentPosition.FRAGMENT_MYLIST) {
                getMenuInflater().inflate(R.menu.menu_action_mylist, mMenu);
            } else if (mCurFragSeleted == FragmentPosition.FRAGMENT_FAVORITE) {
                getMenuInflater().inflate(R.menu.menu_top_video_history, mMenu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here. Every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the four animations once. Only animSlideIn and animSlideOut are used by the show/hide
     * helpers, for both overlay layers.
     */
    private void initAnimation() {
        animSlideIn = AnimationUtils.loadAnimation(self, R.anim.slide_in_left);
        animSlideOut = AnimationUtils.loadAnimation(self, R.anim.slide_out_left);
        animSlideUp = AnimationUtils.loadAnimation(self, R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(self, R.anim.slide_down);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Every branch is followed by closing the drawer. Returning true marks the item as
        // handled.
        int id = item.getItemId();
        if (id == R.id.nav_rate) {
            rateApp();
        } else if (id == R.id.nav_aboutus) {
            AppUtil.goToWeb(self, getString(R.string.about_web));
        } else if (id == R.id.nav_more) {
            AppUtil.goToWeb(self, getString(R.string.about_more_app));
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query is ignored. Returning false leaves the SearchView's default submit
        // handling in place.
        if (query.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(SearchFragment.KEY_SEARCH, query);
            SearchFragment searchFragment = SearchFragment.newInstance(bundle);
            // The back callback closes layer 2 only. It removes the search fragment by its tag and
            // slides the container out.
            searchFragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen2(TAG_FRAG_SEARCH);
                    showHideContentSecont(false);
                }
            });
            switchFragment2(searchFragment, TAG_FRAG_SEARCH);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    private void rateApp() {
        AppUtil.goToAppOnStore(this);
    }

    @Override
    public void switchScreen() {

        // The tag is built from the enum name, for example "frag_FRAGMENT_HOME". An existing
        // fragment with that tag is reused instead of creating a second one.
        String tag = "frag_" + mCurFragSeleted;
        // A new fragment is made only for the HOME and SETTINGS positions. Any other position
        // passes whatever findFragmentByTag returned.
        mCurrenFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (mCurrenFragment == null) {
            if (mCurFragSeleted == FragmentPosition.FRAGMENT_HOME) {
                mCurrenFragment = MainFragment.newInstance();
            } else {
                if (mCurFragSeleted == FragmentPosition.FRAGMENT_SETTINGS) {
                    mCurrenFragment = SingleFragment.newInstance(R.layout.fragment_settings, SettingsVM.class);
                }
            }
        }
        switchFragment(tag, mCurrenFragment);
    }


    @Override
    public void onClick(View view) {
        // Only these four buttons act here. initViewPlayer later sets separate listeners on next,
        // previous, play and the footer play button, and those replace this one.
        if (view == btnBackPlayer) {
            showNowPlayingScreen(false);
        } else if (view == btnRepeat) {
            actionRepeat();
        } else if (view == btnShuffer) {
            actionShuffer();
        } else if (view == btnActionPlayer) {
            showMenuActionPlayer();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_UP counts as a click. With a threshold of 5, the fifth lift starts a load
        // unless one is already pending. super is always called, so touches still reach the views.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            countClicked++;
            if (countClicked >= Constant.NUMBER_OF_CLICKED && !isWaitingShownAdmob) {
                loadAdsInterstitial();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadAdsInterstitial() {
        // The flag is raised before loading and reset, together with the counter, only when the ad
        // has loaded and been shown.
        isWaitingShownAdmob = true;
        final InterstitialAd mInterstitialAd = new InterstitialAd(self);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E4FE4194A3FF56537A99C9614CECCC94")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                isWaitingShownAdmob = false;
                countClicked = 0;

            }
        });
    }

    private void showMenuActionPlayer() {

        Global.showPopupMenu(self, btnActionPlayer, R.menu.menu_action_player, new IOnMenuItemClick() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                // Only the volume item is handled. ADJUST_SAME with FLAG_SHOW_UI opens the system
                // volume panel without changing the level.
                if (item.getItemId() == R.id.action_volumn) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME,
                            AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    /**
     * Reads the public isRepeat flag, flips it through the setter, then updates the icon and toast
     * to match the new value.
     */
    private void actionRepeat() {
        QueueManager queueManager = QueueManager.getInstance();
        if (queueManager.isRepeat) {
            queueManager.setRepeat(false);
            btnRepeat.setImageResource(R.drawable.ic_player_repeat_all);
            AppUtil.showToast(this, R.string.no_repeat);
        } else {
            queueManager.setRepeat(true);
            btnRepeat.setImageResource(R.drawable.ic_player_repeat_all_pressed);
            AppUtil.showToast(this, R.string.repeat);
        }
    }

    /**
     * Works like actionRepeat, but for the shuffle flag and its icon.
     */
    private void actionShuffer() {
        QueueManager queueManager = QueueManager.getInstance();
        if (queueManager.isShuffle) {
            queueManager.setShuffle(false);
            btnShuffer.setImageResource(R.drawable.ic_player_shuffle);
            AppUtil.showToast(this, R.string.no_shuffe);
        } else {
            queueManager.setShuffle(true);
            btnShuffer.setImageResource(R.drawable.ic_player_shuffle_selected);
            AppUtil.showToast(this, R.string.shuffer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Global.HomeSongItemClicked homeSongItemClicked) {
        // The event's fields are not read. Playback is started through the session's transport
        // controls with a fixed media id, and then the player panel is expanded.
        MediaControllerCompat.getMediaController(MainActivity.this).getTransportControls().playFromMediaId("t",
                null);
        showNowPlayingScreen(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Global.MyMusicItemClicked myMusicItemClicked) {
        // Each item type opens a layer-3 screen. Song and artist share TAG_LOCAL_MUSIC, so opening
        // one replaces the other in the same slot. A type not listed here opens nothing.
        if (myMusicItemClicked.type == Global.LocalItemTypeClick.TYPE_DOWNLOADED) {
            DownloadedFileFragment fragment = DownloadedFileFragment.newInstance();
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen3(TAG_DOWNLOADED_FILE);
                    showHideContentSlideUp(false);
                }
            });
            switchFragment3(fragment, TAG_DOWNLOADED_FILE);
        } else if (myMusicItemClicked.type == Global.LocalItemTypeClick.TYPE_SONG) {
            LocalMusicFragment fragment = LocalMusicFragment.newInstance(LocalMusicFragment.TYPE_SONG);
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen3(TAG_LOCAL_MUSIC);
                    showHideContentSlideUp(false);
                }
            });
            switchFragment3(fragment, TAG_LOCAL_MUSIC);
        } else if (myMusicItemClicked.type == Global.LocalItemTypeClick.TYPE_ARITST) {
            LocalMusicFragment fragment = LocalMusicFragment.newInstance(LocalMusicFragment.TYPE_ARTIST);
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen3(TAG_LOCAL_MUSIC);
                    showHideContentSlideUp(false);
                }
            });
            switchFragment3(fragment, TAG_LOCAL_MUSIC);

        } else if (myMusicItemClicked.type == Global.LocalItemTypeClick.TYPE_FAVORITE) {
            FavoriteSongFragment fragment = FavoriteSongFragment.newInstance();
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen3(TAG_FAVORITE);
                    showHideContentSlideUp(false);
                }
            });
            switchFragment3(fragment, TAG_FAVORITE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Global.ItemAlbumClicked itemAlbumClicked) {
        // The clicked object is passed unchanged to the album screen, which opens in layer 3.
        AlbumFragment fragment = AlbumFragment.newInstance(itemAlbumClicked.object);
        fragment.setListener(new IOnFragmentNavListener() {
            @Override
            public void onFragmentBack() {
                removeScreen3(TAG_AlBUM);
                showHideContentSlideUp(false);
            }
        });
        switchFragment3(fragment, TAG_AlBUM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Global.ItemObjectClicked objectClicked) {
        // The event's object must be a Category. Any other type throws ClassCastException at this
        // cast.
        MusicByCategoryFragment fragment = MusicByCategoryFragment.newInstance(((Category) objectClicked.object));
        fragment.setListener(new IOnFragmentNavListener() {
            @Override
            public void onFragmentBack() {
                removeScreen3(TAG_MUSIC_BY_CATEGORY);
                showHideContentSlideUp(false);
            }
        });
        switchFragment3(fragment, TAG_MUSIC_BY_CATEGORY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Global.ViewMoreClicked viewMoreClicked) {
        // POSITION_CATEGORY opens the full category list. Any other position opens the album list,
        // which receives both the object and the position. Both open in layer 2.
        if (viewMoreClicked.position == HomeFragment.POSITION_CATEGORY) {
            AllCategoryFragment fragment = AllCategoryFragment.newInstance();
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen2(TAG_MUSIC_ALL_CATEGORY);
                    showHideContentSecont(false);
                }
            });
            switchFragment2(fragment, TAG_MUSIC_ALL_CATEGORY);
        } else {
            AllAlbumByFragment fragment = AllAlbumByFragment.newInstance(viewMoreClicked.object, viewMoreClicked.position);
            fragment.setListener(new IOnFragmentNavListener() {
                @Override
                public void onFragmentBack() {
                    removeScreen2(TAG_MUSIC_ALL_ALBUM);
                    showHideContentSecont(false);
                }
            });
            switchFragment2(fragment, TAG_MUSIC_ALL_ALBUM);
        }
    }

    /**
     * Unwinds the topmost overlay first: layer 3, then layer 2. With neither open, only the home
     * position shows the rate dialog. Other positions ignore the back press.
     */
    private void checkAndBackScreen() {
        if (!tagFragment3Current.isEmpty()) {
            removeScreen3(tagFragment3Current);
            showHideContentSlideUp(false);
        } else if (!tagFragment2Current.isEmpty()) {
            removeScreen2(tagFragment2Current);
            showHideContentSecont(false);
        } else {
            if (mCurFragSeleted == FragmentPosition.FRAGMENT_HOME) {
                showDialogRate();
            }
        }
    }

    /**
     * Shows the container before committing. The tag is recorded so a back press can find this
     * screen, and the same tag names the back-stack entry.
     */
    private void switchFragment2(Fragment fragment, String tag) {
        showHideContentSecont(true);
        tagFragment2Current = tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_second, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();

    }

    /**
     * Same as switchFragment2, but for the content_slide_up container and tagFragment3Current.
     */
    private void switchFragment3(Fragment fragment, String tag) {
        showHideContentSlideUp(true);
        tagFragment3Current = tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_slide_up, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();

    }

    /**
     * The tag is cleared only when a fragment with that tag exists. An unknown tag leaves the
     * layer state unchanged.
     */
    private void removeScreen2(String tag) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            tagFragment2Current = "";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Mirrors removeScreen2 for layer 3.
     */
    private void removeScreen3(String tag) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            tagFragment3Current = "";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * The animation starts before the visibility change. On hide, the view becomes GONE at once.
     */
    private void showHideContentSecont(boolean isShow) {
        if (isShow) {
            contentSecond.startAnimation(animSlideIn);
            contentSecond.setVisibility(View.VISIBLE);
        } else {
            contentSecond.startAnimation(animSlideOut);
            contentSecond.setVisibility(View.GONE);
        }
    }

    private void showHideContentSlideUp(boolean isShow) {
        if (isShow) {
            contentSlideUp.startAnimation(animSlideIn);
            contentSlideUp.setVisibility(View.VISIBLE);
        } else {
            contentSlideUp.startAnimation(animSlideOut);
            contentSlideUp.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPrepareCreateView() {
    }

    /**
     * Only name() is used, as part of the tag in switchScreen. HOME, FAVORITE, HISTORY, MYLIST and
     * SETTINGS are the positions tested in this class.
     */
    private enum FragmentPosition {

        FRAGMENT_HOME, FRAGMENT_FAVORITE, FRAGMENT_HISTORY, FRAGMENT_CATEGORY, FRAGMENT_PROFILE, FRAGMENT_SETTINGS,
        FRAGMENT_ABOUTUS, FRAGMENT_MYLIST, FRAGMENT_FEEDBACK
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is paired with onStop, so click events posted while the activity
        // is stopped are not delivered. connect() leads to onConnected and then connectToSession.
        EventBus.getDefault().register(this);
        mMediaBrowser.connect();
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The controller exists only after a successful connection, hence the null check. The
        // callback is removed before disconnecting so no state updates arrive afterwards.
        if (MediaControllerCompat.getMediaController(MainActivity.this)!= null) {
            MediaControllerCompat.getMediaController(MainActivity.this).unregisterCallback(controllerCallback);
        }
        mMediaBrowser.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSeekbarUpdate();
        // Runs after the periodic task is cancelled. Once shut down, scheduleSeekbarUpdate checks
        // isShutdown and schedules nothing.
        mExecutorService.shutdown();
    }

    private void connectToSession() {
        // The session token is valid only after the browser has connected. onConnected is the only
        // caller.
        MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
        try {
            MediaControllerCompat mediaController = new MediaControllerCompat(MainActivity.this, token);
            MediaControllerCompat.setMediaController(MainActivity.this, mediaController);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Finish building the UI
        buildTransportControls();
    }

    private void buildTransportControls() {
        // Register a Callback to stay in sync
        MediaControllerCompat.getMediaController(MainActivity.this).registerCallback(controllerCallback);

        // Display the initial state
        PlaybackStateCompat pbState = MediaControllerCompat.getMediaController(MainActivity.this).getPlaybackState();
        // Also caches the state in playbackStateCompat, which updateProgress reads next.
        updatePlaybackState(pbState);
        MediaMetadataCompat metadata = MediaControllerCompat.getMediaController(MainActivity.this).getMetadata();
        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
        // Positions the seek bar once from the cached state. The repeating update starts only
        // while playing or buffering.
        updateProgress();
        if (pbState != null && (pbState.getState() == PlaybackStateCompat.STATE_PLAYING ||
                pbState.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            // A PLAYING state has already been scheduled by updatePlaybackState.
            // scheduleSeekbarUpdate cancels the earlier task first, so only one repeating task
            // remains.
            scheduleSeekbarUpdate();
        }

    }

    /**
     * Expanding also jumps the pager to page 1, the now-playing page. Collapsing leaves the pager
     * where it is.
     */
    private void showNowPlayingScreen(boolean isShow) {
        if (isShow) {
            slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            vpgMusicPlayer.setCurrentItem(1);
        } else {
            slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

    }

    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }
        // The title goes to both the panel header and the footer. The artwork comes from the
        // queue's current song, not from the metadata.
        tvTitlePlayer.setText(description.getTitle());
        tvNameSongFooter.setText(description.getTitle());
        tvNameSingerFooter.setText(description.getSubtitle());
        Song song = QueueManager.getInstance().getCurrentItem();
        if (song != null) {
            BindingUtil.setImage(imgSongFooter, song.image);

            // A null or empty image URL falls back to the blurred default background.
            if (song.image != null && !song.image.isEmpty()) {
                BindingUtil.setImageResizeQuare(pImgBg, song.image);
            } else {
                setDefaultBgNowPlaying();
            }

        }
    }

    private void setDefaultBgNowPlaying() {
        // Decodes the bundled default image and blurs it on each call. It is used both at startup
        // and for songs without artwork.
        pImgBg.setImageBitmap(ImageUtil.blur(MainActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.bg_player_default)));
    }

    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        // The duration is in milliseconds and becomes the seek bar maximum directly. For example,
        // 215000 ms becomes 215 s, which is shown as "03:35".
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        seekBarPlayMusic.setMax(duration);

        tvEndTime.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    /**
     * Player panel views, all found in initViewPlayer.
     */
    private TextView tvNameSongFooter, tvNameSingerFooter, tvTitlePlayer;
    private ImageView btnPlayFooter, pImgBg, imgSongFooter;
    private LinearLayout dragView;
    private ViewPager vpgMusicPlayer;
    private SeekBar seekBarPlayMusic;
    private TextView tvStartTime, tvEndTime;
    private ImageButton btnShuffer, btnPlay, btnRepeat, btnNext, btnPrev, btnBackPlayer, btnActionPlayer;
    private SlidingUpPanelLayout slidingUpPanel;
    private CircleIndicator circleIndicator;
    private LinearLayout llPlayerBottom;
    /**
     * Set by the pager adapter when it creates the now-playing page. It stays null until then.
     */
    NowPlayingFragment fragmentNowPlaying;

    //region Player
    private void initViewPlayer() {
        imgSongFooter = findViewById(R.id.img_song_footer);
        tvNameSongFooter = findViewById(R.id.tv_songname_footer);
        tvNameSingerFooter = findViewById(R.id.tv_artist_name_footer);
        btnPlayFooter = findViewById(R.id.btn_player_footer);
        dragView = findViewById(R.id.dragView);
        tvTitlePlayer = findViewById(R.id.c_tv_title);
        vpgMusicPlayer = findViewById(R.id.viewPager);
        seekBarPlayMusic = findViewById(R.id.srb_progress);
        tvStartTime = findViewById(R.id.txt_start_time);
        tvEndTime = findViewById(R.id.txt_total_time);
        btnShuffer = findViewById(R.id.btn_shuffer);
        btnPlay = findViewById(R.id.btn_play);
        btnRepeat = findViewById(R.id.btn_repeat);
        btnNext = findViewById(R.id.btn_next);
        btnPrev = findViewById(R.id.btn_prev);
        btnBackPlayer = findViewById(R.id.c_btn_back);
        btnActionPlayer = findViewById(R.id.c_btn_action);
        circleIndicator = findViewById(R.id.circleIndicator);
        pImgBg = findViewById(R.id.player_img_bg);
        llPlayerBottom = findViewById(R.id.llPlayerBottom);
        slidingUpPanel = findViewById(R.id.sliding_up_pannel);
        contentSecond = findViewById(R.id.content_second);
        contentSlideUp = findViewById(R.id.content_slide_up);

        // Routes these buttons to onClick. The later anonymous listeners on next, previous, play
        // and the footer play button replace the entries for those views.
        btnPlayFooter.setOnClickListener(this);
        btnShuffer.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnRepeat.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnBackPlayer.setOnClickListener(this);
        btnActionPlayer.setOnClickListener(this);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaControllerCompat.getMediaController(MainActivity.this).getTransportControls().skipToNext();
            }
        });
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaControllerCompat.getMediaController(MainActivity.this).getTransportControls().skipToPrevious();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionPlayPause();
            }
        });
        btnPlayFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionPlayPause();
            }
        });
        // Progress is in milliseconds, like the max set in updateDuration. Both user drags and
        // timer updates refresh the elapsed-time label.
        seekBarPlayMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStartTime.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Periodic updates stop while the thumb is held so the timer does not pull it
                // back. On release, the player seeks to the chosen millisecond and updates resume.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaControllerCompat.getMediaController(MainActivity.this).getTransportControls()
                        .seekTo(seekBar.getProgress());
                scheduleSeekbarUpdate();
            }
        });
        // Built here but connected only in onStart. mConnectionCallbacks handles the result.
        mMediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class),
                mConnectionCallbacks, null);
    }


    /**
     * Does nothing before the first playback state exists. Playing or buffering pauses, and paused
     * or stopped resumes. Other states are only logged.
     */
    private void actionPlayPause() {
        PlaybackStateCompat state = MediaControllerCompat.getMediaController(MainActivity.this).getPlaybackState();
        if (state != null) {
            MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(MainActivity.this).getTransportControls();
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING: // fall through
                case PlaybackStateCompat.STATE_BUFFERING:
                    controls.pause();
                    stopSeekbarUpdate();
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_STOPPED:
                    controls.play();
                    scheduleSeekbarUpdate();
                    break;
                default:
                    Log.d("onClick with state ", " " + state.getState());
            }
        }
    }

    /**
     * Keeps the big and footer play buttons showing the same icon.
     */
    private void updateUIState(boolean isPlaying) {
        if (isPlaying) {
            btnPlay.setImageResource(R.drawable.ic_pause_white_24dp);
            btnPlayFooter.setImageResource(R.drawable.ic_pause_white_24dp);
        } else {
            btnPlay.setImageResource(R.drawable.ic_play_white);
            btnPlayFooter.setImageResource(R.drawable.ic_play_white);
        }
    }

    /**
     * The first tick comes 100 ms after scheduling, then one tick every 1000 ms.
     */
    private static final long PROGRESS_UPDATE_INTERVAL = 1000;
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    /**
     * This single background thread only posts to mHandler, so the seek bar is touched only on the
     * main thread.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Created during activity construction on the main thread, so it posts to the main looper.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Cancels any earlier task first, so at most one repeating update exists.
     */
    private void scheduleSeekbarUpdate() {
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish rather than interrupting
            // it.
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * Uses the cached state instead of querying the controller each tick. Without a state yet, the
     * bar is left alone.
     */
    private void updateProgress() {
        if (playbackStateCompat == null) {
            return;
        }
        long currentPosition = playbackStateCompat.getPosition();
        if (playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            long timeDelta = SystemClock.elapsedRealtime() -
                    playbackStateCompat.getLastPositionUpdateTime();
            // Example: a cached position of 30000 ms, updated 500 ms ago at speed 1.0, gives 30500
            // ms. Paused states keep the cached position as it is.
            currentPosition += (int) timeDelta * playbackStateCompat.getPlaybackSpeed();
        }
        seekBarPlayMusic.setProgress((int) currentPosition);
    }

    /**
     * The latest non-null state from the controller. It stays null until the first update arrives.
     */
    private PlaybackStateCompat playbackStateCompat;

    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        playbackStateCompat = state;
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(MainActivity.this);

        if (mediaController != null) {
            mediaController.getExtras();
        }

        // BUFFERING stops the ticks but leaves the play/pause icon unchanged. STATE_NONE is
        // treated like STOPPED.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                updateUIState(true);
                scheduleSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                updateUIState(false);
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                updateUIState(false);
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                stopSeekbarUpdate();
                break;
            default:
                Log.d("updatePlaybackState", "Unhandled state " + state.getState());
        }
    }


    //endregion
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return SingleListFragment.newInstance(QueueSongVM.class, R.layout.layout_list_playing,
                        R.layout.item_song_queue, ItemSongQueueVM.class);
            } else if (position == 1) {
                // FragmentPagerAdapter calls getItem only when no fragment exists for the page
                // yet. A fragment restored by the FragmentManager does not pass through here, so
                // startAnimCircleImagePlaying checks for null.
                fragmentNowPlaying = NowPlayingFragment.newInstance();
                return fragmentNowPlaying;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the pages getItem builds: 0 and 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "";
            } else {
                return "";
            }
        }
    }

    /**
     * The indicator is bound after the adapter is set. Page 1 is chosen so the now-playing view
     * shows first, and the default background covers the time before metadata arrives.
     */
    private void initPagerPlayer() {
        tvTitlePlayer.setText("");
        vpgMusicPlayer.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        circleIndicator.setViewPager(vpgMusicPlayer);
        vpgMusicPlayer.setCurrentItem(1);
        setDefaultBgNowPlaying();
        slidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Expanded hides the mini player and starts the now-playing animation. Collapsed
                // shows the mini player and stops it. Dragging only hides the mini player. Other
                // states change nothing.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    llPlayerBottom.setVisibility(View.GONE);
                    startAnimCircleImagePlaying(true);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    llPlayerBottom.setVisibility(View.VISIBLE);
                    startAnimCircleImagePlaying(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    llPlayerBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing while the now-playing page has not been created by the adapter.
     */
    public void startAnimCircleImagePlaying(boolean isStart) {
        if(fragmentNowPlaying != null){
            if (isStart) {
                fragmentNowPlaying.startAnimation();
            } else {
                fragmentNowPlaying.stopAnimation();
            }
        }

    }

    private MediaBrowserCompat mMediaBrowser;

    /**
     * Only onConnected acts, by building the controller and syncing the UI. A suspended or failed
     * connection is just logged.
     */
    private final MediaBrowserCompat.ConnectionCallback mConnectionCallbacks =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    connectToSession();
                }

                @Override
                public void onConnectionSuspended() {
                    Log.e("MediaBrowserCompat", "onConnectionSuspended");
                }

                @Override
                public void onConnectionFailed() {
                    Log.e("MediaBrowserCompat", "onConnectionFailed");
                }
            };

    /**
     * Registered in buildTransportControls and removed in onStop. Null metadata is ignored, while
     * null state is filtered inside updatePlaybackState.
     */
    MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata != null) {
                updateMediaDescription(metadata.getDescription());
                updateDuration(metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            updatePlaybackState(state);
        }

    };
}
