/*
 * Holds one value for each color role that the app's composables read, so a light and a dark
 * palette can be swapped as whole sets.
 */
package com.brivatec.albaniatrip.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each on* color is drawn on top of the matching role color.
 */
data class AppColorScheme(
    val background: Color,
    val surface: Color,
    val primary: Color,
    val accent: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val border: Color,
    val success: Color,
    val warning: Color,
    val onPrimary: Color,
    val onAccent: Color,
    val onSuccess: Color,
    val onWarning: Color,
    val surfaceVariant: Color
)
