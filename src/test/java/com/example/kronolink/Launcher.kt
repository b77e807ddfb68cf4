/*
 * Launches MainActivity under Robolectric and holds the helpers that the tests share. launch
 * builds the activity and drains the main looper. find searches the view tree, which webView and
 * screen use to reach the WebView and the Compose semantics root. labels reads what each node
 * announces. The start test prints every label and the last URL the WebView was asked to load.
 * Call launch before screen or webView so that queued main-thread work has run before views are
 * searched.
 */
package com.example.kronolink

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (`mvn -q test -Dtest=Launcher`): Robolectric builds MainActivity as Android's launcher
 * would, through create, start, resume and visible, and this prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = launch()
        screen(activity).forEach { node -> node.labels().forEach { println("shows: $it") } }
        println("WebView loads: ${shadowOf(webView(activity)).lastLoadedUrl}")
    }
}

/**
 * also runs idle after setup and before the activity is returned, so whatever setup left queued on
 * the main looper has already run.
 */
fun launch(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Searches depth first in pre-order, checking the view itself and then each child subtree in turn,
 * and returns null when nothing matches; webView and screen turn that null into a
 * NullPointerException through !!.
 */
fun <T> find(view: View, type: Class<T>): T? =
    if (type.isInstance(view)) type.cast(view)
    else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, type) }

fun webView(activity: MainActivity): WebView = find(activity.window.decorView, WebView::class.java)!!

/** The screen's semantics nodes, as accessibility services see them, in drawing order. */
fun screen(activity: MainActivity): List<SemanticsNode> {
    // Flattens the tree with each node ahead of its descendants, so the root is always first.
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return find(activity.window.decorView, ViewRootForTest::class.java)!!
        .semanticsOwner.rootSemanticsNode.all()
}

/** A node's content descriptions and texts. */
fun SemanticsNode.labels(): List<String> =
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
