package app.settings

/** The animations the live settings sheet can switch off, each with a preview. */
enum class AnimationType {
    WinAnimation,
    GiftAnimation,
    JoinAnimation,
    LuckDrawAnimation
}
