/*
 * Returns the first anchor whose user id differs from the signed-in profile's id, or null.
 */
package app.anchor

import com.dormelor.app.data.model.PKAnchor
import com.dormelor.app.core.ProfileManager

fun List<PKAnchor>.findFirstOtherAnchor(): PKAnchor? {
  return firstOrNull { it.user.userId != ProfileManager.requireInstance().getUserId() }
}
