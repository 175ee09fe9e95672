package app.recharge

/** Where a recharge was started; stored by name in fragment arguments and order records. */
enum class RechargeSource { GAME, LIVE, MY_WALLET }
