/*
 * Wraps a layout whose root is a LinearLayout and exposes a help image, a header frame, a progress
 * bar and four text views, all found by id. inflate turns the layout resource into a view tree and
 * passes it to bind. bind looks up the seven children in a fixed order and either builds the
 * instance from them or throws, naming the first missing id. Instances hold only these final view
 * references, so calling bind again on the same tree yields an equivalent object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftStatisticsBinding implements ViewBinding {
    /**
     * The root returned by getRoot, obtained by casting the view given to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnHelp;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final ProgressBar progressBarTaskLuckyGift;

    @NonNull
    public final AppCompatTextView tvEffectGiftIncome;

    @NonNull
    public final AppCompatTextView tvLuckyGiftIncome;

    @NonNull
    public final AppCompatTextView tvTaskLuckyGiftIncomeDesc;

    @NonNull
    public final AppCompatTextView tvTaskLuckyGiftProgress;

    /**
     * Assigns the fields without checks; the NonNull annotations guide tooling and are not
     * enforced at runtime.
     */
    public GiftStatisticsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnHelp,
            @NonNull FrameLayout header, @NonNull ProgressBar progressBarTaskLuckyGift,
            @NonNull AppCompatTextView tvEffectGiftIncome, @NonNull AppCompatTextView tvLuckyGiftIncome,
            @NonNull AppCompatTextView tvTaskLuckyGiftIncomeDesc,
            @NonNull AppCompatTextView tvTaskLuckyGiftProgress) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.header = header;
        this.progressBarTaskLuckyGift = progressBarTaskLuckyGift;
        this.tvEffectGiftIncome = tvEffectGiftIncome;
        this.tvLuckyGiftIncome = tvLuckyGiftIncome;
        this.tvTaskLuckyGiftIncomeDesc = tvTaskLuckyGiftIncomeDesc;
        this.tvTaskLuckyGiftProgress = tvTaskLuckyGiftProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params are generated for it; attaching is done
        // separately, and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.fragment_gift_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftStatisticsBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // Each failed lookup breaks out of this block with id left at the id just tried, so the
        // code after the block reports exactly that view. For example, a missing progress bar
        // leaves id at progressBar_task_lucky_gift and skips the four text lookups after it.
        missingId: {
            id = ViewIds.btn_help;
            AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.progressBar_task_lucky_gift;
            ProgressBar progressBarTaskLuckyGift = ViewBindings.findChildViewById(rootView, id);
            if (progressBarTaskLuckyGift == null) {
                break missingId;
            }

            id = ViewIds.tv_effect_gift_income;
            AppCompatTextView tvEffectGiftIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectGiftIncome == null) {
                break missingId;
            }

            id = ViewIds.tv_lucky_gift_income;
            AppCompatTextView tvLuckyGiftIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvLuckyGiftIncome == null) {
                break missingId;
            }

            id = ViewIds.tv_task_lucky_gift_income_desc;
            AppCompatTextView tvTaskLuckyGiftIncomeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskLuckyGiftIncomeDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_task_lucky_gift_progress;
            AppCompatTextView tvTaskLuckyGiftProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskLuckyGiftProgress == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new GiftStatisticsBinding((LinearLayout) rootView, btnHelp, header, progressBarTaskLuckyGift,
                    tvEffectGiftIncome, tvLuckyGiftIncome, tvTaskLuckyGiftIncomeDesc, tvTaskLuckyGiftProgress);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
