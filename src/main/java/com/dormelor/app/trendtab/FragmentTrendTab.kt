/*
 * Shows a vertical pager of moment feed items whose list is owned by the MomentTrendManager
 * singleton, with pull-to-refresh, paging and a progress strip for posts being published. The
 * pager adapter reads the manager's list on every call, so each change to that list is followed by
 * notifyDataSetChanged. A pull gesture drives RefreshAnimator, and on release refreshTrend reloads
 * the list, jumps to page 0 and pushes the first item into the activity-scoped view model.
 * Publishing updates show the newest entry's progress, remove finished entries from the publishing
 * list and insert successful ones just after the current page.
 */
package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.TrendTabBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PublishingData
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.login.LoginMenuFragment
import com.dormelor.app.widget.SwipeRefreshLayout
import app.common.Logger2
import app.common.getVideoThumbnail
import kotlinx.coroutines.launch
import refresh.ChildBackHandler
import com.dormelor.app.data.model.PublishState
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import theme.ChildNightModeListener
import theme.ThemeMode
import app.trend.MomentFeedViewModel
import app.common.dpToPx

class FragmentTrendTab: BindingFragment<TrendTabBinding>(), ChildBackHandler, ChildNightModeListener {
    private val tag = "FragmentTrendTab"
    /**
     * Shared with the hosting activity: this fragment pushes the selected item, pager scroll state
     * and pull state into it, and reacts to shareCountLive.
     */
    private val viewModel: MomentFeedViewModel by activityViewModels()
    /**
     * Created in onViewCreated; later uses sit behind hasBinding checks or run from view
     * callbacks, so they come after that assignment.
     */
    private lateinit var myAdapter: TrendPagerAdapter
    /**
     * Lazy because RefreshAnimator reads binding resources and the activity window in its
     * initializers. It is created once per fragment instance and reused across view recreations.
     */
    private val animator by lazy { RefreshAnimator(requireActivity().window) }
    /**
     * Starts null, so the first onResume with a non-null user id triggers a reload.
     */
    private var lastUserId: String? = null
    /**
     * Id of the publishing entry whose cover was last loaded, so progress updates for the same
     * entry do not reload the image.
     */
    private var lastCoverId:String? = null

    override val uiNightMode: ThemeMode
        get() = ThemeMode.Night

