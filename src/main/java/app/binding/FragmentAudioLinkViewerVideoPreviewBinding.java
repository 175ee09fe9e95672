/*
 * Binds the video-preview fragment layout to its LinearLayout root and eleven typed child-view
 * fields. inflate builds the view tree detached, attaches it to the parent only when asked, and
 * hands it to bind. bind resolves each id in constructor-parameter order and either returns a
 * fully populated binding or throws with the name of the first id not found. Only the
 * three-argument inflate exists, so a caller who wants a detached view passes a null parent and
 * false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.SeekBar;
import com.dormelor.app.widget.ShadowImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentAudioLinkViewerVideoPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnBack;

    /**
     * Filled from the view whose id is btn_camera_reverse and typed as the app's ShadowImageView.
     * A layout that puts another view class under that id fails with a ClassCastException at the
     * assignment in bind.
     */
    @NonNull
    public final ShadowImageView ivCameraReverse;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * seekBar and seekBar2 use the app's own SeekBar widget, as the import shows, not
     * android.widget.SeekBar.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBar seekBar2;

    @NonNull
    public final AppCompatTextView seekBarTitle;

    @NonNull
    public final AppCompatTextView seekBarTitle2;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A TextureView's SurfaceTexture becomes available only after the view is attached to a
     * hardware-accelerated window. Code using this field must therefore wait for the availability
     * callback rather than read the texture right after bind.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final AppCompatTextView tvReset;

    public FragmentAudioLinkViewerVideoPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnBack, @NonNull ShadowImageView ivCameraReverse,
            @NonNull AppCompatButton btnOk, @NonNull RecyclerView recyclerView,
            @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2,
            @NonNull AppCompatTextView seekBarTitle, @NonNull AppCompatTextView seekBarTitle2,
            @NonNull TabLayout tabLayout, @NonNull TextureView textureView,
            @NonNull AppCompatTextView tvReset) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivCameraReverse = ivCameraReverse;
        this.btnOk = btnOk;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.seekBarTitle = seekBarTitle;
        this.seekBarTitle2 = seekBarTitle2;
        this.tabLayout = tabLayout;
        this.textureView = textureView;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioLinkViewerVideoPreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root itself. The parent is
        // used only for layout params.
        View root = inflater.inflate(LayoutIds.fragment_audio_link_viewer_video_preview, parent, false);
        // When attachToParent is true, the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be the layout's LinearLayout root. The cast happens only after all
     * eleven lookups have passed.
     */
    @NonNull
    public static FragmentAudioLinkViewerVideoPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is updated before every lookup, so a break leaves it holding the missing view's id.
        // For example, with btnBack and btn_camera_reverse present but btn_ok absent, the thrown
        // message names btn_ok.
        missingId: {
            // Lookups run in a fixed order, so when several views are missing, only the first one
            // in this order is reported.
            id = ViewIds.btnBack;
            AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_camera_reverse;
            ShadowImageView ivCameraReverse = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraReverse == null) {
                break missingId;
            }

            id = ViewIds.btn_ok;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.seek_bar_2;
            SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar2 == null) {
                break missingId;
            }

            id = ViewIds.seek_bar_title;
            AppCompatTextView seekBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTitle == null) {
                break missingId;
            }

            id = ViewIds.seek_bar_title_2;
            AppCompatTextView seekBarTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTitle2 == null) {
                break missingId;
            }

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = ViewIds.tvReset;
            AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only when every one of the eleven views was found.
            return new FragmentAudioLinkViewerVideoPreviewBinding((LinearLayout) rootView, btnBack,
                    ivCameraReverse, btnOk, recyclerView, seekBar, seekBar2, seekBarTitle,
                    seekBarTitle2, tabLayout, textureView, tvReset);
        }
        // Converts the id that broke out of the block into its resource name, for a readable error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
