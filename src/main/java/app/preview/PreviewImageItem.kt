package app.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One picture for ActivityPreviewImage: its URL and an optional title (e.g. the owner's name). */
@Parcelize
data class PreviewImageItem(
    val url: String,
    val title: String? = null
) : Parcelable
