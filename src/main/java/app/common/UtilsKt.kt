/*
 * Collects stateless helpers for number, time and date formatting, image and video thumbnail
 * loading, API call wrapping with retries, and window, text and clipboard tweaks. Number
 * formatting goes through NumberFormat with the locale from LangManager, and the compact forms end
 * in formatCount. Relative-time text calls the calendar predicates in order, most recent first,
 * and returns at the first that matches. API calls are wrapped so that a failed request becomes a
 * Resp with code -1 rather than an exception. The only shared state is the lazily computed device
 * name.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.util.Size
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.res.StringIds
import app.core.LangManager
import com.dormelor.app.data.model.ResponseUtils
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RespWithError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

import java.time.DayOfWeek
import java.time.format.TextStyle

import retrofit2.Response

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Computed once, on the first getDeviceName call, and cached for the life of the process.
 */
val deviceNameLazy = lazy { computeDeviceName() }


/**
 * On API 30 and above this goes through the insets controller; on older releases it sets or clears
 * only the light-status-bar bit and keeps the other systemUiVisibility flags.
 */
fun Window.setLightStatusBars(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.getInsetsController(this, decorView).setAppearanceLightStatusBars(light)
    } else {
        val decorView = decorView
        var vis = decorView.systemUiVisibility
        vis = if (light) vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = vis
    }
}
/**
 * In compact mode the fraction is dropped before formatting, so 1234.9 becomes 1234 and then
 * "1,234" (below 10,000 no suffix applies); otherwise at most one fraction digit is kept.
 */
fun formatOneDecimal(value: Double, compact: Boolean): String {
    val nf = NumberFormat.getNumberInstance(LangManager.getCurrentLocale()).apply {
        maximumFractionDigits = 1
    }
    return if (compact) {
        formatCompactCount(value.toLong())
    } else {
        nf.format(value)
    }
}


/**
 * Compact mode scales to one decimal by integer division, which truncates rather than rounds:
 * 12,345 gives 123 tenths, so "12.3K", and 25,000,000 gives "25M". Counts from 10,000 up to
 * 9,999,999 stay in K, so 1,234,567 becomes "1,234.5K" in an English locale.
 */
fun formatCount(count: Long?, compact: Boolean = true): String {
    val locale = LangManager.getCurrentLocale()
    val nf = NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 1 }
    if (!compact) return nf.format(count)
    if (count != null) {
        if (count >= 1000000000L) {
            val intValue = (count * 10 / 1000000000).toDouble()
            val value = intValue / 10.0

            return if (locale.language == "pt") {
                nf.format(value) + "B"
            } else {
                nf.format(value) + "B"
            }
        }

        if (count >= 10000000L) {
            val intValue = (count * 10 / 1000000).toDouble()
            val value = intValue / 10.0

            return if (locale.language == "pt") {
                nf.format(value) + "M"
            } else {
                nf.format(value) + "M"
            }
        }
        if (count >= 10000L) {
            val value = (count * 10 / 1000).toDouble() / 10.0

            return if (locale.language == "pt") {
                nf.format(value) + "K"
            } else {
                nf.format(value) + "K"
            }
        }
    }
    return nf.format(count)
}

/**
 * The observer returns true to stop listening. A coroutine removes the observer after timeoutMs
 * whether or not that has happened. The coroutine runs in the owner's lifecycleScope, so it is
 * cancelled along with the owner.
 */
fun <T> LiveData<T>.observeUntilOrTimeout(
    owner: LifecycleOwner,
    timeoutMs: Long,
    observer: (T) -> Boolean
) {
    var done = false
    val obs = object : Observer<T> {
        override fun onChanged(value: T) {
            // once timed out, any further value just detaches the observer
            if (done || observer(value)) {
                this@observeUntilOrTimeout.removeObserver(this)
            }
        }
    }
    this.observe(owner, obs)
    owner.lifecycleScope.launch {
        delay(timeoutMs)
        done = true
        this@observeUntilOrTimeout.removeObserver(obs)
    }
}

/**
 * Enqueues a Coil request with no target, which only warms Coil's caches for a later load of the
 * same URL. An empty URL is skipped.
 */
