/*
 * Wraps one inflated layout and gives callers typed references to its ten child views. Callers get
 * an instance either from inflate, which inflates the layout and then hands the view to bind, or
 * from bind directly on a view inflated elsewhere. bind looks up each child by id in the same
 * order as the fields. It stops at the first child it cannot find and turns that id into a
 * resource name for the exception message. The instance holds only final references and does no
 * further work after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every field is final and nothing is looked up again, so a child replaced in the hierarchy after
 * binding is not reflected in this instance.
 */
public final class AdmCenterOverviewBinding implements ViewBinding
{
    /**
     * The same object bind received, cast to LinearLayout; getRoot returns this reference.
     */
    @NonNull
    public final LinearLayout       rootView;
    @NonNull
    public final LinearLayout       btnCurrentMonth;
    @NonNull
    public final LinearLayout       btnCustom;
    @NonNull
    public final LinearLayout       btnLastMonth;
    @NonNull
    public final AppCompatImageView ivCurrentMonth;
    @NonNull
    public final AppCompatImageView ivCustom;
    @NonNull
    public final AppCompatImageView ivLastMonth;
    @NonNull
    public final RecyclerView       recyclerViewGeneral;
    @NonNull
    public final AppCompatTextView  tvCurrentMonth;
    @NonNull
    public final AppCompatTextView  tvCustom;
    @NonNull
    public final AppCompatTextView  tvLastMonth;


    /**
     * Stores the arguments as given; the NonNull markers guide tooling only and are not checked at
     * runtime, so bind is the path that guarantees every argument was actually found.
     */
    public AdmCenterOverviewBinding(
        @NonNull LinearLayout       rootView,
        @NonNull LinearLayout       btnCurrentMonth,
        @NonNull LinearLayout       btnCustom,
        @NonNull LinearLayout       btnLastMonth,
        @NonNull AppCompatImageView ivCurrentMonth,
        @NonNull AppCompatImageView ivCustom,
        @NonNull AppCompatImageView ivLastMonth,
        @NonNull RecyclerView       recyclerViewGeneral,
        @NonNull AppCompatTextView  tvCurrentMonth,
        @NonNull AppCompatTextView  tvCustom,
        @NonNull AppCompatTextView  tvLastMonth
    )
    {
        this.rootView = rootView;
        this.btnCurrentMonth = btnCurrentMonth;
        this.btnCustom = btnCustom;
        this.btnLastMonth = btnLastMonth;
        this.ivCurrentMonth = ivCurrentMonth;
        this.ivCustom = ivCustom;
        this.ivLastMonth = ivLastMonth;
        this.recyclerViewGeneral = recyclerViewGeneral;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvCustom = tvCustom;
        this.tvLastMonth = tvLastMonth;
    }


    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return rootView;
    }


    /**
     * Inflates an instance of this binding using the provided {@code inflater}.
     *
     * @param inflater The layout inflater that should be used to inflate this binding.
     * @param root     The ViewGroup whose layout parameters are used for the inflated view.
     *                 The inflated view is added to it only when {@code attachToRoot} is
     *                 {@code true}.
     * @param attachToRoot Whether to add the inflated {@linkplain #getRoot() root} View to
     *                     {@code root}; {@code root} must then not be {@code null}.
     */
    @NonNull
    public static AdmCenterOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup     root,
                                                   boolean                 attachToRoot)
    {
        // The third argument is always false, even when the caller asked to attach: root is passed
        // only so the inflater can build layout params for the new view, and attaching is done
        // separately below.
        View view = inflater.inflate(LayoutIds.item_adm_center_overview,
                                     root, false);

        // With attachToRoot true and a null root, addView is called on null and throws
        // NullPointerException before any binding happens.
        if (attachToRoot)
        {
            root.addView(view);
        }

        // bind runs after any attach, so a missing child is reported only after the view has
        // already been added to root.
        return bind(view);
    }


    /**
     * Binds the child views of an already inflated layout; throws if a required child
     * is missing.
     */
    @NonNull
    public static AdmCenterOverviewBinding bind(@NonNull View view)
    {
        // Declared outside the labeled block and assigned before each lookup, so after a break it
        // still holds the id of the child that failed.
        int id;

        // Each failed lookup breaks out of this block to the shared error path below; a full pass
        // ends in the return inside the block, so the code after it runs only on failure.
        missingId:
        {
            id = ViewIds.btn_current_month;
            // findChildViewById searches the root's descendants, not the root itself, so the
            // root's own id never matches here.
            LinearLayout btnCurrentMonth = ViewBindings.findChildViewById(view, id);

            if (btnCurrentMonth == null)
            {
                break missingId;
            }

            id = ViewIds.btn_custom;
            LinearLayout btnCustom = ViewBindings.findChildViewById(view, id);

            if (btnCustom == null)
            {
                break missingId;
            }

            id = ViewIds.btn_last_month;
            LinearLayout btnLastMonth = ViewBindings.findChildViewById(view, id);

            if (btnLastMonth == null)
            {
                break missingId;
            }

            id = ViewIds.iv_current_month;
            AppCompatImageView ivCurrentMonth = ViewBindings.findChildViewById(view, id);

            if (ivCurrentMonth == null)
            {
                break missingId;
            }

            id = ViewIds.iv_custom;
            AppCompatImageView ivCustom = ViewBindings.findChildViewById(view, id);

            if (ivCustom == null)
            {
                break missingId;
            }

            id = ViewIds.iv_last_month;
            AppCompatImageView ivLastMonth = ViewBindings.findChildViewById(view, id);

            if (ivLastMonth == null)
            {
                break missingId;
            }

            id = ViewIds.recyclerViewGeneral;
            RecyclerView recyclerViewGeneral = ViewBindings.findChildViewById(view, id);

            if (recyclerViewGeneral == null)
            {
                break missingId;
            }

            id = ViewIds.tv_current_month;
            AppCompatTextView tvCurrentMonth = ViewBindings.findChildViewById(view, id);

            if (tvCurrentMonth == null)
            {
                break missingId;
            }

            id = ViewIds.tv_custom;
            AppCompatTextView tvCustom = ViewBindings.findChildViewById(view, id);

            if (tvCustom == null)
            {
                break missingId;
            }

            id = ViewIds.tv_last_month;
            AppCompatTextView tvLastMonth = ViewBindings.findChildViewById(view, id);

            if (tvLastMonth == null)
            {
                break missingId;
            }

            // The cast requires the inflated root element to be a LinearLayout; any other root
            // type fails here with ClassCastException even after all ten children were found.
            return new AdmCenterOverviewBinding((LinearLayout) view, 
                                                btnCurrentMonth,
                                                btnCustom,
                                                btnLastMonth,
                                                ivCurrentMonth,
                                                ivCustom,
                                                ivLastMonth,
                                                recyclerViewGeneral,
                                                tvCurrentMonth,
                                                tvCustom,
                                                tvLastMonth);
        }

        // Worked case: if both btn_current_month and btn_custom are found but the btn_last_month
        // lookup returns null, id still holds ViewIds.btn_last_month, so the message names that
        // resource and no later lookup is attempted.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
