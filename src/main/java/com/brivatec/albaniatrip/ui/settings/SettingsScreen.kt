/*
 * Draws one row holding a label and a switch. The screen keeps no state: the switch shows the
 * darkTheme it is given and reports each toggle through onDarkThemeChange. MainActivity owns the
 * flag, so one toggle re-themes the whole app.
 */
package com.brivatec.albaniatrip.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivatec.albaniatrip.ui.theme.LocalAppColors

@Composable
fun SettingsScreen(darkTheme: Boolean, onDarkThemeChange: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(20.dp).wrapContentHeight(Alignment.Top),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "الوضع الداكن",
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        Switch(checked = darkTheme, onCheckedChange = onDarkThemeChange)
    }
}
