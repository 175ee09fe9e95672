package app.core

import android.net.Uri
import java.net.URLEncoder

/**
 * URL-encodes the string as the url parameter of a web deep link.
 */
fun String.toWebLink(): Uri {
  val s = URLEncoder.encode(this, "UTF-8")
  return Uri.parse("exampleapp://web?url=$s")
}