fun preloadImage(context: Context, url: String) {
    if (url.isEmpty()) return
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()

    Coil.imageLoader(context).enqueue(request)
}

/**
 * Turns Coil's target callbacks into a suspension: success resumes with the drawable and error
 * resumes with null.
 */
suspend fun loadDrawable(context: Context, url: String): Drawable? {
    return suspendCoroutine { continuation ->
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                }

                override fun onError(error: Drawable?) {
                    continuation.resume(null)
                }

                override fun onSuccess(result: Drawable) {
                    continuation.resume(result)
                }

            })
            .build()
        Coil.imageLoader(context).enqueue(request)
    }
}


/**
 * formatLong and formatNumberValue delegate to formatGrouped and formatTwoDecimals below, so they
 * use the same LangManager locale.
 */
fun formatLong(value: Long) = formatGrouped(value)

fun Number.formatNumberValue() = formatTwoDecimals(this.toDouble())


fun Double.formatDouble(compact: Boolean = false) = formatOneDecimal(this, compact)


/**
 * Keeps only the leading digit and adds "+" when digits were dropped: 3,456 gives "3,000+", 12,345
 * gives "10K+", and 3,000 stays "3,000".
 */
fun formatApproxCount(count: Long): String {
    val r = roundSignificant(count)
    if (r == count) return formatCompactCount(count)
    return "${formatCompactCount(r)}+"
}

fun formatCompactCount(value: Long): String = formatCount(value, true)

/**
 * Both failure paths and any thrown error give a Resp with code -1 and a message.
 * CancellationException is rethrown so that coroutine cancellation still reaches the caller.
 */
suspend fun <T> safeApiCall(block: suspend () -> Response<Resp<T>>): Resp<T> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            response.body() ?: Resp(-1, null, null, "response body is null")
        } else {
            Resp<T>(-1, null, null, "response is not successful")
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }
        Logger2.warn("safeApiCall", "error", e)
        Resp(-1, null, null, e.message)
    }
}

/**
 * Same contract as safeApiCall, for responses that also carry a typed error payload, which is null
 * in the locally built failures.
 */
suspend fun <T, E> safeApiCallWithError(block: suspend () -> Response<RespWithError<T, E>>): RespWithError<T, E> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            response.body() ?: RespWithError<T, E>(
                -1,
                null,
                null,
                null,
                "response body is null"
            )
        } else {
            RespWithError<T, E>(
                -1,
                null,
                null,
                null,
                "response is not successful"
            )
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }
        Logger2.warn("safeApiCall", "error", e)
        RespWithError<T, E>(-1, null, null, null, e.message)
    }
}

/**
 * Only the first occurrence of subString gets the span. If it does not occur, start is -1, and
 * setSpan rejects the negative range.
 */
fun SpannableStringBuilder.setClickableSpan(
    subString: String,
    color: Int,
    onClick: () -> Unit
) {
    val start = indexOf(subString)
    val end = start + subString.length
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        // The super call keeps the default link styling; after it, underline and the given color
        // override it.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = color
        }

    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(resources.getColor(colorRes))
}


/**
 * Hours appear only when non-zero: 3,725,000 ms is 3,725 s, which gives "01:02:05", while 65,000
 * ms gives "01:05".
 */
fun formatElapsedHms(ms: Long): String {
    val totalSeconds = ms / 1000L
    val hours = totalSeconds / 3600L
    val minutes = totalSeconds % 3600L / 60L
    val seconds = totalSeconds % 60L

    return buildString {
        if (hours != 0L) {
            if (hours <= 9L) {
                append('0')
            }
            append(hours)
            append(':')
        }
        if (minutes <= 9L) {
            append('0')
        }
        append(minutes)
        append(':')
        if (seconds <= 9L) {
            append('0')
        }
        append(seconds)
    }
}

/**
 * Minutes are not wrapped into hours, so 3,725,000 ms gives "62:05".
 */
fun formatElapsedMs(ms: Long): String {
    val totalSeconds = ms / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return buildString {
        if (minutes <= 9) {
            append('0')
        }
        append(minutes)
        append(":")
        if (seconds <= 9) {
            append('0')
        }
        append(seconds)
    }
}


/**
 * Uses the device default locale and time zone, not the LangManager locale.
 */
