package playback

/** An event of a player, applied to each listener that gets it. */
fun interface PlayerEvent {
    fun applyTo(listener: Any)
}

/** Receives a player's events. */
fun interface PlayerEventSink {
    fun send(event: PlayerEvent)
}
