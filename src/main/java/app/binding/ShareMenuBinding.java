/*
 * Binds the dialog_share_menu view tree: a LinearLayout root with a title, a row of share-target
 * frames, two horizontal scroll views, a frame at horizontal_scroll_view_users, a RecyclerView,
 * and views named for sending (an edit text, a button and an image). inflate creates the tree,
 * optionally attaches it, and binds it. bind resolves eighteen children in a fixed order and
 * returns a binding only when every one is found. Otherwise it throws, naming the first absent
 * one. All references are final fields set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the dialog_share_menu layout. */
public final class ShareMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Two containers, normal and send, are both required. This binding exposes both and toggles
   * neither, so showing one or the other is left to the caller.
   */
  @NonNull
  public final LinearLayout containerNormal;

  @NonNull
  public final FrameLayout containerSend;

  @NonNull
  public final AppCompatEditText etSend;

  /**
   * Each fl_* frame is a separate required view. Adding or removing one in the layout needs
   * matching changes to its field, the constructor parameters and the chain in bind.
   */
  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flFacebook;

  @NonNull
  public final FrameLayout flInstagram;

  @NonNull
  public final FrameLayout flInternalUsers;

  @NonNull
  public final FrameLayout flOthers;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final FrameLayout flTwitter;

  @NonNull
  public final FrameLayout flWhatsapp;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Distinct from horizontalScrollView: it is looked up by horizontal_scroll_view_2, and both must
   * be present.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView2;

  /**
   * Despite the id, the lookup types this view as FrameLayout, so the layout must hold a
   * FrameLayout or a subclass there.
   */
  @NonNull
  public final FrameLayout horizontalScrollViewUsers;

  /**
   * A plain ImageView, separate from the btnSend button. Both are required.
   */
  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters must come in exactly this order. bind passes them positionally, and most frames
   * share the FrameLayout type, so the compiler cannot catch swapped arguments.
   */
  public ShareMenuBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSend,
      @NonNull LinearLayout containerNormal,
      @NonNull FrameLayout containerSend,
      @NonNull AppCompatEditText etSend,
      @NonNull FrameLayout flCopy,
      @NonNull FrameLayout flFacebook,
      @NonNull FrameLayout flInstagram,
      @NonNull FrameLayout flInternalUsers,
      @NonNull FrameLayout flOthers,
      @NonNull FrameLayout flReport,
      @NonNull FrameLayout flTwitter,
      @NonNull FrameLayout flWhatsapp,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull HorizontalScrollView horizontalScrollView2,
      @NonNull FrameLayout horizontalScrollViewUsers,
      @NonNull ImageView ivSend,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnSend = btnSend;
    this.containerNormal = containerNormal;
    this.containerSend = containerSend;
    this.etSend = etSend;
    this.flCopy = flCopy;
    this.flFacebook = flFacebook;
    this.flInstagram = flInstagram;
    this.flInternalUsers = flInternalUsers;
    this.flOthers = flOthers;
    this.flReport = flReport;
    this.flTwitter = flTwitter;
    this.flWhatsapp = flWhatsapp;
    this.horizontalScrollView = horizontalScrollView;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.horizontalScrollViewUsers = horizontalScrollViewUsers;
    this.ivSend = ivSend;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareMenuBinding bind(@NonNull View rootView) {
    // The chain tests btn_send first and tv_title last, reassigning id before each lookup. On a
    // miss, id still names the view that was absent.
    int id = ViewIds.btn_send;
    AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
    if (btnSend != null) {
      id = ViewIds.container_normal;
      LinearLayout containerNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerNormal != null) {
        id = ViewIds.container_send;
        FrameLayout containerSend = ViewBindings.findChildViewById(rootView, id);
        if (containerSend != null) {
          id = ViewIds.et_send;
          AppCompatEditText etSend = ViewBindings.findChildViewById(rootView, id);
          if (etSend != null) {
            // For example, if everything through et_send is found but fl_copy is absent, the
            // message names fl_copy and the thirteen later ids are never searched.
            id = ViewIds.fl_copy;
            FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
            if (flCopy != null) {
              id = ViewIds.fl_facebook;
              FrameLayout flFacebook = ViewBindings.findChildViewById(rootView, id);
              if (flFacebook != null) {
                id = ViewIds.fl_instagram;
                FrameLayout flInstagram = ViewBindings.findChildViewById(rootView, id);
                if (flInstagram != null) {
                  id = ViewIds.fl_internal_users;
                  FrameLayout flInternalUsers = ViewBindings.findChildViewById(rootView, id);
                  if (flInternalUsers != null) {
                    id = ViewIds.fl_others;
                    FrameLayout flOthers = ViewBindings.findChildViewById(rootView, id);
                    if (flOthers != null) {
                      id = ViewIds.fl_report;
                      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
                      if (flReport != null) {
                        id = ViewIds.fl_twitter;
                        FrameLayout flTwitter = ViewBindings.findChildViewById(rootView, id);
                        if (flTwitter != null) {
                          id = ViewIds.fl_whatsapp;
                          FrameLayout flWhatsapp = ViewBindings.findChildViewById(rootView, id);
                          if (flWhatsapp != null) {
                            id = ViewIds.horizontal_scroll_view;
                            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
                            if (horizontalScrollView != null) {
                              // Note the _2 suffix: this id is separate from
                              // horizontal_scroll_view and horizontal_scroll_view_users, and all
                              // three must be found.
                              id = ViewIds.horizontal_scroll_view_2;
                              HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
                              if (horizontalScrollView2 != null) {
                                id = ViewIds.horizontal_scroll_view_users;
                                FrameLayout horizontalScrollViewUsers = ViewBindings.findChildViewById(rootView, id);
                                if (horizontalScrollViewUsers != null) {
                                  id = ViewIds.iv_send;
                                  ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
                                  if (ivSend != null) {
                                    // The same recycler_view id is used by other bindings here.
                                    // Only the view inside this dialog's tree is matched.
                                    id = ViewIds.recycler_view;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                      id = ViewIds.tv_title;
                                      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                      if (tvTitle != null) {
                                        // Reached only after all eighteen lookups succeed. The
                                        // root must be a LinearLayout for the cast.
                                        return new ShareMenuBinding((LinearLayout) rootView, btnSend, containerNormal,
                                            containerSend, etSend, flCopy, flFacebook, flInstagram, flInternalUsers,
                                            flOthers, flReport, flTwitter, flWhatsapp, horizontalScrollView,
                                            horizontalScrollView2, horizontalScrollViewUsers, ivSend, recyclerView,
                                            tvTitle);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any failed lookup lands here. The exception text comes from the resource name of the last
    // assigned id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ShareMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // Callers always supply parent and roots here. Inflating with false keeps the dialog's own
    // root as the returned view, and roots true then needs a non-null parent for addView.
    View view = inflater.inflate(LayoutIds.dialog_share_menu, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
