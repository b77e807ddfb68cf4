/*
 * Starts the app in a single activity whose Compose screen is a top bar above a full-size WebView
 * that loads one fixed URL. onCreate wraps KronolinkApp in KronolinkTheme and a background
 * Surface. KronolinkApp remembers the WebView so the top bar's refresh button can reload it. The
 * chrome client receives a permission launcher and two remembered states, a pending origin and a
 * pending callback. When the permission dialog returns, the launcher's handler answers the stored
 * callback and clears both states.
 */
package com.example.kronolink

import android.Manifest
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.example.kronolink.theme.KronolinkTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content may draw behind the system bars; the Scaffold in KronolinkApp supplies
        // innerPadding, which the WebView applies.
        enableEdgeToEdge()
        setContent {
            KronolinkTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    KronolinkApp()
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KronolinkApp() {
    val url = "https://kiosk-panel.example/panel.php"
    // This stays null until the AndroidView factory runs, so the refresh button's safe call makes
    // any tap before then do nothing.
    val webViewInstance = remember { mutableStateOf<WebView?>(null) }

    // Estados para permisos de ubicación
    val pendingOrigin = remember { mutableStateOf<String?>(null) }
    // remember keeps this holder across recompositions, so a value written through it before the
    // dialog closes is still there when the result arrives.
    val pendingCallback = remember { mutableStateOf<GeolocationPermissions.Callback?>(null) }

    // Launcher para permisos
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        val granted =
            result[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    result[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        // Usamos .value porque pendingCallback es un MutableState
        pendingCallback.value?.invoke(pendingOrigin.value, granted, false)

        // Either fine or coarse location counts as allowed, so choosing only approximate location
        // still passes true. The false argument tells the WebView not to retain the decision.
        // Clearing both states afterwards leaves no stale callback for a later result.
        pendingOrigin.value = null
        pendingCallback.value = null
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsMainActivityKt.topBarTitle,
                actions = {
                    IconButton(
                        onClick = { webViewInstance.value?.reload() },
                        content = ComposableSingletonsMainActivityKt.refreshIcon
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFFE27D2C)
                )
            )
        }
    ) { innerPadding ->
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            factory = { context ->
                WebView(context).apply {
                    // The chrome client receives the same launcher and state holders that the
                    // result handler above reads and clears.
                    webViewClient = KronolinkWebViewClient()
                    webChromeClient = KronolinkWebChromeClient(
                        context,
                        url,
                        locationPermissionLauncher,
                        pendingOrigin,
                        pendingCallback
                    )

                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // The WebView delivers a page's geolocation prompts to its WebChromeClient,
                    // which is the client set above.
                    settings.setGeolocationEnabled(true)
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                    // The factory runs when the AndroidView is created, and storing the instance
                    // here lets the refresh button reach this same WebView.
                    webViewInstance.value = this

                    // Page scripts reach KronolinkPrintInterface under the name AndroidPrint,
                    // which works only because JavaScript is enabled above.
                    addJavascriptInterface(KronolinkPrintInterface(context, this), "AndroidPrint")

                    // Loading comes last so the first page already has the clients, settings and
                    // the JavaScript interface; an interface added after loading only appears on
                    // the next page load.
                    loadUrl(url)
                }
            },
            update = { /* no-op */ }
        )
    }
}
