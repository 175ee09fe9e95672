/*
 * Reports whether unityVersion starts with "Unity.", matched case-sensitively; null gives false.
 */
package app.interop

object UnityDetector {

    @Volatile
    @JvmStatic
    var unityVersion: String? = null

    @JvmStatic
    fun isUnityRuntime(): Boolean {
        val version = unityVersion
        return version != null && version.startsWith("Unity.", false)
    }
}