fun todayDateString(): String {
    val date = Date()
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
}

/**
 * Every Throwable from block is caught and dropped, so the caller cannot tell whether block
 * completed.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block.invoke()
    } catch (th: Throwable) {
    }
}

/**
 * Retries while ResponseUtils.shouldRetry says so, up to maxRetries extra calls.
 */
suspend fun <T : Resp<*>> retryResponse(
    block: suspend () -> T,
    maxRetries: Int = 3,
): T {
    return retryWithPredicate(block, maxRetries) {
        ResponseUtils.shouldRetry(it)
    }
}

/**
 * block runs at most maxRetries + 1 times, with no delay between attempts. The last result is
 * returned even when the predicate still asks for a retry.
 */
suspend fun <T> retryWithPredicate(
    block: suspend () -> T,
    maxRetries: Int,
    retryPredicate: suspend (T) -> Boolean,
): T {
    var retryCount = 0
    while (true) {
        val result = block()
        if (retryPredicate(result) && retryCount < maxRetries) {
            retryCount++
        } else {
            return result
        }
    }
}

/**
 * The PNG encoder is lossless and ignores the quality value. With recycle true the bitmap is
 * unusable afterwards, but its pixels are already in baos.
 */
fun toPngBytes(bmp: Bitmap, recycle: Boolean): ByteArray {
    val baos = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
    if (recycle) {
        bmp.recycle()
    }
    val bytes = baos.toByteArray()
    try {
        baos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bytes
}


/**
 * Any value below 10, negatives included, comes back unchanged. For 3,456, log10 gives 3, the base
 * is 1,000, and integer division then multiplication gives 3,000.
 */
fun roundSignificant(value: Long): Long {
    if (value < 10L) return value
    val high = abs(value)
    val exp = floor(log10(high.toDouble())).toInt()

    // nearest power of ten not greater than |value|
    val base = 10.0.pow(exp.toDouble()).toLong()
    val rounded = high / base * base // keep only the leading digit
    return if (value < 0L) -rounded else rounded
}

/**
 * Same as max(low, min(up, value)): clampFloat(5f, 0f, 3f) is 3f. If low exceeds up, the result is
 * low.
 */
fun clampFloat(value: Float, low: Float, up: Float) = low.coerceAtLeast(up.coerceAtMost(value))

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)
}

fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Negative values have divisor added until they are non-negative: -3 with 5 gives 2, and 7 with 5
 * gives 2. divisor must be positive, or the loop never ends for a negative value.
 */
fun positiveModulo(value: Int, divisor: Int): Int {
    var r = value
    while (r < 0) {
        r += divisor
    }
    if (value >= divisor) {
        r %= divisor
    }
    return r
}

/**
 * Both patterns are parsed with the default locale, and a date that does not match oldFormat
 * throws ParseException.
 */
