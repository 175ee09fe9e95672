/*
 * Turns chat text into a Spannable in which bracketed keys such as [smile] become inline emoji
 * drawables and @nickname mentions become coloured, clickable spans. render first splits the text
 * with splitTokens, resolves each bracketed key through EmojiManager.findEmoji, and appends either
 * a drawable or the literal text to a span builder. Mention spans are then laid over the built
 * result. Drawables come from getCachedDrawable, which shares one placeholder-backed LayerDrawable
 * per URL and lets Coil swap the real image into it when loading finishes.
 */
package app.emoji

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.collection.LruCache
import androidx.core.content.res.ResourcesCompat
import app.common.toImageSpan
import app.res.ColorIds
import app.res.Drawables
import app.res.ViewIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.core.SpanBuilderFactory.SpanBuilder
import com.dormelor.app.data.model.User
import com.dormelor.app.widget.emoji.Emoji
import java.lang.ref.WeakReference

/**
 * Renders tokens like [smile] as drawables and highlights user mentions.
 */
object EmojiRenderer {
    /**
     * Holds at most 100 URLs, and its values are weak, so a drawable that no span still holds can
     * be collected and is then reloaded on next use.
     */
    private val drawableCache = LruCache<String, WeakReference<Drawable>>(100)
    fun render(
        context: Context, 
        raw: CharSequence, 
        users: List<User>? = null,
        onUserClick: ((User) -> Unit)? = null
    ): CharSequence {
        val segments = splitTokens(raw)
        // Empty input yields no tokens, so the original CharSequence comes back unchanged and no
        // span builder is created.
        if (segments.isEmpty()) {
            return raw
        }

        val res = context.resources
        val builder = SpanBuilderFactory.createUserSpanBuilder(res)
        for (token in segments) {
            if (token.startsWith("[") && token.endsWith("]")) {
                val key = token.subSequence(1, token.length - 1)
                // Only the primary set is searched, because findEmoji defaults to it; an unknown
                // key such as [nope] falls through to literal text below.
                val emoji = EmojiManager.findEmoji(key.toString())
                if (emoji != null) {
                    builder.appendDrawable(getCachedDrawable(context, emoji.assetUrl))

                    // Zero-width space after the drawable
                    builder.append("\u200B")
                } else {
                    builder.append(token)
                }
            } else {
                builder.append(token)
            }
        }

        val result = builder.toSpannable()

        if (users != null) {
            users.forEach { user ->
                val mention = user.mentionText()
                // Only the first occurrence of each user's mention in the built text gets a span.
                val index = result.indexOf(mention)
                if (index != -1) {
                    val isSelf = user.userId == ProfileManager.requireInstance().getUserId()
                    // Being the current user takes precedence over isFemale, and only the current
                    // user is drawn bold.
                    val color = when {
                        // 当前用户：使用信息文字颜色
                        isSelf -> context.getColor(ColorIds.message_view_text_quote_user)
                        // 女性用户
                        user.isFemale -> SpanBuilder.PINK
                        // 其他用户
                        else -> SpanBuilder.CYAN
                    }
                    
                    // The span covers exactly the mention text; for example, @Bo found at index 5
                    // is spanned from 5 to 8.
                    result.setSpan(
                        MentionSpan(
                            color = color,
                            bold = isSelf,
                            onUserClick = onUserClick,
                            user = user
                        ),
                        index,
                        index + mention.length,
                        0
                    )
                }
            }
        }

        return result
    }
    
    /**
     * Returns at once with a fresh, mutated copy of the emoji layer list, so later layer changes
     * do not touch the resource's shared state. Coil later replaces the layer with id placeholder.
     * Throws if the resource is missing or is not a LayerDrawable.
     */
    fun loadDrawable(context: Context, assetUrl: String): Drawable {
        val res = context.resources
        val imageDrawable = ResourcesCompat.getDrawable(res, Drawables.layer_list_message_emoji, null)
            ?.constantState
            ?.newDrawable()
            ?.mutate() as? LayerDrawable ?: throw Exception("Failed to create drawable")
        
        imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)

