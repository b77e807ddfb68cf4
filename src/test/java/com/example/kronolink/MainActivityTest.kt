package com.example.kronolink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = launch()
    private val webView = webView(activity)

    @Test
    fun launchLoadsThePanelWithItsSettingsAndPrintBridge() {
        assertEquals("https://kiosk-panel.example/panel.php", shadowOf(webView).lastLoadedUrl)
        val settings = webView.settings as RoboWebSettings
        assertTrue(settings.javaScriptEnabled && settings.domStorageEnabled && settings.geolocationEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidPrint") is KronolinkPrintInterface)
    }
}
