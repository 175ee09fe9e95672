package common

/** The name the wallet's logging callers use for the one logger, Logger2. */
typealias AppLogger = app.common.Logger2
