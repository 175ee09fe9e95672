/*
 * Binds a PK result item: a ConstraintLayout root with an Avatar, a nickname text, rank and score
 * TextViews and an extra text view. inflate creates the tree and passes it to bind. bind resolves
 * all five children by id or throws naming the first one missing, so callers either get every
 * field set or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

/**
 * Binding helper for PK result item layout.
 */
public final class PkResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView score;

    @NonNull
    public final AppCompatTextView extText;

    /**
     * Keeps the given views as they are; bind calls this only after all five lookups succeed.
     */
    public PkResultBinding(
            @NonNull ConstraintLayout root,
            @NonNull Avatar avatar,
            @NonNull AppCompatTextView nickname,
            @NonNull TextView rank,
            @NonNull TextView score,
            @NonNull AppCompatTextView extText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.nickname = nickname;
        this.rank = rank;
        this.score = score;
        this.extText = extText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is avatar, nickname, rank, score, tv_ext. The single id variable tracks
     * progress: with avatar and nickname present but rank absent, id equals ViewIds.rank at the
     * throw. nickname and tv_ext are typed AppCompatTextView but rank and score plain TextView.
     * The lookup is cast to each, so a view of a mismatched class throws ClassCastException.
     */
    @NonNull
    public static PkResultBinding bind(@NonNull View root) {
        int id = ViewIds.avatar;
        Avatar avatar = ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = ViewIds.nickname;
            AppCompatTextView nickname = ViewBindings.findChildViewById(root, id);
            if (nickname != null) {
                id = ViewIds.rank;
                TextView rank = ViewBindings.findChildViewById(root, id);
                if (rank != null) {
                    id = ViewIds.score;
                    TextView score = ViewBindings.findChildViewById(root, id);
                    if (score != null) {
                        id = ViewIds.tv_ext;
                        AppCompatTextView extText = ViewBindings.findChildViewById(root, id);
                        if (extText != null) {
                            return new PkResultBinding((ConstraintLayout) root, avatar, nickname, rank, score, extText);
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives this item's root; a true attachToParent with
        // a null parent fails at addView.
        View layout = inflater.inflate(LayoutIds.item_fragment_pk_result, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
