package app.emoji

import com.dormelor.app.widget.emoji.Emoji

/**
 * Represents a set of emojis with an id, a name and a list of emojis
 */
class EmojiSet(
    val id: String,
    val name: String,
    val emojis: List<Emoji>
)
