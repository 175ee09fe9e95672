/*
 * Binds the fragment_game_center_hot layout, whose FrameLayout root must hold a RecyclerView under
 * ViewIds.recyclerView; inflate builds the tree and bind resolves that one child before
 * constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding 类，它包含对根视图及其所有具有 ID 的子视图的直接引用。
 */
public final class GameCenterHotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public GameCenterHotBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attaching; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_game_center_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterHotBinding bind(@NonNull View rootView) {
    // 初始化视图
    int id;
    // Breaking out of the labeled block skips the return and reaches the throw, with id still set
    // to the lookup that came back null.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new GameCenterHotBinding((FrameLayout) rootView, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
