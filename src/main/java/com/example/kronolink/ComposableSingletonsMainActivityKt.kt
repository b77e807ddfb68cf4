/*
 * Holds reusable composable lambdas for the main screen. Three of them nest: themedApp wraps
 * appSurface, which wraps app, which draws KronolinkApp. topBarTitle and refreshIcon fill the
 * title and refresh-button slots of KronolinkApp's top bar. Each lambda is an object property, so
 * it is created once when the object is first used, and every caller shares that one instance.
 */
package com.example.kronolink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.kronolink.theme.KronolinkTheme

object ComposableSingletonsMainActivityKt {
  internal val app: @Composable () -> Unit = {
    KronolinkApp()
  }

  /**
   * Fills the whole window and takes its background colour from whatever theme encloses it, which
   * in themedApp is KronolinkTheme.
   */
  internal val appSurface: @Composable () -> Unit = {
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = MaterialTheme.colorScheme.background
    ) {
      // The property is read when the lambda runs, not when it is built.
      app()
    }
  }

  internal val themedApp: @Composable () -> Unit = {
    KronolinkTheme {
      appSurface()
    }
  }

  internal val topBarTitle: @Composable () -> Unit = {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The logo is drawn as a fixed 36 dp square, and the 8 dp spacer separates it from the title
      // text. The Row centres both vertically.
      Image(
        painter = painterResource(id = R.drawable.logo),
        contentDescription = "Logo Kronolink",
        modifier = Modifier.size(36.dp)
      )
      Spacer(modifier = Modifier.width(8.dp))
      // The title is white, like the refresh icon, against the fixed container colour that
      // KronolinkApp gives the bar.
      Text(
        text = "KRONO-WIFI",
        color = Color.White
      )
    }
  }

  /**
   * This is only the button's content; the IconButton's onClick in KronolinkApp performs the
   * reload.
   */
  internal val refreshIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Refresh,
      contentDescription = "Refrescar",
      tint = Color.White
    )
  }
}
