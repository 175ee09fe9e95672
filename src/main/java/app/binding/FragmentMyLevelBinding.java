/*
 * Holds typed references to the views of the fragment_my_level layout, so callers reach them
 * without repeated lookups. A binding comes either from inflate, which inflates the layout and
 * passes the root to bind, or from bind called directly on a view tree that already exists. bind
 * looks up fourteen child views by ID in a fixed order and builds the binding only when all of
 * them are found. The first missing view stops the chain, and bind throws a NullPointerException
 * that names that view's ID. The fields are final and set once in the constructor, so a binding
 * never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentMyLevelBinding
  implements  ViewBinding {
    /**
     * Outermost view of the layout; bind casts the passed view to FrameLayout to fill it, and
     * getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final LinearLayout btnMyPrivilege;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivLevelBadge;
    @NonNull
    public final LinearLayout layoutLockPrivilege;
    @NonNull
    public final LinearLayout lyContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewLockPrivilege;
    @NonNull
    public final RecyclerView recyclerViewUnlockPrivilege;
    @NonNull
    public final AppCompatTextView tvExp;
    @NonNull
    public final AppCompatTextView tvLevel;
    @NonNull
    public final AppCompatTextView tvLockPrivilege;
    @NonNull
    public final AppCompatTextView tvMyPrivilege;

    /**
     * Only stores the given views and does no lookup or check of its own. bind guarantees that
     * each argument was found under root, so a caller using this constructor directly takes on
     * that guarantee.
     */
    public FragmentMyLevelBinding(
            @NonNull FrameLayout root, 
            @NonNull AppCompatImageView btnBack, 
            @NonNull LinearLayout btnMyPrivilege, 
            @NonNull FrameLayout header, 
            @NonNull AppCompatImageView ivArrow, 
            @NonNull AppCompatImageView ivLevelBadge, 
            @NonNull LinearLayout layoutLockPrivilege, 
            @NonNull LinearLayout lyContent, 
            @NonNull ProgressBar progressBar, 
            @NonNull RecyclerView recyclerViewLockPrivilege, 
            @NonNull RecyclerView recyclerViewUnlockPrivilege, 
            @NonNull AppCompatTextView tvExp, 
            @NonNull AppCompatTextView tvLevel, 
            @NonNull AppCompatTextView tvLockPrivilege, 
            @NonNull AppCompatTextView tvMyPrivilege) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnMyPrivilege = btnMyPrivilege;
        this.header = header;
        this.ivArrow = ivArrow;
        this.ivLevelBadge = ivLevelBadge;
        this.layoutLockPrivilege = layoutLockPrivilege;
        this.lyContent = lyContent;
        this.progressBar = progressBar;
        this.recyclerViewLockPrivilege = recyclerViewLockPrivilege;
        this.recyclerViewUnlockPrivilege = recyclerViewUnlockPrivilege;
        this.tvExp = tvExp;
        this.tvLevel = tvLevel;
        this.tvLockPrivilege = tvLockPrivilege;
        this.tvMyPrivilege = tvMyPrivilege;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent forced to false, so the parent only supplies layout params,
     * then adds the root by hand when asked. parent may be null only when attachToParent is false;
     * with true and a null parent the call fails at addView. The new root then goes through bind,
     * so a layout missing any required view throws here too.
     */
    @NonNull
    public static FragmentMyLevelBinding inflate( @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(LayoutIds.fragment_my_level,parent,false);
        if (attachToParent)  parent.addView(root);
        return bind(root);
    }

  /**
   * Each lookup writes its ID into i before searching, so when a search returns null the nesting
   * unwinds with i still holding the ID that failed. Lookups run in field order, and only the
   * first missing view is reported even if several are absent. rootView must itself be a
   * FrameLayout, or the cast on the return line throws ClassCastException.
   */
  @NonNull
public static FragmentMyLevelBinding bind(@NonNull final View rootView) {
    // Cursor for the ID being searched; it is read only after a lookup fails.
    int i = ViewIds.btn_back;
    final AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView,i);
    if (btnBack != null ) {
        i = ViewIds.btn_my_privilege;
        final LinearLayout btnMyPrivilege = ViewBindings.findChildViewById(rootView,i);
        if (btnMyPrivilege != null ) {
            i = ViewIds.header;
            final FrameLayout header = ViewBindings.findChildViewById(rootView,i);
            if (header != null ) {
                i = ViewIds.iv_arrow;
                final AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView,i);
                if (ivArrow != null ) {
                    i = ViewIds.iv_level_badge;
                    final AppCompatImageView ivLevelBadge = ViewBindings.findChildViewById(rootView,i);
                    if (ivLevelBadge != null ) {
                        i = ViewIds.layout_lock_privilege;
                        final LinearLayout layoutLockPrivilege = ViewBindings.findChildViewById(rootView,i);
                        if (layoutLockPrivilege != null ) {
                            i = ViewIds.ly_content;
                            final LinearLayout lyContent = ViewBindings.findChildViewById(rootView,i);
                            if (lyContent != null ) {
                                i = ViewIds.progressBar;
                                final ProgressBar progressBar = ViewBindings.findChildViewById(rootView,i);
                                if (progressBar != null ) {
                                    i = ViewIds.recyclerView_lock_privilege;
                                    final RecyclerView recyclerViewLockPrivilege = ViewBindings.findChildViewById(rootView,i);
                                    if (recyclerViewLockPrivilege != null ) {
                                        i = ViewIds.recyclerView_unlock_privilege;
                                        final RecyclerView recyclerViewUnlockPrivilege = ViewBindings.findChildViewById(rootView,i);
                                        if (recyclerViewUnlockPrivilege != null ) {
                                            i = ViewIds.tv_exp;
                                            final AppCompatTextView tvExp = ViewBindings.findChildViewById(rootView,i);
                                            if (tvExp != null ) {
                                                i = ViewIds.tv_level;
                                                final AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView,i);
                                                if (tvLevel != null ) {
                                                    i = ViewIds.tv_lock_privilege;
                                                    final AppCompatTextView tvLockPrivilege = ViewBindings.findChildViewById(rootView,i);
                                                    if (tvLockPrivilege != null ) {
                                                        i = ViewIds.tv_my_privilege;
                                                        final AppCompatTextView tvMyPrivilege = ViewBindings.findChildViewById(rootView,i);
                                                        if (tvMyPrivilege != null ) {
                                                            // All fourteen children were found at this point.
                                                            // The cast assumes the layout's top element is a
                                                            // FrameLayout.
                                                            return new FragmentMyLevelBinding((FrameLayout)rootView,btnBack,btnMyPrivilege,header,ivArrow,ivLevelBadge,layoutLockPrivilege,lyContent,progressBar,recyclerViewLockPrivilege,recyclerViewUnlockPrivilege,tvExp,tvLevel,tvLockPrivilege,tvMyPrivilege);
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
    // Reached only when a lookup returned null. getResourceName turns the numeric ID in i into its
    // full resource name for the message. For example, a layout without tv_level passes the first
    // twelve checks, stops at that step and reports a name ending in id/tv_level.
    final String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
