/*
 * Shows one shared moment, loaded by id, in a vertical pager. After a successful fetch, the active
 * MomentTrendManager is saved in momentStore and replaced with a one-item list holding the fetched
 * moment. The pager adapter reads that manager's list on every call. The back button, system back,
 * or any non-null share count from the view model calls closePage, which restores the saved
 * manager and finishes. Error codes 15007 and 15002 show the not-exist layout, and other failures
 * show a toast.
 */
package com.dormelor.app.trendtab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import app.binding.MomentSharedPageBinding
import app.common.Logger2
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.trend.MomentFeedViewModel
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class ActivityMomentSharedPage : BindingActivity<MomentSharedPageBinding>() {

    companion object {
        /**
         * The isActivityPage extra is set here but never read in this class. Only mid drives the
         * fetch.
         */
        fun start(context: Context, mid: Int) {
            context.startActivity(Intent(context, ActivityMomentSharedPage::class.java).apply {
                putExtra("mid", mid)
                putExtra("isActivityPage", true)
            })
        }
    }

    private lateinit var myAdapter: MomentPagerAdapter
    private val viewModel: MomentFeedViewModel by viewModels()
    /**
     * Read on first use, during fetchMoment. It defaults to 0 when the intent has no mid extra.
     */
    private val momentId: Int by lazy { readMomentId() }
    /**
     * Stays null until a fetch succeeds, so closing the page before then restores nothing.
     */
    private var momentStore: MomentTrendManager? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): MomentSharedPageBinding {
        return MomentSharedPageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)
        bindListeners()
        fetchMoment()
    }

    override fun onDestroy() {
        super.onDestroy()
        MomentTrendManager.clearInstance()
    }


    private fun closePage() {
        // put back the manager that was active before this page replaced it
        momentStore?.let { MomentTrendManager.restore(it) }
        finish()
    }

    private fun fetchStoredMoments(): List<TypesMomentFeedItem> {
        return MomentTrendManager.getFallbackOrNew().items
    }

    private fun readMomentId(): Int {
        return intent.getIntExtra("mid", 0)
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { closePage() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger2.info("ActivityMomentSharedPage>>>>>>", "onBackPressed")
                closePage()
            }
        })

        // Any non-null share count closes the page, whatever its value.
        viewModel.shareCountLive.observe(this) { onDataChanged(it) }
    }


    private fun onDataChanged(value: Int?) {
        if(value != null) {
            closePage()
        }
    }

    private fun fetchMoment() {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.momentGet(momentId) }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                // This must run before createWithList, or the manager saved for closePage would
                // already be the one-item list built here.
                momentStore = MomentTrendManager.getFallbackOrNew()
                MomentTrendManager.createWithList(mutableListOf(data))
                // The adapter is created only after the list is installed, because its item count,
                // ids and fragments all come from fetchStoredMoments at call time.
                myAdapter = MomentPagerAdapter(supportFragmentManager, lifecycle)
                with(binding) {
                    viewPage.orientation = ViewPager2.ORIENTATION_VERTICAL
                    viewPage.offscreenPageLimit = 1
                    viewPage.adapter = myAdapter
                    viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrollStateChanged(state: Int) {
                            // The raw ViewPager2 scroll state (idle, dragging or settling) is
                            // passed straight through as the count.
                            viewModel.setTotalCount(state)
                        }

                        override fun onPageSelected(pos: Int) {
                            // The empty check guards the list lookup. A non-empty list still
                            // assumes pos is a valid index.
                            fetchStoredMoments().takeIf { it.isNotEmpty() }?.let {
                                viewModel.setMomentFeedItem(it[pos])
                            }
                        }
                    })

                    // The list holds only the fetched item. So index is 0 when its mid equals
                    // momentId, and -1 otherwise, which leaves the pager on its first page.
                    val index = fetchStoredMoments().indexOfFirst { it.mid == momentId }
                    if (index > -1) {
                        viewPage.setCurrentItem(index, false)
                    }
                    // true hides the not-exist layout and shows the pager.
                    updateLoadingView(true)
                }
            } else if(resp.code != 15007 && resp.code != 15002) {
                // Reached for every failure code except 15007 and 15002. Those two fall through to
                // the else branch below.
                resp.handleResponse { s ->
                    showToast(s)
                }
            } else {
                updateLoadingView(false)
            }
        }
    }

    private fun updateLoadingView(isLoading: Boolean) {
        if(isLoading) {
            binding.lyNotExist.visibility = View.GONE
            binding.lyViewPage.visibility = View.VISIBLE
        } else {
            binding.lyNotExist.visibility = View.VISIBLE
            binding.lyViewPage.visibility = View.GONE
        }
    }

    /**
     * Item ids are moment mids, and containsItem checks the same mids. This keeps
     * FragmentStateAdapter's fragment restoration consistent with the current manager list. Two
     * items with equal mids would share one id.
     */
    inner class MomentPagerAdapter(fragmentManager: androidx.fragment.app.FragmentManager, lifecycle: androidx.lifecycle.Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun containsItem(itemId: Long): Boolean {
            return fetchStoredMoments().any { it.mid.toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            // isActivity is always true from this page. The position indexes the manager's current
            // list directly.
            return FragmentTrendContent.newInstance(fetchStoredMoments()[position], isActivity = true)
        }

        override fun getItemCount(): Int {
            return fetchStoredMoments().size
        }

        override fun getItemId(position: Int): Long {
            return fetchStoredMoments()[position].mid.toLong()
        }
    }

}
