/*
 * Suspend extension showing the channel root using the triple binding's root view.
 */
package app.gift

import app.binding.TextTripleBinding

internal suspend fun ImportantInfoViewController.processChannelRootLambda(binding: TextTripleBinding) = binding.run{
    showChannelRoot(root)
}
