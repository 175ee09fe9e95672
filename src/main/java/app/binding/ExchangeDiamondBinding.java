/*
 * Holds typed references to the root and four child views of one inflated layout, so callers avoid
 * repeated ID lookups. The inflate overloads create the view tree and pass it to bind. bind finds
 * each child by ID and throws if any is absent; otherwise the final fields are set once, and the
 * binding keeps no other state.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout activity_exchange_diamond.
 */
public final class ExchangeDiamondBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts the given view to this type; a root of
   * any other class fails with a ClassCastException.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView btnBack;
  @NonNull public final TextView btnExchangeRecord;
  @NonNull public final FragmentContainerView fragmentContainer;
  @NonNull public final FrameLayout header;

  public ExchangeDiamondBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView btnBack, @NonNull TextView btnExchangeRecord,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout header) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnExchangeRecord = btnExchangeRecord;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExchangeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply to root,
    // while attaching is left to the next step.
    View root = inflater.inflate(LayoutIds.activity_exchange_diamond, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDiamondBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break below skips the return and goes to the error path, with id still holding the ID
    // whose lookup just failed; if btn_back is found but btn_exchange_record is not, id is
    // ViewIds.btn_exchange_record.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_exchange_record;
      TextView btnExchangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeRecord == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ExchangeDiamondBinding((ConstraintLayout) rootView, btnBack, btnExchangeRecord,
          fragmentContainer, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
