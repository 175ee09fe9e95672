/*
 * Wraps the view inflated from LayoutIds.activity_guild_create and exposes typed references to 29
 * of its descendants, so screen code can reach buttons, text fields and containers without looking
 * them up itself. The one-argument inflate forwards to the three-argument form with no parent.
 * That form inflates the layout, optionally attaches it, and passes the view to bind. bind
 * resolves each child by id in field order, stops at the first absent one, and reports its
 * resource name in a NullPointerException. Within this class only bind constructs instances, and
 * every field is final, so a binding is fixed once made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;

/**
 * An instance built by bind exists only after every lookup succeeded, so none of its fields is
 * null.
 */
public final class GuildCreateBinding implements ViewBinding
{
    /**
     * The same object bind received, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    public final LinearLayout        rootView;
    /**
     * Typed as RoundImageView, so the view under ViewIds.avatar must be that class or a subclass;
     * a mismatch surfaces as a ClassCastException at the assignment in bind rather than as the
     * missing-view error.
     */
    @NonNull
    public final RoundImageView      avatar;
    @NonNull
    public final RoundFrameLayout    btnAddMaterial;
    @NonNull
    public final AppCompatImageView  btnBack;
    @NonNull
    public final LinearLayout        btnChangeAvatar;
    @NonNull
    public final LinearLayout        btnContactTelegram;
    @NonNull
    public final LinearLayout        btnContactWhatsapp;
    @NonNull
    public final AppCompatButton     btnCreate;
    @NonNull
    public final AppCompatImageView  btnHelp;
    /**
     * Unlike btnHelp, which is an image view, this is a LinearLayout, and its id is taken as
     * ViewIds.btnHelp2 exactly as named.
     */
    @NonNull
    public final LinearLayout        btnHelp2;
    /**
     * The edit fields are bound once; this class keeps no copy of their text, so current input
     * must always be read from the views themselves.
     */
    @NonNull
    public final AppCompatEditText   etInviter;
    @NonNull
    public final AppCompatEditText   etMemberNum;
    @NonNull
    public final AppCompatEditText   etName;
    @NonNull
    public final AppCompatEditText   etPhoneNumber;
    @NonNull
    public final AppCompatEditText   etPlatform;
    @NonNull
    public final AppCompatEditText   etTelegramId;
    @NonNull
    public final FrameLayout         flInviter;
    /**
     * Although its name shares a prefix with flInviter, this field is a LinearLayout, matching the
     * type bind assigns for ViewIds.flInviterInfo.
     */
    @NonNull
    public final LinearLayout        flInviterInfo;
    @NonNull
    public final AppCompatImageView  ivInviterAvatar;
    @NonNull
    public final AppCompatImageView  ivRadioTelegram;
    @NonNull
    public final AppCompatImageView  ivRadioWhatsapp;
    @NonNull
    public final FrameLayout         lyContactTelegram;
    /**
     * This is a LinearLayout while lyContactTelegram is a FrameLayout, so code that handles both
     * containers sees different types.
     */
    @NonNull
    public final LinearLayout        lyContactWhatsapp;
    @NonNull
    public final FrameLayout         lyMaterial;
    @NonNull
    public final FrameLayout         lyPlatform;
    @NonNull
    public final RecyclerView        materialRecyclerView;
    @NonNull
    public final ScrollView          scrollView;
    @NonNull
    public final AppCompatTextView   tvCountryCode;
    @NonNull
    public final AppCompatTextView   tvInviterError;
    @NonNull
    public final AppCompatTextView   tvInviterName;


