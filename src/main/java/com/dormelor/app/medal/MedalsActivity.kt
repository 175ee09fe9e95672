/*
 * Shows a user's medals in two three-column grids, one for achievements and one for events, with
 * two tabs that switch which grid is visible. onCreate sets up both lists, registers the click and
 * LiveData listeners, then requests the medal list for the user id passed in the intent. A
 * successful response fills the header and replaces the items in both adapters. Tapping a medal
 * marks it viewed, posts it to that tab's LiveData so its observer redraws the grid, and then
 * opens the detail screen.
 */
package com.dormelor.app.medal

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BindingActivity
import app.binding.MedalItemBinding
import app.binding.MedalsBinding
import com.dormelor.app.data.model.MedalsListItemData
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.common.setLightStatusBars
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.notify.GridSpacingDecoration2
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import util.TabType
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess

class MedalsActivity : BindingActivity<MedalsBinding>() {

    companion object IntentLauncher {
        /**
         * The extra key "userId" must match the key read in resolveUserId, or the screen loads
         * with an empty id.
         */
        fun start(context: Context, userId: String) {
            val intent = Intent(context, MedalsActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved on first use inside fetchMedals, after onCreate has started, so the launching
     * intent is available by then.
     */
    private val userIdLazy: String by lazy { resolveUserId() }
    private val achievementAdapterLazy: MedalAdapter by lazy { createAchievementAdapter() }
    private val eventAdapterLazy: MedalAdapter by lazy { createEventAdapter() }
    /**
     * Holds the last tapped achievement medal; the observer ignores the value and only uses each
     * change to trigger a redraw.
     */
    val achievementSelection = MutableLiveData<MedalsListItemData>()

    val eventSelection = MutableLiveData<MedalsListItemData>()

    private fun resolveUserId(): String {
        // A missing extra yields an empty string instead of null, and the request in fetchMedals
        // is still sent with it.
        return intent.getStringExtra("userId")?.orEmpty().orEmpty()
    }

    private fun createAchievementAdapter(): MedalAdapter {
        return MedalAdapter()
    }

    private fun createEventAdapter(): MedalAdapter {
        return MedalAdapter()
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // Tab 切换
        binding.achievementTab.setOnClickListener {
            onAchievementTabClicked(it)
        }

        binding.eventTab.setOnClickListener {
            onEventTabClicked(it)
        }

        // Both observers are tied to this activity's lifecycle and are registered before
        // fetchMedals runs.
        achievementSelection.observe(this) {
            onAchievementChanged(it)
        }

        eventSelection.observe(this) {
            onEventChanged(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onAchievementTabClicked(view: View) {
        updateTabs(TabType.Achievement)
    }

    private fun onEventTabClicked(view: View) {
        updateTabs(TabType.Event)
    }

    private fun onAchievementChanged(data: MedalsListItemData?) {
        // The tapped item's viewed flag was changed in place, so the whole grid is redrawn to show
        // that flag.
        achievementAdapterLazy.notifyDataSetChanged()
    }

    private fun onEventChanged(data: MedalsListItemData?) {
        eventAdapterLazy.notifyDataSetChanged()
    }
    fun fetchMedals(){
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the binding is
        // not touched after that.
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.medalsList(userIdLazy)
            }
            if (resp.isSuccess()){
                val data = resp.data()
                // Inside apply, user, count, achievements and events are fields of the response
                // data, not of this activity.
                data.apply {
                    binding.avatar.setUser(user)
                    // The name field shows the user's nickname and is empty when the user or
                    // nickname is null.
                    binding.nameText.text = user?.nickname.orEmpty()
                    binding.gainedMedalsCount.text = count.toString()
                    // Each adapter gets its own list here: achievements go to the achievement grid
                    // and events to the event grid.
                    achievementAdapterLazy.replaceItemsWithDiff(achievements)
                    eventAdapterLazy.replaceItemsWithDiff(events)
                }
            }else{
                // On failure the lists keep their current items, and handleResponse passes a
                // message to a toast.
                resp.handleResponse { showToast(it) }
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): MedalsBinding {
        return MedalsBinding.inflate(layoutInflater)
    }

    /**
     * onCreate never calls this method, so the grid and tab styling shown at launch come from the
     * layout.
     */
    private fun updateTabs(type: TabType) {
        val activeTab: AppCompatTextView
        val inactiveTab: AppCompatTextView
        if (type == TabType.Achievement) {
            binding.achievementList.visibility = View.VISIBLE
            binding.eventList.visibility = View.GONE
            activeTab = binding.achievementTab
            inactiveTab = binding.eventTab
        } else {
            binding.achievementList.visibility = View.GONE
            binding.eventList.visibility = View.VISIBLE
            activeTab = binding.eventTab
            inactiveTab = binding.achievementTab
        }

        // 激活 tab 样式
        activeTab.apply {
            // A null theme resolves the drawable and the colour without theme attributes.
            setBackgroundDrawable(resources.getDrawable(Drawables.bg_medals_tab_active_bg, null))
            setTextColor(resources.getColor(ColorIds.white, null))
        }

        // 未激活 tab 样式
        inactiveTab.apply {
            setBackgroundDrawable(null)
            setTextColor(resources.getColor(ColorIds.medal_tab_color, null))
        }
    }

    // 点击跳转详情
    private fun openMedalDetail(data: MedalsListItemData) {
        MedalDetailActivity.start(this, data.id)
    }

    // Adapter
    inner class MedalAdapter(dataSet: MutableList<MedalsListItemData> = mutableListOf()) :
        DiffRecyclerViewAdapter<MedalsListItemData, MedalItemBinding>(dataSet) {
        /**
         * With the default None, a tap falls to the else branch below and is posted to
         * eventSelection, so setTabType has to be called right after the adapter is created.
         */
        private var tabType = TabType.None

        fun setTabType(type: TabType) {
            tabType = type
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): MedalItemBinding {
            return MedalItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(binding: MedalItemBinding, data: MedalsListItemData, position: Int) {

            // Unviewed medals show the vActive marker and the description; viewed medals hide
            // both.
            if (data.viewed){
                binding.vActive.visibility = View.GONE
                binding.tvDesc.visibility = View.GONE
            }else{
                binding.vActive.visibility = View.VISIBLE
                binding.tvDesc.visibility = View.VISIBLE
            }
            // 加载勋章图标
            val ivIcon = binding.ivIcon
            // Each bind starts a new image request that targets the recycled ImageView, so a later
            // request replaces an earlier image.
            Coil.imageLoader(ivIcon.context).enqueue(ImageRequest.Builder(ivIcon.context).data(data.iconUrl).target(ivIcon).build())
            binding.tvName.text = data.name

            binding.root.setOnClickListener {
                // viewed is set before the LiveData post, so the redraw it triggers already hides
                // the marker.
                data.viewed = true
                if (tabType == TabType.Achievement){
                    achievementSelection.value = data
                }else{
                    eventSelection.value = data
                }
                openMedalDetail(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, which inflates the binding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        window.setLightStatusBars(false)
        // The span count of 3 matches the first argument of the spacing decoration below.
        binding.achievementList.layoutManager = GridLayoutManager(binding.achievementList.context, 3)
        binding.achievementList.addItemDecoration(GridSpacingDecoration2(
            3,
            resources.getDimensionPixelSize(DimenIds.dp8),
            false,
            0
        ))
        binding.achievementList.adapter = achievementAdapterLazy
        // This tags the achievement adapter so its taps reach achievementSelection.
        achievementAdapterLazy.setTabType(TabType.Achievement)

        binding.eventList.layoutManager = GridLayoutManager(binding.eventList.context, 3)
        binding.eventList.addItemDecoration(
            GridSpacingDecoration2(
                3,
                resources.getDimensionPixelSize(DimenIds.dp8),
                false,
                0
            ))
        binding.eventList.adapter = eventAdapterLazy
        // This tags the event adapter; without it, taps would still reach eventSelection because
        // of the else branch.
        eventAdapterLazy.setTabType(TabType.Event)

        // Listeners are bound before the fetch starts, so a response can never arrive before the
        // observers exist.
        bindListeners()
        fetchMedals()
    }
}
