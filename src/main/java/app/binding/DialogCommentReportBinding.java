/*
 * Binds the dialog_comment_report layout, whose root is a FrameLayout, to four typed child views.
 * inflate turns the resource into a view tree under an optional parent and hands the root to bind.
 * bind finds the children in order and builds the binding only when all are present. No
 * one-argument inflate is declared, so callers must pass parent and attachToParent explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogCommentReportBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatImageView ivChecked;

    /**
     * The field name differs from its resource id: bind fills it from ViewIds.ly_block_select.
     */
    @NonNull
    public final LinearLayout blockSelectLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public DialogCommentReportBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatButton btnSubmit, @NonNull AppCompatImageView ivChecked,
            @NonNull LinearLayout blockSelectLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.btnSubmit = btnSubmit;
        this.ivChecked = ivChecked;
        this.blockSelectLayout = blockSelectLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, not parent. parent,
        // when given, only supplies layout params, and attachToParent true requires it to be
        // non-null for addView.
        View root = inflater.inflate(LayoutIds.dialog_comment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentReportBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks out of this block with id still set to that view. For example, if
      // btn_submit is found but iv_checked is missing, id is left at ViewIds.iv_checked, and the
      // message below names it.
      missingId: {
        id = ViewIds.btn_submit;
        AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) {
          break missingId;
        }

        id = ViewIds.iv_checked;
        AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
        if (ivChecked == null) {
          break missingId;
        }

        id = ViewIds.ly_block_select;
        LinearLayout blockSelectLayout = ViewBindings.findChildViewById(rootView, id);
        if (blockSelectLayout == null) {
          break missingId;
        }

        id = ViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        // The cast requires the layout root to be a FrameLayout; any other root class throws
        // ClassCastException here.
        return new DialogCommentReportBinding((FrameLayout) rootView, btnSubmit, ivChecked,
            blockSelectLayout, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // The exception text uses the full resource name from getResourceName rather than the
      // numeric id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
