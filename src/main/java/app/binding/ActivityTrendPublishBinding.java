/*
 * Binds the views of the activity_trend_publish layout to typed final fields so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout and hands its root
 * to bind, or a caller can call bind directly on a tree that is already inflated. bind resolves
 * sixteen child ids under the root and throws at the first one that is absent. When all are
 * present, it passes every view, together with the root cast to FrameLayout, to the constructor.
 * The fields are set only in the constructor and are final, so an instance never changes which
 * views it points at.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTrendPublishBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object bind received. The layout's top element must be a
   * FrameLayout, or bind fails with a ClassCastException at the constructor call.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The typed local in bind checks this type on assignment. The layout entry with this id must
   * therefore be a FragmentContainerView or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FragmentContainerView bottomSelectedMediaContainerFragment;

  @NonNull
  public final TextView btnAccessManage;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout btnSelectCategory;

  @NonNull
  public final TextView btnSetAccess;

  @NonNull
  public final AppCompatImageView btnSetAccessClose;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout categoryContainer;

  @NonNull
  public final FragmentContainerView categoryFragmentContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final LinearLayout lySetAccess;

  @NonNull
  public final LinearLayout lyVisualSelect;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabViewpager;

  @NonNull
  public final TextView textTitle;

  public ActivityTrendPublishBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bottomSelectedMediaContainerFragment,
      @NonNull TextView btnAccessManage, @NonNull AppCompatImageView btnClose,
      @NonNull LinearLayout btnSelectCategory, @NonNull TextView btnSetAccess,
      @NonNull AppCompatImageView btnSetAccessClose, @NonNull TextView btnSkip,
      @NonNull FrameLayout categoryContainer,
      @NonNull FragmentContainerView categoryFragmentContainer, @NonNull FrameLayout header,
      @NonNull AppCompatImageView iconArrow, @NonNull LinearLayout lySetAccess,
      @NonNull LinearLayout lyVisualSelect, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 tabViewpager, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomSelectedMediaContainerFragment = bottomSelectedMediaContainerFragment;
    this.btnAccessManage = btnAccessManage;
    this.btnClose = btnClose;
    this.btnSelectCategory = btnSelectCategory;
    this.btnSetAccess = btnSetAccess;
    this.btnSetAccessClose = btnSetAccessClose;
    this.btnSkip = btnSkip;
    this.categoryContainer = categoryContainer;
    this.categoryFragmentContainer = categoryFragmentContainer;
    this.header = header;
    this.iconArrow = iconArrow;
    this.lySetAccess = lySetAccess;
    this.lyVisualSelect = lyVisualSelect;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root with the narrower FrameLayout type, so callers can use it as one without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view starts detached.
   */
  @NonNull
  public static ActivityTrendPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams for the root.
    // Attachment is always false here and done by hand below, so bind receives the inflated root
    // itself either way.
    View root = inflater.inflate(LayoutIds.activity_trend_publish, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. Each lookup goes through
   * ViewBindings.findChildViewById, which searches under rootView rather than the whole window.
   */
  @NonNull
  public static ActivityTrendPublishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, while id still holds the resource that was not found. Example: if btn_close and
    // text_title were both absent, the block exits at the btn_close check, and only btn_close is
    // named because it is tested earlier.
    missingId: {
      id = ViewIds.bottom_selected_media_container_fragment;
      FragmentContainerView bottomSelectedMediaContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectedMediaContainerFragment == null) {
        break missingId;
      }

      id = ViewIds.btn_access_manage;
      TextView btnAccessManage = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessManage == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_select_category;
      LinearLayout btnSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCategory == null) {
        break missingId;
      }

      id = ViewIds.btn_set_access;
      TextView btnSetAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAccess == null) {
        break missingId;
      }

      id = ViewIds.btn_set_access_close;
      AppCompatImageView btnSetAccessClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAccessClose == null) {
        break missingId;
      }

      id = ViewIds.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = ViewIds.category_container;
      FrameLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = ViewIds.category_fragment_container;
      FragmentContainerView categoryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.icon_arrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = ViewIds.ly_set_access;
      LinearLayout lySetAccess = ViewBindings.findChildViewById(rootView, id);
      if (lySetAccess == null) {
        break missingId;
      }

      id = ViewIds.ly_visual_select;
      LinearLayout lyVisualSelect = ViewBindings.findChildViewById(rootView, id);
      if (lyVisualSelect == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tab_viewpager;
      ViewPager2 tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so no field of the new instance is null.
      return new ActivityTrendPublishBinding((FrameLayout) rootView,
          bottomSelectedMediaContainerFragment, btnAccessManage, btnClose, btnSelectCategory,
          btnSetAccess, btnSetAccessClose, btnSkip, categoryContainer, categoryFragmentContainer,
          header, iconArrow, lySetAccess, lyVisualSelect, tabLayout, tabViewpager, textTitle);
    }
    // id is always assigned on this path, because every break follows an assignment.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
