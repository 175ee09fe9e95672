/*
 * Holds typed references to four TextViews inside a LinearLayout root. bind looks up each id
 * beneath the given root in a fixed order and stops with a NullPointerException at the first one
 * missing. Only when all four are found does it build the binding. There is no inflate method
 * here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * 评论标签视图绑定类
 */
public final class CommentTagsBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final TextView textCommentTagAnchor; // text_comment_tag_anchor - 主播标签
    
    @NonNull
    public final TextView textCommentTagFriend; // text_comment_tag_friend - 朋友标签
    
    @NonNull
    public final TextView textCommentTagSelf; // text_comment_tag_self - 自己标签
    
    @NonNull
    public final TextView textNick; // text_nick - 用户昵称
    
    /**
     * Stores the references as given, without checks. bind is the path that guarantees they are
     * non-null and belong to root's tree.
     */
    public CommentTagsBinding(@NonNull LinearLayout root,
                               @NonNull TextView textCommentTagAnchor,
                               @NonNull TextView textCommentTagFriend,
                               @NonNull TextView textCommentTagSelf,
                               @NonNull TextView textNick) {
        this.rootView = root;
        this.textCommentTagAnchor = textCommentTagAnchor;
        this.textCommentTagFriend = textCommentTagFriend;
        this.textCommentTagSelf = textCommentTagSelf;
        this.textNick = textNick;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * findChildViewById searches only below view, never view itself, and returns null when view is
     * not a ViewGroup, so the first check then throws. Each result is cast at the assignment, so a
     * view of the wrong class fails with ClassCastException rather than the NullPointerException
     * used for absent views.
     */
    @NonNull
    public static CommentTagsBinding bind(@NonNull View view) {
        int id;
        
        // id is reassigned before each lookup, so the exception names the id that was missing. If
        // the anchor tag is found but the friend tag is not, the message names
        // text_comment_tag_friend and the last two ids are never looked up.
        id = ViewIds.text_comment_tag_anchor;
        TextView textCommentTagAnchor = ViewBindings.findChildViewById(view, id);
        if (textCommentTagAnchor == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    view.getResources().getResourceName(id));
        }
        
        id = ViewIds.text_comment_tag_friend;
        TextView textCommentTagFriend = ViewBindings.findChildViewById(view, id);
        if (textCommentTagFriend == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    view.getResources().getResourceName(id));
        }
        
        id = ViewIds.text_comment_tag_self;
        TextView textCommentTagSelf = ViewBindings.findChildViewById(view, id);
        if (textCommentTagSelf == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    view.getResources().getResourceName(id));
        }
        
        id = ViewIds.text_nick;
        TextView textNick = ViewBindings.findChildViewById(view, id);
        if (textNick == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    view.getResources().getResourceName(id));
        }
        
        // Reached only after all four checks pass. The root must be a LinearLayout or this cast
        // throws ClassCastException.
        return new CommentTagsBinding((LinearLayout) view, 
                textCommentTagAnchor, textCommentTagFriend, 
                textCommentTagSelf, textNick);
    }
}
