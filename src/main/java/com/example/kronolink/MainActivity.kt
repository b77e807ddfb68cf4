package com.example.kronolink

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.example.kronolink.theme.KronolinkTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the status and navigation bars.
        enableEdgeToEdge()
        setContent {
            KronolinkTheme {
                // Fills the screen with the theme background, so any area KronolinkApp leaves
                // uncovered takes the theme color.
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
