/*
 * Suspend extension that passes the triple binding's root to showChannelRoot.
 */
package app.gift

import app.binding.TextTripleBinding

internal suspend fun ImportantInfoViewController.processChannelRetryLambda(binding: TextTripleBinding) = binding.run {
    showChannelRoot(root)
}
