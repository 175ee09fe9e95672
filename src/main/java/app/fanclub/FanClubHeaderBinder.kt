/*
 * Copies one FanClubInfo into the level header views; a missing levelInfo shows level 0 and
 * closeness 0/0.
 */
package app.fanclub

import app.binding.FanClubLevelBinding
import app.res.StringIds
import com.dormelor.app.data.model.FanClubInfo

/** Fills the fan-club level header: level, anchor name, and closeness toward the level's max. */
object FanClubHeaderBinder {
    fun bind(binding: FanClubLevelBinding, info: FanClubInfo) {
        val level = info.levelInfo
        val exp = level?.currExp ?: 0
        val max = level?.currMax ?: 0
        binding.levelText.text = (level?.level ?: 0).toString()
        binding.textPrimary.text = info.anchor.nickname
        binding.textSecondary.text = binding.root.resources.getString(StringIds.fan_club_closeness)
        binding.closenessText.text = "$exp/$max"
        // Max is raised to at least 1, so a currMax of 0 still gives the indicator a positive
        // range; exp 0 against max 0 shows an empty bar.
        binding.progressIndicator.setMax(max.coerceAtLeast(1).toFloat())
        binding.progressIndicator.setProgress(exp.toFloat())
    }
}
