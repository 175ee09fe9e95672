package app.events

/** Events of live rooms posted on [EventBus.default]. */
object LiveEvent {
    /** The anchor has shut the room's audio link down. */
    val audioLinkShutdown = EventDefinition<Unit>()
}
