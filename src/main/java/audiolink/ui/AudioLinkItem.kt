/*
 * One adapter row: an optional user plus highlight and self-request flags, both false by default.
 */
package audiolink.ui

import com.dormelor.app.data.model.AudioLinkUser

class AudioLinkItem(
    val user: AudioLinkUser?,
    val isHighlighted: Boolean = false,
    val isSelfRequester: Boolean = false
)
