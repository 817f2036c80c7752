/*
 * Binds the home screen's list of HomeCategory rows. Position 0 becomes a banner pager of albums
 * that advances itself every five seconds. Every other row shows a title over a nested
 * RecyclerView whose items depend on the row's type. Song rows list vertically and route taps back
 * to this adapter, which queues that row's songs through QueueManager; other rows list
 * horizontally with a "more" link. Taps on links, banners and songs are announced as events on the
 * default EventBus rather than handled here.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belmetix.music.R;
import com.belmetix.music.base.view.SingleAdapter;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Album;
import com.belmetix.music.model.HomeCategory;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.BindingUtil;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BaseViewHolder> implements ItemMenuActionSongListener {
    /**
     * Position 0 always gets ITEM_FEATURE and every other position gets ITEM_NORMAL, as
     * getItemViewType decides.
     */
    public static final int ITEM_NORMAL = 1;
    public static final int ITEM_FEATURE = 2;
    private ArrayList<HomeCategory> listData;
    private Context context;
    /**
     * Position of the last bound row of type "song", or -1 before any is bound; onClickWatch uses
     * it to find which category's songs to queue.
     */
    private int posSongItem = -1;
    public CategoryAdapter(Context context, ArrayList<HomeCategory> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than ITEM_NORMAL is inflated as the banner header.
        if (viewType == ITEM_NORMAL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_hot, viewGroup, false);
            return new ViewHolderHeader(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final HomeCategory data = listData.get(position);
            if (data != null) {
                holder.tvName.setText(data.name);
                // The song row is the only vertical one: its list gets a new vertical manager, no
                // "more" link and 90 px of bottom padding, and this adapter is passed in as the
                // song items' listener.
                if ("song".equals(data.type)) {
                    holder.tvMore.setVisibility(View.GONE);
                    posSongItem = position;
                    holder.rcvData.setPadding(0, 0, 0, 90);
                    holder.rcvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    holder.rcvData.setAdapter(new SingleAdapter(context, R.layout.item_song, data.getListSongs(), ItemSongsVM.class, this));
                } else {
                    // A holder that last showed the song row gets back what the constructor and
                    // the layout gave it.
                    holder.tvMore.setVisibility(View.VISIBLE);
                    // Reusing the holder's existing manager works because both the holder
                    // constructor and the song branch install a LinearLayoutManager.
                    holder.rcvData.setPadding(0, 0, 0, 0);
                    ((LinearLayoutManager) holder.rcvData.getLayoutManager()).setOrientation(RecyclerView.HORIZONTAL);
                    // Any other type, such as "new", "category hot" or "category top", shows the
                    // category's albums.
                    if ("category".equals(data.type)) {
                        holder.rcvData.setAdapter(new SingleAdapter(context, R.layout.item_category_music, data.getListCategory(), ItemCategoryVM.class));
                    } else {
                        holder.rcvData.setAdapter(new SingleAdapter(context, R.layout.item_album_home, data.getListAlbum(), ItemAlbumVM.class));
                    }
                    // The row's adapter position is sent as the event's type, so the receiver
                    // tells the rows apart by index.
                    setOnClickViewMore(holder.tvMore, data.name, position);
                }
            }
        } else {
            // The header binds only the album list; the category's name and type are not shown.
            HomeCategory data = listData.get(position);
            if (data != null) {
                ((ViewHolderHeader) viewHolder).setAdapter(data.getListAlbum());
            }
        }
    }

    private void setOnClickViewMore(TextView textView, final String title, final int type) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Global.ViewMoreClicked(title, type));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_FEATURE : ITEM_NORMAL;

    }

    @Override
    public void onClickWatch(int position) {
        // A song tap plays only once a song row has been bound; the tapped index is passed to
        // addNewQueue together with that row's full song list.
        if (posSongItem != -1) {
            HomeCategory category = listData.get(posSongItem);
            QueueManager.getInstance().addNewQueue(category.getListSongs(), position);
            EventBus.getDefault().post(new Global.HomeSongItemClicked());
        }
    }

    /**
     * This callback and onClickDelete are left empty, so those actions from home rows have no
     * effect.
     */
    @Override
    public void onClickAddToQueue(int position) {

    }

    @Override
    public void onClickDelete(int position) {

    }

    /**
     * Common holder type so that one adapter can hold both row kinds.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Inner (non-static) so it can read the adapter's context; each new holder starts with a
     * horizontal list, which binding may switch to vertical.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView tvName, tvMore;
        RecyclerView rcvData;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMore = itemView.findViewById(R.id.tv_more);
            tvName = itemView.findViewById(R.id.tv_name);
            rcvData = itemView.findViewById(R.id.rcv_data);
            rcvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }

    public class ViewHolderHeader extends BaseViewHolder {
        ViewPager viewPager;
        HeaderItemAdapter adapter;
        CircleIndicator circleIndicator;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPagger);
            circleIndicator = itemView.findViewById(R.id.circleIndicator);
        }

        /**
         * Each bind stops the previous pager adapter's auto-slide, then builds a new one with its
         * own Handler and starts its auto-slide.
         */
        public void setAdapter(ArrayList<Album> list) {
            if (adapter != null) {
                adapter.handler.removeCallbacks(adapter.runnable);
            }
            adapter = new HeaderItemAdapter(list);
            viewPager.setAdapter(adapter);
            circleIndicator.setViewPager(viewPager);
            // Registering the indicator as an observer lets its dots follow later changes to the
            // page count.
            adapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
            adapter.setAutoSlide();
        }

        /**
         * Inner to the holder so that the slide task can move this holder's viewPager.
         */
        public class HeaderItemAdapter extends PagerAdapter {
            private ArrayList<Album> mListData;
            public ImageView imageView;
            private static final long DELAY = 5000;
            /**
             * A Handler built with no arguments uses the looper of the thread that creates the
             * adapter, and that is where run() executes.
             */
            private Handler handler = new Handler();
            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Steps one page every DELAY and wraps around: with 3 albums numCount is 2, so
                    // the pages go 0, 1, 2, 0. With an empty list neither branch moves the pager,
                    // but the task still reposts itself.
                    int current = viewPager.getCurrentItem();
                    int numCount = mListData.size() - 1;
                    if (current < numCount) {
                        current++;
                        viewPager.setCurrentItem(current);
                    } else if (current == numCount) {
                        viewPager.setCurrentItem(0);
                    }

                    // Reposting keeps the slide going until the next setAdapter on this holder
                    // removes the callback.
                    handler.postDelayed(this, DELAY);
                }
            };

            public HeaderItemAdapter(ArrayList<Album> list) {
                mListData = list;
            }


            @Override
            public int getCount() {
                return mListData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their own root view, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup collection, final int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_pager_header, collection, false);
                // The field is overwritten by every page that is built, so it holds only the image
                // of the most recently created page.
                imageView = view.findViewById(R.id.imageView);
                BindingUtil.setImage(imageView, mListData.get(position).banner);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured per page, so each banner posts its own album.
                        EventBus.getDefault().post(new Global.ItemAlbumClicked(mListData.get(position)));
                    }
                });
                collection.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup collection, int position, Object view) {
                // The cast requires the root of item_pager_header to be a RelativeLayout.
                collection.removeView((RelativeLayout) view);
            }

            public void setAutoSlide() {
                handler.postDelayed(runnable, DELAY);
            }
        }
    }
}
