package theme

/** Night mode a page asks for; Undefined follows the system setting. */
enum class ThemeMode { Undefined, Light, Night }
