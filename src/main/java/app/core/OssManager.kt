/*
 * Fetches temporary upload credentials from the server and builds object names, URLs and paths
 * from them. getSTSToken gives the token or null. generateFileName builds the object name.
 * buildObjectUrl and buildFullPath combine that name with fields of the same token.
 */
package app.core

import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.STSToken

/**
 * OSS 上传管理器
 */
object OssManager {

    /**
     * 获取 STS Token
     */
    suspend fun getSTSToken(prefix: String?): STSToken? {
        // Returns null on any failed response after logging its message, so callers must check for
        // null before building URLs or paths.
        val resp = safeApiCall { ApiClient.service.uploadSTSToken(prefix) }
        return if (resp.isSuccess()) {
            resp.data()
        } else {
            Logger2.error("OssManager", "getSTSToken error: ${resp.msg}")
            null
        }
    }

    /**
     * 生成文件名
     */
    fun generateFileName(fileName: String, prefix: String?, postfix: String?): String {
        val actualPrefix = prefix.orEmpty()
        // With postfix null, "photo.png" gives ".png". A name with no dot gives just ".".
        val actualPostfix = postfix ?: ("." + fileName.substringAfterLast(".", ""))
        val v = fileName.hashCode()
        // Hash -42 gives "n42" and 42 gives "p42". Int.MIN_VALUE stays negative when negated,
        // giving "n-2147483648".
        val name = if (v < 0) "n${-v}" else "p$v"
        val buf = StringBuilder()
        buf.append(System.currentTimeMillis())
        buf.append("_")
        buf.append(name)
        // The prefix goes after the hash, not at the start of the name.
        buf.append(actualPrefix)
        buf.append(actualPostfix)
        return buf.toString()
    }

    /**
     * 构建对象 URL
     */
    fun buildObjectUrl(stsToken: STSToken, fileName: String): String {
        // pattern 中的 $key$ 替换为文件名，再拼接后缀
        val baseUrl = stsToken.pattern.replace("\$key\$", fileName)
        return "$baseUrl${stsToken.suffix.image}"
    }

    /**
     * 构建完整路径
     */
    fun buildFullPath(stsToken: STSToken, fileName: String): String {
        return "${stsToken.prefix}$fileName"
    }
}
