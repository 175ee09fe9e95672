package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import n8.f0_2

object ProcessInfoFactory {

    /**
     * Create a process details instance with the provided values.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): f0_2.e_2.d_2.a_2.c_2 {
        // Same as buildProcessInfo with isMainProcess left false.
        return buildProcessInfo(processName, pid, importance)
    }

    /**
     * Create a process details instance with all properties.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isMainProcess: Boolean = false
    ): f0_2.e_2.d_2.a_2.c_2 {
        return f0_2.e_2.d_2.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isMainProcess)
            .a()
    }

    /**
     * Get all processes with the same UID as the current process.
     */
    fun getSameUidProcesses(context: Context): List<f0_2.e_2.d_2.a_2.c_2> {
        val myUid = context.applicationInfo.uid
        // applicationInfo.processName defaults to the package name, so an entry whose name matches
        // it is flagged as the main process.
        val myPackageName = context.applicationInfo.processName

        // A missing ActivityManager or a null process list gives an empty result instead of
        // failing.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { processInfo ->
                f0_2.e_2.d_2.a_2.c_2.a()
                    .e(processInfo.processName)
                    .d(processInfo.pid)
                    .c(processInfo.importance)
                    .b(processInfo.processName == myPackageName)
                    .a()
            }
    }

    /**
     * Get information about the current process.
     */
    fun getCurrentProcess(context: Context): f0_2.e_2.d_2.a_2.c_2 {
        val currentPid = android.os.Process.myPid()
        val currentProcess = getSameUidProcesses(context).find { it.c() == currentPid }

        // If no listed process matches, the entry is built locally with importance 0 and
        // isMainProcess false.
        return currentProcess ?: buildProcessInfo(
            processName = getProcessName(),
            pid = currentPid
        )
    }

    /**
     * Get the name of the current process.
     * Uses the appropriate API based on Android version.
     */
    fun getProcessName(): String {
        // The name source depends on the API level; below API 28 the result is an empty string.
        return when {
            // Android 13 (API 33) and above
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                android.os.Process.myProcessName()
            }
            // Android 9 (API 28) to Android 12 (API 32)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // Application.getProcessName can return null, so the elvis keeps the return type
                // non-null.
                Application.getProcessName() ?: ""
            }
            // Below Android 9
            else -> {
                ""
            }
        }
    }
}
