package com.dormelor.app.data.api

import android.os.Build

import app.common.AppEnv
import app.common.ClientHolder
import app.core.LangManager

import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client of [ApiService]. Base URL is AppEnv.activeConfig.apiUrl; every request
 * carries [headers] (session token, device id, language ...), read again for each request.
 */
object ApiClient {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                headers.forEach { (k, v) -> builder.header(k, v) }
                chain.proceed(builder.build())
            }
            .build()
    }

    @Volatile
    private var current: Pair<String, ApiService>? = null

    /** The API, built on first use and again after [reset] or a change of AppEnv's apiUrl. */
    val service: ApiService
        get() = synchronized(this) {
            val url = AppEnv.activeConfig.apiUrl
            current?.takeIf { it.first == url }?.second ?: Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(ClientHolder.getMoshi()))
                .build()
                .create(ApiService::class.java)
                .also { current = url to it }
        }

    /** Headers sent with every API request (also handed to mini-programs). */
    val headers: Map<String, String>
        get() = mapOf(
            "Token" to (ProfileManager.getInstance()?.getAccessToken() ?: ""),
            "DeviceId" to AppApplication.deviceId,
            "Devicetype" to "android",
            "Lang" to LangManager.getCurrentAppLangIsoCode(),
            "Country" to LangManager.getCountry(),
            "Timezone" to TimeZone.getDefault().id,
            "DeviceName" to "${Build.MANUFACTURER} ${Build.MODEL}",
        )

    /** Shares the API's connection pool and header interceptor (used by the WebSocket client). */
    fun httpClientBuilder(): OkHttpClient.Builder = okHttpClient.newBuilder()

    /** Drops the built service (e.g. after the language or the environment changed). */
    fun reset() {
        current = null
    }
}
