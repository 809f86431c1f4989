/*
 * Material 3 shape scale whose corner radius grows from 8 to 24 dp.
 */
package com.brivatec.albaniatrip.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * The large shape rounds only its top corners, so its bottom edge stays square.
 */
val appShapes = Shapes(
    extraSmall = RoundedCornerShape(8.dp),
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    extraLarge = RoundedCornerShape(24.dp)
)
