package app.wallet

/** Which detail page a diamond record opens: a sent gift, a lucky gift, or none. */
enum class WalletDetailType { SendGIFT, LuckGift, None }
