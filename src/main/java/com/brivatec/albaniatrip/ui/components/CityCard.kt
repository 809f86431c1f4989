/*
 * Shows one city guide as a tappable card whose header (name, budget, arrow) and budget chips are
 * always visible. A remembered `expanded` flag, flipped by tapping anywhere on the card, drives
 * both the arrow glyph and an animated section. That section lists sights, restaurants and hotels
 * through the private `Section` helper, and adds a warning box when the city is the last stop.
 */
package com.brivatec.albaniatrip.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivatec.albaniatrip.data.model.CityGuide
import com.brivatec.albaniatrip.ui.theme.AppColorScheme
import com.brivatec.albaniatrip.ui.theme.LocalAppColors

@Composable
fun CityCard(city: CityGuide, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // Starts collapsed. Plain `remember` keeps the flag only while the card stays in composition,
    // so it resets if the card leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    // Modifier order matters here. `clip` before `background` gives the fill rounded corners.
    // `clickable` before `padding` makes the whole card, including its 18dp inset, the tap target.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(colors.surface)
            .clickable { expanded = !expanded }
            .padding(18.dp)
    ) {
        // ── Header ────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the name and budget all width left over after the arrow, which
            // pins the arrow to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = city.nameAr,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = city.budget,
                    color = colors.success,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The arrow points up when expanded and down when collapsed, mirroring the same
            // `expanded` flag that drives `AnimatedVisibility`.
            Text(
                text = if (expanded) "▴" else "▾",
                color = colors.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(Modifier.height(10.dp))

        // ── Budget breakdown chips ────────────────────────────
        FlowRow {
            // Each breakdown entry is destructured into label and value and shown as a chip,
            // collapsed or not; an empty breakdown leaves an empty `FlowRow`. The outer end and
            // bottom padding comes before `clip`, so it spaces chips apart outside their tinted
            // background.
            city.budgetBreakdown.forEach { (label, value) ->
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp, bottom = 4.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(colors.primary.copy(alpha = 0.08f))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                ) {
                    Text(
                        text = "$label  $value",
                        color = colors.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        // ── Expanded content ──────────────────────────────────
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            // This column is composed only while visible or animating; the top padding keeps the
            // divider clear of the chips.
            Column(modifier = Modifier.padding(top = 14.dp)) {
                HorizontalDivider(thickness = 1.dp, color = colors.border)
                Spacer(Modifier.height(14.dp))

                Section("🏛️ المعالم", city.mustSee, colors)
                Spacer(Modifier.height(12.dp))

                // Restaurants and hotels are flattened to "name — note" strings, so `Section` only
                // ever takes a plain string list.
                Section(
                    "🍲 مطاعم محلية",
                    city.restaurants.map { "${it.name} — ${it.note}" },
                    colors,
                )
                Spacer(Modifier.height(12.dp))

                Section(
                    "🏡 إقامة",
                    city.hotels.map { "${it.name} — ${it.note}" },
                    colors,
                )

                // The warning box appears only for the last stop, and only inside the expanded
                // part.
                if (city.isLastStop) {
                    Spacer(Modifier.height(10.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(colors.warning.copy(alpha = 0.10f))
                            .padding(12.dp),
                    ) {
                        Text(
                            text = "⚠️ منطقة نائية — الأفضل السؤال محلياً",
                            color = colors.warning,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits its children straight into the caller's `Column` with no container of its own, so they
 * stack vertically there. An empty list shows just the title and spacer.
 */
@Composable
private fun Section(title: String, items: List<String>, colors: AppColorScheme) {
    Text(
        text = title,
        color = colors.primary,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.height(6.dp))
    // The two leading spaces indent each item under its title.
    items.forEach { item ->
        Text(
            text = "  $item",
            modifier = Modifier.padding(vertical = 1.dp),
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
