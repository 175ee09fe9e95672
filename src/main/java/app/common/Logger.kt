package app.common

/** The name the logging callers use besides Logger2; both are the one logger. */
typealias Logger = Logger2
