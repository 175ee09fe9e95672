package app.privilege

/** The level privileges shown on the level page, each with its own preview. */
enum class PrivilegeType { LEVEL_BADGE, CONGRATULATE_UPGRADE, EFFECT_MESSAGE, CUSTOMER_SERVICE }
