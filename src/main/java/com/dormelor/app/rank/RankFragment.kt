/*
 * Shows a daily or weekly ranking, of anchors or of users depending on the fragment argument, for
 * the zone picked in the activity-scoped ZoneViewModel or else the stored zone. Each load hides
 * the three podium slots, empties the list and requests the ranking; a request counter makes sure
 * only the newest response is shown. A successful response updates the zone list in the ViewModel,
 * fills or clears the three podium slots, and gives the remaining entries to RankAdapter. The
 * daily and weekly buttons keep each other's checked state opposite and reload whenever one of
 * them becomes checked.
 */
package com.dormelor.app.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.zone.ZoneViewModel
import app.binding.RankBinding
import app.binding.RankItemBinding
import app.common.DiffRecyclerViewAdapter
import app.common.formatLong
import app.common.safeApiCall
import app.common.setTextColorRes
import app.settings.launchLiveOrUserPage
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RankListHomePagData
import com.dormelor.app.data.model.RankListHomePageItem
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch

class RankFragment : BindingFragment<RankBinding>() {

    companion object {

        /**
         * The flag goes into the arguments Bundle rather than a field, so it survives when the
         * system recreates the fragment; anchorMode reads it back lazily.
         */
        fun newInstance(anchorMode: Boolean): RankFragment {
            return RankFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("anchorMode", anchorMode)
                arguments = bundle
            }
        }

    }

    private val viewModel: ZoneViewModel by activityViewModels()
    /**
     * Missing arguments give false, which selects the user ranking.
     */
    private val anchorMode: Boolean by lazy { arguments?.getBoolean("anchorMode") ?: false }
    /**
     * Lazy and bound to this fragment, because rows need its resources and its activity for
     * clicks.
     */
    val adapter by lazy { RankAdapter(this) }

    /**
     * Picks rankType for the next load; it must be set before loadData is called.
     */
    private var daily = true
    /**
     * Each load raises this counter and keeps its own copy. For example, tapping weekly (id 1) and
     * then daily (id 2) quickly means that if response 1 arrives last, it is dropped.
     */
    private var loadRequestId = 0
    private val rankType: String
        get() = if (daily) "daily" else "weekly"

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RankBinding {
        return RankBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each listener sets the other button to the opposite state. The exchange stops because a
        // CompoundButton does not call its listener again when its checked state does not change.
        binding.btnRankDaily.setOnCheckedChangeListener(::onDailyChecked)
        binding.btnRankWeekly.setOnCheckedChangeListener(::onWeeklyChecked)
        // A newly created view always starts on the daily ranking.
        daily = true
        loadData()
    }

    private fun loadData() {
        // The slots keep their layout space while hidden, and the list is emptied, so data for the
        // previous tab or zone never shows during the request.
        binding.top1Container.isInvisible = true
        binding.top2Container.isInvisible = true
        binding.top3Container.isInvisible = true
        adapter.replaceItemsWithDiff(emptyList())

        // Stored zone, used when no zone has been selected
        val zoneCode = this.fragmentPrefs.get(PrefKey.zoneSelectionKey, null)
        val requestId = ++loadRequestId
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                if (anchorMode) {
                    // A zone chosen in the ViewModel wins over the stored preference; if neither
                    // exists, null is sent.
                    ApiClient.service.rankListAnchor(rankType, viewModel.selectedZone?.key ?: zoneCode)
                } else {
                    ApiClient.service.rankListUser(rankType, viewModel.selectedZone?.key ?: zoneCode)
                }
            }
            // A newer load has started since this one, so this response is ignored.
            if (requestId != loadRequestId) return@launch
            // On failure the podium stays hidden and the list stays empty; only the error message
            // is shown.
            if (!resp.isSuccess()) {
                resp.handleResp({ showToast(it) })
                return@launch
            }
            // Made visible before rendering, because renderData fills or clears every slot,
            // including a placeholder for a missing rank.
            binding.top1Container.isVisible = true
            binding.top2Container.isVisible = true
            binding.top3Container.isVisible = true
            val data = resp.data<RankListHomePagData>()
            data.zoneList?.let(viewModel::updateZones)
            renderData(data)
        }
    }

    private fun onDailyChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Checking one button unchecks the other, and unchecking it checks the other.
        binding.btnRankWeekly.isChecked = !isChecked
        buttonView.setTextColorRes(if (isChecked) ColorIds.colorAccent else ColorIds.text_normal_50)
        // Only the button that becomes checked reloads, so one tap triggers a single load.
        if (isChecked) {
            daily = true
            loadData()
        }
    }

    private fun onWeeklyChecked(buttonView: CompoundButton, isChecked: Boolean) {
        binding.btnRankDaily.isChecked = !isChecked
        buttonView.setTextColorRes(if (isChecked) ColorIds.colorAccent else ColorIds.text_normal_50)
        if (isChecked) {
            daily = false
            loadData()
        }
    }

    private fun bindThirdItem(item: RankListHomePageItem) {
        binding.avatar3.user = item.user
        // The overlay is shown only when the user has no border, that is, borderId is null or 0.
        binding.avatar3Foreground.isVisible = item.user.borderId == null || item.user.borderId == 0
        binding.vipBadge3.setImageResource(item.user.getVipBackgroundRes())
        binding.nickname3.text = item.user.nickname
        binding.coin3.text = formatLong(item.score ?: 0L)
        binding.coin3.isVisible = true
        binding.avatar3.setOnClickListener {
            item.user.launchLiveOrUserPage(requireActivity())
        }
    }

    private fun clearThirdItem() {
        binding.avatar3.user = null
        binding.avatar3Foreground.isVisible = true
        binding.vipBadge3.setImageResource(0)
        binding.nickname3.setText(StringIds.empty_place)
        binding.coin3.text = ""
        // The coin text is hidden but keeps its space, so the slot's layout does not shift.
        binding.coin3.isInvisible = true
        // The click listener is removed so an empty slot does not open the previous user.
        binding.avatar3.setOnClickListener(null)
    }

    /**
     * Fills the rank-1 slot in the same way as the third slot.
     */
    private fun bindFirstItem(item: RankListHomePageItem) {
        binding.avatar1.user = item.user
        binding.avatar1Foreground.isVisible = item.user.borderId == null || item.user.borderId == 0
        binding.vipBadge1.setImageResource(item.user.getVipBackgroundRes())
        binding.nickname1.text = item.user.nickname
        binding.coin1.text = formatLong(item.score ?: 0L)
        binding.coin1.isVisible = true
        binding.avatar1.setOnClickListener {
            item.user.launchLiveOrUserPage(requireActivity())
        }
    }

    /**
     * Resets the rank-1 slot to its placeholder in the same way as clearThirdItem.
     */
    private fun clearFirstItem() {
        binding.avatar1.user = null
        binding.avatar1Foreground.isVisible = true
        binding.vipBadge1.setImageResource(0)
        binding.nickname1.setText(StringIds.empty_place)
        binding.coin1.text = ""
        binding.coin1.isInvisible = true
        binding.avatar1.setOnClickListener(null)
    }

    private fun bindSecondItem(item: RankListHomePageItem) {
        binding.avatar2.user = item.user
        binding.avatar2Foreground.isVisible = item.user.borderId == null || item.user.borderId == 0
        binding.vipBadge2.setImageResource(item.user.getVipBackgroundRes())
        binding.nickname2.text = item.user.nickname
        binding.coin2.text = formatLong(item.score ?: 0L)
        binding.coin2.isVisible = true
        binding.avatar2.setOnClickListener {
            item.user.launchLiveOrUserPage(requireActivity())
        }
    }

    private fun clearSecondItem() {
        binding.avatar2.user = null
        binding.avatar2Foreground.isVisible = true
        binding.vipBadge2.setImageResource(0)
        binding.nickname2.setText(StringIds.empty_place)
        binding.coin2.text = ""
        binding.coin2.isInvisible = true
        binding.avatar2.setOnClickListener(null)
    }

    /**
     * VIP levels 1 to 5 get a tray background; any other level gives 0, and setImageResource(0)
     * leaves the badge empty.
     */
    fun UserInfo2.getVipBackgroundRes(): Int {
        return when (vipLevel) {
            1 -> Drawables.bg_gift_tray_vip_1
            2 -> Drawables.bg_gift_tray_vip_2
            3 -> Drawables.bg_gift_tray_vip_3
            4 -> Drawables.bg_gift_tray_vip_4
            5 -> Drawables.bg_gift_tray_vip_5
            else -> 0
        }
    }

    /**
     * Reloads with the current daily or weekly choice and the current zone.
     */
    fun reload() {
        loadData()
    }

    /**
     * Runs the block only when the receiver is null, so it pairs with the null result of
     * selectItemAt.
     */
    fun RankListHomePageItem?.ifNull(block: () -> Unit) {
        if (this == null) {
            block()
        }
    }

    // Passes the item at the index to the block and returns it, or null when out of range
    fun List<RankListHomePageItem>.selectItemAt(
        index: Int,
        block: (RankListHomePageItem) -> Unit
    ): RankListHomePageItem? {
        // Only the upper bound is checked. With two ranks, index 2 returns null, so the third slot
        // is cleared.
        if (index < size) {
            block(get(index))
            return get(index)
        }
        return null
    }

    private fun renderData(data: RankListHomePagData) {
        val items = data.ranks
        items.selectItemAt(0, ::bindFirstItem).ifNull {
            clearFirstItem()
        }
        items.selectItemAt(1, ::bindSecondItem).ifNull {
            clearSecondItem()
        }
        items.selectItemAt(2, ::bindThirdItem).ifNull {
            clearThirdItem()
        }
        // The first three ranks live in the podium, so the list gets only what comes after them.
        if (items.size < 3) {
            adapter.replaceItemsWithDiff(emptyList())
            return
        }
        // With 10 ranks this gives indices 3 to 9, seven rows; with exactly 3 ranks it gives an
        // empty sublist.
        adapter.replaceItemsWithDiff(items.subList(3, items.size))
    }

    class RankAdapter(
        private val fragment: RankFragment
    ) : DiffRecyclerViewAdapter<RankListHomePageItem, RankItemBinding>() {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToParent: Boolean
        ): RankItemBinding {
            return RankItemBinding.inflate(layoutInflater, container, attachToParent)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(binding: RankItemBinding, data: RankListHomePageItem, position: Int) {
            binding.nickname.text = data.user.nickname
            binding.avatar.user = data.user
            binding.score.text = formatLong(data.score ?: 0L)
            binding.rank.text = data.index.toString()
            // The null branch removes any background a recycled row kept from an earlier VIP user.
            binding.root.background = when (data.user.vipLevel) {
                1 -> ResourcesCompat.getDrawable(
                    fragment.resources,
                    Drawables.bg_item_online_audience_vip_1,
                    null
                )

                2 -> ResourcesCompat.getDrawable(
                    fragment.resources,
                    Drawables.bg_item_online_audience_vip_2,
                    null
                )

                3 -> ResourcesCompat.getDrawable(
                    fragment.resources,
                    Drawables.bg_item_online_audience_vip_3,
                    null
                )

                4 -> ResourcesCompat.getDrawable(
                    fragment.resources,
                    Drawables.bg_item_online_audience_vip_4,
                    null
                )

                5 -> ResourcesCompat.getDrawable(
                    fragment.resources,
                    Drawables.bg_item_online_audience_vip_5,
                    null
                )

                else -> null
            }
            // A tap on the row always opens the user page. A tap on the avatar goes through
            // launchLiveOrUserPage instead.
            binding.root.setOnClickListener {
                UserPageActivity.launch(fragment.requireContext(), data.user)
            }
            binding.avatar.setOnClickListener {
                data.user.launchLiveOrUserPage(fragment.requireActivity())
            }
        }
    }

}
