/*
 * Wraps content in MaterialTheme with its defaults, overriding nothing.
 */
package com.example.kronolink.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun KronolinkTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
