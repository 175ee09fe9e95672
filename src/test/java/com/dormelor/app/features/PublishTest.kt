package com.dormelor.app.features

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import app.binding.AlbumMediaItemBinding
import com.dormelor.app.trendtab.ActivityEditTrend
import com.dormelor.app.trendtab.ActivityPublishTrend
import com.dormelor.app.trendtab.FragmentAlbumMediaList
import com.dormelor.app.trendtab.FragmentPublishTrendBottomSelectedPanel
import com.dormelor.app.trendtab.FragmentTrendTab
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class PublishTest {
    /** Stands in for the phone's media store (a device): one picture in the "Camera" album, read from a file. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(projection!!.map {
                    when (it) {
                        FileColumns.BUCKET_ID -> 1L; FileColumns.BUCKET_DISPLAY_NAME -> "Camera"; FileColumns._ID -> "7"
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
    }

    companion object { lateinit var picture: File }

    @Before fun up() {
        BackendStub.start()
        picture = File.createTempFile("IMG_0007", ".jpg").apply { writeBytes(Random(7).nextBytes(150_000)); deleteOnExit() }
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    @After fun down() { BackendStub.stop() }

    /** Publish from the trends tab: pick the album picture, write a text, publish: the picture goes up to OSS in parts, the moment names its object. */
    @Test
    fun pictureMomentIsUploadedAndPublished() {
        val main = Features.main()
        Features.tab(main, 1)
        Features.get<FragmentTrendTab>(main).binding.btnNew.performClick()
        val album = Features.next(main) as ActivityPublishTrend
        Features.idle(1000)
        AlbumMediaItemBinding.bind(Features.row(Features.get<FragmentAlbumMediaList>(album).requireView(), "")).btnSelect.performClick()
        Features.idle(500)
        Features.get<FragmentPublishTrendBottomSelectedPanel>(album).binding.btnNext.performClick()
        val edit = Features.next(album) as ActivityEditTrend
        edit.binding.editTextDesc.setText("sunset")
        edit.binding.btnPublish.performClick()
        Features.idle(4000)
        val key = BackendStub.ossObjects.keys.single()
        assertArrayEquals(picture.readBytes(), BackendStub.ossObjects[key])
        val req = BackendStub.posted["moment/publish"]!!.single() as Map<*, *>
        assertEquals(2L, req["momentType"])
        assertEquals("sunset", req["desc"])
        assertEquals(listOf(key), (req["pictureInfo"] as Map<*, *>)["pictures"])
    }
}
