/*
 * Binds one PKAnchor to a follower row and forwards row and follow-button taps to callbacks that a
 * caller registers.
 */
package app.live.chat

import android.view.View
import app.binding.FollowerItemBinding
import app.res.StringIds
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.PKAnchor

class PkAnchorItem(
    private val binding: FollowerItemBinding
): AnchorCallback {

    private var onItemClick: ((PKAnchor) -> Unit)? = null
    private var onActionClick: ((PKAnchor) -> Unit)? = null

    private fun dispatchActionClick(anchor: PKAnchor, view: View?) {
        onActionClick?.invoke(anchor)
    }

    private fun dispatchItemClick(anchor: PKAnchor, view: View?) {
        onItemClick?.invoke(anchor)
    }


    override fun accept(other: PKAnchor) {
        binding.avatar.setUser(other.user)

        binding.nicknameText.setUser(other.user)

        // The victory line is shown only from two wins up, e.g. winning 1 hides it and winning 3
        // shows it with 3.
        if (other.winning >= 2) {
            binding.subtext.visibility = View.VISIBLE
            binding.subtext.text = binding.subtext.resources.getString(
                StringIds.s_victorys, other.winning
            )
        } else {
            binding.subtext.visibility = View.GONE
        }

        // The follow button appears only for users who are neither already followed nor the
        // current user.
        binding.btnFollow.visibility =
            if (!UsersManager.isFollowed(other.user.userId)
                && !UsersManager.isCurrentUser(other.user.userId)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Listeners are reset on every accept so a reused row dispatches its latest anchor; the
        // callbacks are read at tap time, so listeners set after accept still apply.
        binding.btnFollow.setOnClickListener { dispatchActionClick(other, it) }
        binding.root.setOnClickListener { dispatchItemClick(other, it) }
    }

    fun setOnActionClickListener(listener: ((PKAnchor) -> Unit)?) {
        this.onActionClick = listener
    }

    fun setOnItemClickListener(listener: ((PKAnchor) -> Unit)?) {
        this.onItemClick = listener
    }

}
