package com.brivatec.albaniatrip.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents a single item in the bottom navigation bar.
 *
 * [screen] — the destination to navigate to when the item is selected.
 * [label]  — text shown for the item.
 * [icon]   — icon shown for the item.
 */
data class BottomNavItem(
    val screen: Screen,
    val label: String,
    val icon: ImageVector
)