        val request = ImageRequest.Builder(context)
            .data(assetUrl)
            .target(object : Target {
                override fun onSuccess(drawable: Drawable) {
                    // The loaded image is forced to the layer list's intrinsic size, so every
                    // emoji takes the same box whatever the source image's dimensions.
                    drawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
                    imageDrawable.setDrawableByLayerId(ViewIds.placeholder, drawable)
                    // The text was already laid out with the placeholder, so invalidateSelf asks
                    // the drawable's callback to redraw with the new layer.
                    imageDrawable.invalidateSelf()
                }

                override fun onStart(drawable: Drawable?) {
                }

                // Start and error are ignored, so a failed load leaves the placeholder layer in
                // place.
                override fun onError(drawable: Drawable?) {
                }
            })
            .build()
        
        Coil.imageLoader(context).enqueue(request)
        return imageDrawable
    }

    /**
     * While the drawable is still referenced, every caller asking for the same URL gets the same
     * Drawable object, so one Coil load fills every span that shows that emoji.
     */
    fun getCachedDrawable(context: Context, assetUrl: String): Drawable {
        val weakReference = drawableCache.get(assetUrl)
        var drawable = weakReference?.get()
        if (drawable == null) {
            drawable = loadDrawable(context, assetUrl)
            drawableCache.put(assetUrl, WeakReference(drawable))
        }
        return drawable
    }

    /**
     * Creates an ImageSpan for the given emoji key if available.
     */
    fun createEmojiSpan(context: Context, raw: CharSequence): ImageSpan? {
        // raw string contains brackets like [smile]
        if (!raw.isEmojiToken()) return null
        // Strips the surrounding brackets, so [smile] gives smile; an unknown key gives null, just
        // like input that is not a token.
        val key = raw.subSequence(1, raw.length - 1)
        return EmojiManager.findEmoji(key.toString())?.let { emoji: Emoji ->
            val drawable = getCachedDrawable(context, emoji.assetUrl)
            drawable.toImageSpan()
        }
    }

    /**
     * A one-character string fails, since it cannot both start with [ and end with ]; the text
     * between the brackets is not checked, so [a b] also passes.
     */
    fun CharSequence.isEmojiToken(): Boolean {
        return startsWith("[") && endsWith("]")
    }

    /**
     * Splits the input into tokens.
     * 
     * Tokens can be:
     * 1. Emoji tokens: [smile]
     * 2. Plain text: everything else (including closing brackets)
     */
    fun splitTokens(raw: CharSequence): List<CharSequence> {
        val tokens = mutableListOf<CharSequence>()
        var i = 0
        var start = 0

        // If anything throws inside, the tokens gathered so far are returned.
        try {
            while (i < raw.length) {
                // For a[smile]b the tokens are a, [smile] and b. A token runs from a [ to the
                // first ] after it, so a[b[c] yields a and [b[c], and render then shows the
                // unknown key b[c as literal text.
                if (raw[i] == '[') {
                    // Text before the bracket
                    if (start != i) {
                        tokens.add(raw.subSequence(start, i))
                    }

                    var j = i
                    // Skip to the next closing bracket
                    while (j < raw.length && raw[j] != ']') {
                        j++
                    }

                    if (j < raw.length) {
                        start = j + 1
                        tokens.add(raw.subSequence(i, start))
                        // i lands on the ], and the i++ below moves past it.
                        i = j
                    } else {
                        // With no closing bracket, start stays on the [ and i jumps to the end, so
                        // the rest of the input, bracket included, becomes one plain token below:
                        // ab[x gives ab and [x.
                        start = i
                        i = j
                    }
                }
                i++
            }

            // Appends any text after the last closed token; when the input ends with ], start
            // equals the length and nothing is added.
            if (start != raw.length && start < raw.length && raw.length <= raw.length) {
                // Insert the remaining string
                if (start < raw.length) {
                    tokens.add(raw.subSequence(start, raw.length))
                }
            }

        } catch (e: Exception) {
        }

        return tokens
    }

    /**
     * The mention is "@" followed by nickname, and it is matched exactly in the rendered text.
     */
    fun User.mentionText(): String = "@${nickname}"
    
    /**
     * A click passes the bound user to the optional callback. Drawing applies the chosen colour,
     * removes the default link underline, and switches to bold only for the current user.
     */
    private class MentionSpan(
        private val color: Int,
        private val bold: Boolean,
        private val onUserClick: ((User) -> Unit)?,
        private val user: User
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onUserClick?.invoke(user)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
            if (bold) {
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }
    }
}
