/*
 * Shows a user's liked moments as a three-column grid and loads further pages from the server as
 * the list is scrolled near its end. onViewCreated reads the user id, sets up the grid, observes
 * the shared view model's login and refresh events, then starts the first fetch. fetchTrend is
 * guarded by the loading and ended flags, uses the cursor returned with each page as the next
 * request's page, and tags each request with a generation so a response overtaken by a refresh is
 * dropped. Tapping a card opens the moment page through the result launcher, and result code 1001
 * can lead on to a live room.
 */
package com.dormelor.app.metab

import coil.request.ImageRequest
import coil.Coil
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DescCardBinding
import app.binding.MeTrendBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.trendtab.ActivityMomentPage
import app.common.DiffRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.notify.GridSpacingDecoration
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import viewmodel.MeTabViewModel

class FragmentMeLike : BindingFragment<MeTrendBinding>() {

    /**
     * While empty, fetchTrend does nothing; filled from arguments in onViewCreated and replaced by
     * the logged-in id on a login event.
     */
    private var userId: String = ""
    /**
     * Cursor sent to the server, not a page index: 0 means first page, and after each successful
     * response it takes the returned cursor.
     */
    private var page = 0
    private var pageSize = 20
    private var loading = false
    /**
     * Bumped by every fetch; a response is applied only if its captured value still equals this.
     */
    private var fetchGen = 0
    /**
     * Set when a page comes back empty and cleared only by a login or refresh event.
     */
    private var ended = false
    /**
     * Stays true until the first response is fully handled, so refresh events that arrive before
     * then are ignored.
     */
    private var refreshing = true
    /**
     * Scoped to the hosting activity, so events posted by the activity or sibling fragments reach
     * this fragment too.
     */
    private val viewModel: MeTabViewModel by activityViewModels()

    companion object {
        fun newInstance(userId: String): FragmentMeLike {
            return FragmentMeLike().apply {
                // Read back under the same "userId" key in onViewCreated.
                arguments = Bundle().apply { putString("userId", userId) }
            }
        }
    }

    // ============================================================
    // Adapter
    // ============================================================

    inner class LikeAdapter(
        data: MutableList<TypesMomentFeedItem> = mutableListOf()
    ) : DiffRecyclerViewAdapter<TypesMomentFeedItem, DescCardBinding>(data) {

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): DescCardBinding {
            return DescCardBinding.inflate(inflater, parent, attachToRoot)
        }