@Throws(ParseException::class)
fun reformatDate(date: String, oldFormat: String, newFormat: String): String {
    return SimpleDateFormat(newFormat).format(SimpleDateFormat(oldFormat).parse(date))
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at density
 * 2.625 gives 26.75, so 26.
 */
fun dpToPx(context: Context, dp: Int): Int {
    val scale = context.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * The manufacturer prefix is added only when the model does not already start with it
 * (case-insensitive): manufacturer "abc" with model "abc 5" gives "Abc 5", and with model "Z9"
 * gives "Abc Z9".
 */
fun computeDeviceName(): String {
    val model = Build.MODEL
    val manufacturer = Build.MANUFACTURER

    val manufacturerLowerCase = manufacturer.lowercase()
    val modelLowerCase = model.lowercase()

    return if (modelLowerCase.startsWith(manufacturerLowerCase)) {
        model.capitalize(Locale.US)
    } else {
        "$manufacturer $model".capitalize(Locale.US)
    }
}

/**
 * DateFormat here follows the user's system date style and 12/24-hour setting.
 */
fun Context.formatDateTime(timeMillis: Long): String {
    val date = Date(timeMillis)
    return "${DateFormat.getDateFormat(this).format(date)} ${
        DateFormat.getTimeFormat(this).format(date)
    }"
}

/**
 * Gives the same layout as formatElapsedHms, zero-padded hours only when h > 0: 3,725,000 ms gives
 * "01:02:05".
 */
fun formatClock(timeMillis: Long): String {
    val totalSeconds = timeMillis / 1000
    val h = totalSeconds / 3600
    val m = (totalSeconds / 60) % 60
    val s = totalSeconds % 60

    val SSS = if (h > 9) {
        "$h"
    } else {
        "0$h"
    }
    val MMM = if (m > 9) {
        "$m"
    } else {
        "0$m"
    }
    val SSI = if (s > 9) {
        "$s"
    } else {
        "0$s"
    }
    return if (h > 0) {
        "$SSS:$MMM:$SSI"
    } else {
        "$MMM:$SSI"
    }
}

/**
 * Seconds are dropped. 90,061,000 ms is 90,061 s, so h is 25, d is 1, hh is 1 and mm is 1, which
 * picks the day-hour-minute string.
 */
fun formatDurationText(context: Context, durationMs: Long): String {
    val totalSeconds = durationMs / 1000
    val h = totalSeconds / 3600
    val d = h / 24
    val hh = h % 24
    val mm = (totalSeconds / 60) % 60
    return if (d > 0) {
        context.getString(StringIds.duration_day_hour_min, "$d", "$hh", "$mm")
    } else if (hh > 0) {
        context.getString(StringIds.duration_hour_min, "$hh", "$mm")
    } else {
        context.getString(StringIds.duration_min, "$mm")
    }
}

/**
 * Unlike formatDate, the number helpers use the LangManager locale rather than
 * Locale.getDefault().
 */
fun formatTwoDecimals(value: Double): String {
    val nf = NumberFormat.getNumberInstance(LangManager.getCurrentLocale())
    nf.maximumFractionDigits = 2
    return nf.format(value)
}

fun formatGrouped(value: Long): String {
    val nf = NumberFormat.getNumberInstance(LangManager.getCurrentLocale())
    return nf.format(value)
}

fun formatDate(timeMillis: Long, fmt: String = "yyyy-MM-dd HH:mm:ss"): String {
    val date = Date(timeMillis)
    return SimpleDateFormat(fmt, Locale.getDefault()).format(date)
}

fun weekdayName(context: Context, timeMillis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeMillis
    // Calendar numbers days from Sunday = 1; DayOfWeek numbers them from Monday = 1. For Sunday,
    // (1 + 5) % 7 + 1 = 7, which is SUNDAY; for Monday, (2 + 5) % 7 + 1 = 1, which is MONDAY.
    return DayOfWeek.of((calendar[Calendar.DAY_OF_WEEK] + 5) % 7 + 1)
        .getDisplayName(TextStyle.SHORT, LangManager.selectLanguage(context).locale)
}

fun getDeviceName(): String {
    return deviceNameLazy.value
}

/**
 * FileProvider needs an authority that matches a provider declared in the manifest, and the file
 * must lie under its configured paths; below API 24 a plain file URI is returned.
 */
fun getFileUri(context: Context, file: File): Uri {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Uri.fromFile(file)
    } else {
        FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            file
        )
    }
}

/**
 * Runs on the IO dispatcher. On API 29 and above it first asks the content resolver for a
 * thumbnail. When useRetriever is set, the size requested is the video's own size rather than
 * 200x200. If that fails, or on older releases, it falls back to a frame from
 * MediaMetadataRetriever. It returns null only when both attempts fail.
 */