    /**
     * Assigns each argument to its field in order, with no null or type checks. The arguments are
     * positional and many share a type, so swapping two AppCompatEditText arguments still compiles
     * but binds the wrong views; bind passes them in the required order.
     */
    public GuildCreateBinding(
        @NonNull LinearLayout        rootView,
        @NonNull RoundImageView      avatar,
        @NonNull RoundFrameLayout    btnAddMaterial,
        @NonNull AppCompatImageView  btnBack,
        @NonNull LinearLayout        btnChangeAvatar,
        @NonNull LinearLayout        btnContactTelegram,
        @NonNull LinearLayout        btnContactWhatsapp,
        @NonNull AppCompatButton     btnCreate,
        @NonNull AppCompatImageView  btnHelp,
        @NonNull LinearLayout        btnHelp2,
        @NonNull AppCompatEditText   etInviter,
        @NonNull AppCompatEditText   etMemberNum,
        @NonNull AppCompatEditText   etName,
        @NonNull AppCompatEditText   etPhoneNumber,
        @NonNull AppCompatEditText   etPlatform,
        @NonNull AppCompatEditText   etTelegramId,
        @NonNull FrameLayout         flInviter,
        @NonNull LinearLayout        flInviterInfo,
        @NonNull AppCompatImageView  ivInviterAvatar,
        @NonNull AppCompatImageView  ivRadioTelegram,
        @NonNull AppCompatImageView  ivRadioWhatsapp,
        @NonNull FrameLayout         lyContactTelegram,
        @NonNull LinearLayout        lyContactWhatsapp,
        @NonNull FrameLayout         lyMaterial,
        @NonNull FrameLayout         lyPlatform,
        @NonNull RecyclerView        materialRecyclerView,
        @NonNull ScrollView          scrollView,
        @NonNull AppCompatTextView   tvCountryCode,
        @NonNull AppCompatTextView   tvInviterError,
        @NonNull AppCompatTextView   tvInviterName
    )
    {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnAddMaterial = btnAddMaterial;
        this.btnBack = btnBack;
        this.btnChangeAvatar = btnChangeAvatar;
        this.btnContactTelegram = btnContactTelegram;
        this.btnContactWhatsapp = btnContactWhatsapp;
        this.btnCreate = btnCreate;
        this.btnHelp = btnHelp;
        this.btnHelp2 = btnHelp2;
        this.etInviter = etInviter;
        this.etMemberNum = etMemberNum;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.etPlatform = etPlatform;
        this.etTelegramId = etTelegramId;
        this.flInviter = flInviter;
        this.flInviterInfo = flInviterInfo;
        this.ivInviterAvatar = ivInviterAvatar;
        this.ivRadioTelegram = ivRadioTelegram;
        this.ivRadioWhatsapp = ivRadioWhatsapp;
        this.lyContactTelegram = lyContactTelegram;
        this.lyContactWhatsapp = lyContactWhatsapp;
        this.lyMaterial = lyMaterial;
        this.lyPlatform = lyPlatform;
        this.materialRecyclerView = materialRecyclerView;
        this.scrollView = scrollView;
        this.tvCountryCode = tvCountryCode;
        this.tvInviterError = tvInviterError;
        this.tvInviterName = tvInviterName;
    }


    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        // Returns the stored root without checking it again; for an instance built by bind it is
        // never null.
        return rootView;
    }


    /**
     * Inflates an instance of this binding using the provided {@code inflater}. This
     * does <b>not</b> {@linkplain ViewGroup#addView(View) attach} the inflated view to
     * any parent.
     *
     * @param inflater The layout inflater that should be used to inflate this binding.
     */
    @NonNull
    public static GuildCreateBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root element's layout attributes are dropped, and false keeps addView from being reached
        // on null.
        return inflate(inflater, null, false);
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
    public static GuildCreateBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup     root,
                                             boolean                 attachToRoot)
    {
        // The third argument is always false: root, when given, only supplies layout params, and
        // any attaching is done by the explicit addView below.
        View view = inflater.inflate(LayoutIds.activity_guild_create,
                                     root, false);

        // Calling with attachToRoot true and a null root throws NullPointerException at addView,
        // before bind runs.
        if (attachToRoot)
        {
            root.addView(view);
        }

        // The view is already attached when bind runs, so if a child is missing, the exception
        // leaves the view added to root.
        return bind(view);
    }


    /**
     * Binds the child views of an already inflated layout; throws if a required child
     * is missing.
     */
    @NonNull
    public static GuildCreateBinding bind(@NonNull View view)
    {
        // Declared ahead of the labeled block and reassigned before every lookup, so at a break it
        // names the child that was not found.
        int id;

        // Each missing child breaks out to the error path after this block; a full pass reaches
        // the return inside it, so the code after the block runs only on failure.
        missingId:
        {
            // Lookups run in field order starting with avatar; the first null decides which id is
            // reported, and no lookup after it is attempted.
            id = ViewIds.avatar;
            // findChildViewById searches the root's descendants and not the root itself, so the
            // root's own id would never match a child here.
            RoundImageView avatar = ViewBindings.findChildViewById(view, id);

            if (avatar == null)
            {
                break missingId;
            }

            id = ViewIds.btn_add_material;
            RoundFrameLayout btnAddMaterial = ViewBindings.findChildViewById(view, id);

            if (btnAddMaterial == null)
            {
                break missingId;
            }

            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(view, id);

            if (btnBack == null)
            {
                break missingId;
            }

            id = ViewIds.btn_change_avatar;
            LinearLayout btnChangeAvatar = ViewBindings.findChildViewById(view, id);

            if (btnChangeAvatar == null)
            {
                break missingId;
            }

            id = ViewIds.btn_contact_telegram;
            LinearLayout btnContactTelegram = ViewBindings.findChildViewById(view, id);

            if (btnContactTelegram == null)
            {
                break missingId;
            }

            id = ViewIds.btn_contact_whatsapp;
            LinearLayout btnContactWhatsapp = ViewBindings.findChildViewById(view, id);

            if (btnContactWhatsapp == null)
            {
                break missingId;
            }

            id = ViewIds.btn_create;
            AppCompatButton btnCreate = ViewBindings.findChildViewById(view, id);

            if (btnCreate == null)
            {
                break missingId;
            }

            id = ViewIds.btn_help;
            AppCompatImageView btnHelp = ViewBindings.findChildViewById(view, id);

            if (btnHelp == null)
            {
                break missingId;
            }

            id = ViewIds.btnHelp2;
            LinearLayout btnHelp2 = ViewBindings.findChildViewById(view, id);

            if (btnHelp2 == null)
            {
                break missingId;
            }

            id = ViewIds.etInviter;
            AppCompatEditText etInviter = ViewBindings.findChildViewById(view, id);

            if (etInviter == null)
            {
                break missingId;
            }

            id = ViewIds.etMemberNum;
            AppCompatEditText etMemberNum = ViewBindings.findChildViewById(view, id);

            if (etMemberNum == null)
            {
                break missingId;
            }

            id = ViewIds.etName;
            AppCompatEditText etName = ViewBindings.findChildViewById(view, id);

            if (etName == null)
            {
                break missingId;
            }

            id = ViewIds.etPhoneNumber;
            AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(view, id);

            if (etPhoneNumber == null)
            {
                break missingId;
            }

            id = ViewIds.etPlatform;
            AppCompatEditText etPlatform = ViewBindings.findChildViewById(view, id);

            if (etPlatform == null)
            {
                break missingId;
            }

            id = ViewIds.etTelegramId;
            AppCompatEditText etTelegramId = ViewBindings.findChildViewById(view, id);

            if (etTelegramId == null)
            {
                break missingId;
            }

            id = ViewIds.flInviter;
            FrameLayout flInviter = ViewBindings.findChildViewById(view, id);

            if (flInviter == null)
            {
                break missingId;
            }

            id = ViewIds.flInviterInfo;
            LinearLayout flInviterInfo = ViewBindings.findChildViewById(view, id);

            if (flInviterInfo == null)
            {
                break missingId;
            }

            id = ViewIds.ivInviterAvatar;
            AppCompatImageView ivInviterAvatar = ViewBindings.findChildViewById(view, id);

            if (ivInviterAvatar == null)
            {
                break missingId;
            }

            id = ViewIds.iv_radio_telegram;
            AppCompatImageView ivRadioTelegram = ViewBindings.findChildViewById(view, id);

            if (ivRadioTelegram == null)
            {
                break missingId;
            }

            id = ViewIds.iv_radio_whatsapp;
            AppCompatImageView ivRadioWhatsapp = ViewBindings.findChildViewById(view, id);

            if (ivRadioWhatsapp == null)
            {
                break missingId;
            }

            id = ViewIds.ly_contact_telegram;
            FrameLayout lyContactTelegram = ViewBindings.findChildViewById(view, id);

            if (lyContactTelegram == null)
            {
                break missingId;
            }

            id = ViewIds.ly_contact_whatsapp;
            LinearLayout lyContactWhatsapp = ViewBindings.findChildViewById(view, id);

            if (lyContactWhatsapp == null)
            {
                break missingId;
            }

            id = ViewIds.ly_material;
            FrameLayout lyMaterial = ViewBindings.findChildViewById(view, id);

            if (lyMaterial == null)
            {
                break missingId;
            }

            id = ViewIds.ly_platform;
            FrameLayout lyPlatform = ViewBindings.findChildViewById(view, id);

            if (lyPlatform == null)
            {
                break missingId;
            }

            // Only the reference is bound; this class sets no adapter or layout manager on the
            // RecyclerView.
            id = ViewIds.material_recyclerView;
            RecyclerView materialRecyclerView = ViewBindings.findChildViewById(view, id);

            if (materialRecyclerView == null)
            {
                break missingId;
            }

            id = ViewIds.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(view, id);

            if (scrollView == null)
            {
                break missingId;
            }

            id = ViewIds.tvCountryCode;
            AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(view, id);

            if (tvCountryCode == null)
            {
                break missingId;
            }

            id = ViewIds.tvInviterError;
            AppCompatTextView tvInviterError = ViewBindings.findChildViewById(view, id);

            if (tvInviterError == null)
            {
                break missingId;
            }

            id = ViewIds.tvInviterName;
            AppCompatTextView tvInviterName = ViewBindings.findChildViewById(view, id);

            if (tvInviterName == null)
            {
                break missingId;
            }

            // The cast requires the inflated root element to be a LinearLayout; any other root
            // fails with ClassCastException even when all 29 children were found.
            return new GuildCreateBinding((LinearLayout) view, 
                                          avatar,
                                          btnAddMaterial,
                                          btnBack,
                                          btnChangeAvatar,
                                          btnContactTelegram,
                                          btnContactWhatsapp,
                                          btnCreate,
                                          btnHelp,
                                          btnHelp2,
                                          etInviter,
                                          etMemberNum,
                                          etName,
                                          etPhoneNumber,
                                          etPlatform,
                                          etTelegramId,
                                          flInviter,
                                          flInviterInfo,
                                          ivInviterAvatar,
                                          ivRadioTelegram,
                                          ivRadioWhatsapp,
                                          lyContactTelegram,
                                          lyContactWhatsapp,
                                          lyMaterial,
                                          lyPlatform,
                                          materialRecyclerView,
                                          scrollView,
                                          tvCountryCode,
                                          tvInviterError,
                                          tvInviterName);
        }

        // Worked case: if the first six lookups succeed but btn_create returns null, id equals
        // ViewIds.btn_create here, and getResourceName turns it into the full package:type/entry
        // name placed in the message.
        String name = view.getResources().getResourceName(id);
        // An unchecked NullPointerException signals the missing view, so callers of inflate and
        // bind receive it without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
