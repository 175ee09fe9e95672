/*
 * Holds a recharge outcome: source, identifier, status and diamond count.
 */
package app.recharge

data class RechargeResultData(
  val from: RechargeSource,
  val identifier: String,
  val resultType: RechargeStatus,
  val diamond: Int
)
