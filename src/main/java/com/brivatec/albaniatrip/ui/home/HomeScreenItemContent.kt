/*
 * Draws the top block of the home list: a full-width box filled with the scheme's primary color,
 * holding a centered column with an emoji, a title, a dimmed subtitle and a row of three figures.
 * The class implements the composable function type that takes a LazyItemScope, so an instance can
 * be passed straight to a lazy list as item content. Each call reads only the color scheme given
 * at construction. Stat draws each figure in the same onPrimary color and dimming as the title and
 * subtitle.
 */
package com.brivatec.albaniatrip.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivatec.albaniatrip.ui.theme.AppColorScheme

/**
 * Header block for the home list, invoked as a LazyListScope item's content; it
 * holds the color scheme so the block keeps no state of its own.
 */
internal class HomeScreenItemContent(
    private val colors: AppColorScheme,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope)  {
        // Padding comes after background in the chain, so the primary fill also covers the padded
        // area. The top inset is 48dp against 36dp at the bottom, which leaves more room above the
        // emoji.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.primary)
                .padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Box aligns its child to the top start, but this column fills the width, so
            // CenterHorizontally is what centers each line.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "⛰️",
                    style = MaterialTheme.typography.displayLarge,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    "ألبانيا الجبلية",
                    style = MaterialTheme.typography.displayLarge,
                    color = colors.onPrimary,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                // Alpha 0.7 dims the subtitle against the title while keeping the same hue, and
                // Stat labels use the same value.
                Text(
                    "حلقة دائرية عبر قلب الجبال",
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.onPrimary.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(28.dp))
                // SpaceEvenly leaves equal gaps before, between and after the three figures.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    Stat("10", "أيام",colors)
                    Stat("10", "مدن",colors)
                    Stat("حلقي", "مسار",colors)
                }
            }
        }
    }
}

/**
 * One figure of the header, its value over its label, both in the header's onPrimary.
 */
@Composable
private fun Stat(value: String, label: String, colors: AppColorScheme) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleMedium, color = colors.onPrimary)
        Text(label, style = MaterialTheme.typography.bodySmall, color = colors.onPrimary.copy(alpha = 0.7f))
    }
}
