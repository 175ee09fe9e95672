/*
 * Holds what a recharge dialog opens with; lackDiamond defaults to 0.
 */
package app.recharge

data class ShowRechargeDialogData(
  val type: RechargeType,
  val from: RechargeSource,
  val identifier: String,
  val lackDiamond: Long = 0,
  val rechargeMethodId: String? = null
)
