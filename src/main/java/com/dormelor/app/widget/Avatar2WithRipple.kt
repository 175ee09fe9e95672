/*
 * Avatar2 plus a looping pulse: while rippleEnabled is set and the user is live or chat-online, an
 * animator set grows and fades an outline ring, dims the base ring and slightly shrinks the
 * avatar. updateRipple runs after every avatar update, on attach and when the flag changes. When
 * the conditions fail it cancels the set and restores every animated property to its resting
 * value. Detaching cancels the set, and attaching starts it again if the conditions still hold.
 */
package com.dormelor.app.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.res.Drawables
import app.res.StyleableIds
import util.GuildMemberUtil

class Avatar2WithRipple @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : Avatar2(context, attrs, defStyleAttrs) {
    private val ivRipple by lazy { createIvRipple(this, context) }
    private val rippleAnimation by lazy { createRippleAnimation(this) }
    /**
     * Overridden as a var so the init block can switch back to the base ring drawable.
     */
    override var ivCircleRes: Int = Drawables.outline_avatar2_2

    var rippleEnabled: Boolean = true
        set(value) {
            field = value
            updateRipple()
        }

    init {
        // slimMode is read once from XML and defaults to false, and the TypedArray is recycled
        // right after.
        val arr = context.obtainStyledAttributes(attrs, StyleableIds.Avatar2WithRipple)
        if (arr.getBoolean(StyleableIds.Avatar2WithRipple_slimMode, false)) {
            ivCircleRes = Drawables.outline_avatar2
        }
        arr.recycle()
    }

    override fun updateAvatar() {
        // The ripple state is recomputed after the base class has set up the mode for the new
        // user.
        super.updateAvatar()
        updateRipple()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRipple()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rippleAnimation.cancel()
    }

    override fun layoutDecor(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The base onLayout calls this only in ring mode; the ripple view fills the view before
        // the decor is placed.
        if (GuildMemberUtil.isLive(user) || GuildMemberUtil.isChatOnline(user)) {
            ivRipple.layout(0, 0, width, height)
            super.layoutDecor(changed, left, top, right, bottom)
        }
    }

    fun updateRipple() {
        // The local copy lets the null check smart-cast for the GuildMemberUtil calls.
        val user = user
        if (rippleEnabled && user != null && (GuildMemberUtil.isLive(user) || GuildMemberUtil.isChatOnline(user))) {
            ivRipple.setImageResource(Drawables.outline_circle_accent_1dp)
            ivRipple.visibility = View.VISIBLE
            // Skipping start while running keeps repeated updates from restarting the pulse
            // mid-cycle.
            if (!rippleAnimation.isRunning) {
                rippleAnimation.start()
            }
        } else {
            // cancel leaves animated properties at their current mid-cycle values, so scale and
            // alpha are reset by hand.
            rippleAnimation.cancel()
            ivRipple.visibility = View.GONE
            ivRipple.scaleX = 1f
            ivRipple.scaleY = 1f
            ivRipple.alpha = 1f
            ivCircle.alpha = 1f
            ivAvatar.scaleX = 1f
            ivAvatar.scaleY = 1f
        }
    }

    companion object {
        private fun createIvRipple(avatar2WithRipple: Avatar2WithRipple, context: Context): AppCompatImageView {
            // the ring view must be added first so the ripple stays above it
            avatar2WithRipple.ivCircle
            val v = AppCompatImageView(context)
            avatar2WithRipple.addView(v)
            return v
        }

        /**
         * All six animators use the same 1200 ms duration, repeat forever and are played together,
         * so they share one cycle. Each cycle the ripple grows to 1.2x while fading to 0, the
         * ring's alpha drops through 0.75 to 0.5 and back, and the avatar shrinks to 0.95 and
         * returns. Building the set touches ivRipple, ivCircle and ivAvatar, which creates them if
         * they do not exist yet.
         */
        private fun createRippleAnimation(avatar2WithRipple: Avatar2WithRipple): AnimatorSet {
            val set = AnimatorSet()
            val scaleX = ObjectAnimator.ofFloat(avatar2WithRipple.ivRipple, View.SCALE_X, 1f, 1.2f)
            scaleX.repeatCount = ObjectAnimator.INFINITE
            scaleX.duration = 1200
            val scaleY = ObjectAnimator.ofFloat(avatar2WithRipple.ivRipple, View.SCALE_Y, 1f, 1.2f)
            scaleY.repeatCount = ObjectAnimator.INFINITE
            scaleY.duration = 1200
            val ripplealpha = ObjectAnimator.ofFloat(avatar2WithRipple.ivRipple, View.ALPHA, 1f, 0f)
            ripplealpha.repeatCount = ObjectAnimator.INFINITE
            ripplealpha.duration = 1200

            val circleAlpha = ObjectAnimator.ofFloat(avatar2WithRipple.ivCircle, View.ALPHA, 1f, 0.75f, 0.5f, 1f)
            circleAlpha.repeatCount = ObjectAnimator.INFINITE
            circleAlpha.duration = 1200

            val avatarScaleX = ObjectAnimator.ofFloat(avatar2WithRipple.ivAvatar, View.SCALE_X, 1f, 0.95f, 1f)
            avatarScaleX.repeatCount = ObjectAnimator.INFINITE
            avatarScaleX.duration = 1200
            val avatarScaleY = ObjectAnimator.ofFloat(avatar2WithRipple.ivAvatar, View.SCALE_Y, 1f, 0.95f, 1f)
            avatarScaleY.repeatCount = ObjectAnimator.INFINITE
            avatarScaleY.duration = 1200

            set.playTogether(scaleX, scaleY, ripplealpha, circleAlpha, avatarScaleX, avatarScaleY)
            return set
        }
    }
}
