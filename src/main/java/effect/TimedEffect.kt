/*
 * Pairs a catalog item with a duration in milliseconds.
 */
package effect

class TimedEffect(val effect: EffectItem, val durationMs: Long) {
}
