/*
 * Binds the report-done screen layout, rooted at a ConstraintLayout, exposing its action and block
 * buttons, back button, header, user card with avatar and nickname, and two title text views. The
 * inflate overloads create the layout and hand its root to bind; bind alone serves views inflated
 * elsewhere. Nine children are looked up in order. The first one not found stops the lookup and
 * raises a NullPointerException carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class ReportDoneBinding implements ViewBinding {
@NonNull
public final ConstraintLayout root;

/**
 * Bound from ViewIds.appCompatButton.
 */
@NonNull
public final AppCompatButton actionButton;

/**
 * Bound from ViewIds.appCompatTextView7; this is a different view from tvTitle, which uses
 * ViewIds.tvTitle.
 */
@NonNull
public final AppCompatTextView titleText;

@NonNull
public final Avatar avatar;

@NonNull
public final AppCompatImageView btnBack;

@NonNull
public final AppCompatButton btnBlock;

@NonNull
public final FrameLayout header;

@NonNull
public final ConstraintLayout layoutUserCard;

@NonNull
public final AppCompatTextView tvNickname;

@NonNull
public final TextView tvTitle;

public ReportDoneBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton actionButton,
    @NonNull AppCompatTextView titleText, @NonNull Avatar avatar,
    @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnBlock,
    @NonNull FrameLayout header, @NonNull ConstraintLayout layoutUserCard,
    @NonNull AppCompatTextView tvNickname, @NonNull TextView tvTitle) {
  this.root = root;
  this.actionButton = actionButton;
  this.titleText = titleText;
  this.avatar = avatar;
  this.btnBack = btnBack;
  this.btnBlock = btnBlock;
  this.header = header;
  this.layoutUserCard = layoutUserCard;
  this.tvNickname = tvNickname;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return root;
}

@NonNull
public static ReportDoneBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with no parent and no attachment, so the returned root is detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ReportDoneBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here, so inflate returns the layout root that bind expects; the
  // next step attaches it when requested.
  View root = inflater.inflate(LayoutIds.activity_report_done, parent, false);
  if (attachToParent) {
    // parent must be non-null when attachToParent is true.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ReportDoneBinding bind(@NonNull View rootView) {
  int id;
  // The label lets any failed lookup jump straight to the error path below; id then holds the id
  // of the missing view.
  missingId: {
    id = ViewIds.appCompatButton;
    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      break missingId;
    }

    id = ViewIds.appCompatTextView7;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = ViewIds.avatar;
    // Typed as Avatar, so the view found under ViewIds.avatar must be that widget class.
    Avatar avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      break missingId;
    }

    id = ViewIds.btn_back;
    AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = ViewIds.btn_block;
    AppCompatButton btnBlock = ViewBindings.findChildViewById(rootView, id);
    if (btnBlock == null) {
      break missingId;
    }

    id = ViewIds.header;
    FrameLayout header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      break missingId;
    }

    id = ViewIds.layout_user_card;
    ConstraintLayout layoutUserCard = ViewBindings.findChildViewById(rootView, id);
    if (layoutUserCard == null) {
      break missingId;
    }

    id = ViewIds.tv_nickname;
    AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
    if (tvNickname == null) {
      break missingId;
    }

    id = ViewIds.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // rootView must be a ConstraintLayout for this cast to succeed.
    return new ReportDoneBinding((ConstraintLayout) rootView, actionButton, titleText, avatar,
        btnBack, btnBlock, header, layoutUserCard, tvNickname, tvTitle);
  }
  // Resolves the id left by the failed lookup into its resource name for the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
