package com.brivatec.albaniatrip

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.maplibre.android.maps.MapView

typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** Waits past the splash, until the home header's title shows. */
fun AppRule.waitForHome() = waitUntil(10_000) {
    onAllNodesWithText("ألبانيا الجبلية").fetchSemanticsNodes().isNotEmpty()
}

/** The one map view on screen, once its posted callbacks have run. */
fun AppRule.mapView(): MapView {
    waitForIdle()
    return activity.window.decorView.mapViews().single()
}

private fun View.mapViews(): List<MapView> = when (this) {
    is MapView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).mapViews() }
    else -> emptyList()
}
