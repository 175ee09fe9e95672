/*
 * Maps a layout resource id to the binding class for that layout. getDataBinder turns the resource
 * id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string before it builds the binding. getLayoutId does
 * the reverse lookup from tag to resource id, and convertBrIdToString knows only id 0. Both tables
 * list the same six layouts, so each layout can be reached from its resource id and from its tag.
 * No dependent mappers are collected.
 */
package com.dormelor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.FragmentProfileHeaderBinding;
import app.binding.MeTabBindingImpl;
import app.binding.MeTabInfoBinding;
import app.binding.ProfileBinding;
import app.binding.TintedCardBinding;
import app.binding.TitleContainerBindingImpl;
import app.res.LayoutIds;
import java.lang.Object;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper: layout id -> binding implementation, checked against the root's
 * "layout/<name>_0" tag that mapBindings reads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYUSERPAGE = 1;

  private static final int LAYOUT_FRAGMENTMEINFO = 2;

  private static final int LAYOUT_FRAGMENTMETAB = 3;

  private static final int LAYOUT_FRAGMENTUSERPAGEINFO = 4;

  private static final int LAYOUT_ITEMMETABINFO = 5;

  private static final int LAYOUT_TINTEDCARD = 6;

  /**
   * The capacity matches the six entries put below; the array still grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_user_page, LAYOUT_ACTIVITYUSERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_me_info, LAYOUT_FRAGMENTMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_me_tab, LAYOUT_FRAGMENTMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_user_page_info, LAYOUT_FRAGMENTUSERPAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_me_tab_info, LAYOUT_ITEMMETABINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dormelor.app.R.layout.tinted_card, LAYOUT_TINTEDCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag can't be matched to any layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. Any other tag, including another
      // layout's tag, throws with the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUSERPAGE: {
          if ("layout/activity_user_page_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINFO: {
          if ("layout/fragment_me_info_0".equals(tag)) {
            return new MeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMETAB: {
          if ("layout/fragment_me_tab_0".equals(tag)) {
            return new FragmentProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPAGEINFO: {
          if ("layout/fragment_user_page_info_0".equals(tag)) {
            return new MeTabInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_page_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMETABINFO: {
          if ("layout/item_me_tab_info_0".equals(tag)) {
            return new TitleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_tab_info is invalid. Received: " + tag);
        }
        case  LAYOUT_TINTEDCARD: {
          if ("layout/tinted_card_0".equals(tag)) {
            return new TintedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tinted_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both an empty array and a filled one give null, because no layout here is bound from several
    // roots.
    if(views == null || views.length == 0) {
      return null;
    }
    // no merge-rooted data-binding layouts
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "no layout" value that the resource-id lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 ("_all") is known; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps a tag to its resource id, the inverse of the tag checks in getDataBinder. For example,
   * "layout/tinted_card_0" gives the tinted_card layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_user_page_0", LayoutIds.activity_user_page);
      sKeys.put("layout/fragment_me_info_0", LayoutIds.fragment_me_info);
      sKeys.put("layout/fragment_me_tab_0", LayoutIds.fragment_me_tab);
      sKeys.put("layout/fragment_user_page_info_0", LayoutIds.fragment_user_page_info);
      sKeys.put("layout/item_me_tab_info_0", LayoutIds.item_me_tab_info);
      sKeys.put("layout/tinted_card_0", com.dormelor.app.R.layout.tinted_card);
    }
  }
}
