/*
 * Wraps the anchor's audio-link sheet. inflate builds the view tree without attaching it, then
 * passes it to bind. bind looks up five required children by id and returns a binding that holds
 * them. If any child is not found, bind throws and names the first id it could not find. The
 * fields are final and set only once, so a binding stays tied to the views it was built from.
 * Callers reach the tree through getRoot and the named fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of the fragment_audio_link_anchor layout: the anchor's audio-link sheet with its action buttons and lists.
 */
public final class AudioLinkAnchorBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView endButton;

  @NonNull
  public final AppCompatTextView configButton;

  @NonNull
  public final AppCompatTextView inviteButton;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  public AudioLinkAnchorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView endButton, @NonNull AppCompatTextView configButton, @NonNull AppCompatTextView inviteButton, @NonNull RecyclerView headerRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.endButton = endButton;
    this.configButton = configButton;
    this.inviteButton = inviteButton;
    this.headerRecyclerView = headerRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLinkAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioLinkAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, and a given parent only
    // supplies layout params. The addView below attaches the root when asked, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_audio_link_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, with id still
    // holding the id that was not found. The lookups run in field order, so when several views are
    // absent the end button's id is the one reported.
    missingId: {
      id = ViewIds.btn_end;
      AppCompatTextView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = com.dormelor.app.R.id.btn_config;
      AppCompatTextView configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = ViewIds.btn_invite;
      AppCompatTextView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_header;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AudioLinkAnchorBinding((LinearLayout) rootView, endButton, configButton, inviteButton, headerRecyclerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
