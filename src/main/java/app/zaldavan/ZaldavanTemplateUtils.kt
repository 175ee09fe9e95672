/*
 * Turns a template and a data source into display content: the action text, a styled multi-line
 * caption and a stretchable background drawable. A placeholder key is looked up first in the data
 * source, then in the template's static data, and both lookups use findLocalized's language
 * fallback. A line wrapped in three braces is left to the caller, a line in two braces marks a
 * lookup, and anything else is literal text. The background is loaded asynchronously with Coil and
 * delivered through a callback.
 */
package app.zaldavan

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.core.graphics.drawable.toBitmap
import app.common.NinePatchFactory
import app.common.appendColored
import app.common.withDensity
import app.notify.dpToPx
import com.dormelor.app.core.zaldavan.ZaldavanTemplate
import com.dormelor.app.core.zaldavan.ZaldavanText
import app.common.dpToPx

fun ZaldavanText.isTripleBraced(): Boolean {
    return text.startsWith("{{{") && text.endsWith("}}}")
}

/**
 * This is also true for triple-braced text, so callers must test isTripleBraced first.
 */
fun ZaldavanText.isDoubleBraced(): Boolean {
    return text.startsWith("{{") && text.endsWith("}}")
}

/**
 * Double-braced text is always at least four characters long, so the range is never negative. On
 * triple-braced input, one brace stays on each side.
 */
fun ZaldavanText.stripBraces(): String {
    return text.substring(2..<text.length - 2)
}

fun TemplateDataSource.lookupData(key: String, lang: String): String? {
    return data[key]?.let {
        findLocalized(it, lang)
    }
}

fun ZaldavanTemplate.resolveText(key: String, lang: String): String? {
    return staticData?.get(key)?.let { findLocalized(it, lang) }
}

fun ZaldavanTemplate.loadBackground(context: Context, onLoaded: (Drawable) -> Unit) {
    // This check runs before the request is queued, so the exception reaches the caller
    // synchronously.
    if (version == 3 && ninePatch == null) {
        throw IllegalStateException("ZaldavanTemplate version 3 must have ninePatch defined")
    }

    val request = ImageRequest.Builder(context)
        .data(bgImg)
        .target(object : Target {
            override fun onSuccess(result: Drawable) {
                val nine = if (version == 3 && ninePatch != null) {
                    // Version 3 templates define their own stretch and padding regions
                    val rawDrawable = result.withDensity(context.resources)
                    // Example: an xDiv value of 100 becomes 33 after integer division, and dpToPx
                    // then converts those 33 dp to pixels for this device. Each entry is cast to
                    // Number, so a non-numeric entry throws inside onSuccess.
                    NinePatchFactory.createNinePatchAtPixels(
                        context.resources,
                        rawDrawable.toBitmap(),
                        // horizontal stretch bounds (values divided by 3)
                        intArrayOf(
                            dpToPx(
                                context,
                                ((ninePatch.xDiv[0] as Number).toInt()) / 3
                            ),
                            dpToPx(
                                context,
                                ((ninePatch.xDiv[1] as Number).toInt()) / 3
                            )
                        ),
                        // vertical stretch bounds (values divided by 3)
                        intArrayOf(
                            dpToPx(
                                context,
                                ((ninePatch.yDiv[0] as Number).toInt()) / 3
                            ),
                            dpToPx(
                                context,
                                ((ninePatch.yDiv[1] as Number).toInt()) / 3
                            )
                        ),
                        Rect(
                            dpToPx(
                                context,
                                ((ninePatch.padding[0] as Number).toInt()) / 3
                            ), dpToPx(
                                context,
                                ((ninePatch.padding[1] as Number).toInt()) / 3
                            ), dpToPx(
                                context,
                                ((ninePatch.padding[2] as Number).toInt()) / 3
                            ), dpToPx(
                                context,
                                ((ninePatch.padding[3] as Number).toInt()) / 3
                            )
                        )
                    )
                } else {
                    // Fallback to a default stretch region
                    NinePatchFactory.createNinePatch(
                        context.resources, result.toBitmap(),
                        floatArrayOf(0.475f, 0.525f)
                    )
                }
                // Only onSuccess calls onLoaded, so a failed image load never invokes the
                // callback.
                onLoaded(nine)
            }
        }).build()

    Coil.imageLoader(context).enqueue(request)
}

fun ZaldavanTemplate.render(data: TemplateDataSource, lang: String): String? {
    // A null action yields null. Each part wrapped in two braces is replaced: for example, parts
    // "open/" and "{{id}}" with id mapped to "42" give "open/42", while a key found nowhere
    // becomes empty.
    return action?.joinToString("") { part ->
        if (part.startsWith("{{") && part.endsWith("}}")) {
            val key = part.substring(2, part.length - 2)
            data.lookupData(key, lang)
                ?: this.resolveText(part.substring(2, part.length - 2), lang)
                ?: ""
        } else part
    }
}

fun <T> findLocalized(map: Map<String, T>, lang: String): T? {
    // For "pt-BR" it tries "pt-BR", then "pt", then "default". A tag without '-' is simply looked
    // up twice.
    return map[lang] ?: map[lang.substringBefore('-')] ?: map["default"]
}

fun ZaldavanTemplate.getLines(lang: String): List<ZaldavanText> {
    return findLocalized(textTemplate, lang) ?: emptyList()
}

fun ZaldavanTemplate.resolveLocalizedText(lang: String): ZaldavanText? {
    return btnText?.let {
        findLocalized(it, lang)
    }
}

fun ZaldavanTemplate.renderToBuilder(
    data: TemplateDataSource,
    lang: String,
    onPlaceholder: ((SpannableStringBuilder, ZaldavanText) -> Unit)? = null
): CharSequence {
    val builder = SpannableStringBuilder()

    for (line in getLines(lang)) {
        // Order matters here: triple braces must be matched before double braces, because
        // triple-braced text also satisfies the double-brace test.
        val text = when {
            line.isTripleBraced() -> {
                // The callback receives the builder as built so far, so it can append its own
                // spans at this position. The line itself adds no text.
                onPlaceholder?.invoke(builder, line)
                continue
            }

            line.isDoubleBraced() -> {
                data.lookupData(line.stripBraces(), lang)
                    ?: resolveText(line.stripBraces(), lang)
                    ?: ""
            }

            else -> line.text
        }

        // An empty result is skipped entirely. Any color that Color.parseColor rejects falls back
        // to plain, uncolored text.
        if (text.isNotEmpty()) {
            runCatching { android.graphics.Color.parseColor(line.color) }
                .onSuccess { builder.appendColored(text, it) }
                .onFailure { builder.append(text) }
        }
    }

    // Returns the builder itself, so any spans added by onPlaceholder are kept.
    return builder
}
