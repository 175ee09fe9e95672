package util

/** The medal page tabs. */
enum class TabType { Achievement, Event, None }
