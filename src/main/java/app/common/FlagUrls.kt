/*
 * Builds a flag image URL by appending sys/countries/ or sys/regions/, the code and .png to the
 * active config's base URL, and returns null for a null code.
 */
package app.common

object FlagUrls {
    fun countryFlagUrl(code: String?): String? {
        if (code == null) return null
        return "${AppEnv.activeConfig.ossUrl}sys/countries/${code}.png"
    }

    fun regionFlagUrl(code: String?): String? {
        if (code == null) return null
        return "${AppEnv.activeConfig.ossUrl}sys/regions/${code}.png"
    }
}
