/*
 * Binds each audience entry of a ranked list into a row: it colors the rank text by its rank
 * string, fills in nickname, avatar, score and rank, picks a VIP background, shows or hides the
 * admin badge, and builds a user span line. Tapping a row opens that user's card. The adapter
 * reads resources, context and the child fragment manager from the IAudienceChildFragment that
 * owns it, so it can only bind while that fragment is attached.
 */
package com.dormelor.app.live.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.OnlineAudienceItemBinding
import app.common.DiffRecyclerViewAdapter
import app.res.ColorIds
import app.res.Drawables
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.Audience
import util.GuildMemberUtil

/**
 * Keeps the owning fragment so every bind can read its resources and context, and can show dialogs
 * in its child fragment manager.
 */
class AudienceAdapter(private val fragment: IAudienceChildFragment) : DiffRecyclerViewAdapter<Audience, OnlineAudienceItemBinding>() {

	companion object {
		/**
		 * Converts the entry to a user and shows its card in the fragment's child fragment
		 * manager, so the card belongs to that fragment.
		 */
		private fun showUserCard(audience: Audience, fragment: IAudienceChildFragment, view: View) {
			UserCardFragment.newInstance(GuildMemberUtil.toUser(audience), true).show(fragment.childFragmentManager)
		}
	}

	@SuppressLint("SetTextI18n")
	override fun bindItem(binding: OnlineAudienceItemBinding, data: Audience, position: Int) {//观众
		// The color is chosen from the rank text, not from a number. Exactly "0", "1" and "2" get
		// their own colors, and anything else, such as "3" or "12", gets the fourth color. Every
		// branch sets a color, so a reused row never keeps the previous item's color.
		when (data.rankDesc) {
			"0" -> binding.rank.setTextColor(ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_0, null))
			"1" -> binding.rank.setTextColor(ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_1, null))
			"2" -> binding.rank.setTextColor(ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_2, null))
			else -> binding.rank.setTextColor(ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_3, null))
		}

		binding.nickname.text = data.nickname
		binding.avatar.setUser(data, showBadge = true)
		binding.score.text = data.scoreDesc
		binding.rank.text = data.rankDesc

		// VIP levels 1 to 5 each have their own background. Any other level, such as 0 or 6, sets
		// null, so a reused row drops its old background.
		binding.root.background = when (data.vipLevel) {
			1 -> ResourcesCompat.getDrawable(fragment.resources, Drawables.bg_item_online_audience_vip_1, null)
			2 -> ResourcesCompat.getDrawable(fragment.resources, Drawables.bg_item_online_audience_vip_2, null)
			3 -> ResourcesCompat.getDrawable(fragment.resources, Drawables.bg_item_online_audience_vip_3, null)
			4 -> ResourcesCompat.getDrawable(fragment.resources, Drawables.bg_item_online_audience_vip_4, null)
			5 -> ResourcesCompat.getDrawable(fragment.resources, Drawables.bg_item_online_audience_vip_5, null)
			else -> null
		}

		// Set in both cases because rows are reused; GONE also frees the badge's space.
		binding.badgeAdmin.visibility = if (data.isAdmin) View.VISIBLE else View.GONE

		binding.extText.text = SpanBuilderFactory.ChatUserSpanBuilder(fragment.requireContext().resources).appendUser(data).toSpannable()

		// The listener is replaced on every bind, so a reused row opens the card of its current
		// item.
		binding.root.setOnClickListener { showUserCard(data, fragment, it) }

	}

	override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): OnlineAudienceItemBinding {
		return OnlineAudienceItemBinding.inflate(layoutInflater, parent, attachToRoot)
	}

}
