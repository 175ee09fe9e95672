package files

import java.io.File

object FileUtils {
    /** [name] inside [dir] (made if missing); null when the directory can't be made or the name leaves it. */
    fun resolveFile(dir: File, name: String): File? {
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, name)
        return if (file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) file else null
    }
}
