/*
 * Holds the adjustable state of one effect item: a mutable current value, its fixed default and an
 * optional replaceable array of values, on top of the name, title resource, scope, key and icon
 * passed to EffectItem.
 */
package effect

class EffectConfig(
    var value: Float,
    val defaultValue: Float,
    name: String,
    titleRes: Int,
    effectScope: EffectScope,
    key: String,
    iconPath: String? = null,
    var values: FloatArray? = null
) : EffectItem(name, titleRes, effectScope, key, iconPath) {


    override fun toString(): String {
        // The identity hash tells apart instances whose fields match, and a null values array
        // prints as values=[null].
        return "EffectConfig$(${this.hashCode()})(" +
                "value=$value, " +
                "values=[${values?.joinToString { "$it" }}], " +
                "defaultValue=$defaultValue, " +
                "name='$name', " +
                "nameRes=$titleRes, " +
                "effectScope=$effectScope, " +
                "key='$key', " +
                "icon=$iconPath" +
                ")"
    }
}
