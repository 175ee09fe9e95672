/*
 * Builds the styled text used for chat lines: colored and clickable runs of text, inline badge
 * drawables, and network images that Coil loads into placeholders. Each builder wraps one
 * SpannableStringBuilder. Every append records the current length as the start offset, adds the
 * text, attaches a span over exactly that range, and returns the builder so calls can be chained.
 * UserSpanBuilder adds the badge row and the nickname, and its subclasses choose name colors and
 * add the trailing text for user messages, gifts, room joins and resource strings. For remote
 * images, a span is placed at once over an empty LayerDrawable, and a Coil target later adds the
 * loaded image as a layer, so the text can be shown before loading finishes.
 */
package com.dormelor.app.core

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import coil.transform.CircleCropTransformation
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.RoomUser
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserInfo2
import app.common.BadgeDrawables
import app.common.toImageSpan
import app.notify.DrawableImageSpan
import app.notify.dpToPx
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import spans.GradientTextSpan

/**
 * Holds the builder classes and the factory methods. The object keeps no state of its own.
 */
object SpanBuilderFactory {
    // 基础SpanBuilder类用于处理聊天消息样式
    @Suppress("unused")
    open class SpanBuilder {
        /**
         * These colors and arrays are parsed once, when the companion is first used, and are
         * shared by every builder instance.
         */
        companion object {
            val CYAN = "#8CE7FF".toColorInt()
            val PINK = "#FFA8E2".toColorInt()
            val GOLD = "#FACE15".toColorInt()
            val SILVER = "#C0C0C0".toColorInt()

            // 渐变颜色数组
            val GRADIENT_WARM = intArrayOf(
                "#FF955C".toColorInt(),
                "#FFBA48".toColorInt(),
                "#FF955C".toColorInt(),
                "#FFE89D".toColorInt(),
                "#FFF2C7".toColorInt(),
                "#FFBA48".toColorInt(),
                "#FF955C".toColorInt()
            )

            /**
             * Both appendGradientText methods always pass GRADIENT_SHORT as the last argument to
             * GradientTextSpan, whatever colors the caller gives. These IntArrays are shared, so
             * writing into one changes it for every later span.
             */
            val GRADIENT_SHORT = intArrayOf(
                "#FFBA48".toColorInt(),
                "#FF955C".toColorInt()
            )
        }

        /**
         * The single buffer that every append writes to. getText and toSpannable return this same
         * object rather than a copy, so appends made after handing it out still show up in it.
         */
        val spanBuilder = SpannableStringBuilder()

