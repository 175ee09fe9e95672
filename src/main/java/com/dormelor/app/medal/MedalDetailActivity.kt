/*
 * Shows the details of one medal, fetched by id, with a horizontal list of its levels. start()
 * passes the medal id and an optional level through the Intent; onCreate sets up the list and
 * listeners, then calls fetchMedalsView. That fetch stores the response, picks the first level to
 * show and fills the adapter with levels and dividers between them. Every change to selectedLevel,
 * whether from the fetch or from tapping a list item, redraws the header views and refreshes the
 * list highlight. medalsViewData must be set before selectedLevel first gets a value, because the
 * observer dereferences it with !!.
 */
package com.dormelor.app.medal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.MedalDetailBinding
import app.binding.MedalLevelDetailBinding
import app.binding.MedalLevelSplitLineBinding
import coil.load
import com.dormelor.app.data.model.MedalsViewReq
import com.dormelor.app.data.model.MedalsViewRespData
import com.dormelor.app.data.model.MedalsViewRespLevelsData
import app.common.formatDate
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.common.setAnimationRepeatCount
import helper.MedalType
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DrawableIds
import app.res.StringIds

/**
 * The screen state is the fetched medal plus one selected level, and the views are redrawn from
 * these two values.
 */
class MedalDetailActivity : BindingActivity<MedalDetailBinding>() {

