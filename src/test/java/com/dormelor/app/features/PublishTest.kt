/*
 * Covers publishing from the trends tab: a picture moment from the album, a text-only moment, and
 * opening a moment's pictures in the preview pager. MediaStoreStandIn supplies the album picture.
 * BackendStub keeps uploaded objects in ossObjects and requests in posted. Screens are reached by
 * clicks and picked up with Features.next. Features.idle waits give loads and uploads time before
 * the assertions.
 */
package com.dormelor.app.features

import app.binding.AlbumMediaItemBinding
import com.dormelor.app.trendtab.ActivityEditTrend
import com.dormelor.app.trendtab.ActivityPreviewImage
import com.dormelor.app.trendtab.FragmentTrendSharePanel
import com.dormelor.app.trendtab.ActivityPublishTrend
import com.dormelor.app.trendtab.FragmentAlbumMediaList
import com.dormelor.app.trendtab.FragmentPublishTrendBottomSelectedPanel
import com.dormelor.app.trendtab.FragmentTrendTab
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PublishTest {

    @Before fun up() {
        BackendStub.start()
        // Installing it in setup means the album finds the picture as soon as it opens; each run
        // writes a new temp file.
        MediaStoreStandIn.install()
    }
    @After fun down() { BackendStub.stop() }

    /** Publish from the trends tab: pick the album picture, write a text, publish: the picture goes up to OSS in parts, the moment names its object. */
    @Test
    fun pictureMomentIsUploadedAndPublished() {
        val main = Features.main()
        Features.tab(main, 1)
        Features.get<FragmentTrendTab>(main).binding.btnNew.performClick()
        val album = Features.next(main) as ActivityPublishTrend
        // This wait lets the album list load before its row is selected.
        Features.idle(1000)
        AlbumMediaItemBinding.bind(Features.row(Features.get<FragmentAlbumMediaList>(album).requireView(), "")).btnSelect.performClick()
        Features.idle(500)
        Features.get<FragmentPublishTrendBottomSelectedPanel>(album).binding.btnNext.performClick()
        val edit = Features.next(album) as ActivityEditTrend
        edit.binding.editTextDesc.setText("sunset")
        edit.binding.btnPublish.performClick()
        Features.idle(4000)
        // keys.single() requires exactly one stored object, and its bytes must equal the whole
        // picture once the parts are stored.
        val key = BackendStub.ossObjects.keys.single()
        assertArrayEquals(MediaStoreStandIn.picture.readBytes(), BackendStub.ossObjects[key])
        val req = BackendStub.posted["moment/publish"]!!.single() as Map<*, *>
        // A picture moment is sent as momentType 2, against 1 for the text moment below; its
        // pictures list names the stored object key.
        assertEquals(2L, req["momentType"])
        assertEquals("sunset", req["desc"])
        assertEquals(listOf(key), (req["pictureInfo"] as Map<*, *>)["pictures"])
    }

    /** A text-only moment: skip the album, write only a description: Publish is enabled, and the moment goes out as text. */
    @Test
    fun descriptionAloneEnablesPublishForATextMoment() {
        val main = Features.main()
        Features.tab(main, 1)
        Features.get<FragmentTrendTab>(main).binding.btnNew.performClick()
        val album = Features.next(main) as ActivityPublishTrend
        album.binding.btnSkip.performClick()
        val edit = Features.next(album) as ActivityEditTrend
        edit.binding.editTextDesc.setText("good morning")
        // Only the description was set, so this shows that text alone enables Publish.
        assertTrue("Publish is enabled", edit.binding.btnPublish.isEnabled)
        edit.binding.btnPublish.performClick()
        Features.idle(2000)
        val req = BackendStub.posted["moment/publish"]!!.single() as Map<*, *>
        assertEquals(1L, req["momentType"])
        assertEquals("good morning", req["desc"])
    }

    /** Carla edits her (self-only) picture moment, the feed's second page: tapping its second picture opens the preview on it; a swipe shows the first. */
    @Test
    fun momentPicturesOpenInThePreviewPager() {
        val main = Features.main("u3", "Carla")
        Features.tab(main, 1)
        // Moving the feed to item 1 shows its second page, which is Carla's picture moment.
        Features.get<FragmentTrendTab>(main).binding.viewPage.currentItem = 1
        Features.idle(1000)
        Features.click(Features.shownMoment(main).requireView(), com.dormelor.app.R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.editButton.performClick()
        val edit = Features.next(main) as ActivityEditTrend
        val strip = edit.binding.picModeRecyclerView
        // Scrolling first lays out item 1, so findViewHolderForAdapterPosition returns a holder
        // for it.
        strip.scrollToPosition(1)
        Features.idle(300)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = Features.next(edit) as ActivityPreviewImage
        assertEquals(listOf("app/static/moment/2a.png", "app/static/moment/2b.png"),
            preview.intent.getParcelableArrayListExtra<app.preview.PreviewImageItem>("mediaList")!!.map { it.url })
        // currentItem counts from 0, while the progress text counts from 1, so item 1 shows "2/2".
        assertEquals(1 to "2/2", preview.binding.viewPager.currentItem to preview.binding.progressText.text.toString())
        preview.binding.viewPager.currentItem = 0
        Features.idle(300)
        assertEquals("1/2", preview.binding.progressText.text.toString())
    }
}