        /**
         * Click span that runs the given lambda and paints its text in a fixed color, with no
         * underline.
         */
        class ColorClickableSpan(private val action: () -> Unit, private val color: Int) : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call sets the default link color and underline first. The two lines
                // below must stay after it so that they override those defaults.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = color
            }
        }

        // 添加可点击文本片段
        fun appendClickable(charSequence: CharSequence, @ColorInt color: Int, onClick: () -> Unit): SpanBuilder {
            // Example: with 5 characters already built, appending "Reply" gives start 5 and end
            // 10, so the click span covers exactly those 5 characters.
            val start = spanBuilder.length
            val end = start + charSequence.length
            spanBuilder.append(charSequence)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after
            // it, so the next append does not become clickable.
            spanBuilder.setSpan(ColorClickableSpan(onClick, color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Adds no span, so this text carries no color or click action of its own.
         */
        open fun append(charSequence: CharSequence): SpanBuilder {
            spanBuilder.append(charSequence)
            return this
        }

        fun getText(): CharSequence = spanBuilder

        // 添加带颜色的文本片段
        open fun appendColored(charSequence: CharSequence, @ColorInt color: Int = Color.WHITE): SpanBuilder {
            // Empty text returns early because SpannableStringBuilder rejects a zero-length span
            // with SPAN_EXCLUSIVE_EXCLUSIVE flags. The default WHITE is the color the badge
            // separators get when only a space is passed.
            if (charSequence.isEmpty()) return this
            val start = spanBuilder.length
            val end = start + charSequence.length

            spanBuilder.append(charSequence)
            spanBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        // 添加可绘制资源
        fun appendDrawableResource(context: Context, @DrawableRes resId: Int): SpanBuilder {
            // The !! means resId must resolve to a drawable under the context's theme. Otherwise
            // this throws before anything is appended.
            val drawable = ResourcesCompat.getDrawable(context.resources, resId, context.theme)!!
            appendDrawable(drawable)
            return this
        }

        /**
         * Each drawable takes exactly one character in the text: a space that DrawableImageSpan
         * draws over.
         */
        fun appendDrawable(drawable: Drawable): SpanBuilder {
            // 如果drawable的bounds为空，则设置默认bounds
            if (drawable.bounds.isEmpty) {
                // Bounds the caller has already set are kept. Only a drawable with empty bounds is
                // sized to its intrinsic width and height.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }

            val start = spanBuilder.length
            // 添加一个空格作为占位符，使用DrawableSpan来管理drawable
            spanBuilder.append(" ")
            // 设置DrawableSpan来正确绘制drawable
            val span = DrawableImageSpan(drawable)
            spanBuilder.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Searches the whole built text from the start and colors only the first match, so a later
         * copy of the same text is left as it was. If the text is not found, the builder is
         * unchanged. Example: in "Ann: hi Ann", coloring "Ann" covers offsets 0 to 3 only.
         */
        fun colorSubstring(charSequence: CharSequence, @ColorInt color: Int): SpanBuilder {
            val start = spanBuilder.indexOf(charSequence.toString())
            if (start < 0) return this
            val end = start + charSequence.length
            spanBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun toSpannable(): SpannableStringBuilder = spanBuilder
    }

    /**
     * Adds user decorations: remote images, avatars, gradient names, and the badge row drawn
     * around a nickname. resources supplies the dp sizes, strings and badge drawables.
     */
    open class UserSpanBuilder(val resources: Resources) : SpanBuilder() {

        fun appendImage(url: String?, width: Int, height: Int, isCircle: Boolean = false): UserSpanBuilder {
            // 创建一个LayerDrawable作为基础
            val layerDrawable = LayerDrawable(arrayOf())

            // 设置初始尺寸
            val widthPx = resources.dpToPx(width)
            // width and height are in dp and are converted to pixels here. The empty LayerDrawable
            // gets that size now, so its span has bounds before any image exists.
            val heightPx = resources.dpToPx(height)
            layerDrawable.setBounds(0, 0, widthPx, heightPx)

            // 在文本中添加一个空格作为占位符
            val start = spanBuilder.length
            spanBuilder.append(" ")

            // 使用自定义ImageSpan设置span
            spanBuilder.setSpan(layerDrawable.toImageSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The request uses the application context, so loading is not tied to any activity.
            val context = AppApplication.requireInstance().applicationContext!!
            val builder = ImageRequest.Builder(context).data(url)

            // isCircle only adds a circle crop. In both cases the target scales the loaded image
            // into the width and height box.
            if (isCircle) {
                builder.transformations(CircleCropTransformation())
            }

            // The target holds the same LayerDrawable that the span draws. This is how the loaded
            // image reaches the text after this method has returned.
            val request = builder.target(AnimatedLayerTarget(widthPx, heightPx, layerDrawable)).build()

            // enqueue is asynchronous, so the builder is returned, and its text may be shown,
            // before the image has loaded.
            Coil.imageLoader(context).enqueue(request)
            return this
        }

        /**
         * Loads the avatar layer-list and builds a mutated copy from its constant state, so adding
         * the photo layer changes only this copy and not other drawables made from the same
         * resource. If the resource does not load, nothing is appended.
         */
        fun appendAvatar(url: String?): UserSpanBuilder {
            val drawable = ResourcesCompat.getDrawable(resources, Drawables.layer_list_message_avatar, null)?.constantState?.newDrawable()?.mutate() as LayerDrawable?
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val start = spanBuilder.length
                spanBuilder.append(" ")
                spanBuilder.setSpan(drawable.toImageSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // topOffset and size only shape the loaded photo's bounds in LayerTarget; the
                // placeholder still takes the layer-list's intrinsic size. Example: a topOffset of
                // 8 and a size of 40 give photo bounds of (0, 8, 40, 48).
                val topOffset = resources.getDimension(DimenIds.dp4).toInt()
                val size = resources.getDimension(DimenIds.dp20).toInt()

                val context = AppApplication.requireInstance().applicationContext!!
                // The avatar is always circle cropped, unlike appendImage, where cropping is
                // optional.
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .transformations(CircleCropTransformation())
                    .target(LayerTarget(topOffset, size, drawable))
                    .build()
                Coil.imageLoader(context).enqueue(request)
            }
            return this
        }

        /**
         * Adds the loaded avatar as a new layer at the given offset and size, without starting any
         * animation. onStart and onError do nothing, so a failed load leaves only the layer-list's
         * own layers.
         */
        private class LayerTarget(
            private val topOffset: Int,
            private val size: Int,
            private val layerDrawable: LayerDrawable
        ) : Target {
            override fun onSuccess(drawable: Drawable) {
                // 设置avatar的边界
                drawable.setBounds(0, topOffset, size, size + topOffset)
                layerDrawable.addLayer(drawable)
                // invalidateSelf asks the drawable's callback, if one is set, to redraw so the new
                // layer appears.
                layerDrawable.invalidateSelf()
            }

            override fun onStart(drawable: Drawable?) {
            }

            override fun onError(drawable: Drawable?) {
            }
        }

        /**
         * Works like LayerTarget, but sizes the image to fill the box from (0, 0) and starts it if
         * it is Animatable. On error nothing is added, and the empty placeholder draws nothing.
         */
        private class AnimatedLayerTarget(
            private val width: Int,
            private val height: Int,
            private val layerDrawable: LayerDrawable
        ) : Target {
            override fun onSuccess(drawable: Drawable) {
                // 设置图片的实际大小
                drawable.setBounds(0, 0, width, height)
                // 添加到layerDrawable中
                layerDrawable.addLayer(drawable)
                layerDrawable.invalidateSelf()

                // 如果是GIF图片，启动动画
                if (drawable is Animatable) {
                    drawable.start()
                }
            }

            override fun onStart(drawable: Drawable?) {
            }

            override fun onError(drawable: Drawable?) {
            }
        }

        // 添加渐变文本片段
        fun appendGradientText(
            resources: Resources, charSequence: CharSequence,
            colors: IntArray,
        ): UserSpanBuilder {
            // Takes its own resources argument instead of the field. The gradient span covers
            // exactly the appended characters, and empty text is skipped for the same zero-length
            // span reason as in appendColored.
            if (charSequence.isEmpty()) return this
            val start = spanBuilder.length
            val end = start + charSequence.length
            spanBuilder.append(charSequence)

            // 设置渐变Span
            val gradientSpan = GradientTextSpan(
                resources, charSequence,
                colors, GRADIENT_SHORT
            )
            spanBuilder.setSpan(gradientSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * The row is built in a fixed order: one role icon, the level badge, the fan club badge,
         * the VIP badge, the custom badge image, and then the nickname with its suffix. Each badge
         * is followed by a non-breaking space rather than a plain one, so no line break
         * opportunity is given between a badge and what comes after it.
         */
        fun appendUserName(user: User, roomUser: RoomUser, suffix: String = "", @ColorInt color: Int = CYAN, colorArray: IntArray? = null): UserSpanBuilder {
            // At most one of these three icons is appended, checked in this order. isAdm is
            // only looked at when the user is not a seller, and isAdmin only when neither flag
            // is true.
            if (user.isSeller == true) {
                val drawable = ResourcesCompat.getDrawable(resources, DrawableIds.icon_seller_small, null)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    appendDrawable(drawable)
                    appendColored("\u00A0")
                }
            } else {
                if (user.isAdm == true) {
                    val drawable = ResourcesCompat.getDrawable(resources, DrawableIds.icon_adm_small, null)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        appendDrawable(drawable)
                        appendColored("\u00A0")
                    }
                } else if (user.isAdmin == true) {
                    val drawable = BadgeDrawables.getAdminBadge(resources)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    appendDrawable(drawable)
                    appendColored("\u00A0")
                }
            }

            // A level of 0 or below shows no level badge.
            if (user.level > 0) {
                val drawable = BadgeDrawables.getLevelBadge(resources, user.level)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            // A null fansLevel counts as 0 and shows no fan badge. No inactive flag is passed
            // here, unlike in ChatUserSpanBuilder.
            val fansLevel = roomUser.fansLevel ?: 0
            if (fansLevel > 0) {
                val drawable = BadgeDrawables.FanClubBadges.getCachedBadge(resources, fansLevel)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            // When getVipBadge returns null, neither a VIP badge nor its separator is added.
            val vipDrawable = BadgeDrawables.getVipBadge(resources, user.vipLevel)
            if (vipDrawable != null) {
                vipDrawable.setBounds(0, 0, vipDrawable.intrinsicWidth, vipDrawable.intrinsicHeight)
                appendDrawable(vipDrawable)
                appendColored("\u00A0")
            }

            //Badge image
            val badgeId = roomUser.badgeId
            // A null or 0 badgeId means no custom badge, and so does an unknown id or an asset
            // without a url. The image size comes from the asset's w and h, which appendImage
            // treats as dp.
            if (badgeId != null && badgeId != 0) {
                val badgeAsset = AssetManager.getBadge(badgeId)
                val badgeUrl = badgeAsset?.url

                if (badgeAsset != null && badgeUrl != null) {
                    appendImage(badgeUrl, badgeAsset.w, badgeAsset.h)
                    appendColored("\u00A0")
                }
            }
            // With a gradient, only the nickname gets the gradient, and a non-empty suffix is
            // added in SILVER as a separate run. Without one, name and suffix form a single run in
            // color. Example: nickname "Ann", suffix ": " and no array give "Ann: " in CYAN by
            // default.
            if (colorArray != null) {
                appendGradientText(resources, user.nickname, colorArray)
                if (suffix.isNotEmpty()) {
                    appendColored(suffix, SILVER)
                }
            } else {
                appendColored(user.nickname + suffix, color)
            }
            return this
        }
    }

    // 用户消息SpanBuilder类（用于用户消息）
    class UserMessageSpanBuilder(resources: Resources) : UserSpanBuilder(resources) {

        /**
         * The message body is always white, whatever colors the sender has.
         */
        fun appendText(charSequence: CharSequence): UserMessageSpanBuilder {
            super.appendColored(charSequence, Color.WHITE)
            return this
        }

        fun appendUserMessage(user: User, roomUser: RoomUser): UserMessageSpanBuilder {
            // A null isFemale counts as not female, which gives CYAN.
            val color = if (user.isFemale == true) PINK else CYAN
            // A null rank counts as 0. At rank 5 or more the name is drawn with GRADIENT_WARM and
            // color is not used; at rank 4 it is PINK when female, otherwise CYAN.
            val colorArray = if ((user.vipLevel ?: 0) >= 5) GRADIENT_WARM else null
            // The ": " suffix separates the name from the body, so appendUserMessage is called
            // before appendText.
            super.appendUserName(user, roomUser, ": ", color, colorArray)
            return this
        }
    }

    // 礼物SpanBuilder类（用于礼物消息）
    class GiftSpanBuilder(resources: Resources) : UserSpanBuilder(resources) {

        /**
         * Uses the same name color rule as appendUserMessage, and the gift text follows the ": "
         * suffix.
         */
        fun appendUserPrefixed(user: User, roomUser: RoomUser): GiftSpanBuilder {
            val color = if (user.isFemale == true) PINK else CYAN
            val colorArray = if ((user.vipLevel ?: 0) >= 5) GRADIENT_WARM else null
            super.appendUserName(user, roomUser, ": ", color, colorArray)
            return this
        }

        /**
         * Adds the gift text, the gift image and the quantity, in that order. gift.name fills the
         * string resource's format argument. Example: a quantity of 3 ends the run with "x3" in
         * GOLD.
         */
        fun appendGiftMessage(gift: Gift, quantity: Int): GiftSpanBuilder {
            val giftText = resources.getString(StringIds.messages_gift_send_text, gift.name)
            appendColored(giftText, GOLD)
            appendGiftImage(gift.imageUrl)
            appendColored("x$quantity", GOLD)
            return this
        }

        /**
         * Sizes default to 20 by 20 dp and there is no circle crop. Unlike appendImage, the
         * placeholder is a non-breaking space and another follows it, so neither space gives a
         * line break opportunity.
         */
        fun appendGiftImage(url: String?, width: Int = 20, height: Int = 20): GiftSpanBuilder {
            // 创建一个LayerDrawable作为基础
            val layerDrawable = LayerDrawable(arrayOf())

            // 设置初始尺寸
            val widthPx = resources.dpToPx(width)
            val heightPx = resources.dpToPx(height)
            layerDrawable.setBounds(0, 0, widthPx, heightPx)

            // 在文本中添加一个空格作为占位符
            val start = spanBuilder.length
            spanBuilder.append("\u00A0")
            // 使用toImageSpan()设置span
            spanBuilder.setSpan(layerDrawable.toImageSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This second space is added with a plain append, so it carries no span.
            append("\u00A0")

            val context = AppApplication.requireInstance().applicationContext!!
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(GiftLayerTarget(widthPx, heightPx, layerDrawable))
                .build()

            Coil.imageLoader(context).enqueue(request)
            return this
        }

        /**
         * Behaves like AnimatedLayerTarget: it fills the placeholder box, starts animated images,
         * and does nothing on start or error.
         */
        private class GiftLayerTarget(
            private val width: Int,
            private val height: Int,
            private val layerDrawable: LayerDrawable
        ) : Target {
            override fun onSuccess(drawable: Drawable) {
                // 设置图片的实际大小
                drawable.setBounds(0, 0, width, height)
                // 添加到layerDrawable中
                layerDrawable.addLayer(drawable)
                layerDrawable.invalidateSelf()

                // 如果是GIF图片，启动动画
                if (drawable is Animatable) {
                    drawable.start()
                }
            }

            override fun onStart(drawable: Drawable?) {
            }

            override fun onError(drawable: Drawable?) {
            }
        }
    }

    // 加入房间SpanBuilder类（用于加入房间消息）
    class JoinRoomSpanBuilder(resources: Resources) : UserSpanBuilder(resources) {

        /**
         * Uses the same name color rule as user messages, with a single space as the suffix,
         * followed by the join text in SILVER. With a gradient name, appendUserName also colors
         * that space SILVER.
         */
        fun appendJoinRoomMessage(user: User, roomUser: RoomUser): JoinRoomSpanBuilder {
            val color = if (user.isFemale == true) PINK else CYAN
            val colorArray = if ((user.vipLevel ?: 0) >= 5) GRADIENT_WARM else null
            super.appendUserName(user, roomUser, " ", color, colorArray)
            val joinText = resources.getString(StringIds.message_join_room)
            appendColored(joinText, SILVER)
            return this
        }
    }

    // 文本资源SpanBuilder类（用于文本资源消息）
    class TextResourceSpanBuilder(resources: Resources) : UserSpanBuilder(resources) {

        /**
         * Both methods color their text CYAN. An empty string from the resource adds nothing.
         */
        fun appendResourceString(resId: Int): TextResourceSpanBuilder {
            val text = resources.getString(resId)
            super.appendColored(text, CYAN)
            return this
        }

        fun appendPlainText(charSequence: CharSequence): TextResourceSpanBuilder {
            super.appendColored(charSequence, CYAN)
            return this
        }
    }

    /**
     * Builds user rows from UserInfo2. Unlike appendUserName, the nickname comes first and the
     * badges follow it, and fan badges pass the inactive flag.
     */
    class ChatUserSpanBuilder(resources: Resources) : UserSpanBuilder(resources) {

        /**
         * Passes no room user, so the fan badge and the custom badge are skipped.
         */
        fun appendUser(user: UserInfo2, @ColorInt color: Int = Color.WHITE): ChatUserSpanBuilder {
            return appendUserDetails(user, null, color)
        }

        fun appendUserDetails(user: UserInfo2, roomUser: RoomUser?, @ColorInt color: Int): ChatUserSpanBuilder {
            // An empty nickname adds nothing, but the space after it is still added.
            appendColored(user.nickname, color)
            appendColored(" ")

            // The role icons follow the same precedence as in appendUserName: seller first, then
            // isAdm, then isAdmin.
            if (user.isSeller == true) {
                val drawable = ResourcesCompat.getDrawable(resources, DrawableIds.icon_seller_small, null)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    appendDrawable(drawable)
                    appendColored("\u00A0")
                }
            } else {
                if (user.isAdm == true) {
                    val drawable = ResourcesCompat.getDrawable(resources, DrawableIds.icon_adm_small, null)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        appendDrawable(drawable)
                        appendColored("\u00A0")
                    }
                } else if (user.isAdmin == true) {
                    val drawable = BadgeDrawables.getAdminBadge(resources)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    appendDrawable(drawable)
                    appendColored("\u00A0")
                }
            }

            if (user.level > 0) {
                val drawable = BadgeDrawables.getLevelBadge(resources, user.level)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            val fansLevel = roomUser?.fansLevel ?: 0
            if (fansLevel > 0) {
                // The inactive flag is true only when roomUser and its fansInactive are both
                // non-null and fansInactive is true. Otherwise false is passed.
                val drawable = BadgeDrawables.FanClubBadges.getCachedBadge(resources, fansLevel, roomUser?.fansInactive == true)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            val vipDrawable = BadgeDrawables.getVipBadge(resources, user.vipLevel)
            if (vipDrawable != null) {
                vipDrawable.setBounds(0, 0, vipDrawable.intrinsicWidth, vipDrawable.intrinsicHeight)
                appendDrawable(vipDrawable)
                appendColored("\u00A0")
            }

            //Badge image
            if (roomUser?.badgeId != null) {
                // Only a null badgeId is skipped here, so 0 reaches AssetManager.getBadge;
                // appendUserName skips 0 as well.
                val badgeAsset = AssetManager.getBadge(roomUser.badgeId)
                if (badgeAsset != null) {
                    val badgeUrl = badgeAsset.url
                    // 检查URL是否有效（不为null且可以转换为Uri）
                    if (badgeUrl != null && Uri.parse(badgeUrl) != null) {
                        appendImage(badgeUrl, badgeAsset.w, badgeAsset.h)
                        appendColored("\u00A0")
                    }
                }
            }

            return this
        }

        /**
         * An overload of the inherited appendGradientText. It uses the builder's own resources and
         * returns ChatUserSpanBuilder for chaining.
         */
        fun appendGradientText(charSequence: CharSequence, colors: IntArray): ChatUserSpanBuilder {
            if (charSequence.isEmpty()) return this
            val start = spanBuilder.length
            val end = start + charSequence.length
            spanBuilder.append(charSequence)

            // 设置渐变Span
            val gradientSpan = GradientTextSpan(
                resources, charSequence,
                colors, GRADIENT_SHORT
            )
            spanBuilder.setSpan(gradientSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Click handling and color are separate spans over the same range: ClickableTextSpan only
         * removes the underline, and the ForegroundColorSpan supplies the color.
         */
        fun appendClickableText(charSequence: CharSequence, @ColorInt color: Int, method: () -> Unit): ChatUserSpanBuilder {
            val start = spanBuilder.length
            val end = start + charSequence.length
            spanBuilder.append(charSequence)
            spanBuilder.setSpan(ClickableTextSpan(method), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置颜色
            spanBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Overrides only to narrow the return type, so chained calls keep ChatUserSpanBuilder
         * methods. The WHITE default is inherited from the base declaration, which is why
         * appendColored(" ") compiles here.
         */
        override fun appendColored(charSequence: CharSequence, @ColorInt color: Int): ChatUserSpanBuilder {
            super.appendColored(charSequence, color)
            return this
        }

        /**
         * Unlike ColorClickableSpan, this keeps the link color set by super.updateDrawState and
         * only turns the underline off.
         */
        private class ClickableTextSpan(private val action: () -> Unit) : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        /**
         * Runs the same badge steps as appendUserDetails, without the nickname or the role icons.
         * With roomUser left null, only the level and VIP badges can appear.
         */
        fun appendUserBadges(user: UserInfo2, roomUser: RoomUser? = null): ChatUserSpanBuilder {
            // 添加等级徽章
            if (user.level > 0) {
                val drawable = BadgeDrawables.getLevelBadge(resources, user.level)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            val fansLevel = roomUser?.fansLevel ?: 0
            if (fansLevel > 0) {
                val drawable = BadgeDrawables.FanClubBadges.getCachedBadge(resources, fansLevel, roomUser?.fansInactive == true)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                appendDrawable(drawable)
                appendColored("\u00A0")
            }

            val vipDrawable = BadgeDrawables.getVipBadge(resources, user.vipLevel)
            if (vipDrawable != null) {
                vipDrawable.setBounds(0, 0, vipDrawable.intrinsicWidth, vipDrawable.intrinsicHeight)
                appendDrawable(vipDrawable)
                appendColored("\u00A0")
            }

            if (roomUser?.badgeId != null) {
                val badgeAsset = AssetManager.getBadge(roomUser.badgeId)
                if (badgeAsset != null) {
                    val badgeUrl = badgeAsset.url
                    // 检查URL是否有效（不为null且可以转换为Uri）
                    if (badgeUrl != null && Uri.parse(badgeUrl) != null) {
                        appendImage(badgeUrl, badgeAsset.w, badgeAsset.h)
                        appendColored("\u00A0")
                    }
                }
            }

            return this
        }
    }

    // 工厂方法
    fun createSpanBuilder(): SpanBuilder {
        // Each factory call returns a new, empty builder; builders are never shared or reused
        // here.
        return SpanBuilder()
    }

    fun createUserSpanBuilder(resources: Resources): UserSpanBuilder {
        return UserSpanBuilder(resources)
    }

    fun createUserMessageSpanBuilder(resources: Resources): UserMessageSpanBuilder {
        return UserMessageSpanBuilder(resources)
    }

    fun createGiftSpanBuilder(resources: Resources): GiftSpanBuilder {
        return GiftSpanBuilder(resources)
    }

    fun createJoinRoomSpanBuilder(resources: Resources): JoinRoomSpanBuilder {
        return JoinRoomSpanBuilder(resources)
    }

    fun createTextResourceSpanBuilder(resources: Resources): TextResourceSpanBuilder {
        return TextResourceSpanBuilder(resources)
    }
}
