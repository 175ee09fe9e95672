/*
 * Refreshes the rank board whenever an emitted ranking gives the bound user a value of 20 or more.
 */
package app.live

import app.live.pkmatch.AnchorViewModel
import kotlinx.coroutines.flow.FlowCollector

class LiveRankCollector(
    private val viewModel: AnchorViewModel,
    private val userId: String?,
) : FlowCollector<List<Pair<String, Int>>> {
    override suspend fun emit(value: List<Pair<String, Int>>) {
        val found = value.find { it.first == userId }
        // A user who is missing from the list, or a null userId, counts as 0, so no refresh
        // happens.
        val found1 = found?.second ?: 0
        if (found1 >= 20) {
            viewModel.rankBoard.rankList.refresh()
        }
    }
}
