/*
 * Builds ExoPlayer instances that all read media through one shared on-disk cache. The first
 * createPlayer call creates the SimpleCache and its CacheDataSource factory, and later calls reuse
 * them. cacheDataSourceFactory is lateinit and must not be read before initCache has run.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
object VideoPlayerFactory {

    private lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    private var simpleCache: SimpleCache? = null

    fun createPlayer(context: Context): ExoPlayer {
        if (simpleCache == null) {
            initCache(context)
        }
        val factory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(factory)
            .build()
    }

    /**
     * The default limit is 400 * 1024 * 1024 = 419,430,400 bytes, past which the least recently
     * used entries are evicted.
     */
    private fun initCache(context: Context, maxCacheSizeBytes: Long = 400L * 1024 * 1024) {
        if (simpleCache == null) {
            val cacheDir = File(context.cacheDir, "video_cache")
            val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSizeBytes)
            val databaseProvider = StandaloneDatabaseProvider(context)

            simpleCache = SimpleCache(cacheDir, evictor, databaseProvider)

            val upstreamFactory = DefaultDataSource.Factory(context)
            // Cache misses are read from upstream, and FLAG_IGNORE_CACHE_ON_ERROR makes a read
            // bypass the cache after a cache error instead of failing.
            cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(simpleCache!!)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
}
