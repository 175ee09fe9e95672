/*
 * Binds one row of the online audience list: a ConstraintLayout root with an Avatar, an admin
 * badge container, and four text views for nickname, rank, score and extra text. bind resolves
 * these in order and throws on the first one absent. inflate supplies the layout and optionally
 * attaches it, then defers to bind so both paths share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class OnlineAudienceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Avatar avatar;
    @NonNull
    public final FrameLayout badgeAdmin;
    @NonNull
    public final AppCompatTextView nickname;
    @NonNull
    public final TextView rank;
    @NonNull
    public final TextView score;
    @NonNull
    public final AppCompatTextView extText;

    public OnlineAudienceItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Avatar avatar,
            @NonNull FrameLayout badgeAdmin,
            @NonNull AppCompatTextView nickname,
            @NonNull TextView rank,
            @NonNull TextView score,
            @NonNull AppCompatTextView extText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.badgeAdmin = badgeAdmin;
        this.nickname = nickname;
        this.rank = rank;
        this.score = score;
        this.extText = extText;
    }

    @NonNull
    public static OnlineAudienceItemBinding bind(@NonNull View rootView) {
        // The view found under this ID is assigned as an Avatar, so a view of another class under
        // the same ID throws ClassCastException instead of failing the null check.
        int id = ViewIds.avatar;
        Avatar avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.badge_admin;
            FrameLayout badgeAdmin = ViewBindings.findChildViewById(rootView, id);
            if (badgeAdmin != null) {
                id = ViewIds.nickname;
                AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
                if (nickname != null) {
                    id = ViewIds.rank;
                    TextView rank = ViewBindings.findChildViewById(rootView, id);
                    if (rank != null) {
                        id = ViewIds.score;
                        TextView score = ViewBindings.findChildViewById(rootView, id);
                        if (score != null) {
                            // The last lookup uses ViewIds.tvExt. If only that view is absent, the
                            // other five are found but discarded and the message names tvExt.
                            id = ViewIds.tvExt;
                            AppCompatTextView extText = ViewBindings.findChildViewById(rootView, id);
                            if (extText != null) {
                                // Reached only with all six children non-null; the root must be a
                                // ConstraintLayout or the cast throws.
                                return new OnlineAudienceItemBinding((ConstraintLayout) rootView, avatar, badgeAdmin, nickname, rank, score, extText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's ID here, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OnlineAudienceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; attaching, if requested, happens next and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.item_live_fragment_online_audience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
