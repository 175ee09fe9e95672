/*
 * Base fragment for audience ranking lists. It owns a vertical list fed by AudienceAdapter and a
 * separate pinned row for the current user's own entry. Subclasses load an AudienceData and pass
 * it to showData. showData hands the list to the adapter, shows the empty view when there are no
 * entries, and binds the own row. Because showData touches the binding, it must run only after the
 * view exists.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentLiveAudienceOnlineBinding
import app.binding.OnlineAudienceItemBinding
import app.common.BadgeDrawables
import app.common.DiffRecyclerViewAdapter
import app.res.ColorIds
import app.res.Drawables
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.Audience
import com.dormelor.app.data.model.AudienceData
import com.dormelor.app.data.model.AudienceMine
import util.GuildMemberUtil

abstract class IAudienceChildFragment : BindingFragment<FragmentLiveAudienceOnlineBinding>() {

	/**
	 * Lazy, so the argument is read on first access, which throws if the arguments or "roomId" are
	 * missing.
	 */
	val roomId by lazy { readRoomId(this) }
	/**
	 * A property of the fragment rather than of its view, so one adapter instance is reused each
	 * time the view is recreated.
	 */
	val adapter: DiffRecyclerViewAdapter<Audience, OnlineAudienceItemBinding> by lazy { createAdapter(this) }

	/**
	 * Fills the pinned own row with mostly the same rules as the list rows. The nickname gets a
	 * level badge only when level > 0, and extText shows the mark text and hides when it is empty.
	 */
	fun bindMine(mine: AudienceMine) = binding.meItem.run {//我的贡献
		// The VIP background goes on meItemBackground, a view apart from the row root; levels
		// outside 1 to 5 clear it.
		binding.meItemBackground.background = when (mine.vipLevel) {
			1 -> ResourcesCompat.getDrawable(resources, Drawables.bg_item_online_audience_vip_1, null)
			2 -> ResourcesCompat.getDrawable(resources, Drawables.bg_item_online_audience_vip_2, null)
			3 -> ResourcesCompat.getDrawable(resources, Drawables.bg_item_online_audience_vip_3, null)
			4 -> ResourcesCompat.getDrawable(resources, Drawables.bg_item_online_audience_vip_4, null)
			5 -> ResourcesCompat.getDrawable(resources, Drawables.bg_item_online_audience_vip_5, null)
			else -> null
		}

		// Uses the same string-keyed colors as the list rows: "0" to "2" are distinct, and the
		// rest share the fourth color.
		when (mine.rankDesc) {
			"0" -> rank.setTextColor(ResourcesCompat.getColor(resources, ColorIds.light_rank_0, null))
			"1" -> rank.setTextColor(ResourcesCompat.getColor(resources, ColorIds.light_rank_1, null))
			"2" -> rank.setTextColor(ResourcesCompat.getColor(resources, ColorIds.light_rank_2, null))
			else -> rank.setTextColor(ResourcesCompat.getColor(resources, ColorIds.light_rank_3, null))
		}

		extText.text = mine.mark
		extText.visibility = if (mine.mark.isNotEmpty()) View.VISIBLE else View.GONE

		// For example, level 0 shows just the name, while level 12 appends that level's badge
		// drawable after the name.
		nickname.text = SpanBuilderFactory.createSpanBuilder().append(mine.nickname).apply {
			if (mine.level > 0) appendDrawable(BadgeDrawables.getLevelBadge(root.resources, mine.level))
		}.toSpannable()
		avatar.setUser(mine, showBadge = true)
		score.text = mine.scoreDesc
		rank.text = mine.rankDesc

		badgeAdmin.visibility = if (mine.isAdmin) View.VISIBLE else View.GONE

		root.setOnClickListener {
			UserCardFragment.newInstance(GuildMemberUtil.toUser(mine), true).show(childFragmentManager)
		}
	}

	fun showData(data: AudienceData){
		adapter.replaceItemsWithDiff(data.list)
		// With no entries, the empty view appears with its retry button hidden; the own row is
		// still bound below.
		if(data.list.isEmpty()){
			binding.emptyView.root.visibility = View.VISIBLE
			binding.emptyView.btnRetry.visibility = View.GONE
		}
		bindMine(data.mine)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL, false)
		// Attaching here, rather than when the adapter is created, lets the same adapter serve
		// each new view.
		binding.recyclerView.adapter = adapter

	}

	override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentLiveAudienceOnlineBinding {
		return FragmentLiveAudienceOnlineBinding.inflate(layoutInflater, container, attachToRoot)
	}

	companion object {

		private fun createAdapter(fragment: IAudienceChildFragment): AudienceAdapter {
			return AudienceAdapter(fragment)
		}

		private fun readRoomId(fragment: IAudienceChildFragment): String {
			// "roomId" must be a string argument; `!!` throws otherwise.
			return fragment.requireArguments().getString("roomId")!!
		}
	}

}
