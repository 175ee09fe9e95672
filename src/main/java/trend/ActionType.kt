package trend

/** What the publish preview panel asks for: keep picking (CONTINUE) or go on to editing (NEXT). */
enum class ActionType { CONTINUE, NEXT }
