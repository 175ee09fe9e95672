package app.main.viewmodel

/** How the for-you tab shows its feed: Flow = grid list, FullScreen = vertical pager. */
enum class ForYouMode { Default, Flow, FullScreen }
