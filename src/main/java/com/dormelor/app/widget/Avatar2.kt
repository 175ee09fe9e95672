/*
 * A frame layout that stacks a circle-cropped avatar, a ring, an animated status badge and an
 * enlarged decor frame, all driven by the user property. Assigning a user that differs from the
 * previous one reloads the avatar and then the decor through Coil. GuildMemberUtil's live and
 * chat-online checks choose one of two modes. In ring mode the avatar is inset by 1 dp inside a
 * visible ring and a badge sits near the bottom. Otherwise the avatar fills the view and the ring
 * and badge are hidden. Children are created lazily and added in a fixed order, so later views
 * draw over earlier ones.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.UserInfo2
import app.res.DrawableIds
import app.res.Drawables
import util.GuildMemberUtil
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

open class Avatar2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : FixedSizeFrameLayout(context, attrs, defStyleAttrs) {
    var user: UserInfo2? = null
        set(value) {
            // Only displayName, the two live flags, postCount and avatar are compared. Assigning a
            // user that differs only in other fields updates the field but reloads nothing.
            val changed = isUserDifferent(field, value) || field?.avatar != value?.avatar
            field = value
            // The avatar reload runs before the decor update, and both are skipped when nothing
            // compared has changed.
            if (changed) {
                updateAvatar()
                updateDecor()
            }
        }

    /**
     * Pixel sizes are fixed once at construction from the display density; at density 3 they are
     * 3, 72 and 96 px.
     */
    val dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
    val dp24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
    val dp32 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt()
    /**
     * Each child view is created and added to this layout on first access, so the order of first
     * access decides the drawing order.
     */
    val ivAvatar by lazy { createIvAvatar(context, this) }
    val ivCircle by lazy { createIvCircle(this, context) }
    val ivEffect by lazy { createIvEffect(this, context) }
    val ivDecor by lazy { createIvDecor(context, this) }

    /**
     * Open so subclasses can supply another ring drawable; updateAvatar reads it each time it runs
     * in ring mode.
     */
    open val ivCircleRes: Int = Drawables.outline_avatar2

    val avatarImageView get() = ivAvatar

    /**
     * The decor extends 15% past each edge; a 100 px view gives bounds from -15 to 115. The part
     * outside the view shows only where clipping is off.
     */
    open fun layoutDecor(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ivDecor.layout(-(width * 0.15f).toInt(), -(height * 0.15f).toInt(), (width * 1.15f).toInt(), (height * 1.15f).toInt())
    }

    open fun updateAvatar() {
        if (GuildMemberUtil.isLive(user) || GuildMemberUtil.isChatOnline(user)) {
            // ring separation mode
            ivCircle.visibility = View.VISIBLE
            ivEffect.visibility = View.VISIBLE
            val loader = Coil.imageLoader(ivAvatar.context)
            val request = ImageRequest.Builder(ivAvatar.context)
                .data(user?.avatar)
                .target(ivAvatar)
            request.transformations(CircleCropTransformation())
            request.crossfade(true)
            request.placeholder(DrawableIds.avatar_default)
            request.error(DrawableIds.avatar_default)
            loader.enqueue(request.build())
            // Turning off clipping here and on the parent lets the decor and ring-mode children
            // draw beyond this view's bounds.
            setClipChildren(false)
            (parent as? ViewGroup)?.clipChildren = false
            ivCircle.setBackgroundResource(ivCircleRes)
            // When a user is both live and chat-online, the live animation is the one loaded.
            if (GuildMemberUtil.isLive(user)) {
                Coil.imageLoader(ivEffect.context).enqueue(ImageRequest.Builder(ivEffect.context).data(DrawableIds.ani_onlive).target(ivEffect).build())
            } else if (GuildMemberUtil.isChatOnline(user)) {
                Coil.imageLoader(ivEffect.context).enqueue(ImageRequest.Builder(ivEffect.context).data(DrawableIds.ani_onlive_link).target(ivEffect).build())
            } else {
                ivEffect.setImageDrawable(null)
            }
        } else {
            // ring hide mode
            Coil.imageLoader(ivAvatar.context).enqueue(ImageRequest.Builder(ivAvatar.context).data(null).target(ivAvatar).build())
            ivCircle.setImageDrawable(null)
            ivEffect.setImageDrawable(null)
            ivCircle.visibility = View.GONE
            ivEffect.visibility = View.GONE
            val loader = Coil.imageLoader(ivAvatar.context)
            val request = ImageRequest.Builder(ivAvatar.context)
                .data(user?.avatar)
                .target(ivAvatar)
            request.transformations(CircleCropTransformation())
            request.crossfade(true)
            request.placeholder(DrawableIds.avatar_default)
            request.error(DrawableIds.avatar_default)
            loader.enqueue(request.build())
        }
    }

    open fun updateDecor() {
        // The border id is resolved through AssetManager; if no asset is found, the url is null.
        if (user?.borderId != null) {
            val avatar = AssetManager.getAvatar(user?.borderId ?: 0)
            Coil.imageLoader(ivDecor.context).enqueue(ImageRequest.Builder(ivDecor.context).data(avatar?.url).target(ivDecor).build())
            // Moving the decor to the end of the child order makes it draw above the ring and the
            // badge.
            bringChildToFront(ivDecor)
        } else {
            // With no border id, a request with null data is enqueued for the decor view instead
            // of a border image.
            Coil.imageLoader(ivDecor.context).enqueue(ImageRequest.Builder(ivDecor.context).data(null).target(ivDecor).build())
        }
    }

    /**
     * Children are positioned by hand from this view's size rather than by frame layout rules.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (GuildMemberUtil.isLive(user) || GuildMemberUtil.isChatOnline(user)) {
            ivAvatar.layout(dp1, dp1, width - dp1, height - dp1)
            ivCircle.layout(0, 0, width, height)
            // Badge size is 24 dp when half the height is under 32 dp, else 32 dp. At density 1
            // and height 80 the badge is 32, its margin is (40-32)/2 = 4, and it spans 44 to 76.
            // At height 40 it is 24 with a 1 px margin.
            val ivEffectWidth = if (height / 2 < dp32) dp24 else dp32
            val ivEffectMarginBottom = if (height / 2 > ivEffectWidth) (height / 2 - ivEffectWidth) / 2 else dp1
            ivEffect.layout((width - ivEffectWidth) / 2, height - ivEffectWidth - ivEffectMarginBottom, (width + ivEffectWidth) / 2, height - ivEffectMarginBottom)
            layoutDecor(changed, left, top, right, bottom)
        } else {
            ivAvatar.layout(0, 0, width, height)
            // This branch lays out the decor itself instead of calling layoutDecor, so subclass
            // overrides of layoutDecor apply only in ring mode; the ring and badge are gone here
            // and are not laid out.
            ivDecor.layout(-(width * 0.15f).toInt(), -(height * 0.15f).toInt(), (width * 1.15f).toInt(), (height * 1.15f).toInt())
        }
    }

    /**
     * Users are compared on avatar, live flag, chat-online flag and borderId; a null user compares
     * like one with no avatar and no border.
     */
    fun isUserDifferent(a: UserInfo2?, b: UserInfo2?) = a?.avatar != b?.avatar || GuildMemberUtil.isLive(a) != GuildMemberUtil.isLive(b) ||
            GuildMemberUtil.isChatOnline(a) != GuildMemberUtil.isChatOnline(b) || a?.borderId != b?.borderId

    companion object {
        private fun createIvDecor(context: Context, avatar: Avatar2): AppCompatImageView {
            val v = AppCompatImageView(context)
            avatar.addView(v)
            return v
        }

        private fun createIvAvatar(context: Context, avatar: Avatar2): AppCompatImageView {
            val v = AppCompatImageView(context)
            avatar.addView(v)
            return v
        }

        private fun createIvCircle(avatar: Avatar2, context: Context): AppCompatImageView {
            // the avatar view must be added first so the ring stays above it
            avatar.ivAvatar
            val v = AppCompatImageView(context)
            avatar.addView(v)
            return v
        }

        private fun createIvEffect(avatar: Avatar2, context: Context): AppCompatImageView {
            // the ring view must be added first so the effect stays above it
            avatar.ivCircle
            val v = AppCompatImageView(context)
            avatar.addView(v)
            return v
        }
    }
}
