/*
 * Exception subclass that can be created with or without a message.
 */
package app.core.base

class BaseHolder : Exception {
    constructor() : super()

    constructor(message: String) : super(message)

    companion object
}
