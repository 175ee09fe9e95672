/*
 * Binds the fragment_redpacket_config_content layout to final fields: one button, three
 * FrameLayout containers and six RecyclerViews, all under a FrameLayout root. inflate creates the
 * view tree and passes its root to bind. bind resolves the ten children by ID, one after another,
 * and calls the constructor only when every one of them exists. A missing child ends the lookup
 * chain with a NullPointerException carrying that child's resource name, so a partly filled
 * binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentRedpacketConfigContentBinding
  implements  ViewBinding {
    /**
     * Outermost view, taken from the view given to bind after a cast to FrameLayout; getRoot
     * returns it.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatButton btnCreateRedpacket;
    @NonNull
    public final FrameLayout lyCoinTotal;
    @NonNull
    public final FrameLayout lyCount;
    @NonNull
    public final FrameLayout lyCountdown;
    @NonNull
    public final RecyclerView recyclerViewCoinTotal;
    @NonNull
    public final RecyclerView recyclerViewCondition;
    @NonNull
    public final RecyclerView recyclerViewCount;
    @NonNull
    public final RecyclerView recyclerViewCountdown;
    @NonNull
    public final RecyclerView recyclerViewGifts;
    @NonNull
    public final RecyclerView recyclerViewGlobalNotify;

    /**
     * Stores the references as given. bind calls this constructor only after every lookup has
     * succeeded.
     */
    public FragmentRedpacketConfigContentBinding(
            @NonNull FrameLayout root, 
            @NonNull AppCompatButton btnCreateRedpacket, 
            @NonNull FrameLayout lyCoinTotal, 
            @NonNull FrameLayout lyCount, 
            @NonNull FrameLayout lyCountdown, 
            @NonNull RecyclerView recyclerViewCoinTotal, 
            @NonNull RecyclerView recyclerViewCondition, 
            @NonNull RecyclerView recyclerViewCount, 
            @NonNull RecyclerView recyclerViewCountdown, 
            @NonNull RecyclerView recyclerViewGifts, 
            @NonNull RecyclerView recyclerViewGlobalNotify) {
        this.root = root;
        this.btnCreateRedpacket = btnCreateRedpacket;
        this.lyCoinTotal = lyCoinTotal;
        this.lyCount = lyCount;
        this.lyCountdown = lyCountdown;
        this.recyclerViewCoinTotal = recyclerViewCoinTotal;
        this.recyclerViewCondition = recyclerViewCondition;
        this.recyclerViewCount = recyclerViewCount;
        this.recyclerViewCountdown = recyclerViewCountdown;
        this.recyclerViewGifts = recyclerViewGifts;
        this.recyclerViewGlobalNotify = recyclerViewGlobalNotify;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Always inflates detached and attaches afterwards only if attachToParent is true, which needs
     * a non-null parent; passing null with true throws at addView. The result is bound straight
     * away, so the caller gets either a complete binding or an exception.
     */
    @NonNull
    public static FragmentRedpacketConfigContentBinding inflate( @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(LayoutIds.fragment_redpacket_config_content,parent,false);
        if (attachToParent)  parent.addView(root);
        return bind(root);
    }

  /**
   * Lookups run in this order: the button, the three FrameLayouts, then the six lists in field
   * order. i is overwritten before every search, so it names the step that came back null. For
   * example, if recyclerViewGifts is absent, the eight earlier lookups succeed, i holds
   * ViewIds.recyclerViewGifts, and that name is what the exception reports. Most of these ID
   * constants share their exact names with the fields, but the button's ID is
   * btn_create_redpacket.
   */
  @NonNull
public static FragmentRedpacketConfigContentBinding bind(@NonNull final View rootView) {
    int i = ViewIds.btn_create_redpacket;
    final AppCompatButton btnCreateRedpacket = ViewBindings.findChildViewById(rootView,i);
    if (btnCreateRedpacket != null ) {
        i = ViewIds.lyCoinTotal;
        final FrameLayout lyCoinTotal = ViewBindings.findChildViewById(rootView,i);
        if (lyCoinTotal != null ) {
            i = ViewIds.lyCount;
            final FrameLayout lyCount = ViewBindings.findChildViewById(rootView,i);
            if (lyCount != null ) {
                i = ViewIds.lyCountdown;
                final FrameLayout lyCountdown = ViewBindings.findChildViewById(rootView,i);
                if (lyCountdown != null ) {
                    i = ViewIds.recyclerViewCoinTotal;
                    final RecyclerView recyclerViewCoinTotal = ViewBindings.findChildViewById(rootView,i);
                    if (recyclerViewCoinTotal != null ) {
                        i = ViewIds.recyclerViewCondition;
                        final RecyclerView recyclerViewCondition = ViewBindings.findChildViewById(rootView,i);
                        if (recyclerViewCondition != null ) {
                            i = ViewIds.recyclerViewCount;
                            final RecyclerView recyclerViewCount = ViewBindings.findChildViewById(rootView,i);
                            if (recyclerViewCount != null ) {
                                i = ViewIds.recyclerViewCountdown;
                                final RecyclerView recyclerViewCountdown = ViewBindings.findChildViewById(rootView,i);
                                if (recyclerViewCountdown != null ) {
                                    i = ViewIds.recyclerViewGifts;
                                    final RecyclerView recyclerViewGifts = ViewBindings.findChildViewById(rootView,i);
                                    if (recyclerViewGifts != null ) {
                                        i = ViewIds.recyclerViewGlobalNotify;
                                        final RecyclerView recyclerViewGlobalNotify = ViewBindings.findChildViewById(rootView,i);
                                        if (recyclerViewGlobalNotify != null ) {
                                            // Every lookup succeeded; the cast root and the ten
                                            // views go to the constructor in field order.
                                            return new FragmentRedpacketConfigContentBinding((FrameLayout)rootView,btnCreateRedpacket,lyCoinTotal,lyCount,lyCountdown,recyclerViewCoinTotal,recyclerViewCondition,recyclerViewCount,recyclerViewCountdown,recyclerViewGifts,recyclerViewGlobalNotify);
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
    // Reached only on the first failed lookup. Resolving i to its resource name makes the message
    // readable instead of showing a bare integer.
    final String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
