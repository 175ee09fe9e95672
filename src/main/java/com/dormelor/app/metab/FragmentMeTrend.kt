/*
 * Shows one user's own moments in a three-column grid that loads more as the user scrolls, and
 * opens a moment page when a cell is tapped. onViewCreated reads the user id from the arguments
 * and sets up the grid, adapter and scroll listener, then calls fetchTrend. fetchTrend asks the
 * API for a batch using the cursor the server returned last time, then either replaces or appends
 * the adapter's items. The scroll listener, the refresh observer and the coroutine share the
 * loading, reachedEnd, page and fetchGen fields, so only one request runs at a time and a refresh
 * discards answers to earlier requests. A result from the opened moment page can lead on to a live
 * room.
 */
package com.dormelor.app.metab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.data.model.TypesMomentFeedResponse
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.trendtab.ActivityMomentPage
import app.common.DiffRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.binding.DescCardBinding
import app.binding.MeTrendBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.notify.GridSpacingDecoration
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import viewmodel.MeTabViewModel

class FragmentMeTrend : BindingFragment<MeTrendBinding>() {
    // 分页变量
    private var loading: Boolean = false
    /**
     * Raised by every fetchTrend call that gets past the guards; each coroutine compares its
     * captured value with it to tell whether a newer request has started since.
     */
    private var fetchGen: Int = 0
    /**
     * Starts at 0 and is then overwritten with the cursor from each response, so it holds the
     * value to send next rather than a counted page number; 0 also marks a first or refreshed
     * load.
     */
    private var page: Int = 0
    /**
     * Set once a response brings an empty or null list; it blocks further fetches until a refresh
     * clears it.
     */
    private var reachedEnd: Boolean = false
    /**
     * Stays true until a fetch runs to completion without being discarded; refresh events are
     * ignored while it is true.
     */
    var isFirstLoad: Boolean = true
    var userId: String = ""
    var pageSize = 20

