/*
 * Wraps one picture item, a FrameLayout holding a single AppCompatImageView. inflate creates the
 * view tree from the item layout. bind then resolves the image child by id and throws
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class EditTrendPicItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView imagePic;

    public EditTrendPicItemBinding(FrameLayout rootView, AppCompatImageView imagePic)  {
        this.rootView = rootView;
        this.imagePic = imagePic;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EditTrendPicItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false to the inflater and then adding the view by hand keeps attaching optional.
        // A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.item_activity_edit_trend_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditTrendPicItemBinding bind(View rootView) {
        int id;
        id = ViewIds.image_pic;
        AppCompatImageView imagePic = ViewBindings.findChildViewById(rootView, id);
        if (imagePic == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast without a check, so it must be a FrameLayout or the cast throws.
        return new EditTrendPicItemBinding((FrameLayout) rootView, imagePic);
    }
}
