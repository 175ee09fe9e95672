/*
 * Binds the controls of a beauty settings panel under a FrameLayout root: a tab strip, a list, two
 * seek bars each with a title text, a reset text and a bar container. inflate creates the layout
 * and passes the root to bind. bind finds all eight children once, in a fixed order, and returns a
 * binding only if every one is present. SeekBar here is the type imported from the widget package
 * above, not android.widget.SeekBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.SeekBar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class StreamStartBeautyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from id ll_bar_2, not an id named after the field.
   */
  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * seekBar comes from id seek_bar and seekBar2 from seek_bar_2; the titles follow the same suffix
   * rule.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final AppCompatTextView seekBarTitle;

  @NonNull
  public final AppCompatTextView seekBarTitle2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvReset;

  public StreamStartBeautyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBar,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2,
      @NonNull AppCompatTextView seekBarTitle, @NonNull AppCompatTextView seekBarTitle2,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.llBar = llBar;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekBar2 = seekBar2;
    this.seekBarTitle = seekBarTitle;
    this.seekBarTitle2 = seekBarTitle2;
    this.tabLayout = tabLayout;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamStartBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached; attachToParent
    // true then calls addView and so requires a non-null parent.
    View root = inflater.inflate(LayoutIds.part_fragment_live_stream_start_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamStartBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.ll_bar_2;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.seek_bar_2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = ViewIds.seek_bar_title;
      AppCompatTextView seekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTitle == null) {
        break missingId;
      }

      id = ViewIds.seek_bar_title_2;
      AppCompatTextView seekBarTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTitle2 == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id is spelled tvReset in camel case, unlike the snake_case ids above, and the layout
      // must use that exact spelling.
      id = ViewIds.tvReset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new StreamStartBeautyBinding((FrameLayout) rootView, llBar, recyclerView, seekBar,
          seekBar2, seekBarTitle, seekBarTitle2, tabLayout, tvReset);
    }
    // For example, if every lookup up to seek_bar_title_2 succeeds but tab_layout fails, id is
    // ViewIds.tab_layout and the message names it; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
