/*
 * Binds a PK anchor to a follow-row layout: avatar, nickname, and a victories line that appears
 * only for two or more wins. A listener given through setClickListener receives the bound anchor
 * when the row is tapped.
 */
package app.live.chat

import android.view.View
import app.binding.UserFollowBinding
import app.res.StringIds
import com.dormelor.app.data.model.PKAnchor
import com.dormelor.app.widget.Avatar

internal class PkAnchorViewHolder(private val binding: UserFollowBinding) : AnchorCallback {

    private var clickListener: ((PKAnchor) -> Unit)? = null

    override fun accept(other: PKAnchor) {
        binding.avatar.setUser(other.user)

        binding.nicknameView.set(other.user)

        // Subtext: Victories
        if (other.winning >= 2) {
            binding.subtextView.visibility = View.VISIBLE
            binding.subtextView.text = binding.subtextView.resources.getString(
                StringIds.s_victorys, other.winning
            )
        } else {
            binding.subtextView.visibility = View.GONE
        }

        // Handle click
        binding.root.setOnClickListener {
            // The listener is read when the click happens, so one set after binding still takes
            // effect.
            clickListener?.invoke(other)
        }
    }

    fun setClickListener(listener: ((PKAnchor) -> Unit)?) {
        this.clickListener = listener
    }
}
