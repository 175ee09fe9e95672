/*
 * Resolves the screen shown when a live stream has ended into typed fields. These cover the
 * navigation and action buttons, a banner area with an indicator and a RecyclerView, six nested
 * showcase item bindings, and the termination texts. inflate creates the tree from
 * activity_live_stream_over and passes it to bind. bind walks fifteen lookups in a fixed order,
 * each nested in the success of the previous one, and binds each item container before moving on.
 * bind never returns a partly filled instance.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.BannerIndicator;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds activity_live_stream_over. The layout has nine direct child views and six
 * ShowcaseItemBinding items over a LinearLayout root. After bind returns, every field is non-null.
 */
public final class LiveStreamOverBinding implements ViewBinding {

    /**
     * getRoot returns this field, which is the view passed to bind after it is cast to
     * LinearLayout.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final BannerIndicator bannerIndicator;
    @NonNull public final AppCompatButton anchorCenterButton;
    @NonNull public final AppCompatImageButton backButton;
    /**
     * moreDataText holds the view with id btn_more_data, typed as AppCompatTextView.
     */
    @NonNull public final AppCompatTextView moreDataText;
    /**
     * bannerLayout holds the view with id constraintLayout_banner, typed as FrameLayout. The
     * assignment in bind casts the found view to that type.
     */
    @NonNull public final FrameLayout bannerLayout;
    /**
     * item1 to item6 are child bindings built from the containers fl_item_1 to fl_item_6 in that
     * order, so itemN always comes from fl_item_N.
     */
    @NonNull public final ShowcaseItemBinding item1;
    @NonNull public final ShowcaseItemBinding item2;
    @NonNull public final ShowcaseItemBinding item3;
    @NonNull public final ShowcaseItemBinding item4;
    @NonNull public final ShowcaseItemBinding item5;
    @NonNull public final ShowcaseItemBinding item6;
    /**
     * terminationLayout, durationText and terminationDescText come from ly_live_termination,
     * tv_duration and tv_termination_desc.
     */
    @NonNull public final LinearLayout terminationLayout;
    /**
     * bind only stores bannerRecyclerView and bannerIndicator side by side. It sets no adapter and
     * makes no link between them.
     */
    @NonNull public final RecyclerView bannerRecyclerView;
    @NonNull public final AppCompatTextView durationText;
    @NonNull public final AppCompatTextView terminationDescText;

