/*
 * Decides whether a page may read the device location. Only requests from the panel's own origin
 * go further, and those are granted at once when fine or coarse location permission is already
 * held. Otherwise the origin and callback are stored in the two shared state holders and the
 * runtime permission request is launched, so the page can be answered once that result arrives.
 */
package com.example.kronolink

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * WebChromeClient que maneja la solicitud de permisos de ubicación.
 */
class KronolinkWebChromeClient(
    private val context: Context,
    private val panelUrl: String,
    private val locationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val pendingOrigin: MutableState<String?>,
    private val pendingCallback: MutableState<GeolocationPermissions.Callback?>
) : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Solo el origen del panel (esquema, host y puerto) recibe la ubicación.
        val panel = Uri.parse(panelUrl)
        val asking = Uri.parse(origin ?: "")
        // Because scheme and authority must both match, an http page or another port on the same
        // host is refused; the last false keeps the WebView from remembering the denial.
        if (asking.scheme != panel.scheme || asking.authority != panel.authority) {
            callback?.invoke(origin, false, false)
            return
        }
        val hasFine = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasFine && !hasCoarse) {
            pendingOrigin.value = origin
            pendingCallback.value = callback
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            // Either permission is enough here, and the final false means the grant is not
            // retained.
            callback?.invoke(origin, true, false)
        }
    }
}
