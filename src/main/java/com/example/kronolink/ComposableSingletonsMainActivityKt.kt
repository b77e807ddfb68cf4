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

/**
 * Each composable lambda is held once in this object, so the same instance is reused on every
 * recomposition instead of being allocated again.
 */
object ComposableSingletonsMainActivityKt {
  private var lambda15446294: @Composable () -> Unit = {
    KronolinkApp()
  }

  private var lambda1725261905: @Composable () -> Unit = {
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = MaterialTheme.colorScheme.background
    ) {
      // The property is read when the lambda runs, not when it is built, so whatever
      // lambda15446294 holds at that moment is drawn.
      lambda15446294.invoke()
    }
  }

  /**
   * Builds the same theme, Surface and KronolinkApp tree that MainActivity sets as its content.
   */
  private var lambda188908518: @Composable () -> Unit = {
    KronolinkTheme {
      lambda1725261905.invoke()
    }
  }

  private var lambda1648948134: @Composable () -> Unit = {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The description is what screen readers announce for the 36dp logo.
      Image(
        painter = painterResource(id = R.drawable.logo),
        contentDescription = "Logo Kronolink",
        modifier = Modifier.size(36.dp)
      )
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = "KRONO-WIFI",
        color = Color.White
      )
    }
  }

  /**
   * White tint; the description "Refrescar" is the label screen readers speak for this icon.
   */
  private var lambda801411565: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Refresh,
      contentDescription = "Refrescar",
      tint = Color.White
    )
  }

  internal val `lambda$15446294`: @Composable () ->Unit
    get() = lambda15446294

  internal val `lambda$1725261905`: @Composable () ->Unit
    get() = lambda1725261905

  internal val `lambda$188908518`: @Composable () ->Unit
    get() = lambda188908518

  internal val `lambda$-1648948134`: @Composable () ->Unit
    get() = lambda1648948134

  internal val `lambda$801411565`: @Composable () ->Unit
    get() = lambda801411565
}