    public LiveStreamOverBinding(
            @NonNull LinearLayout root,
            @NonNull BannerIndicator bannerIndicator,
            @NonNull AppCompatButton anchorCenterButton,
            @NonNull AppCompatImageButton backButton,
            @NonNull AppCompatTextView moreDataText,
            @NonNull FrameLayout bannerLayout,
            @NonNull ShowcaseItemBinding item1,
            @NonNull ShowcaseItemBinding item2,
            @NonNull ShowcaseItemBinding item3,
            @NonNull ShowcaseItemBinding item4,
            @NonNull ShowcaseItemBinding item5,
            @NonNull ShowcaseItemBinding item6,
            @NonNull LinearLayout terminationLayout,
            @NonNull RecyclerView bannerRecyclerView,
            @NonNull AppCompatTextView durationText,
            @NonNull AppCompatTextView terminationDescText
    ) {
        this.root = root;
        this.bannerIndicator = bannerIndicator;
        this.anchorCenterButton = anchorCenterButton;
        this.backButton = backButton;
        this.moreDataText = moreDataText;
        this.bannerLayout = bannerLayout;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.terminationLayout = terminationLayout;
        this.bannerRecyclerView = bannerRecyclerView;
        this.durationText = durationText;
        this.terminationDescText = terminationDescText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveStreamOverBinding inflate(@NonNull LayoutInflater source) {
        // A null root means no parent layout parameters are applied at inflation. false keeps
        // addView from running, so this overload never touches a parent.
        return inflate(source, null, false);
    }

    @NonNull
    public static LiveStreamOverBinding inflate(
            @NonNull LayoutInflater source,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        int view = LayoutIds.activity_live_stream_over;
        // attachToRoot is forced to false here. A non-null root is still used by the inflater to
        // generate layout parameters, and the attach, if requested, is done by addView before
        // binding.
        View rootView = source.inflate(view, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // bind runs whether or not the view was attached, so a missing child can still throw after
        // addView has already run.
        return bind(rootView);
    }

    @NonNull
    public static LiveStreamOverBinding bind(@NonNull View view) {
        // Lookups go in a fixed order: the four controls, the banner frame, the six item
        // containers, then the termination layout, the banner list and the two texts. id always
        // holds the id of the lookup in progress.
        int id = ViewIds.bannerIndicator;
        // findChildViewById returns null when no descendant has the id. A found view of a
        // different class fails with ClassCastException at the assignment, not with the
        // missing-view error.
        BannerIndicator bannerIndicator = ViewBindings.findChildViewById(view, id);
        if (bannerIndicator != null) {
            id = ViewIds.btn_anchor_center;
            AppCompatButton anchorCenterButton = ViewBindings.findChildViewById(view, id);
            if (anchorCenterButton != null) {
                id = ViewIds.btn_back;
                AppCompatImageButton backButton = ViewBindings.findChildViewById(view, id);
                if (backButton != null) {
                    id = ViewIds.btn_more_data;
                    AppCompatTextView moreDataText = ViewBindings.findChildViewById(view, id);
                    if (moreDataText != null) {
                        id = ViewIds.constraintLayout_banner;
                        FrameLayout bannerLayout = ViewBindings.findChildViewById(view, id);
                        if (bannerLayout != null) {
                            id = ViewIds.fl_item_1;
                            // Item containers are fetched as plain View because only
                            // ShowcaseItemBinding.bind uses them, so any view type is accepted at
                            // this step.
                            View frameLayout_item_1 = ViewBindings.findChildViewById(view, id);
                            if (frameLayout_item_1 != null) {
                                // Each ShowcaseItemBinding is bound as soon as its container is
                                // found and before the next lookup. An exception from one item
                                // appears before any later missing view is reported.
                                ShowcaseItemBinding item1 = ShowcaseItemBinding.bind(frameLayout_item_1);
                                id = ViewIds.fl_item_2;
                                View frameLayout_item_2 = ViewBindings.findChildViewById(view, id);
                                if (frameLayout_item_2 != null) {
                                    ShowcaseItemBinding item2 = ShowcaseItemBinding.bind(frameLayout_item_2);
                                    id = ViewIds.fl_item_3;
                                    View frameLayout_item_3 = ViewBindings.findChildViewById(view, id);
                                    if (frameLayout_item_3 != null) {
                                        ShowcaseItemBinding item3 = ShowcaseItemBinding.bind(frameLayout_item_3);
                                        id = ViewIds.fl_item_4;
                                        View frameLayout_item_4 = ViewBindings.findChildViewById(view, id);
                                        if (frameLayout_item_4 != null) {
                                            ShowcaseItemBinding item4 = ShowcaseItemBinding.bind(frameLayout_item_4);
                                            id = ViewIds.fl_item_5;
                                            View frameLayout_item_5 = ViewBindings.findChildViewById(view, id);
                                            if (frameLayout_item_5 != null) {
                                                ShowcaseItemBinding item5 = ShowcaseItemBinding.bind(frameLayout_item_5);
                                                id = ViewIds.fl_item_6;
                                                View frameLayout_item_6 = ViewBindings.findChildViewById(view, id);
                                                if (frameLayout_item_6 != null) {
                                                    ShowcaseItemBinding item6 = ShowcaseItemBinding.bind(frameLayout_item_6);
                                                    // By this point six child bindings already exist. If
                                                    // ly_live_termination or any later view is missing,
                                                    // they are discarded and the exception names that
                                                    // view.
                                                    id = ViewIds.ly_live_termination;
                                                    LinearLayout terminationLayout = ViewBindings.findChildViewById(view, id);
                                                    if (terminationLayout != null) {
                                                        id = ViewIds.recyclerView_banner;
                                                        RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(view, id);
                                                        if (bannerRecyclerView != null) {
                                                            id = ViewIds.tv_duration;
                                                            AppCompatTextView durationText = ViewBindings.findChildViewById(view, id);
                                                            if (durationText != null) {
                                                                id = ViewIds.tv_termination_desc;
                                                                // The local named description becomes the
                                                                // terminationDescText field.
                                                                AppCompatTextView description = ViewBindings.findChildViewById(view, id);
                                                                if (description != null) {
                                                                    // durationText and terminationDescText share the
                                                                    // type AppCompatTextView, and item1 to item6 share
                                                                    // ShowcaseItemBinding. If these arguments are
                                                                    // reordered, the code still compiles but the fields
                                                                    // point at the wrong views. The root cast throws
                                                                    // ClassCastException if view is not a LinearLayout.
                                                                    return new LiveStreamOverBinding(
                                                                            (LinearLayout) view,
                                                                            bannerIndicator,
                                                                            anchorCenterButton,
                                                                            backButton,
                                                                            moreDataText,
                                                                            bannerLayout,
                                                                            item1,
                                                                            item2,
                                                                            item3,
                                                                            item4,
                                                                            item5,
                                                                            item6,
                                                                            terminationLayout,
                                                                            bannerRecyclerView,
                                                                            durationText,
                                                                            description
                                                                    );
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
        // id here is always a direct child or item container of this layout. It is never a view
        // inside a ShowcaseItemBinding item.
        String missingId = view.getResources().getResourceName(id);
        // Example: when fl_item_4 is missing, items 1 to 3 have already been bound, id equals
        // fl_item_4, and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
