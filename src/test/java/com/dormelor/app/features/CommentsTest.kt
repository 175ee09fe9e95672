package com.dormelor.app.features

import android.view.View
import android.widget.EditText
import app.res.ViewIds
import com.dormelor.app.R
import com.dormelor.app.features.Features.find
import com.dormelor.app.trendtab.FragmentCommentPanel
import com.dormelor.app.trendtab.FragmentTrendContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** A moment's comments from the feed: none yet (empty state); writing one sends it and lists it. */
    @Test
    fun commentIsPublishedAndListed() {
        val main = Features.main()
        Features.tab(main, 1)
        val page = find<FragmentTrendContent>(main)!!.requireView()
        Features.click(page, R.id.btn_comment, 1500)
        val panel = find<FragmentCommentPanel>(main)!!
        assertEquals(View.VISIBLE, panel.binding.lyEmpty.visibility)
        panel.binding.btnEmptyComment.performClick()
        Features.idle(300)
        val input = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        input.findViewById<EditText>(ViewIds.input_comment)!!.setText("  nice one ")
        input.findViewById<View>(ViewIds.btn_send)!!.performClick()
        Features.idle(1000)
        assertEquals(mapOf("mid" to 1L, "parentId" to 0L, "targetId" to 0L, "text" to "nice one"), BackendStub.posted["moment/comment/publish"]!!.single())
        assertEquals(View.GONE, panel.binding.lyEmpty.visibility)
        assertEquals("1", Features.text(page, R.id.btn_comment_cnt))
    }
}
