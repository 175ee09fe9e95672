/*
 * Shows a two-column grid of recommended feed items, each with a cover, avatar, nickname, follower
 * count and follow button. onViewCreated sets up the grid, then requests the recommendations once;
 * on success the list goes into the adapter, and on error the message is shown as a toast. Each
 * bind wires two taps: the card opens LiveActivity with its item, and the follow button calls
 * UsersManager.followOrUnfollow. On success the adapter replaces that entry with a toggled copy
 * and rebinds the row, so the button's style and text come from the new followed value.
 */
package com.dormelor.app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.live.room.LiveActivity
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatCompactCount
import app.common.safeApiCall
import app.common.setTextColorRes
import app.binding.FollowsEmptyBinding
import app.binding.FollowsEmptyItemBinding
import app.notify.GridSpacingDecoration2
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError

class MainTabFollowsEmptyFragment : BindingFragment<FollowsEmptyBinding>() {
    private val adapter by lazy { FollowAdapter() }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FollowsEmptyBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item animator, notifyItemChanged after a follow tap redraws the row in place
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        // The same spanCount feeds both the decoration and the GridLayoutManager, so the spacing
        // matches the two columns.
        val spanCount = 2
        val horizontalSpacing = requireContext().resources.getDimensionPixelSize(DimenIds.dp8)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration2(
                spanCount,
                horizontalSpacing,
                true,
                0
            )
        )
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter

        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.feedV2FollowRecommend() }
            // On error the adapter is not touched, so a failed first load leaves the grid empty.
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return@launch
            }
            val data = resp.data()
            adapter.setItems(data.list)
        }
    }

    inner class FollowAdapter : MultipleBindingRecyclerViewAdapter<FeedItem>() {

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<FeedItem, FollowsEmptyItemBinding> {
            return FollowViewHolder(
                FollowsEmptyItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class FollowViewHolder(
            binding: FollowsEmptyItemBinding
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<FeedItem, FollowsEmptyItemBinding>(binding) {
            override fun bind(item: FeedItem, position: Int) {
                // The same drawable is used while loading and on failure, so a missing cover looks
                // like one still loading.
                binding.cover.load(item.cover) {
                    crossfade(true)
                    placeholder(DrawableIds.feed_cover_placeholder)
                    error(DrawableIds.feed_cover_placeholder)
                }

                binding.ivFlag.load(item.user.avatar) {
                  error(ColorIds.transparent)
                }

                binding.tvNickname.set(item.user)

                // A null followersCount is formatted as 0 instead of being hidden.
                binding.tvFollowerCount.text = binding.tvFollowerCount.context.getString(
                    StringIds.follower_count_s,
                    formatCompactCount(item.followersCount ?: 0L)
                )
                // 更新直播间关注按钮状态
                binding.btnFollow.setBackgroundResource(if (item.followed) Drawables.round_4_selected_bg else Drawables.btn_circle_primary_selector)
                binding.btnFollow.setTextColorRes(
                    if (item.followed) ColorIds.colorAccent else ColorIds.white
                )
                // 更新直播间关注按钮文本
                binding.btnFollow.setText(if (item.followed) StringIds.following else StringIds.want_follow)

                binding.root.setOnClickListener {
                    LiveActivity.launch(requireActivity(), item, false, true, 0)
                }
                binding.btnFollow.setOnClickListener {
                    viewLifecycleScope.launch {
                        // Passes the opposite of the current state: an item with followed = true
                        // asks to unfollow.
                        val resp =
                            UsersManager.followOrUnfollow(item.user.userId, !item.followed)

                        if (resp.isError()) {
                            resp.handleResp {
                                showToast(it)
                            }
                            return@launch
                        }
                        // The copy replaces the list entry and notifyItemChanged reruns bind, so
                        // the listeners capture the new item and the next tap toggles back.
                        items[position] = item.copy(followed = !item.followed)
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    companion object
}
