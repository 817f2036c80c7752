/*
 * Turns Android layout resource ids and root-view tags into the binding object for each of
 * seventeen layouts. getDataBinder converts the resource id through INTERNAL_LAYOUT_ID_LOOKUP into
 * a local id from 1 to 17. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId runs the other way,
 * from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR ids back
 * into property names. The lookup map, the switch cases and the tag table must list the same
 * layouts with the same tag strings, or the two directions disagree.
 */
package com.belmetix.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetix.music.databinding.ActivitySongDetailBindingImpl;
import com.belmetix.music.databinding.BaseListBindingImpl;
import com.belmetix.music.databinding.BaseListFragmentNavBindingImpl;
import com.belmetix.music.databinding.FragmentAlbumBindingImpl;
import com.belmetix.music.databinding.FragmentMymusicBindingImpl;
import com.belmetix.music.databinding.FragmentNowPlayingBindingImpl;
import com.belmetix.music.databinding.FragmentSettingsBindingImpl;
import com.belmetix.music.databinding.ItemAlbumBindingImpl;
import com.belmetix.music.databinding.ItemAlbumHomeBindingImpl;
import com.belmetix.music.databinding.ItemAlbumSongsBindingImpl;
import com.belmetix.music.databinding.ItemArtistBindingImpl;
import com.belmetix.music.databinding.ItemCategoryMusic2BindingImpl;
import com.belmetix.music.databinding.ItemCategoryMusicBindingImpl;
import com.belmetix.music.databinding.ItemSongAlbumBindingImpl;
import com.belmetix.music.databinding.ItemSongBindingImpl;
import com.belmetix.music.databinding.ItemSongQueueBindingImpl;
import com.belmetix.music.databinding.LayoutListPlayingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 17 and are not numbered in declaration order. Zero is never used
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "layout
   * not handled here".
   */
  private static final int LAYOUT_ACTIVITYSONGDETAIL = 3;

  private static final int LAYOUT_BASELIST = 1;

  private static final int LAYOUT_BASELISTFRAGMENTNAV = 2;

  private static final int LAYOUT_FRAGMENTALBUM = 4;

  private static final int LAYOUT_FRAGMENTMYMUSIC = 5;

  private static final int LAYOUT_FRAGMENTNOWPLAYING = 6;

  private static final int LAYOUT_FRAGMENTSETTINGS = 7;

  private static final int LAYOUT_ITEMALBUM = 8;

  private static final int LAYOUT_ITEMALBUMHOME = 9;

  private static final int LAYOUT_ITEMALBUMSONGS = 10;

  private static final int LAYOUT_ITEMARTIST = 11;

  private static final int LAYOUT_ITEMCATEGORYMUSIC = 12;

  private static final int LAYOUT_ITEMCATEGORYMUSIC2 = 13;

  private static final int LAYOUT_ITEMSONG = 14;

  private static final int LAYOUT_ITEMSONGALBUM = 15;

  private static final int LAYOUT_ITEMSONGQUEUE = 16;

  private static final int LAYOUT_LAYOUTLISTPLAYING = 17;

  /**
   * Keyed by R.layout resource id, with the local id as the value. The capacity of 17 matches the
   * number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout must be registered here to reach its switch case. A layout left out maps to 0,
    // so getDataBinder returns null for it instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._base_list, LAYOUT_BASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._base_list_fragment_nav, LAYOUT_BASELISTFRAGMENTNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_detail, LAYOUT_ACTIVITYSONGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mymusic, LAYOUT_FRAGMENTMYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_home, LAYOUT_ITEMALBUMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_songs, LAYOUT_ITEMALBUMSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_music, LAYOUT_ITEMCATEGORYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_music2, LAYOUT_ITEMCATEGORYMUSIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_album, LAYOUT_ITEMSONGALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_queue, LAYOUT_ITEMSONGQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_playing, LAYOUT_LAYOUTLISTPLAYING);
  }

  /**
   * Example: R.layout.item_song looks up to 14, so the tag must equal "layout/item_song_0" and the
   * result is an ItemSongBindingImpl. A resource id missing from the map gives null without ever
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here, the SparseIntArray default, which the check below
    // treats as "not handled".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the root view must carry the tag. A missing tag fails hard with a
      // RuntimeException rather than returning null, so a known layout without a tag is reported
      // as an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A known layout whose view carries any other tag
      // throws IllegalArgumentException, and the message includes the received tag so the mismatch
      // is visible.
      switch(localizedLayoutId) {
        case  LAYOUT_BASELIST: {
          if ("layout/_base_list_0".equals(tag)) {
            return new BaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for _base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELISTFRAGMENTNAV: {
          if ("layout/_base_list_fragment_nav_0".equals(tag)) {
            return new BaseListFragmentNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for _base_list_fragment_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGDETAIL: {
          if ("layout/activity_song_detail_0".equals(tag)) {
            return new ActivitySongDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYMUSIC: {
          if ("layout/fragment_mymusic_0".equals(tag)) {
            return new FragmentMymusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mymusic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWPLAYING: {
          if ("layout/fragment_now_playing_0".equals(tag)) {
            return new FragmentNowPlayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMHOME: {
          if ("layout/item_album_home_0".equals(tag)) {
            return new ItemAlbumHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMSONGS: {
          if ("layout/item_album_songs_0".equals(tag)) {
            return new ItemAlbumSongsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYMUSIC: {
          if ("layout/item_category_music_0".equals(tag)) {
            return new ItemCategoryMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYMUSIC2: {
          if ("layout/item_category_music2_0".equals(tag)) {
            return new ItemCategoryMusic2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_music2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG: {
          if ("layout/item_song_0".equals(tag)) {
            return new ItemSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGALBUM: {
          if ("layout/item_song_album_0".equals(tag)) {
            return new ItemSongAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGQUEUE: {
          if ("layout/item_song_queue_0".equals(tag)) {
            return new ItemSongQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTPLAYING: {
          if ("layout/layout_list_playing_0".equals(tag)) {
            return new LayoutListPlayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_playing is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id was not in the lookup map, because every throwing or
    // returning case above exits earlier.
    return null;
  }

  /**
   * Multi-view variant of getDataBinder. For a known layout it only checks that the first view has
   * a tag, then returns null, the same result as for an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and empty first keeps views[0] below in bounds. Either case returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check. For example, "layout/fragment_album_0" gives
   * R.layout.fragment_album. A null or unrecognised tag gives 0, the same value the layout map
   * uses for "not handled".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Without it, an unknown tag would make the
    // Integer-to-int conversion throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up BR ids in InnerBrLookup: 0 gives "_all" and 1 gives "viewModel". Any other id is
   * absent from the SparseArray, so get returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call. It holds a fresh instance of the base adapters
   * library's mapper, which is listed here so its layouts can be resolved as well as this
   * module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled only when convertBrIdToString first touches it,
   * through Java class initialisation. The keys must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP combined with the switch tags. Each key must be
   * character-for-character the same string getDataBinder compares against, or a tag resolved here
   * would fail there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Every key keeps the "layout/" prefix and the "_0" suffix, matching the tag strings checked
      // in getDataBinder.
      sKeys.put("layout/_base_list_0", com.belmetix.music.R.layout._base_list);
      sKeys.put("layout/_base_list_fragment_nav_0", com.belmetix.music.R.layout._base_list_fragment_nav);
      sKeys.put("layout/activity_song_detail_0", com.belmetix.music.R.layout.activity_song_detail);
      sKeys.put("layout/fragment_album_0", com.belmetix.music.R.layout.fragment_album);
      sKeys.put("layout/fragment_mymusic_0", com.belmetix.music.R.layout.fragment_mymusic);
      sKeys.put("layout/fragment_now_playing_0", com.belmetix.music.R.layout.fragment_now_playing);
      sKeys.put("layout/fragment_settings_0", com.belmetix.music.R.layout.fragment_settings);
      sKeys.put("layout/item_album_0", com.belmetix.music.R.layout.item_album);
      sKeys.put("layout/item_album_home_0", com.belmetix.music.R.layout.item_album_home);
      sKeys.put("layout/item_album_songs_0", com.belmetix.music.R.layout.item_album_songs);
      sKeys.put("layout/item_artist_0", com.belmetix.music.R.layout.item_artist);
      sKeys.put("layout/item_category_music_0", com.belmetix.music.R.layout.item_category_music);
      sKeys.put("layout/item_category_music2_0", com.belmetix.music.R.layout.item_category_music2);
      sKeys.put("layout/item_song_0", com.belmetix.music.R.layout.item_song);
      sKeys.put("layout/item_song_album_0", com.belmetix.music.R.layout.item_song_album);
      sKeys.put("layout/item_song_queue_0", com.belmetix.music.R.layout.item_song_queue);
      sKeys.put("layout/layout_list_playing_0", com.belmetix.music.R.layout.layout_list_playing);
    }
  }
}
