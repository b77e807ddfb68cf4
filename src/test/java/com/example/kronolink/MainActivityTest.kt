/*
 * Drives MainActivity through what it exposes under Robolectric: Compose semantics for the top
 * bar, the WebView shadow for loads, reloads and clients, the activity shadow for permission
 * requests, and the print stubs for printing. JUnit builds a new instance of this class for every
 * test, so each test gets a fresh activity and an empty answers list.
 */
package com.example.kronolink

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.webkit.GeolocationPermissions
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import stubs.ShadowPrintManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = launch()
    private val webView = webView(activity)
    private val panel = "https://kiosk-panel.example/panel.php"

    // The answers that the page's location prompts get: origin, allow, retain.
    private val answers = mutableListOf<List<Any?>>()
    /**
     * Answers are kept in arrival order, so a test can compare the whole sequence at once.
     */
    private val callback = GeolocationPermissions.Callback { origin, allow, retain ->
        answers += listOf(origin, allow, retain)
    }

    @Test
    fun launchShowsTheTopBarAndLoadsThePanelWithItsSettingsAndPrintBridge() {
        val shown = screen(activity).flatMap { it.labels() }
        assertTrue(shown.containsAll(listOf("Logo Kronolink", "KRONO-WIFI", "Refrescar")))
        assertEquals(panel, shadowOf(webView).lastLoadedUrl)
        val settings = webView.settings as RoboWebSettings
        // RoboWebSettings is Robolectric's fake, and its getters report what the activity set.
        assertTrue(settings.javaScriptEnabled && settings.domStorageEnabled && settings.geolocationEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidPrint") is KronolinkPrintInterface)
    }

    @Test
    fun refreshReloadsTheWebViewOncePerClick() {
        val refresh = screen(activity).single { "Refrescar" in it.labels() }
        // Invokes the node's click action directly, without touch dispatch; two calls must give
        // exactly two reloads.
        repeat(2) { refresh.config[SemanticsActions.OnClick].action!!() }
        assertEquals(2, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun linksLoadInTheSameWebView() {
        val client = shadowOf(webView).webViewClient
        val link = "https://kiosk-panel.example/ticket.php"
        // Both a real URL and a null one count as handled, so neither leaves this WebView; the
        // null one loads nothing, so the ticket stays the last URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, link))
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView, null as String?))
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun locationPromptWithAPermissionAlreadyGrantedIsAllowedAtOnceToThePanelOnly() {
        // Only coarse is granted, and that is already enough: the panel origin is allowed, any
        // other origin is denied, neither is retained, and Android is never asked.
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        val elsewhere = "https://elsewhere.example/"
        for (origin in listOf(panel, elsewhere)) {
            shadowOf(webView).webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback)
        }
        assertEquals(listOf(listOf(panel, true, false), listOf(elsewhere, false, false)), answers)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun locationPromptAsksAndroidAndHandsItsAnswerToThePage() {
        for ((results, allowed) in listOf(
            intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED) to true,
            intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED) to false
        )) {
            // Cleared each round so the check sees only that round's answer.
            answers.clear()
            shadowOf(webView).webChromeClient.onGeolocationPermissionsShowPrompt(panel, callback)
            val request = shadowOf(activity).lastRequestedPermission
            val asked = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            assertArrayEquals(asked, request.requestedPermissions)
            // The page gets its answer only once the result comes back carrying the request's
            // code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
            assertEquals(listOf(listOf(panel, allowed, false)), answers)
        }
    }

    @Test
    fun printPageHandsTheTicketToThePrintServiceFromAnActivityOnly() {
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidPrint") as KronolinkPrintInterface
        bridge.printPage()
        // The print stub keeps jobs instead of printing them; single demands exactly one, which
        // relies on its resetter emptying the list between tests.
        val job = ShadowPrintManager.jobs.single()
        assertEquals("KRONO-WIFI Ticket", job.name)
        var laidOut: PrintDocumentInfo? = null
        // Layout through the stub adapter reports the document name that printPage gave the
        // WebView, Ticket, which differs from the job name.
        job.adapter.onLayout(null, PrintAttributes.Builder().build(), null, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) { laidOut = info }
        }, null)
        assertEquals("Ticket", laidOut?.name)

        // A bridge built on the application context adds no job, so the count stays at one.
        KronolinkPrintInterface(activity.application, webView).printPage()
        assertEquals(1, ShadowPrintManager.jobs.size)
    }
}