    companion object {
        private const val adapterItemTypeLevel = 1
        private const val adapterItemTypeLevelDivide = 2

        /**
         * Passing null for defaultShowLevel means no particular level is requested, so the screen
         * opens at the medal's current level.
         */
        fun start(context: Context, medalId: String, defaultShowLevel: Int? = null) {
            val intent = Intent(context, MedalDetailActivity::class.java).apply {
                putExtra("medalId", medalId)
                putExtra("defaultShowLevel", defaultShowLevel)
            }
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = MedalDetailBinding.inflate(inflater)
    /**
     * If the id extra is missing, an empty id is still sent to the API.
     */
    private val medalIdLazy by lazy { intent.getStringExtra("medalId") ?: "" }
    /**
     * -1 marks a missing level, so a level numbered -1 can never be requested.
     */
    private val defaultShowLevelLazy by lazy { intent.getIntExtra("defaultShowLevel", -1).takeIf { it != -1 } }
    /**
     * Holds the last successful response; its viewed flag is changed locally after the new-medal
     * animation has played.
     */
    private var medalsViewData: MedalsViewRespData? = null
    /**
     * The single source of truth for which level is shown; both the fetch and list taps write it.
     */
    private val selectedLevel = MutableLiveData<MedalsViewRespLevelsData>()
    private val levelAdapter = LevelAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        window.setLightStatusBars(false)
        binding.newMedalLight.apply {
            load(DrawableIds.medal_detail_light) {
                crossfade(true)
            }
        }
        // 设置等级列表
        binding.medalLevels.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.medalLevels.adapter = levelAdapter
        setupListeners()
        fetchMedalsView(medalIdLazy)
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        selectedLevel.observe(this) { levelData ->
            if (levelData == null) {
                return@observe
            }
            binding.medalLevel.text = "M${levelData.level}"
            binding.medalIcon.load(levelData.iconUrl)
            binding.medalDesc.text = levelData.desc
            binding.medalEarnedAt.text =
                resources.getString(
                    StringIds.medal_earned_date_s,
                    formatDate(levelData.earnedAt * 1000L, "yyyy/MM/dd")
                )
            binding.unlockedUsersCount.text = resources.getString(
                StringIds.medal_users_unlocked_s,
                levelData.unlockedUsers
            )
            // A level counts as earned when the medal's current level is at or above it: the
            // earned date is shown for it, and otherwise the experience progress.
            if (medalsViewData!!.level >= levelData.level) {
                binding.medalEarnedAt.isVisible = true
                binding.progressLayout.isVisible = false
            } else {
                binding.medalEarnedAt.isVisible = false
                binding.progressLayout.isVisible = true
                binding.exp.text = "${medalsViewData?.exp ?: 0L}/${levelData.exp}"
                // Progress is scaled to a range of 0 to 10000, so 250 of 1000 experience gives
                // 2500.
                val progress = ((medalsViewData?.exp ?: 0L) / levelData.exp.toFloat()) * 10000
                binding.progressBar.progress = progress.toInt()
            }
            // 首次查看当前等级时显示 tapestry
            medalsViewData?.let { medal ->
                if (medal.viewed) {
                    binding.newMedalTapestry.isVisible = false
                } else if (medal.level == levelData.level) {
                    // Setting viewed means the tapestry plays only the first time the current
                    // level is shown; later selections hide it.
                    medal.viewed = true
                    binding.newMedalTapestry.apply {
                        isVisible = true
                        load(DrawableIds.medal_detail_tapestry) {
                            listener(onSuccess = { _, _ ->
                                binding.newMedalTapestry.drawable!!.setAnimationRepeatCount(0)
                            })
                        }
                    }
                } else {
                    binding.newMedalTapestry.isVisible = false
                }
            } ?: run {
                binding.newMedalTapestry.isVisible = false
            }
            // Rebinds every row so the highlight moves to the newly selected level.
            levelAdapter.notifyDataSetChanged()
        }
    }

    private fun fetchMedalsView(medalId: String) {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.medalsView(MedalsViewReq(medalId)) }
            if (resp.isSuccess()) {
                val medal = resp.data()
                medalsViewData = medal
                binding.medalName.text = medal.name
                // Level layout and bottom info appear only for Achievement medals.
                if (medal.type == MedalType.Achievement.value) {
                    binding.medalLevelLayout.isVisible = true
                    binding.bottomInfo.isVisible = true
                } else {
                    binding.medalLevelLayout.isVisible = false
                    binding.bottomInfo.isVisible = false
                }
                // The level to show is chosen in this order: the requested level, then the current
                // level, then the first level. For example, with levels 1 to 3, current level 2
                // and a requested level of 5, the find misses and level 2 is shown. If levels is
                // empty, first() throws.
                selectedLevel.value =
                    medal.levels.find {
                        defaultShowLevelLazy?.let { level ->
                            it.level == level
                        } ?: run {
                            it.level == medal.level
                        }
                    } ?: medal.levels.find { it.level == medal.level } ?: medal.levels.first()
                // A divider goes between each pair of levels, so 3 levels give 5 items: level,
                // divider, level, divider, level.
                val adapterItemList = mutableListOf<AdapterItemData>()
                medal.levels.forEachIndexed { index, level ->
                    adapterItemList.add(AdapterItemData(adapterItemTypeLevel, level))
                    if (index != medal.levels.size - 1) {
                        adapterItemList.add(AdapterItemData(adapterItemTypeLevelDivide))
                    }
                }
                levelAdapter.submitItems(adapterItemList)
            } else {
                // On failure no view is updated and only a toast with the response message
                // appears.
                resp.handleResponse {
                    showToast(it)
                }
            }
        }
    }

    /**
     * type selects the row layout; data stays null for divider rows.
     */
    private data class AdapterItemData(
        val type: Int,
        val data: MedalsViewRespLevelsData? = null
    )

    private inner class LevelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<AdapterItemData>()

        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(data: List<AdapterItemData>) {
            // The whole list is replaced on each submit.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                adapterItemTypeLevel -> {
                    val binding = MedalLevelDetailBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    LevelHolder(binding)
                }

                adapterItemTypeLevelDivide -> {
                    val binding = MedalLevelSplitLineBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    DividerHolder(binding)
                }

                else -> {
                    // Only the two item types built in fetchMedalsView are expected.
                    throw IllegalArgumentException("Invalid viewType: $viewType")
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Divider rows have nothing to bind.
            if (holder is LevelHolder) {
                val item = items[position]
                holder.binding.icon.load(item.data?.iconUrl)
                holder.binding.grayIcon.load(item.data?.iconUrl)
                // Rows are matched to the selection by level number, so a row is highlighted when
                // its level equals the selected level.
                if (selectedLevel.value?.level == item.data?.level) {
                    holder.binding.icon.isVisible = true
                    holder.binding.grayIcon.isVisible = false
                    holder.binding.activeBackground.isVisible = true
                } else {
                    holder.binding.icon.isVisible = false
                    holder.binding.grayIcon.isVisible = true
                    holder.binding.activeBackground.isVisible = false
                }
                // Tapping a row sets selectedLevel, which makes the observer redraw the header and
                // refresh this adapter.
                holder.binding.root.setOnClickListener {
                    selectedLevel.value = item.data
                }
            }
        }

        inner class LevelHolder(val binding: MedalLevelDetailBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class DividerHolder(val binding: MedalLevelSplitLineBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
