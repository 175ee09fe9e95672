/*
 * Binds a tab screen rooted in a ConstraintLayout that holds a header frame, a title, a new
 * button, a loading image, a publish progress group with a circular bar and a cover image, a
 * refresh indicator and notice, a swipe refresh layout, and a ViewPager2. inflate builds the tree
 * from LayoutIds.fragment_trend_tab and passes it to bind. bind resolves eleven children in a
 * fixed order and either returns a binding with all of them or throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dormelor.app.widget.CircleProgressBar;
import com.dormelor.app.widget.RefreshIndicator;
import com.dormelor.app.widget.SwipeRefreshLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class TrendTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnNew;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final FrameLayout publishProgress;

    @NonNull
    public final CircleProgressBar publishProgressBar;

    @NonNull
    public final AppCompatImageView publishProgressImgCover;

    @NonNull
    public final RefreshIndicator refreshIndicator;

    /**
     * refreshNotice and title are declared as plain TextView, unlike the AppCompat types used for
     * the image views, so their lookups accept any TextView subclass.
     */
    @NonNull
    public final TextView refreshNotice;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Argument order must follow bind's return call; the three AppCompatImageView parameters or
     * the two FrameLayout parameters could be swapped without a compile error.
     */
    public TrendTabBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView btnNew,
        @NonNull FrameLayout header,
        @NonNull AppCompatImageView ivLoading,
        @NonNull FrameLayout publishProgress,
        @NonNull CircleProgressBar publishProgressBar,
        @NonNull AppCompatImageView publishProgressImgCover,
        @NonNull RefreshIndicator refreshIndicator,
        @NonNull TextView refreshNotice,
        @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull TextView title,
        @NonNull ViewPager2 viewPage) {
        this.root = rootView;
        this.btnNew = btnNew;
        this.header = header;
        this.ivLoading = ivLoading;
        this.publishProgress = publishProgress;
        this.publishProgressBar = publishProgressBar;
        this.publishProgressImgCover = publishProgressImgCover;
        this.refreshIndicator = refreshIndicator;
        this.refreshNotice = refreshNotice;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
        this.viewPage = viewPage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TrendTabBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached so the root gets layout params from parent; the addView call below
        // performs attachment and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate( LayoutIds.fragment_trend_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendTabBinding bind( @NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labeled block can report which view was
    // absent.
    int id;
    missingId:{
      id = ViewIds.btn_new;
      AppCompatImageView btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.publish_progress;
      FrameLayout publishProgress = ViewBindings.findChildViewById(rootView, id);
      if (publishProgress == null) {
        break missingId;
      }

      id = ViewIds.publish_progress_bar;
      CircleProgressBar publishProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (publishProgressBar == null) {
        break missingId;
      }

      id = ViewIds.publish_progress_img_cover;
      AppCompatImageView publishProgressImgCover = ViewBindings.findChildViewById(rootView, id);
      if (publishProgressImgCover == null) {
        break missingId;
      }

      id = ViewIds.refresh_indicator;
      RefreshIndicator refreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (refreshIndicator == null) {
        break missingId;
      }

      id = ViewIds.refresh_notice;
      TextView refreshNotice = ViewBindings.findChildViewById(rootView, id);
      if (refreshNotice == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      // The lookups return typed results, so a view found under an ID but of another class fails
      // with ClassCastException at this assignment instead of taking the error path.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if every view except the ViewPager2 is present, the first ten lookups succeed, id
      // becomes ViewIds.viewPage, this lookup returns null, and the exception names that resource.
      id = ViewIds.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Casts the root without a check, so bind requires a ConstraintLayout root view.
      return new TrendTabBinding((ConstraintLayout) rootView, btnNew, header, ivLoading,
          publishProgress, publishProgressBar, publishProgressImgCover, refreshIndicator,
          refreshNotice, swipeRefreshLayout, title, viewPage);
    }
    // Resolves the numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
