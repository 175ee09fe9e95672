/*
 * Binds an existing ranking row view, exposing its Avatar2 avatar, nickname, rank and score views.
 * Only bind is offered, so the caller must already hold the row view, inflated elsewhere, before
 * wrapping it. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

public final class RankItemBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Avatar2 avatar;
    public final AppCompatTextView nickname;
    public final TextView rank;
    public final TextView score;

    public RankItemBinding2(ConstraintLayout rootView, Avatar2 avatar,
            AppCompatTextView nickname, TextView rank,
            TextView score) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.rank = rank;
        this.score = score;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order avatar, nickname, rank, score and stop at the first miss. id still
     * holds that value afterwards, so the exception names rank when avatar and nickname exist but
     * rank does not.
     */
    public static RankItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.nickname;
                AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
                if (nickname != null) {
                    id = ViewIds.rank;
                    TextView rank = ViewBindings.findChildViewById(rootView, id);
                    if (rank != null) {
                        id = ViewIds.score;
                        TextView score = ViewBindings.findChildViewById(rootView, id);
                        if (score != null) {
                            // The cast happens only after all four views were found, so a wrong
                            // root type surfaces as ClassCastException and not as a missing view.
                            return new RankItemBinding2((ConstraintLayout) rootView, avatar,
                                    nickname, rank, score);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
