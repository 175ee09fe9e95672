package app.live

/** Kind of red packet an anchor sends: coins or a packet of gifts. */
enum class RedPacketType { Coin, Gift }
