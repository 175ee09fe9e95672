package app.common

/** The names the logging callers use besides Logger2; all are the one logger. */
typealias Logger = Logger2
typealias AppLoggerInstance = Logger2
