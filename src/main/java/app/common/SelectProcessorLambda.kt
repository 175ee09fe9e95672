/*
 * Invoking this with Unit returns the wrapped ChannelProcessor.
 */
package app.common

class SelectProcessorLambda<T>(private val processor: ChannelProcessor<T>) {
    suspend operator fun invoke(unit: Unit) = processor
}
