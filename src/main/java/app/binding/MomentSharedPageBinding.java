/*
 * Gives a shared-moment page access to its back button, header, bottom action area, a not-exist
 * panel, and a ViewPager2 with its container frame. inflate inflates the page layout, attaches it
 * to a parent only on request, and passes the root to bind. bind finds each of the six children in
 * a fixed order. It either returns a fully populated instance or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MomentSharedPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final FrameLayout layoutBottomAction;

    @NonNull
    public final LinearLayout lyNotExist;

    @NonNull
    public final FrameLayout lyViewPage;

    @NonNull
    public final ViewPager2 viewPage;

    public MomentSharedPageBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
            @NonNull FrameLayout layoutBottomAction, @NonNull LinearLayout lyNotExist,
            @NonNull FrameLayout lyViewPage, @NonNull ViewPager2 viewPage) {
        this.root = root;
        this.btnBack = btnBack;
        this.header = header;
        this.layoutBottomAction = layoutBottomAction;
        this.lyNotExist = lyNotExist;
        this.lyViewPage = lyViewPage;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentSharedPageBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no container: no layout params come from a parent, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentSharedPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_moment_shared_page, parent, false);
        // attachToParent true requires a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentSharedPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order; if both btn_back and header were absent, only
            // btn_back would be reported, because the first failure breaks out at once.
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.layout_bottom_action;
            FrameLayout layoutBottomAction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomAction == null) {
                break missingId;
            }

            id = ViewIds.ly_not_exist;
            LinearLayout lyNotExist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lyNotExist == null) {
                break missingId;
            }

            id = ViewIds.ly_viewPage;
            FrameLayout lyViewPage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lyViewPage == null) {
                break missingId;
            }

            id = ViewIds.viewPage;
            // The cast requires the view with this id to be a ViewPager2; a view of another type
            // with the same id throws ClassCastException instead of the missing-view exception.
            ViewPager2 viewPage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            return new MomentSharedPageBinding((ConstraintLayout) rootView, btnBack, header,
                    layoutBottomAction, lyNotExist, lyViewPage, viewPage);
        }
        // Reached only through a break; getResourceName converts the last assigned id into a
        // readable resource name, and the exception carries it so the faulty layout entry can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
