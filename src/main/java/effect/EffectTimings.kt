/*
 * Maps ids 1 to 6 to premium stickers from EffectCatalog, each with a duration in milliseconds;
 * for example, (3 * 1000).toLong() is 3000 ms.
 */
package effect

val TIMINGS: Map<Int, TimedEffect> = mapOf(
    1 to TimedEffect(
        EffectCatalog.faceUpgradeSticker,
        (3 * 1000).toLong()
    ),
    2 to TimedEffect(
        EffectCatalog.elephantHatSticker,
        (5 * 1000).toLong()
    ),
    3 to TimedEffect(
        EffectCatalog.rainbowBunnySticker,
        (4 * 1000).toLong()
    ),
    4 to TimedEffect(
        EffectCatalog.bubbleHoodSticker,
        (4 * 1000).toLong()
    ),
    5 to TimedEffect(
        EffectCatalog.expressionMirrorSticker,
        (5 * 1000).toLong()
    ),
    6 to TimedEffect(
        EffectCatalog.parrotSticker,
        (5 * 1000).toLong()
    )
)
