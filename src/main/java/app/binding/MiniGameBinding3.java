/*
 * Binds the activity_mini_game_kako layout, a ConstraintLayout holding a loading container, an
 * icon, a MiniPlayer and two text views, to typed final fields. inflate creates the tree and
 * passes it to bind, which resolves each child by id in order and throws on the first missing one.
 * Any returned instance therefore has all five children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundImageView;
import com.dormelor.mgame.MiniPlayer;

public final class MiniGameBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final RoundImageView minigameIcon;

    @NonNull
    public final MiniPlayer minigamePlayer;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final AppCompatTextView tvTitle;

    public MiniGameBinding3(@NonNull ConstraintLayout root, @NonNull LinearLayout loadingLayout,
            @NonNull RoundImageView minigameIcon, @NonNull MiniPlayer minigamePlayer,
            @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.minigameIcon = minigameIcon;
        this.minigamePlayer = minigamePlayer;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MiniGameBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored; use the three-argument form to
        // keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniGameBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached but passes parent for layout params; attaching is done by hand so bind
        // always gets the layout root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_mini_game_kako, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGameBinding3 bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Lookups stop at the first missing child, so only one id is ever reported, the earliest
        // in this order: loading_layout, minigame_icon, minigame_player, tv_progress, tv_title.
        missingId: {
            id = ViewIds.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = ViewIds.minigame_icon;
            RoundImageView minigameIcon = ViewBindings.findChildViewById(rootView, id);
            if (minigameIcon == null) {
                break missingId;
            }

            id = ViewIds.minigame_player;
            MiniPlayer minigamePlayer = ViewBindings.findChildViewById(rootView, id);
            if (minigamePlayer == null) {
                break missingId;
            }

            id = ViewIds.tv_progress;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; another root type
            // throws ClassCastException.
            return new MiniGameBinding3((ConstraintLayout) rootView, loadingLayout, minigameIcon,
                    minigamePlayer, tvProgress, tvTitle);
        }
        // If tv_progress is the first view missing, the message ends in :id/tv_progress, the
        // package:type/entry form getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
