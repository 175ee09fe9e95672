/*
 * Robolectric test that opens search from the home header and runs two queries through the search
 * button on the same SearchActivity. It first looks for a result row that shows Carla, then checks
 * that the empty view shows. BackendStub is started and stopped around the test.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.features.Features.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import com.dormelor.app.main.maintab.MainTabFragment
import com.dormelor.app.search.SearchActivity

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Search from the home header: a nickname finds the user; a word nobody has shows the empty view. */
    @Test
    fun searchFindsUsersOrShowsEmpty() {
        val main = Features.main()
        find<MainTabFragment>(main)!!.binding.header.rightIcon.performClick()
        val search = Features.next(main) as SearchActivity
        search.binding.editText.setText("carl")
        search.binding.btnSearch.performClick()
        // The idle gives the query's answer time to arrive and fill the list before the row is
        // looked up.
        Features.idle(1000)
        Features.row(search.binding.root, "Carla")
        search.binding.editText.setText("nobody")
        search.binding.btnSearch.performClick()
        Features.idle(1000)
        // The empty view must become visible after a second query on the same page that replaces
        // the earlier results.
        assertEquals(View.VISIBLE, search.binding.emptyView.root.visibility)
    }
}
