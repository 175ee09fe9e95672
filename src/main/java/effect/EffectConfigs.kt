/*
 * Groups effect configs by category, together with the currently selected filter, styled makeup
 * and sticker, which can be reassigned.
 */
package effect

data class EffectConfigs(
    val beautyConfigs: List<EffectConfig>,
    val paletteConfigs: List<EffectConfig>,
    val filterConfigs: List<EffectConfig>,
    val styledMakeupConfigs: List<EffectConfig>,
    val stickerConfigs: List<EffectConfig>,
    var filter: EffectConfig,
    var styledMakeup: EffectConfig,
    var sticker: EffectConfig,
) {
    /**
     * Built once at construction from the five lists, so the reassignable selections are not in
     * it, and stickers come before styled makeup.
     */
    val allConfigs = beautyConfigs + paletteConfigs + filterConfigs + stickerConfigs +styledMakeupConfigs
}