        override fun bindItem(binding: DescCardBinding, item: TypesMomentFeedItem, position: Int) {
            // momentType 2 shows the first picture, 3 the video cover, anything else the text
            if (item.momentType == 2) {
                binding.imgCover.visibility = View.VISIBLE
                Coil.imageLoader(binding.imgCover.context).enqueue(
                    ImageRequest.Builder(binding.imgCover.context)
                        .data(item.pictureInfo?.pictures?.get(0))
                        .target(binding.imgCover)
                        .build()
                )
                binding.descLayout.visibility = View.GONE
            } else if (item.momentType == 3) {
                binding.imgCover.visibility = View.VISIBLE
                Coil.imageLoader(binding.imgCover.context).enqueue(
                    ImageRequest.Builder(binding.imgCover.context)
                        .data(item.videoInfo?.cover)
                        .target(binding.imgCover)
                        .build()
                )
                binding.descLayout.visibility = View.GONE
            } else {
                // Text card: title, a newline, then the character data, so title "Hi" with
                // character "x" shows "Hi\nx"; with no title only the character text shows, or an
                // empty string if that is null too.
                val character = item.characterInfo?.data ?: ""
                val desc = if (!item.title.isNullOrEmpty()) "${item.title}\n$character" else character
                binding.textDesc.text = desc
                binding.descLayout.visibility = View.VISIBLE
                binding.imgCover.visibility = View.GONE
            }

            binding.topTag.visibility = View.GONE

            // Like count shown on every card type.
            binding.textCount.text = formatCount(item.statistics?.likeCount)

            binding.root.setOnClickListener {
                // Hands the adapter's current list to MomentTrendManager before launching, and the
                // intent carries the "like" source, the tapped moment's mid and the current
                // cursor.
                MomentTrendManager.createWithList(items)
                launcher.launch(
                    ActivityMomentPage.createIntent(
                        requireContext(),
                        userId,
                        "like",
                        item.mid,
                        page,
                    )
                )
            }
        }
    }

    val adapter by lazy { LikeAdapter() }
    /**
     * Lazy, but registerForActivityResult must run before the fragment is started, which is why
     * onViewCreated touches it.
     */
    private val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1001) {
                val data = result.data
                // This local userId shadows the fragment's field and holds the id returned by the
                // moment page.
                val isGoLiveRoom = data?.getBooleanExtra("isGoLiveRoom", false) ?: false
                val userId = data?.getStringExtra("userId") ?: ""
                // Null when the fragment has no activity, which then fails the == true check
                // below.
                val isNotFromLiveTab = activity?.intent?.getBooleanExtra("isNotFromMainTab", false)

                if (isGoLiveRoom && userId.isNotEmpty() && isNotFromLiveTab == true) {
                    // Open the live room and close the hosting activity once it is resumed
                    SingleInstanceLiveActivity.launchWithRefresh(
                        requireActivity(),
                        userId, onDone = { activity?.finish() },
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loginEvent.observe(viewLifecycleOwner) { isTriggered ->
            if (isTriggered == true) {
                val bundle = Bundle()
                // Switches the list to the logged-in user and restarts from the first page.
                userId = ProfileManager.requireInstance().getUserId()
                bundle.putString("userId", ProfileManager.requireInstance().getUserId())
                page = 0
                ended = false
                fetchTrend()
            }
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) { isTriggered ->
            if (isTriggered == true && !refreshing) {
                // Clears loading so the new fetch runs even while an older one is in flight; the
                // older response is then dropped by the generation check.
                loading = false
                page = 0
                ended = false
                fetchTrend()
            }
        }
    }

    // ============================================================
    // Network
    // ============================================================

    fun fetchTrend() {
        if (userId.isEmpty()) return
        if (loading || ended) return

        loading = true
        // Captured before the call so the response can be matched against later fetches.
        val gen = ++fetchGen
        viewLifecycleScope.launch {
            try {
            val resp = safeApiCall { ApiClient.service.momentUserLike(pageSize, page, userId) }
            // A newer fetch (after a refresh) owns the list now; this response is outdated.
            if (gen != fetchGen) return@launch
            // Runs after the generation check and before the success check, so a failed first page
            // still empties the list.
            if (page == 0) adapter.clearItems()
            if (resp.isSuccess()) {
                val data = resp.data()
                if (this@FragmentMeLike.page == 0) {
                    if (data.list.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.emptyView.setTitle(
                            resources.getString(StringIds.me_tab_list_empty)
                        )
                        // On the viewer's own profile the empty message depends on the
                        // hideMomentLike privacy setting; for anyone else a fixed message is
                        // shown.
                        if (userId == ProfileManager.requireInstance().getProfile()?.userId) {
                            val hideLike =
                                ProfileManager.requireInstance().getProfile()?.privacy?.hideMomentLike == true
                            if (hideLike) {
                                binding.emptyView.setDesc(
                                    resources.getString(StringIds.me_tab_list_privacy_viewed_only_self)
                                )
                            } else {
                                binding.emptyView.setDesc(
                                    resources.getString(StringIds.me_tab_list_privacy_viewed_all)
                                )
                            }
                        } else {
                            binding.emptyView.setDesc(
                                resources.getString(StringIds.me_tab_list_viewed_like_empty_msg)
                            )
                        }
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
                // The returned cursor becomes the next request's page; it is asserted non-null.
                this@FragmentMeLike.page = data.cursor!!
                if (data.list.isNullOrEmpty()) {
                    // An empty page stops further loading until a login or refresh resets ended.
                    ended = true
                }
                if (!data.list.isNullOrEmpty()) {
                    // An empty adapter (first page) is filled by a diffed replace; later pages are
                    // appended.
                    if (adapter.items.isNullOrEmpty()) {
                        adapter.replaceItemsWithDiff(data.list)
                    } else {
                        adapter.addItems(data.list)
                    }
                }
            } else {
                // page and ended stay unchanged, so the next scroll near the end asks for the same
                // page again.
                resp.handleResp { showToast(it) }
            }
            loading = false
            refreshing = false
            } finally {
                // Also runs when the coroutine fails or the response is dropped; only the current
                // generation clears loading, so a stale request cannot reopen fetching while a
                // newer one is still running.
                if (gen == fetchGen) loading = false
            }
        }
    }

    // ============================================================
    // View setup
    // ============================================================

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): MeTrendBinding {
        return MeTrendBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userId = arguments?.getString("userId") ?: ""
        // Touch the lazy launcher so it is registered before the fragment is started
        launcher
        // Three columns here, matching the span count given to the spacing decoration.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                resources.getDimensionPixelSize(DimenIds.dp2)
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as GridLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                // Prefetches within the last four positions: with 20 items, last visible position
                // 16 gives 16 >= 16 and triggers. This runs on every scroll, and fetchTrend's
                // guards stop duplicate requests.
                if (lastVisible >= lm.itemCount - 4) {
                    fetchTrend()
                }
            }
        })
        observeViewModel()
        // First page load; page is 0 and the flags are clear at this point.
        fetchTrend()
    }
}
