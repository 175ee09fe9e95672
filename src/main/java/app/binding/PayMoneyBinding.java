/*
 * Binds the pay-money activity layout: a FrameLayout root with a back button, a header, a title
 * and a WebView. inflate produces the tree, and bind resolves the four children in order, throwing
 * a NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PayMoneyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final WebView webView;

    public PayMoneyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
                           @NonNull FrameLayout header, @NonNull TextView textTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.header = header;
        this.textTitle = textTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the unattached case: with no parent, the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The inflater never attaches here and addView below attaches root only when
        // attachToParent is true, so the returned binding always wraps the inflated root rather
        // than parent.
        View root = inflater.inflate(LayoutIds.activity_pay_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayMoneyBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported: btn_back, header, text_title, then
        // webView; if text_title is missing, webView is never searched and the error names
        // text_title.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = ViewIds.header;
                FrameLayout header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = ViewIds.text_title;
                    TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                    if (textTitle != null) {
                        id = ViewIds.webView;
                        WebView webView = ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                            // The cast requires the layout root to be a FrameLayout; another root
                            // type throws ClassCastException here.
                            return new PayMoneyBinding((FrameLayout) rootView, btnBack, header, textTitle, webView);
                        }
                    }
                }
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
