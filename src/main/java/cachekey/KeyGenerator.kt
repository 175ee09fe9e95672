package cachekey

import options.ContextHolder

/**
 * Key generator interface which allows to specify how to generate cache key for different Kotlin types.
 */
public interface KeyGenerator<T> {

    /**
     * Returns the cache key string for value, using contextHolder where needed.
     */
    public fun getKey(value: T, contextHolder: ContextHolder): String
}
