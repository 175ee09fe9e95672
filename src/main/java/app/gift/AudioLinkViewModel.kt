/*
 * Keeps the users of an audio link and a private list of picked users. initUsers or updateUsers
 * fill users with an entry for the anchor followed by the status's linked entries. visibleUsers
 * decides what counts as selected: the picked list while enabled is true, otherwise only the first
 * user. Most selection methods return early unless enabled. Users are matched by user.userId
 * throughout, and changes are reported through onChanged.
 */
package app.gift

import androidx.lifecycle.ViewModel
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.RoomAudioLinkStatus
import com.dormelor.app.data.model.User

class AudioLinkViewModel : ViewModel() {

    var onChanged: (() -> Unit)? = null
    var enabled: Boolean = false
        set(value) {
            if (value != field) {
                field = value
            }
        }

    val users: MutableList<AudioLinkUser> = mutableListOf()
    private val _selectedUsers = mutableListOf<AudioLinkUser>()

    /**
     * When disabled and users is empty the result is an empty list; when enabled the live
     * selection list itself is returned.
     */
    fun visibleUsers(): List<AudioLinkUser> {
        return if (enabled) {
            _selectedUsers
        } else {
            users.firstOrNull()?.let { listOf(it) } ?: emptyList()
        }
    }

    private fun notifyChanged() {
        onChanged?.invoke()
    }

    /**
     * Visible users come first, then the rest of users in their order: users [A, B, C] with C
     * selected gives C, A, B for indexes 0 to 2 and null for 3.
     */
    fun getUserAt(i: Int): AudioLinkUser? {
        return if (i < visibleUsers().size) {
            visibleUsers()[i]
        } else {
            users.filter { user -> visibleUsers().none { vuser -> vuser.user.userId == user.user.userId } }
                .getOrNull(i - visibleUsers().size)
        }
    }

    fun isSelected(user: AudioLinkUser) =
        visibleUsers().any { it.user.userId == user.user.userId }

    /**
     * Unlike the other selection methods this neither checks enabled nor calls onChanged; an
     * unknown userId leaves the selection unchanged.
     */
    fun selectUser(user: User) {
        users.firstOrNull { it.user.userId == user.userId }
            ?.let {
                _selectedUsers.clear()
                _selectedUsers.add(it)
            }
    }

    fun addSelectedUser(user: AudioLinkUser) {
        if (!enabled) return
        if (_selectedUsers.any {
                it.user.userId == user.user.userId
            }) {
            // already added
            return
        }
        _selectedUsers += user
        notifyChanged()
    }

    fun selectAll() {
        if (!enabled) return
        _selectedUsers.clear()
        _selectedUsers += users
        notifyChanged()
    }

    fun toggleUser(user: AudioLinkUser) {
        if (!enabled) return
        if (isSelected(user)) {
            removeUser(user)
        } else {
            addSelectedUser(user)
        }
    }

    /**
     * Removing the only selected user adds it back, so the selection stays non-empty and onChanged
     * still fires.
     */
    fun removeUser(user: AudioLinkUser) {
        if (!enabled) return
        if (_selectedUsers.isEmpty()) {
            return
        }
        if (_selectedUsers.any {
                it.user.userId == user.user.userId
            }) {
            _selectedUsers.removeAll { it.user.userId == user.user.userId }
            if (_selectedUsers.isEmpty()) {
                _selectedUsers += user
            }
            notifyChanged()
        }
    }

    fun selectFirstUser() {
        if (!enabled) return
        _selectedUsers.clear()
        users.firstOrNull()?.let { _selectedUsers += it }
        notifyChanged()
    }

    /**
     * Selected entries whose userId is still in users are kept, with the anchor entry as fallback;
     * without linked users the selection becomes the anchor entry alone. The anchor entry gets
     * anchorScore, or 0 when status is null.
     */
    fun initUsers(anchor: User, status: RoomAudioLinkStatus?) {
        val anchorApplyMic = AudioLinkUser(anchor, "", false, status?.anchorScore ?: 0L, null, null)
        if (status != null && status.linked.isNotEmpty()) {
            users.clear()
            users += anchorApplyMic
            users += status.linked
            // drop selections that are no longer linked
            _selectedUsers.removeAll { selectedUser ->
                users.none { it.user.userId == selectedUser.user.userId }
            }
            if (_selectedUsers.isEmpty()) {
                _selectedUsers += anchorApplyMic
            }
            notifyChanged()
        } else {
            users.clear()
            users += anchorApplyMic
            _selectedUsers.clear()
            _selectedUsers += anchorApplyMic
            notifyChanged()
        }
    }

    /**
     * Rebuilds users the same way as initUsers but leaves the selection as it is and does not call
     * onChanged.
     */
    fun updateUsers(anchor: User, status: RoomAudioLinkStatus?) {
        val anchorApplyMic = AudioLinkUser(anchor, "", false, status?.anchorScore ?: 0L, null, null)
        if (status != null && status.linked.isNotEmpty()) {
            users.clear()
            users += anchorApplyMic
            users += status.linked
        } else {
            users.clear()
            users += anchorApplyMic
        }
    }

}
