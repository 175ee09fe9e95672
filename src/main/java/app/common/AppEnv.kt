package app.common

import coil.map.Mapper
import coil.request.Options

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.util.Properties

/**
 * The app's environment: server addresses and keys. All come from the setting [SETTING]
 * ("app.backend", base URL of the backend, e.g. http://127.0.0.1:8080/), read from a system
 * property, else the environment variable APP_BACKEND, else the classpath file app-env.properties;
 * each field may be set the same way as "app.<field>" (app.wsUrl, app.appKey, app.production ...).
 * Without any setting the backend is this machine.
 */
object AppEnv {
    const val SETTING = "app.backend"
    private const val DEFAULT_BACKEND = "http://127.0.0.1:8080/"

    class Config(
        val apiUrl: String,
        val wsUrl: String,
        val wsBackupUrl: String,
        val healthUrl: String,
        val healthBackupUrl: String,
        val appUrl: String,
        val webUrl: String,
        val videoUrl: String,
        val ossUrl: String,
        val appKey: String,
        val secret: String,
    )

    @Volatile
    private var config: Config? = null

    val activeConfig: Config
        get() = config ?: load().also { config = it }

    val isProduction: Boolean
        get() = setting("app.production", fileSettings())?.toBoolean() ?: false

    /** Coil mapper: a bare path such as "app/static/x.png" is loaded from ossUrl. */
    val ossUrlResolver = object : Mapper<String, HttpUrl> {
        override fun map(data: String, options: Options): HttpUrl? =
            if (data.isEmpty() || data.startsWith("/") || data.contains(':')) null
            else (activeConfig.ossUrl + data).toHttpUrlOrNull()
    }

    /** Reads the setting again (after it changed, e.g. when a backend stand-in started). */
    fun reload() {
        config = null
    }

    private fun fileSettings() = Properties().apply {
        AppEnv::class.java.getResourceAsStream("/app-env.properties")?.use { load(it) }
    }

    private fun setting(key: String, file: Properties): String? = System.getProperty(key)
        ?: System.getenv(key.uppercase().replace('.', '_')) ?: file.getProperty(key)

    private fun load(): Config {
        val file = fileSettings()
        val base = (setting(SETTING, file) ?: DEFAULT_BACKEND).trimEnd('/') + "/"
        val ws = "ws" + base.removePrefix("http")
        fun v(name: String, default: String) = setting("app.$name", file) ?: default
        return Config(
            apiUrl = v("apiUrl", base + "api/"),
            wsUrl = v("wsUrl", ws + "ws"),
            wsBackupUrl = v("wsBackupUrl", ws + "ws"),
            healthUrl = v("healthUrl", base + "health"),
            healthBackupUrl = v("healthBackupUrl", base + "health"),
            appUrl = v("appUrl", base + "app/"),
            webUrl = v("webUrl", base + "web/"),
            videoUrl = v("videoUrl", base + "video/"),
            ossUrl = v("ossUrl", base + "oss/"),
            appKey = v("appKey", ""),
            secret = v("secret", ""),
        )
    }
}
