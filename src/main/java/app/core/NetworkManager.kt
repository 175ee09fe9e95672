/*
 * Tracks whether the device has an internet-capable network and its transport type, and exposes
 * both as properties and as a StateFlow of (connected, type). The constructor registers a callback
 * for Wi-Fi, cellular or Ethernet networks with internet capability, then reads the active network
 * once to seed the state. Every callback, and the seeding step, sets the type first and then the
 * connected flag, because only updateConnected emits and it reads the type stored at that moment.
 * getOrCreate keeps one shared instance built from the first context passed.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.common.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 网络管理器 - 职责：持有网络状态 + 自动监听系统变化
 */
class NetworkManager(context: Context) {

    /**
     * Throws at construction if the service can't be obtained; the context is used only here and
     * is not kept.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    // 当前是否联网
    var connected: Boolean = false
        private set
    var connectionType: String = "none"
        private set

    // 对外暴露随时可拿的流：Pair(是否连接, 网络类型)
    private val connectedState = MutableStateFlow(Pair(false, "none"))
    /**
     * Starts at (false, "none") and gets its first real value from the seeding step in init when a
     * connected network is active.
     */
    val connectionFlow: StateFlow<Pair<Boolean, String>> = connectedState.asStateFlow()

    // 初始化时直接注册监听
    init {
        // 注册网络变化监听
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                // The type and the connected flag come from separate capability queries; null
                // capabilities give "none" and disconnected.
                override fun onAvailable(network: Network) {
                    val caps = connectivityManager.getNetworkCapabilities(network)
                    val type = caps?.let { getTransportName(it) } ?: "none"
                    updateConnectionType(type)
                    updateConnected(isNetworkConnected(connectivityManager, network))
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    // Uses the capabilities passed in rather than querying the manager again.
                    updateConnectionType(getTransportName(networkCapabilities))
                    updateConnected(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    val caps = connectivityManager.getNetworkCapabilities(network)
                    val type = caps?.let { getTransportName(it) } ?: "none"
                    updateConnectionType(type)
                    updateConnected(isNetworkConnected(connectivityManager, network))
                }

                // The lost network is excluded so that state falls back to whatever other network
                // stays active; with none left, the type becomes "none" and the flag false.
                override fun onLost(network: Network) {
                    val active = connectivityManager.activeNetwork?.takeIf { it != network }
                    val caps = active?.let { connectivityManager.getNetworkCapabilities(it) }
                    updateConnectionType(caps?.let { getTransportName(it) } ?: "none")
                    updateConnected(active != null && isNetworkConnected(connectivityManager, active))
                }
            }
        )

        // 初始化首次状态
        var nowType = "none"
        // Seeds state from the current active network, since the callback may not have fired yet.
        connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { caps ->
                nowType = getTransportName(caps)
            }
        }
        updateConnectionType(nowType)

        var nowConnected = false
        connectivityManager.activeNetwork?.let { network ->
            nowConnected = isNetworkConnected(connectivityManager, network)
        }
        updateConnected(nowConnected)

        Logger2.info("NetworkManager2", "connectionType=${connectionType}, isConnected=${connected}")
    }

    /**
     * Checks run in order Wi-Fi, cellular, Ethernet, so a network reporting both Wi-Fi and
     * cellular is named "wifi"; other transports give "unknown".
     */
    private fun getTransportName(caps: NetworkCapabilities?): String {
        return when {
            caps == null -> "none"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }

    // 判断是否真正有网络
    private fun isNetworkConnected(connectivityManager: ConnectivityManager, network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, e.g. for a network already gone, count as not connected.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * The flow emits only when the flag flips; going from Wi-Fi to cellular while staying
     * connected updates connectionType, but collectors keep (true, "wifi") until the next flip.
     */
    private fun updateConnected(isNowConnected: Boolean) {
        if (connected != isNowConnected) {
            connected = isNowConnected
            connectedState.value = Pair(isNowConnected, connectionType)
        }
    }

    /**
     * Only assigns the field; it never emits on its own.
     */
    private fun updateConnectionType(newType: String) {
        if (connectionType != newType) {
            connectionType = newType
        }
    }

    companion object {
        private var instance: NetworkManager? = null
        /**
         * Later calls ignore their context and return the first instance, so only one callback is
         * ever registered through this path.
         */
        fun getOrCreate(context: Context): NetworkManager {
            return instance ?: NetworkManager(context).also { instance = it }
        }
    }
}
