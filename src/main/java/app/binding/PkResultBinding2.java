/*
 * Binds the PK result view, a LinearLayout root holding a title, left and right Avatars, result
 * and score texts for each side, and two texts named aBelow and bBelow. It also holds a
 * RecyclerView, an empty-view FrameLayout, a progress view and a progress container. inflate
 * builds the fragment layout and passes it to bind. bind looks all thirteen children up in a fixed
 * order and returns the holder only if every one exists. Otherwise it throws with the resource
 * name of the first missing ID.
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

import com.dormelor.app.widget.Avatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PkResultBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with ID appCompatTextView4, and bBelow likewise comes from
   * appCompatTextView5.
   */
  @NonNull
  public final AppCompatTextView aBelow;

  @NonNull
  public final AppCompatTextView bBelow;

  /**
   * ivAvatarA and ivAvatarB come from the avatar_left and avatar_right IDs respectively.
   */
  @NonNull
  public final Avatar ivAvatarA;

  @NonNull
  public final Avatar ivAvatarB;

  @NonNull
  public final FrameLayout loadEmptyView;

  /**
   * Typed as a plain View, so the widget with the progress ID may be any View subclass.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvLeftScore;

  @NonNull
  public final AppCompatTextView tvPkResultLeft;

  @NonNull
  public final AppCompatTextView tvPkResultRight;

  @NonNull
  public final AppCompatTextView tvRightScore;

  public PkResultBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView aBelow,
      @NonNull AppCompatTextView bBelow, @NonNull Avatar ivAvatarA, @NonNull Avatar ivAvatarB,
      @NonNull FrameLayout loadEmptyView, @NonNull View loadingView,
      @NonNull FrameLayout progressContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvLeftScore,
      @NonNull AppCompatTextView tvPkResultLeft, @NonNull AppCompatTextView tvPkResultRight,
      @NonNull AppCompatTextView tvRightScore) {
    this.rootView = rootView;
    this.aBelow = aBelow;
    this.bBelow = bBelow;
    this.ivAvatarA = ivAvatarA;
    this.ivAvatarB = ivAvatarB;
    this.loadEmptyView = loadEmptyView;
    this.loadingView = loadingView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvLeftScore = tvLeftScore;
    this.tvPkResultLeft = tvPkResultLeft;
    this.tvPkResultRight = tvPkResultRight;
    this.tvRightScore = tvRightScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get layout params. addView attaches it afterwards, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.fragment_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkResultBinding2 bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.appCompatTextView4;
      AppCompatTextView aBelow = ViewBindings.findChildViewById(rootView, id);
      if (aBelow == null) {
        break missingId;
      }

      id = ViewIds.appCompatTextView5;
      AppCompatTextView bBelow = ViewBindings.findChildViewById(rootView, id);
      if (bBelow == null) {
        break missingId;
      }

      id = ViewIds.avatar_left;
      Avatar ivAvatarA = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarA == null) {
        break missingId;
      }

      id = ViewIds.avatar_right;
      Avatar ivAvatarB = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarB == null) {
        break missingId;
      }

      // The empty_view ID must be a FrameLayout in this layout. A different widget type with that
      // ID throws a ClassCastException at this assignment, since findChildViewById takes its type
      // from the variable.
      id = ViewIds.empty_view;
      FrameLayout loadEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (loadEmptyView == null) {
        break missingId;
      }

      // Field names here differ from IDs: progress fills loadingView, while progressContainer
      // keeps its ID's name.
      id = ViewIds.progress;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_left_score;
      AppCompatTextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_left;
      AppCompatTextView tvPkResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_right;
      AppCompatTextView tvPkResultRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultRight == null) {
        break missingId;
      }

      id = ViewIds.tv_right_score;
      AppCompatTextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed, so a wrong root
      // type surfaces as a ClassCastException rather than a missing-view message.
      return new PkResultBinding2((LinearLayout) rootView, aBelow, bBelow, ivAvatarA, ivAvatarB,
          loadEmptyView, loadingView, progressContainer, recyclerView, title, tvLeftScore,
          tvPkResultLeft, tvPkResultRight, tvRightScore);
    }
    // id still holds the ID that broke out of the block. For example, it is tv_right_score if only
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
