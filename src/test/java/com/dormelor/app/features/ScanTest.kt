/*
 * Robolectric test of the QR scan flow reached from the home header's search. It walks the main
 * tab, the search page and the scanner through the Features helpers, then hands decoded text
 * straight to the scanner's decode callback. BackendStub runs around each test and records every
 * posted body. The first scan must be sent to security/check once and then start WebActivity with
 * the same link. The second scan, from a fresh scanner on the same search page, must start nothing
 * and still finish the scanner.
 */
package com.dormelor.app.features

import android.Manifest
import com.dormelor.app.barcode.BarcodeScanActivity
import com.dormelor.app.main.maintab.MainTabFragment
import com.dormelor.app.search.SearchActivity
import com.dormelor.app.web.WebActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Before fun up() {
        BackendStub.start()
        // The permission is granted on the shadow application before any activity starts, so the
        // scanner finds the camera permission already held when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }
    @After fun down() { BackendStub.stop() }

    /** The camera and decoder are a device: the code they would read is handed to the scanner's decode callback. */
    private fun scan(scanner: BarcodeScanActivity, text: String) {
        val view = scanner.binding.barcodeView
        // The callback is a private field of BarcodeView, read by reflection. If it is still null,
        // the as cast throws, so the scanner must already be decoding when scan() runs.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // A QR_CODE result that has only its text and no raw bytes or points, wrapped with no
        // source image.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        // The idle gives the check request, its answer and the activity start time to finish
        // before the test asserts on them.
        Features.idle(800)
    }

    /** QR scan from search: a checked link opens the web page; an unsafe one only closes the scanner. */
    @Test
    fun scannedLinkIsCheckedThenOpened() {
        val main = Features.main()
        Features.get<MainTabFragment>(main).binding.header.rightIcon.performClick()
        val search = Features.next(main) as SearchActivity
        search.binding.btnScan.performClick()
        val scanner = Features.next(search) as BarcodeScanActivity
        scan(scanner, "https://event.example/qr/42")
        // single() fails on zero or on several posts, so each scan must send exactly one check
        // carrying the scanned text as url.
        assertEquals(mapOf("url" to "https://event.example/qr/42"), BackendStub.posted["security/check"]!!.single())
        val web = shadowOf(scanner).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://event.example/qr/42", web.getStringExtra("url"))
        assertTrue(scanner.isFinishing)

        // The first scanner has finished, so this tap opens a second one, and
        // Features.next(search) is expected to return it.
        search.binding.btnScan.performClick()
        val again = Features.next(search) as BarcodeScanActivity
        scan(again, "intent://unknown")
        assertEquals(null, shadowOf(again).nextStartedActivity)
        assertTrue(again.isFinishing)
    }
}
