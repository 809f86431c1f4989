/*
 * Builds the light and dark Material 3 color schemes from the app's own two palettes and wraps
 * content in a theme that supplies both. AlbaniaTripTheme uses the darkTheme flag to pick a
 * palette and its matching scheme. It then makes the system bars transparent, with icon contrast
 * set to suit the theme. Finally it exposes the palette through LocalAppColors and the scheme,
 * shapes and typography through MaterialTheme, so a composable can read either source.
 */
package com.brivatec.albaniatrip.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Each container role is its base color at 12% alpha, the error roles take the palette's warning
 * color, and the inverse surface swaps textPrimary with background.
 */
private val LightMaterial = lightColorScheme(
    primary = lightAppColors.primary,
    onPrimary = lightAppColors.onPrimary,
    primaryContainer = lightAppColors.primary.copy(alpha = 0.12f),
    onPrimaryContainer = lightAppColors.textPrimary,
    secondary = lightAppColors.accent,
    onSecondary = lightAppColors.onAccent,
    secondaryContainer = lightAppColors.accent.copy(alpha = 0.12f),
    onSecondaryContainer = lightAppColors.textPrimary,
    tertiary = lightAppColors.success,
    onTertiary = lightAppColors.onSuccess,
    tertiaryContainer = lightAppColors.success.copy(alpha = 0.12f),
    onTertiaryContainer = lightAppColors.textPrimary,
    background = lightAppColors.background,
    onBackground = lightAppColors.textPrimary,
    surface = lightAppColors.surface,
    onSurface = lightAppColors.textPrimary,
    surfaceVariant = lightAppColors.surfaceVariant,
    onSurfaceVariant = lightAppColors.textSecondary,
    surfaceTint = lightAppColors.primary,
    inverseSurface = lightAppColors.textPrimary,
    inverseOnSurface = lightAppColors.background,
    error = lightAppColors.warning,
    onError = lightAppColors.onWarning,
    errorContainer = lightAppColors.warning.copy(alpha = 0.12f),
    onErrorContainer = lightAppColors.warning,
    outline = lightAppColors.border,
    outlineVariant = lightAppColors.border.copy(alpha = 0.5f),
)

/**
 * Same role mapping as the light scheme, but containers use 20% alpha instead of 12%.
 */
private val DarkMaterial = darkColorScheme(
    primary = darkAppColors.primary,
    onPrimary = darkAppColors.onPrimary,
    primaryContainer = darkAppColors.primary.copy(alpha = 0.2f),
    onPrimaryContainer = darkAppColors.textPrimary,
    secondary = darkAppColors.accent,
    onSecondary = darkAppColors.onAccent,
    secondaryContainer = darkAppColors.accent.copy(alpha = 0.2f),
    onSecondaryContainer = darkAppColors.textPrimary,
    tertiary = darkAppColors.success,
    onTertiary = darkAppColors.onSuccess,
    tertiaryContainer = darkAppColors.success.copy(alpha = 0.2f),
    onTertiaryContainer = darkAppColors.textPrimary,
    background = darkAppColors.background,
    onBackground = darkAppColors.textPrimary,
    surface = darkAppColors.surface,
    onSurface = darkAppColors.textPrimary,
    surfaceVariant = darkAppColors.surfaceVariant,
    onSurfaceVariant = darkAppColors.textSecondary,
    surfaceTint = darkAppColors.primary,
    inverseSurface = darkAppColors.textPrimary,
    inverseOnSurface = darkAppColors.background,
    error = darkAppColors.warning,
    onError = darkAppColors.onWarning,
    errorContainer = darkAppColors.warning.copy(alpha = 0.2f),
    onErrorContainer = darkAppColors.warning,
    outline = darkAppColors.border,
    outlineVariant = darkAppColors.border.copy(alpha = 0.5f),
)

@Composable
fun AlbaniaTripTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both choices hang on the same flag, so the LocalAppColors palette and the MaterialTheme
    // scheme always come from the same mode.
    val colors = if (darkTheme) darkAppColors else lightAppColors
    val materialScheme = if (darkTheme) DarkMaterial else LightMaterial

    val view = LocalView.current
    // Layout previews run in edit mode and get no window changes, since the cast to Activity below
    // cannot be relied on there.
    if (!view.isInEditMode) {
        // Transparent system bars with icon contrast matching the theme
        SideEffect {
            // Requires the view's context to be the Activity itself; any other context makes this
            // cast throw.
            val window = (view.context as Activity).window
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.Transparent.toArgb()
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.Transparent.toArgb()
            // A light appearance means dark icons, so darkTheme = false gives true here and dark
            // icons over the transparent bars; SideEffect reruns this after each recomposition, so
            // the icons follow a theme switch.
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = !darkTheme
                isAppearanceLightNavigationBars = !darkTheme
            }
            // The contrast flag only exists from Android 10 (Q); clearing it stops the system
            // drawing its own scrim behind the transparent navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                window.isNavigationBarContrastEnforced = false
            }
        }
    }

    // The palette is provided outside MaterialTheme, so content inside sees both the app colors
    // and the Material theme values.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(
            colorScheme = materialScheme,
            shapes = appShapes,
            typography = AppTypography,
            content = content,
        )
    }
}
