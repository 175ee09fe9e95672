/*
 * Inflates and binds a screen layout with a ConstraintLayout root and ten required children. These
 * include a RecyclerView, a container frame, an empty-state LinearLayout with its own title
 * TextView, a mask view and a StatusBarHolder. Both inflate overloads end in the three-argument
 * one, which inflates detached, optionally attaches, and calls bind. bind resolves the ten ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.StatusBarHolder;

public final class InteractiveActivityBinding implements ViewBinding {
    /**
     * The view bind received. getRoot returns it, and inflate hands back this view rather than
     * parent.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Declared beside emptyView but taken as the constructor's last parameter, after toolbar.
     */
    @NonNull
    public final TextView emptyTitleText;

    @NonNull
    public final View mask;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarHolder statusBarHolder;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final FrameLayout toolbar;

    /**
     * Parameter order differs from field order: emptyTitleText comes last, so new callers must
     * pass it after toolbar, as bind does.
     */
    public InteractiveActivityBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatButton retryButton,
            @NonNull FrameLayout container,
            @NonNull LinearLayout emptyView,
            @NonNull View mask,
            @NonNull RecyclerView recyclerView,
            @NonNull StatusBarHolder statusBarHolder,
            @NonNull AppCompatTextView titleText,
            @NonNull FrameLayout toolbar,
            @NonNull TextView emptyTitleText) {
        this.root = root;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.container = container;
        this.emptyView = emptyView;
        this.emptyTitleText = emptyTitleText;
        this.mask = mask;
        this.recyclerView = recyclerView;
        this.statusBarHolder = statusBarHolder;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root is never attached and gets no layout params from
     * a parent.
     */
    @NonNull
    public static InteractiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InteractiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, and parent, if
        // given, only supplies layout params. parent must be non-null when attachToParent is true
        // because addView is called on it.
        View root = inflater.inflate(LayoutIds.activity_interactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InteractiveActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.btn_back;
            // Each lookup searches under rootView for the id. A null result breaks out with id
            // naming the missing view, and a view of another class throws ClassCastException on
            // assignment.
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.btn_retry;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds.mask;
            // mask is typed View, so any view class with this id is accepted.
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.statusBarHolder;
            StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = ViewIds.title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Example: if tv_empty_title is missing while the other nine exist, id holds
            // ViewIds.tv_empty_title at the break and that resource name is reported.
            id = ViewIds.tv_empty_title;
            TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitleText == null) {
                break missingId;
            }

            // Reached only when all ten children were found. A root of another class throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Arguments follow the constructor's order, with emptyTitleText last.
            return new InteractiveActivityBinding(root, backButton, retryButton, container,
                    emptyView, mask, recyclerView, statusBarHolder, titleText, toolbar, emptyTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