    /**
     * hasBinding is checked again after the suspending load because the view may be destroyed
     * meanwhile. onDone runs only if the view still exists once loading ends.
     */
    fun refreshTrend(onDone:(()->Unit)?=null){
        if(!hasBinding) return
        viewLifecycleScope.launch {
            if (!hasBinding)return@launch
            // The pager reads trendList from the manager; dataList is used only for the log line
            // and the first item.
            val dataList = MomentTrendManager.getOrCreateInstance().initMomentTrendData()
            if (!hasBinding)return@launch
            Logger2.info(tag, "onRefresh dataList size: ${dataList.size}")
            myAdapter.notifyDataSetChanged()
            // Without smooth scroll, so the list restarts at the top at once after a reload.
            binding.viewPage.setCurrentItem(0, false)
            if(dataList.isNotEmpty()){
                viewModel.setMomentFeedItem(dataList[0])
            }
            binding.ivLoading.visibility = View.GONE
            onDone?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload when the user changed since the last resume, e.g. null before versus "u1" now.
        // Otherwise reload only if nothing is loaded yet.
        if(ProfileManager.requireInstance().getUserId()!=lastUserId){
            lastUserId = ProfileManager.requireInstance().getUserId()
            refreshTrend()
        }else{
            if(trendList.isEmpty()){
                refreshTrend()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivLoading.load(DrawableIds.loading)
        myAdapter = TrendPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPage.orientation=ViewPager2.ORIENTATION_VERTICAL
        // Keeps one neighbouring page alive on each side of the current one.
        binding.viewPage.offscreenPageLimit = 1
        binding.viewPage.adapter = myAdapter
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Forwards the ViewPager2 scroll state constant unchanged.
                viewModel.setTotalCount(state)
            }

            override fun onPageSelected(position: Int) {
                if (trendList.isNotEmpty()) {
                    val it = trendList[position]
                    viewModel.setMomentFeedItem(it)
                }
                // Load the next page when close to the end of the list
                if (position >= myAdapter.itemCount - 5) {
                    fetchMoreData()
                }
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.SwipeRefreshListener {
            // False until the first onPull of a gesture, so the indicator animation restarts once
            // per gesture; reset on release and on cancel.
            private var pulled = false
            override fun onRelease(swipeRefreshLayout: SwipeRefreshLayout) {
                // If a load is already running or the view is gone, the indicator is wound down at
                // once. Otherwise it spins until refreshTrend finishes. The view model's loading
                // flag is cleared right away in both cases, so it tracks the gesture rather than
                // the fetch.
                binding.swipeRefreshLayout.isRefreshing = false
                animator.restoreHeader()
                if(!hasBinding||isRefreshing()) {
                    animator.endRefresh()
                }else{
                    animator.startRefresh()
                    refreshTrend{
                        animator.endRefresh()
                    }
                }
                viewModel.setLoading(false)
                pulled = false
            }

            override fun onPull(swipeRefreshLayout: SwipeRefreshLayout, dx: Float, dy: Float) {
                animator.onPull(pulled,dx,dy)
                pulled = true
                // Set on every pull move while the finger is down.
                viewModel.setLoading(true)
            }

            override fun onCancel(swipeRefreshLayout: SwipeRefreshLayout) {
                animator.finishRefreshAnimation()
                pulled = false
                viewModel.setLoading(false)
            }

        })
        bindObservers()
    }

    /**
     * Same path as a released pull, but onDone is passed along after the animation ends. When the
     * view is gone or a load is running, onDone is not invoked.
     */
    override fun onRefresh(onDone:(()->Unit)?){
        if (hasBinding && !isRefreshing()) {
            animator.startRefresh()
            refreshTrend{
                animator.endRefresh()
                onDone?.invoke()
            }
        }
    }

    override fun isRefreshing(): Boolean {
        // Reflects the manager's flag, so loads started from any path count as refreshing.
        return MomentTrendManager.getOrCreateInstance().loading
    }

    /**
     * Observers are tied to viewLifecycleOwner, so each new view registers them again and they
     * stop with the view.
     */
    fun bindObservers(){
            binding.btnNew.setOnClickListener { openPublish() }

        // The emitted list is ignored; both helpers re-read the LiveData's current value. Progress
        // is drawn before finished entries are removed.
        MomentTrendManager.getOrCreateInstance().publishingLiveData.observe(viewLifecycleOwner) { list ->
            updatePublishProgress()
            val newMomentList = collectPublishedData()
            updateMomentList(newMomentList)
        }

        viewModel.shareCountLive.observe(viewLifecycleOwner) { shareId->
            shareId?.let {
                // After removal the current page index may point past the end. Example: 3 items
                // left and current index 3 gives index 2, so the view model gets the last item.
                MomentTrendManager.getOrCreateInstance().removeItemsById(it)
                myAdapter.notifyDataSetChanged()
                if(trendList.isEmpty()){
                    return@observe
                }
                var currentItem = binding.viewPage.currentItem
                if (currentItem >= trendList.size) {
                    currentItem = trendList.size - 1
                }
                val item = trendList[currentItem]
                viewModel.setMomentFeedItem(item)
            }
        }
    }

    /**
     * Only the last publishing entry is shown. Its cover comes from the first media with mediaType
     * 1, loaded from uriPath, or else from a frame of the first with mediaType 3. If neither
     * exists, the cover visibility is left as it was.
     */
    private fun updatePublishProgress() {
        val list = MomentTrendManager.getOrCreateInstance().publishingLiveData.value ?: return
        if (list.isNotEmpty()) {
            binding.publishProgress.visibility = View.VISIBLE
            val item = list.last()
            binding.publishProgressBar.setProgress(item.progress)
            // The image work runs only once per entry id; later emissions for the same entry only
            // move the progress bar.
            if(item.id!=lastCoverId) {
                lastCoverId = item.id
                val mediaList = item.mediaList
                if (!mediaList.isNullOrEmpty()) {
                    val coverMediaItem = mediaList.firstOrNull { it.mediaType == 1 }
                    if(coverMediaItem!=null) {
                        binding.publishProgressImgCover.load(coverMediaItem.uriPath) {
                            transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp6).toFloat()))
                        }
                        binding.publishProgressImgCover.visibility = View.VISIBLE
                    }else{
                        val videoItem = mediaList.firstOrNull { it.mediaType == 3 }
                        if(videoItem!=null){
                            // The frame is fetched in a coroutine, so the cover is made visible
                            // before the bitmap arrives.
                            viewLifecycleScope.launch {
                                val bitmap = getVideoThumbnail(requireContext(),videoItem.uriPath)
                                if(bitmap!=null){
                                    binding.publishProgressImgCover.load(bitmap) {
                                        transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp6).toFloat()))
                                    }
                                }
                            }
                            binding.publishProgressImgCover.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.publishProgressImgCover.visibility = View.GONE
                }
            }
        } else {
            binding.publishProgress.visibility = View.GONE
            binding.publishProgressImgCover.visibility = View.GONE
        }
    }

    /**
     * Splits out entries in success or failed state and returns them. The remaining ones are
     * handed to postPublishing.
     */
    private fun collectPublishedData():ArrayList<PublishingData> {
        val newList = ArrayList<PublishingData>()
        val list = MomentTrendManager.getOrCreateInstance().publishingLiveData.value ?: return newList
        for (item in list) {
            if (item.state == PublishState.PUBLISH_SUCCESS || item.state == PublishState.PUBLISH_FAILED) {
                newList.add(item)
            }
        }
        // Handing back a list only when something was removed keeps each emission from re-posting
        // an unchanged list.
        if (newList.isNotEmpty()) {
            val mutableList = list.toMutableList()
            for (item in newList) {
                // remove drops the first element equal to item.
                mutableList.remove(item)
            }
            MomentTrendManager.getOrCreateInstance().postPublishing(mutableList)
        }
        return newList
    }

    /**
     * Failed entries and successes without resData are dropped; each success is inserted right
     * after the current page. Example: current page 4, successes A then B: A goes to 5, then B to
     * 5 and A moves to 6, and the pager scrolls to 5 showing B. On an empty list the first insert
     * is at 0 and the next at 1.
     */
    private fun updateMomentList(newMomentList: ArrayList<PublishingData>) {
        if (newMomentList.isNotEmpty()) {
            val curIndex = binding.viewPage.currentItem
            var insert = -1
            for (item in newMomentList) {
                if (item.state == PublishState.PUBLISH_SUCCESS && item.resData != null) {
                    item.resData?.let {
                        Logger2.info(
                            tag,
                            "updateMomentTrendList myAdapter cur-index: $curIndex, getMomentTrendData.size: ${trendList.size}"
                        )
                        if (curIndex != -1) {
                            insert = if (trendList.isEmpty()) 0 else curIndex + 1
                            MomentTrendManager.getOrCreateInstance().insertItem(it, insert)
                        }
                    }
                }
            }
            if (insert != -1) {
                myAdapter.notifyDataSetChanged()
                binding.viewPage.setCurrentItem(insert, true)
            }
        }
    }

    /**
     * Re-read from the manager on every access; no copy is held here.
     */
    val trendList:List<TypesMomentFeedItem>
        get() {
            return MomentTrendManager.getOrCreateInstance().items
        }

    fun openPublish() {
        // Logged-out users get the login menu instead of the publish screen.
        if(!ProfileManager.requireInstance().isLoggedIn()){
            showLoginMenu()
            return
        }
        ActivityPublishTrend.start(requireActivity())
    }

    private fun showLoginMenu(){
        val fragment = LoginMenuFragment()
        fragment.show(requireActivity().supportFragmentManager, "LoginMenuFragment")
    }

    /**
     * Appends the next page through the manager. hasBinding is checked around the suspend point as
     * in refreshTrend.
     */
    fun fetchMoreData(){
        if(!hasBinding)return
        viewLifecycleScope.launch {
            if (!hasBinding) return@launch
            MomentTrendManager.getOrCreateInstance().fetchMomentTrendData()
            if (!hasBinding) return@launch
            myAdapter.notifyDataSetChanged()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bAttachToRoot: Boolean
    ): TrendTabBinding {
        return TrendTabBinding.inflate(inflater, container, bAttachToRoot)
    }

    /**
     * FragmentStateAdapter matches page fragments to items by id. getItemId supplies each item's
     * localId, and containsItem tells it which saved fragments still belong to a live item after a
     * data change. containsItem does a linear scan of the list.
     */
    inner class TrendPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun containsItem(itemId: Long): Boolean {
            for (item in trendList) {
                if(item.localId==itemId){
                    return true
                }
            }
            return false
        }

        override fun createFragment(position: Int): Fragment {
            // A new content fragment is built per position from the item currently at that index.
            return FragmentTrendContent.newInstance(trendList[position], false)
        }

        override fun getItemCount(): Int {
            return trendList.size
        }

        override fun getItemId(position: Int): Long {
            // localId is assigned on demand before it is read; the !! relies on assignLocalId
            // having set it.
            MomentTrendManager.getOrCreateInstance().assignLocalId(this@FragmentTrendTab.trendList[position])
            return this@FragmentTrendTab.trendList[position].localId!!
        }

    }

    /**
     * Animates the header during pulls and refreshes: title, publish button, refresh notice and a
     * spinning indicator slide and fade together.
     */
    inner class RefreshAnimator(private val window: Window) {
        /**
         * Distance the notice and indicator travel, from hidden above to resting place.
         */
        private val offsetPx = dpToPx(window.context, 30)

        private val darkColor = ResourcesCompat.getColor(binding.root.resources, ColorIds.menu_dark,null)
        private val darkSelectedColor = ResourcesCompat.getColor(binding.root.resources, ColorIds.menu_dark_selected,null)

        private val darkSelectedColors = ResourcesCompat.getColorStateList(
            binding.root.resources,
            ColorIds.menu_dark_selected,
            null
        )

        private val lightColor = ResourcesCompat.getColor(binding.root.resources, ColorIds.menu_light,null)
        private val lightSelectedColor = ResourcesCompat.getColor(binding.root.resources, ColorIds.menu_light_selected,null)

        private val lightSelectedColors = ResourcesCompat.getColorStateList(
            binding.root.resources,
            ColorIds.menu_light_selected,
            null
        )
        private var refreshStarted = false
        /**
         * The owner check lets a new view start a refresh even if a refresh begun on an earlier
         * view never reached endRefresh.
         */
        private var refreshOwner: LifecycleOwner? = null

        /**
         * Winds down after a refresh. The indicator fades to half opacity after a 200 ms delay,
         * its drawable animation stops when the fade starts, then the button fades back in and the
         * indicator is hidden.
         */
        fun showIndicator(){
            binding.btnNew.alpha = 0f
            val indicator = binding.refreshIndicator
            indicator.animate()
                .alpha(0.5f)
                .setDuration(150)
                .setStartDelay(200)
                .withStartAction { binding.refreshIndicator.stopDrawableAnimation() }
                .withEndAction {
                    binding.btnNew.animate().alpha(1f).setDuration(140).start()
                    indicator.visibility = View.INVISIBLE
                }
                .start()
        }

        fun startRefresh() {
            // Repeated calls on the same view before endRefresh do nothing.
            if (refreshStarted && refreshOwner === viewLifecycleOwner) return
            refreshStarted = true
            refreshOwner = viewLifecycleOwner
            binding.btnNew.alpha = 0f
            // Clears any offset left over from onPull so the indicator sits at rest while
            // spinning.
            binding.refreshIndicator.translationY = 0f
            binding.refreshIndicator.alpha = 1f
            binding.refreshIndicator.visibility = View.VISIBLE

            binding.refreshIndicator.startDrawableAnimation()
        }

        fun endRefresh() {
            // refreshOwner is kept, so the next startRefresh on the same view passes the guard
            // because the flag is now false.
            refreshStarted = false
            showIndicator()
        }

        fun onPull(pulled:Boolean,dx: Float, dy: Float) {
            // Capped only above at 1. Example: dx 30, dy 60 gives 0.5, so the title is half faded
            // and the notice sits halfway between -offsetPx and 0.
            val progress = (dx / dy).coerceAtMost(1f)

            // Fade out main content
            binding.title.alpha = 1f - progress
            binding.btnNew.alpha = 1f - progress

            binding.refreshNotice.translationY = -offsetPx + (offsetPx * progress)
            binding.refreshNotice.alpha = progress
            binding.refreshNotice.visibility = View.VISIBLE

            binding.refreshIndicator.translationY = -offsetPx + (offsetPx * progress)
            binding.refreshIndicator.alpha = progress
            binding.refreshIndicator.visibility = View.VISIBLE

            // Only on the first move of a gesture, so the drawable is not restarted on every pull
            // step.
            if(!pulled){
                binding.refreshIndicator.restartAnimation()
            }
        }

        /**
         * Used on cancel: besides restoring the header, it slides the indicator back up above its
         * resting place and hides it.
         */
        fun finishRefreshAnimation() {
            restoreHeader()

            binding.btnNew.animate().alpha(1f).setDuration(200).start()

            val targetIndicator = binding.refreshIndicator
            targetIndicator.animate()
                .alpha(0f)
                .translationY(-offsetPx.toFloat())
                .setStartDelay(0)
                .setDuration(150)
                .withEndAction { targetIndicator.visibility = View.INVISIBLE }
                .start()
        }

        fun restoreHeader() {
            // May run from the pull listener after the view is gone; the guard avoids touching a
            // missing binding.
            if(!hasBinding)return
            binding.title.animate().alpha(1f).setDuration(200).start()
            binding.btnNew.animate().alpha(1f).setDuration(200).start()

            val targetIndicator = binding.refreshNotice
            targetIndicator.animate()
                .alpha(0f)
                .translationY(-offsetPx.toFloat())
                .setDuration(150)
                .withEndAction { targetIndicator.visibility = View.INVISIBLE }
                .start()
        }
    }

}
