package app.recharge

/** A recharge from the product list or with a custom amount. */
enum class RechargeType { RECHARGE, CUSTOM_RECHARGE }