    inner class TrendAdapter(dataSet: MutableList<TypesMomentFeedItem> = mutableListOf()) :
        DiffRecyclerViewAdapter<TypesMomentFeedItem, DescCardBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ): DescCardBinding {
            return DescCardBinding.inflate(layoutInflater, parent, attachToRoot)
        }

        override fun bindItem(
            binding: DescCardBinding,
            data: TypesMomentFeedItem,
            position: Int
        ) {
            // Type 2 shows the first picture, type 3 the video cover, and every other type shows
            // text. The unused view is hidden each time because rows are recycled and may still
            // show the previous item's state.
            if (data.momentType == 2) {
                binding.imgCover.visibility = View.VISIBLE
                val imageUrl = data.pictureInfo?.pictures?.get(0)
                Coil.imageLoader(binding.imgCover.context).enqueue(
                    ImageRequest.Builder(binding.imgCover.context)
                        .data(imageUrl)
                        .target(binding.imgCover)
                        .build()
                )

                binding.descLayout.visibility = View.GONE
            } else if (data.momentType == 3) {
                binding.imgCover.visibility = View.VISIBLE
                val imageUrl = data.videoInfo?.cover
                Coil.imageLoader(binding.imgCover.context).enqueue(
                    ImageRequest.Builder(binding.imgCover.context)
                        .data(imageUrl)
                        .target(binding.imgCover)
                        .build()
                )
                binding.descLayout.visibility = View.GONE
            } else {
                // The text falls back to an empty string; with title "Hi" and text "x" the cell
                // shows "Hi" on one line and "x" on the next.
                var desc = data.characterInfo?.data ?: ""
                if (data.title != null && data.title.isNotEmpty()) {
                    desc = data.title + "\n" + desc
                }
                binding.textDesc.text = desc
                binding.descLayout.visibility = View.VISIBLE
                binding.imgCover.visibility = View.GONE
            }

            if (data.isTop == true) {
                binding.topTag.visibility = View.VISIBLE
            } else {
                binding.topTag.visibility = View.GONE
            }
            binding.textCount.text = formatCount(data.statistics?.likeCount)

            // Status 1 shows the lock icon and 2 the group icon, both tinted black; any other
            // value hides the indicator.
            if (data.visibleStatus == 1) {
                //显示加锁
                binding.ivVisibleStatus.visibility = View.VISIBLE
                val lock = resources.getDrawable(Drawables.ic_lock)
                lock.setTint(resources.getColor(ColorIds.ic_black))
                binding.ivVisibleStatus.setImageDrawable(lock)

            } else if (data.visibleStatus == 2) {
                //仅亲友
                binding.ivVisibleStatus.visibility = View.VISIBLE
                val group = resources.getDrawable(Drawables.ic_user_group)
                group.setTint(resources.getColor(ColorIds.ic_black))
                binding.ivVisibleStatus.setImageDrawable(group)
            } else {
                binding.ivVisibleStatus.visibility = View.GONE
            }

            //点击item显示需要列表
            binding.root.setOnClickListener {
                // Hands the adapter's current items to MomentTrendManager before opening the page.
                // It passes page, which at this point is the cursor for the next unloaded batch,
                // not the tapped item's position.
                MomentTrendManager.createWithList(items)
                launcher.launch(
                    ActivityMomentPage.createIntent(requireContext(), userId, "trend",data.mid,page)
                )
            }
        }
    }

    private fun fetchTrend() {
        // No request is made until a user id is known, either from the arguments or from a login
        // event.
        if (userId.isEmpty()) {
            return
        }
        // The scroll listener calls this on every scroll step, so these flags stop overlapping
        // requests and stop requests past the end.
        if (loading || reachedEnd) return
        loading = true
        val gen = ++fetchGen
        viewLifecycleScope.launch {
            try {
            val resp = safeApiCall { ApiClient.service.momentUserOwn(pageSize, page, userId) }
            // A newer fetch (after a refresh) owns the list now; this response is outdated.
            if (gen != fetchGen) return@launch

            // Also stops when the fragment is no longer attached, because the binding and
            // resources are used below; returning here leaves isFirstLoad unchanged.
            if (!isAdded) return@launch
            // The list is cleared before the success check, so a failed first or refreshed load
            // leaves the grid empty.
            if (page == 0) {
                adapter.clearItems()
            }
            if (resp.isSuccess()) {
                val data = resp.data<TypesMomentFeedResponse>()

                // 处理动态列表数据
                if (page == 0) {
                    if (data.list.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        val string = getString(StringIds.me_tab_list_empty)
                        binding.emptyView.setTitle(string)
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                // The cursor in the response replaces page and is sent with the next request.
                page = data.cursor!!
                if (data.list.isNullOrEmpty()) reachedEnd = true
                // An empty adapter gets the batch through the diffing replace; otherwise the batch
                // is appended. After a refresh the list was cleared above, so the first batch goes
                // through replace.
                if (adapter.items.isNullOrEmpty()) {
                    if (!data.list.isNullOrEmpty()) {
                        adapter.replaceItemsWithDiff(data.list)
                    }
                } else {
                    if (!data.list.isNullOrEmpty()) {
                        adapter.addItems(data.list)
                    }
                }
            } else {
                resp.handleResp { showToast(it) }
            }
            loading = false
            isFirstLoad = false
            } finally {
                // This runs on early returns and exceptions too. The generation check leaves
                // loading to the newer request when a refresh has taken over, so a stale request
                // never unblocks it.
                if (gen == fetchGen) loading = false
            }
        }
    }

    companion object {
        /**
         * The id is stored in the arguments under "userId", which onViewCreated reads back;
         * arguments are kept when the system recreates the fragment.
         */
        fun create(userId: String): FragmentMeTrend {
            val fragment = FragmentMeTrend()
            val args = Bundle()
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared with the host activity, so login and refresh events posted there reach this fragment.
     */
    private val viewModel: MeTabViewModel by activityViewModels()


    private fun observeViewModel() {
        // Only updates userId from the profile; the next fetch, from a refresh or a scroll, then
        // uses it.
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                val bundle = Bundle()
                userId = ProfileManager.requireInstance().getUserId()
                bundle.putString("userId",  ProfileManager.requireInstance().getUserId())
            }

        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // A refresh before the first load completes is ignored. Otherwise the paging state
                // is reset and loading is forced to false, so fetchTrend runs even while a request
                // is in flight; its fetchGen increment makes that older request's response be
                // dropped.
                if (!isFirstLoad) {
                    loading = false
                    page = 0
                    reachedEnd = false
                    fetchTrend()
                }
            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // The live room opens only when the result asks for it, carries a non-empty id, and the
        // host activity's intent has isNotFromMainTab set. The host activity is then finished once
        // the launch is done.
        if (result.resultCode == 1001) {
            val isGoLiveRoom = result.data?.getBooleanExtra("isGoLiveRoom", false) ?: false
            val liveIds = result.data?.getStringExtra("userId") ?: ""
            val isNotFromMainTab = activity?.intent?.getBooleanExtra("isNotFromMainTab", false)
            if (isGoLiveRoom && liveIds.isNotEmpty() && isNotFromMainTab == true) {
                SingleInstanceLiveActivity.launchWithRefresh(
                    requireActivity(),
                    liveIds,
                    onDone = {
                        activity?.finish()
                    }
                )
            }
        }
    }
    /**
     * Created once per fragment instance and attached to each new RecyclerView in onViewCreated.
     */
    private val adapter: TrendAdapter by lazy {
        TrendAdapter()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): MeTrendBinding {
        return MeTrendBinding.inflate(layoutInflater, parent, attachToRoot)
    }

    /**
     * Being lazy, registration happens the first time the property is read. AndroidX accepts
     * registration only before the fragment reaches STARTED, which is why onViewCreated reads it
     * up front instead of waiting for the first click.
     */
    private val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            //检查结果和传入的标签
            onActivityResult(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = arguments?.getString("userId") ?: ""
        // 在视图创建时完成 launcher 的注册
        launcher
        // Three columns, matching the span count passed to the spacing decoration.
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                resources.getDimensionPixelSize(DimenIds.dp2)
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val lm = rv.layoutManager as GridLayoutManager
                // Fetches ahead when the last visible cell is among the final four; with 20 items,
                // reaching index 16 triggers a fetch. Repeated calls while a request runs stop at
                // fetchTrend's guards.
                if (lm.findLastVisibleItemPosition() >= lm.itemCount - 4) {
                    fetchTrend()
                }
            }
        })
        observeViewModel()
        // Initial load; page is still 0, so the first response fills the empty list.
        fetchTrend()
    }
}
