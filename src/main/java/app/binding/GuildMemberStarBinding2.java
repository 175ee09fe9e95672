/*
 * Binds item_guild_member_star_no_star_hosts, a RoundFrameLayout that holds one WebView. inflate
 * creates the view tree, and bind resolves the WebView before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMemberStarBinding2 implements ViewBinding {

    @NonNull public final RoundFrameLayout root;
    @NonNull public final WebView webView;

    public GuildMemberStarBinding2(@NonNull RoundFrameLayout root, @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuildMemberStarBinding2 inflate (
            @NonNull LayoutInflater source,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        int view = LayoutIds.item_guild_member_star_no_star_hosts;
        // root is passed here only for layout parameters. The view is attached by addView below
        // when attachToRoot is true, and bind runs in either case.
        View rootView = source.inflate(view, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static GuildMemberStarBinding2 bind(@NonNull View view) {
        int id = ViewIds.webview;
        WebView webView = ViewBindings.findChildViewById(view, id);
        // With only one required child, the check fails at once instead of nesting, and the
        // message names the full resource name of webview.
        if (webView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to RoundFrameLayout follows the lookup, so a root of the wrong type shows up as
        // ClassCastException only after the WebView is found.
        return new GuildMemberStarBinding2((RoundFrameLayout) view, webView);
    }

}
