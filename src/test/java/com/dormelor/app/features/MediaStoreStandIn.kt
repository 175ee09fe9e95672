/*
 * Fakes a media store that holds one picture, for the picker and upload tests. install writes a
 * temp picture, registers this provider under "media", maps the picture's two content URIs to the
 * file's bytes, and grants the read permissions. query answers every request with the same single
 * row, whatever the URI or selection, and openFile always opens that same file. So any code that
 * lists or reads media sees this one picture. install must run before any query, because picture
 * is lateinit.
 */
package com.dormelor.app.features

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.random.Random

/** Stands in for the phone's media store (a device): one picture in the "Camera" album, read from a file. */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // The cursor's columns come from projection, so a projection must be passed. Each
            // requested column gets its value by name, and any other column gets 0L.
            addRow(projection!!.map {
                when (it) {
                    // The _ID "7" matches the trailing id of both content URIs that install
                    // registers.
                    FileColumns.BUCKET_ID -> 1L; FileColumns.BUCKET_DISPLAY_NAME -> "Camera"; FileColumns._ID -> "7"; FileColumns.DISPLAY_NAME -> picture.name
                    FileColumns.DATA -> picture.path; FileColumns.SIZE -> picture.length(); FileColumns.MIME_TYPE -> "image/jpeg"
                    FileColumns.MEDIA_TYPE -> FileColumns.MEDIA_TYPE_IMAGE; FileColumns.WIDTH, FileColumns.HEIGHT -> 640L; else -> 0L
                }
            })
        }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        lateinit var picture: File

        /** A fresh 150 kB picture, the provider under the "media" authority and the read permissions granted. */
        fun install() {
            // The fixed seed 7 makes the 150,000 bytes the same on every run; tests compare
            // uploads with readBytes of this file.
            picture = File.createTempFile("IMG_0007", ".jpg").apply { writeBytes(Random(7).nextBytes(150_000)); deleteOnExit() }
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
            // Reads of the picture's content URIs (album and picker forms) get the file's bytes.
            for (u in listOf("content://media/external/file/7", "content://media/external/images/media/7"))
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(Uri.parse(u)) { picture.inputStream() }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
