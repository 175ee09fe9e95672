package cachekey

import coil.request.Options

/**
 * Key generator interface which allows to specify how to generate cache key for different Kotlin types.
 */
public interface KeyGenerator<T> {

    /**
     * Returns the cache key string for value, using options where needed.
     */
    public fun getKey(value: T, options: Options): String
}