suspend fun getVideoThumbnail(
    context: Context,
    uriString: String,
    useRetriever: Boolean = false
): Bitmap? {
    return withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                var size = Size(200, 200)
                if (useRetriever) {
                    val metadataRetriever = MediaMetadataRetriever()
                    try {
                    metadataRetriever.setDataSource(context, Uri.parse(uriString))
                    val width = metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    )?.toInt() ?: 0
                    val height = metadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    )?.toInt() ?: 0
                    // A missing or zero dimension keeps the 200x200 default.
                    if (width > 0 && height > 0) {
                        size = Size(width, height)
                    }
                    } finally {
                        metadataRetriever.release()
                    }
                }
                // Any exception here is logged and leaves bitmap null, so the retriever fallback
                // below still runs.
                bitmap = context.contentResolver.loadThumbnail(Uri.parse(uriString), size, null)
            } catch (e: Exception) {
                Logger2.error("getVideoThumbnail", "getVideoThumbnail error", e)
            }
        }
        if (bitmap == null) {
            val metadataRetriever = MediaMetadataRetriever()
            try {
                metadataRetriever.setDataSource(context, Uri.parse(uriString))
                // If the video has no dimension metadata, the frame is scaled to 112x148 instead.
                val width = metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )?.toInt() ?: 112
                val height = metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )?.toInt() ?: 148
                // The frame time is given in microseconds, so 1000 is one millisecond in.
                // OPTION_CLOSEST_SYNC takes the nearest sync frame, which avoids decoding to an
                // exact time.
                bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    metadataRetriever.getScaledFrameAtTime(
                        1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height
                    )
                } else {
                    val bitmap1 = metadataRetriever.getFrameAtTime(1000)
                    if (bitmap1 != null) scaleBitmap(bitmap1, width, height) else null
                }
            } catch (e: Exception) {
                Logger2.error("getVideoThumbnail", "getVideoThumbnail error", e)
            } finally {
                try {
                    metadataRetriever.release()
                } catch (e: Exception) {
                }
            }
        }
        bitmap
    }
}

fun isDayBeforeYesterday(timeMillis: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, -2)
    // Packing year * 1000 + dayOfYear gives each calendar day a unique key, since dayOfYear never
    // exceeds 366. Subtracting two days rolls over into the previous year when needed.
    val y = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)

    calendar.timeInMillis = timeMillis
    val x = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    return x == y
}

fun isSameWeek(timeMillis: Long): Boolean {
    val calendar = Calendar.getInstance()
    // Moving both dates to the first day of their week and comparing keys tells whether they share
    // a week under the default locale's week rules.
    calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
    val y = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)

    calendar.timeInMillis = timeMillis
    calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
    val x = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    return x == y
}

fun isSameYear(timeMillis: Long): Boolean {
    val calendar = Calendar.getInstance()
    val y = calendar.get(Calendar.YEAR)

    calendar.timeInMillis = timeMillis
    val x = calendar.get(Calendar.YEAR)
    return x == y
}

/**
 * The range runs from yesterday's local midnight for one DAY_IN_MILLIS minus one millisecond.
 */
fun isYesterday(timeMillis: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    val yesterdayMillis = calendar.timeInMillis
    return timeMillis in yesterdayMillis..yesterdayMillis + DateUtils.DAY_IN_MILLIS - 1
}

/**
 * Branches go from most recent to oldest, and the first match wins. Future times clamp to 0
 * seconds and read as "just now". 150 seconds gives the minutes string with 2. Today's times older
 * than an hour show as HH:mm.
 */
fun formatRelativeTime(context: Context, timeMillis: Long): String {
    val now = System.currentTimeMillis()

    val diff = now - timeMillis
    val seconds = max(0L, (diff / 1000))
    return if (seconds <= 60) context.getResources()
        .getString(StringIds.just_now)
    else if (seconds <= 60 * 60) context.getResources()
        .getString(StringIds.minute_ago, seconds / 60)
    else if (DateUtils.isToday(timeMillis)) formatDate(
        timeMillis,
        "HH:mm"
    )
    else if (isYesterday(timeMillis)) context.getResources()
        .getString(StringIds.yesterday) + " " + formatDate(timeMillis, "HH:mm")
    else if (isDayBeforeYesterday(timeMillis)) context.getResources()
        .getString(StringIds.day_before_yesterday) + " " + formatDate(
        timeMillis,
        "HH:mm"
    )
    else if (isSameWeek(timeMillis)) weekdayName(context, timeMillis)
    else if (isSameYear(timeMillis)) formatDate(timeMillis, "MM-dd")
    else formatDate(timeMillis, "yyyy-MM-dd")
}

/** Runs [block] now on the main thread, or posts it there from any other thread. */
fun runOnMain(block: () -> Unit) {
    // Comparing loopers tells whether the caller is already on the main thread. Otherwise a new
    // main-looper Handler is created for each post.
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) block()
    else android.os.Handler(android.os.Looper.getMainLooper()).post(block)
}
