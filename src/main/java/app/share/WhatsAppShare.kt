package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URLEncoder

object WhatsAppShare {
	fun open(context: Context, phoneNumber: String, text: String? = null) {
		// Form URL encoding turns spaces into '+'. A null text gives an empty text parameter.
		val encodedMessage = text?.let { URLEncoder.encode(it, "UTF-8") } ?: ""
		// phoneNumber is inserted without encoding.
		val url = "https://wa.me/$phoneNumber?text=$encodedMessage"

		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

		try {
			// Try the regular WhatsApp app first
			intent.setPackage("com.whatsapp")
			context.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			// Regular WhatsApp is missing, fall back to WhatsApp Business
			intent.setPackage("com.whatsapp.w4b")
			// If neither app is installed, this second ActivityNotFoundException reaches the
			// caller.
			context.startActivity(intent)
		}
	}
}
