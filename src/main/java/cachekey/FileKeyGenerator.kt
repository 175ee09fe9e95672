package cachekey

import coil.key.Keyer
import coil.request.Options
import java.io.File

/**
 * Cache key generator for `File`. Generates key based on the file path and, optionally, its last modified time.
 */
public class FileKeyGenerator(val includeModifiedTime: Boolean) : Keyer<File> {

    override fun key(
        file: File,
        options: Options
    ): String {
        // With modified time, an edited file gets a new key; lastModified is 0 when unavailable.
        return if (includeModifiedTime) "${file.path}:${file.lastModified()}" else file.path
    }
}
