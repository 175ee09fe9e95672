package options

/** The request options the cache key generators read the context from: Coil's Options. */
typealias ContextHolder = coil.request.Options
