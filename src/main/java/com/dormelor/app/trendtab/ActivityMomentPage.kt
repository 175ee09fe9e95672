/*
 * Shows one user's moment feed entries as a vertically swiped pager and loads further pages as the
 * user nears the end. The pager and the activity both read the same item list held by
 * MomentTrendManager. The launching intent, built by createIntent, supplies the user id, the
 * source that picks which API call is paged ("like" or "trend"), the starting cursor and the entry
 * to open on. Each page selection pushes the shown entry into MomentFeedViewModel; ids emitted by
 * its shareCountLive are removed from the list and the pager is refreshed.
 */
package com.dormelor.app.trendtab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import app.binding.MomentPageBinding
import app.common.safeApiCall
import app.common.setLightStatusBars
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.data.model.TypesMomentFeedResponse
import app.trend.MomentFeedViewModel
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class ActivityMomentPage : BindingActivity<MomentPageBinding>() {
    private lateinit var myAdapter: MomentPagerAdapter
    /**
     * Set while a page request runs, so further page selections near the end do not start
     * overlapping requests.
     */
    private var loading = false
    /**
     * Set once a response returns an empty list; after that fetchMoreData returns at once.
     */
    private var endReached = false
    private val viewModel: MomentFeedViewModel by viewModels()

    /**
     * Starts from the "cursor" extra and is replaced by the cursor each successful response
     * returns.
     */
    private var cursor = 0
    private val pageSize = 10
    private val userId: String by lazy { readUserIdFromIntent() }
    private val momentFromPage: String by lazy { readMomentFromIntent() }
    /**
     * A getter, not a stored list: every access reads acquire(true).items again, so entries added
     * here are the ones the adapter counts and builds pages from.
     */
    private val feedItems: MutableList<TypesMomentFeedItem> get() = MomentTrendManager.acquire(true).items
    override fun inflateBinding(inflater: LayoutInflater): MomentPageBinding =
        MomentPageBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)


        cursor = intent.getIntExtra("cursor", 0)
        myAdapter = MomentPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPage.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPage.offscreenPageLimit = 1
        binding.viewPage.adapter = myAdapter

        binding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The raw scroll state value is passed through unchanged.
                viewModel.setTotalCount(state)
            }

            override fun onPageSelected(position: Int) {
                // Indexing is guarded because the shared list may be empty.
                if (feedItems.isNotEmpty()) {
                    val bean = feedItems[position]
                    viewModel.setMomentFeedItem(bean)
                }
                // With 10 entries the threshold is 5, so selecting positions 5 to 9 asks for more;
                // with fewer than 5 entries it is negative and any selection asks.
                val preloadThreshold = myAdapter.itemCount - 5
                if (position >= preloadThreshold) {
                    fetchMoreData()
                }
            }
        })

        // 定位到当前需要展示的dmid
        val defaultDmid = intent.getIntExtra("defaultMid", 0)
        // indexOfFirst gives -1 when no entry has this mid, and the pager then stays on position
        // 0.
        val defaultIndex = feedItems.indexOfFirst { bean ->
            bean.mid == defaultDmid
        }

        // The first entry is published before any jump, so the view model holds an entry even when
        // no page change follows.
        feedItems.firstOrNull()?.let { bean ->
            viewModel.setMomentFeedItem(bean)
        }
        if (defaultIndex > -1) {
            binding.viewPage.setCurrentItem(defaultIndex, false)
        }

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        MomentTrendManager.clearInstance()

    }

    /**
     * 读取activity 传入的信息，不包括dmid
     */
    private fun readUserIdFromIntent(): String {
        return intent.getStringExtra("userId") ?: ""
    }

    /**
     * 动态来源
     */
    private fun readMomentFromIntent() : String{
        return intent.getStringExtra("momentFromPage") ?: ""
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener(::onBackClicked)

        viewModel.shareCountLive.observe(this) {
            handleCurrentIndex(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun handleCurrentIndex(it: Int?) {
        // Removes the entries with this id, refreshes the pager and closes the page when nothing
        // is left. Otherwise the current position is clamped: if the pager sits at 4 and 4 entries
        // remain, entry 3 is published.
        it?.let { dmid ->
            MomentTrendManager.acquire(true).removeItemsById(dmid)
            myAdapter.notifyDataSetChanged()

            if (feedItems.isEmpty()) {
                finish()
                return
            }
            val curIdx = binding.viewPage.currentItem
            val index = if (curIdx >= feedItems.size) feedItems.size - 1 else curIdx
            viewModel.setMomentFeedItem(feedItems[index])
        }
    }

    private fun fetchMoreData() {
        if (loading || endReached) return
        loading = true
        lifecycleScope.launch {
            // Any other source yields a null response, so nothing is added and loading is simply
            // reset.
            val resp = when (momentFromPage) {
                "like" -> safeApiCall {
                    ApiClient.service.momentUserLike(
                        pageSize,
                        cursor,
                        userId
                    )
                }

                "trend" -> safeApiCall {
                    ApiClient.service.momentUserOwn(
                        pageSize,
                        cursor,
                        userId
                    )
                }

                else -> null
            }

            if (resp != null && ResponseUtils.isSuccess(resp)) {
                val body = ResponseUtils.data(resp)
                // The cursor must be present in a successful body; a null cursor throws here.
                body.cursor!!.also {
                    cursor = it
                }
                if (body.list.isNullOrEmpty()) {
                    endReached = true
                }

                if (!body.list.isNullOrEmpty()) {
                    feedItems.addAll(body.list)
                    myAdapter.notifyDataSetChanged()
                }
            } else if (resp != null) {
                resp.handleResponse {
                    showToast(it)
                }
            }

            // Reset after both success and failure so the next near-end selection can try again.
            loading = false
        }
    }


    /**
     * Item ids are entry mid values, so containsItem lets FragmentStateAdapter tell which existing
     * fragments still match an entry after removals or additions.
     */
    inner class MomentPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return feedItems.size
        }

        override fun getItemId(position: Int): Long {
            return feedItems[position].mid.toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return feedItems.any {
                it.mid.toLong() == itemId
            }
        }

        override fun createFragment(position: Int): Fragment {
            return FragmentTrendContent.newInstance(feedItems[position], true)
        }
    }

    companion object {
        /**
         * Besides the values read by this page, the intent also carries "isActivityPage" set to
         * true.
         */
        fun createIntent(
            context: Context,
            userId: String,
            momentFromPage: String,
            defaultDmid: Int,
            cursor: Int
        ): Intent {
            val intent = Intent(context, ActivityMomentPage::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("momentFromPage", momentFromPage)
            intent.putExtra("defaultMid", defaultDmid)
            intent.putExtra("cursor", cursor)
            intent.putExtra("isActivityPage", true)
            return intent
        }
    }
}
