package model

/** Whether the seller center's common-amount tiles fill the amount field or edit the list. */
enum class Mode { Show, Edit }

/** A saved amount tile, or the trailing Add tile of Edit mode. */
enum class ItemType { Amount, Add }

/** Change made to the seller's saved common amounts. */
enum class InputAction { Add, Delete }

/** One tile of the seller center's common-amount list; value is 0 for the Add tile. */
data class AmountItem(val mode: Mode, val type: ItemType, val value: Long)
