package app.emoji

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import app.common.AppEnv
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.core.AppApplication
import com.dormelor.app.widget.emoji.Emoji

object EmojiManager {
    private var imagesPrefetched = false

    /**
     * Built once, when the object is first touched, from the config active at that moment.
     */
    val emojiDir = "${AppEnv.activeConfig.ossUrl}emoji/"
    
    // Emoji sets
    val primarySet = EmojiCatalog.basicSet
    private val secondarySet = EmojiCatalog.kakocatSet
    
    // Lookup maps per set, built on first use
    private val setCache = mutableMapOf<String, Map<String, Emoji>>()
    /**
     * Set before the restore runs, so the restore is tried at most once per process.
     */
    private var recentLoaded = false
    
    // Recent list, initially the first 10 emojis of the primary set
    val recentEmojis by lazy { getFirstTenEmojis() }
    
    // Listeners for recent list changes
    private val listeners = mutableListOf<(List<Emoji>) -> Unit>()
    
    /**
     * Add listener for recent list changes
     */
    fun addListener(listener: (List<Emoji>) -> Unit) {
        listeners.add(listener)
    }
    
    /**
     * Remove listener for recent list changes
     */
    fun removeListener(listener: (List<Emoji>) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Find emoji set by id
     */
    fun findSet(set: String): EmojiSet? {
        return when (set) {
            primarySet.id -> primarySet
            secondarySet.id -> secondarySet
            else -> null
        }
    }
    
    /**
     * Find emoji by key in specific set
     */
    fun findEmoji(key: String, set: String = primarySet.id): Emoji? {
        // When the set is unknown, the lambda returns null from findEmoji and nothing is cached
        // for that name.
        val map = setCache.getOrPut(set) {
            val emojiSet = findSet(set) ?: return null
            emojiSet.emojis.associateBy { it.key }
        }
        return map[key]
    }

    /**
     * Get recent emojis, restoring them from preferences on first call
     */
    fun loadRecentEmojis(): List<Emoji> {
        if (!recentLoaded) {
            recentLoaded = true
            // If the application instance is null, the flag stays set and the restore is not tried
            // again.
            AppApplication.instanceOrNull()?.let { restoreRecent(it)}
        }
        return recentEmojis
    }
    
    /**
     * Add emoji to recent list and cache
     */
    fun addRecent(emoji: Emoji) {
        // Only add if not already the first item
        if (emoji != recentEmojis.firstOrNull()) {
            // Remove if already exists
            val existingIndex = recentEmojis.indexOfFirst { it.key == emoji.key }
            // Removing any entry with the same key keeps keys unique, so a reused emoji moves to
            // the front.
            if (existingIndex != -1) {
                recentEmojis.removeAt(existingIndex)
            }

            recentEmojis.add(0, emoji)
            
            // At most one item is added per call, so dropping a single tail item keeps the list at
            // 10.
            if (recentEmojis.size > 10) {
               recentEmojis.removeAt(recentEmojis.lastIndex)
            }
            
            // Notify listeners
            listeners.forEach { it(recentEmojis) }
        }
    }
    
    /**
     * First 10 emojis of the primary set
     */
    fun getFirstTenEmojis(): MutableList<Emoji> {
        // Throws if the basic set holds fewer than 10 emojis. The copy keeps edits to the recent
        // list out of the catalog.
        return EmojiCatalog.basicSet.emojis.subList(0, 10).toMutableList()
    }

    /**
     * Prefetches the images of the primary set
     */
    fun prefetchImages(context: Context) {
        // Runs once per process; later calls do nothing.
        if (!imagesPrefetched) {
            imagesPrefetched = true
            primarySet.emojis.forEach {
                val request = ImageRequest.Builder(context)
                    .data(it.assetUrl)
                    .build()
                Coil.imageLoader(context).enqueue(request)
            }
        }
    }

    /**
     * Restores recent emojis from [SharedPreferences] into memory.
     */
    fun restoreRecent(context: Context) {
        // Stored as comma-joined keys. Keys that no longer resolve are dropped, and when the
        // preference is absent the default list stays.
        val keys = context.contextPrefs.get(PrefKey.emojiRecentUsedKey, null)
        if (keys != null) {
            recentEmojis.clear()
            recentEmojis.addAll(keys.split(",")
                .mapNotNull { key: String -> findEmoji(key) }
            )

            listeners.forEach { it(recentEmojis) }
        }
    }

    /**
     * Saves the in-memory recent emojis to [SharedPreferences].
     */
    fun saveRecent(context: Context) {
        // For example, keys smile and cry are saved as "smile,cry". Keys must contain no comma to
        // restore the same way.
        val readyToSaveKey = recentEmojis.joinToString(",") { it.key }
        context.contextPrefs.set(PrefKey.emojiRecentUsedKey, readyToSaveKey)
    }
}
