package app.recharge

/** Outcome of a recharge, reported in RechargeResultData. */
enum class RechargeStatus { SUCCESS, CANCELED, PENDING, FAIL }
