/*
 * Single-method callback that hands a PKAnchor to its implementer.
 */
package app.live.chat

import com.dormelor.app.data.model.PKAnchor

interface AnchorCallback {
    fun accept(pkAnchor: PKAnchor)
}
