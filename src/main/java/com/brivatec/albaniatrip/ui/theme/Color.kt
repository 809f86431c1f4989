/*
 * Defines the light and dark palettes and the composition local through which composables read the
 * palette that an enclosing provider supplies.
 */
package com.brivatec.albaniatrip.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Has no default: a read outside any provider throws IllegalStateException through error(), so a
 * missing provider fails during composition.
 */
val LocalAppColors = compositionLocalOf<AppColorScheme> {
    error("AppColorScheme not provided — wrap with AlbaniaTripTheme")
}

/**
 * In the light palette, surfaceVariant repeats background and every on* color is white.
 */
val lightAppColors = AppColorScheme(
    background = Color(0xFFF7F3EC),
    surface = Color(0xFFFFFFFF),
    primary = Color(0xFF7A5C3E),
    accent = Color(0xFF6B7A3F),
    textPrimary = Color(0xFF2B2620),
    textSecondary = Color(0xFF6B6255),
    border = Color(0xFFE2D9C8),
    success = Color(0xFF5D7A4F),
    warning = Color(0xFFA26938),
    onPrimary = Color.White,
    onAccent = Color.White,
    onSuccess = Color.White,
    onWarning = Color.White,
    surfaceVariant = Color(0xFFF7F3EC)
)

/**
 * In the dark palette, the on* colors use 0xFF2B2620, the same value as textPrimary in the light
 * palette.
 */
val darkAppColors = AppColorScheme(
    background = Color(0xFF1C1A16),
    surface = Color(0xFF26231D),
    primary = Color(0xFFC9A876),
    accent = Color(0xFFA8B87A),
    textPrimary = Color(0xFFF2ECE0),
    textSecondary = Color(0xFFB5AA98),
    border = Color(0xFF3A362E),
    success = Color(0xFF8CAE7A),
    warning = Color(0xFFD9A15F),
    onPrimary = Color(0xFF2B2620),
    onAccent = Color(0xFF2B2620),
    onSuccess = Color(0xFF2B2620),
    onWarning = Color(0xFF2B2620),
    surfaceVariant = Color(0xFF1C1A16)
)
