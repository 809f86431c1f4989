/*
 * Covers startup: the splash appears first and then gives way to Home, Home's mini map draws every
 * location and opens the full map when tapped, and the bottom bar moves between tabs. Each case
 * starts a new MainActivity through the rule and waits for Home where it needs it.
 */
package com.brivatec.albaniatrip

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.style.layers.CircleLayer

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashGivesWayToHome() {
        // Checked right after launch, before waitForHome lets the splash's delay pass.
        rule.onNodeWithText("⛰️ ألبانيا الجبلية").assertExists()
        rule.waitForHome()
        // Exactly two nodes on Home carry the text 10.
        rule.onAllNodesWithText("10").assertCountEquals(2)
        listOf("أيام", "مدن", "حلقي", "مسار").forEach { rule.onNodeWithText(it).assertExists() }
        // The splash was removed from the back stack, so its title is gone from the tree.
        rule.onNodeWithText("⛰️ ألبانيا الجبلية").assertDoesNotExist()
    }

    @Test
    fun miniMapShowsTheTenLocationsAndOpensTheFullMap() {
        rule.waitForHome()
        val mapView = rule.mapView()
        assertEquals(Lifecycle.State.RESUMED, mapView.state)
        val style = mapView.map.style!!
        val circles = style.layers.values.filterIsInstance<CircleLayer>()
        // One circle layer for each of the ten locations.
        assertEquals(10, circles.size)
        // PIN in accent, STOP in primary (light scheme).
        assertEquals("#6B7A3F", style.layers["mmc-tirana"]!!.properties["circle-color"])
        assertEquals("#7A5C3E", style.layers["mmc-theth"]!!.properties["circle-color"])
        // A tap on the map itself, above the label.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("🔍 اضغط للتكبير"))
        // The offset is in the label node's own coordinates, so a negative y taps 100 px above the
        // label, on the map itself.
        rule.onNodeWithText("🔍 اضغط للتكبير").performTouchInput { click(Offset(centerX, -100f)) }
        rule.onNodeWithText("خريطة الرحلة الكاملة").assertExists()
        // Home left composition when the full map opened, so its mini map view was released down
        // to destroyed.
        assertEquals(Lifecycle.State.DESTROYED, mapView.state)
    }

    @Test
    fun bottomBarSwitchesBetweenCitiesAndHome() {
        rule.waitForHome()
        rule.onNodeWithText("المدن").performClick()
        // Switching away from Home and back by tab label shows that each tab replaces the content.
        rule.onNodeWithText("تيرانا").assertExists()
        rule.onNodeWithText("الرئيسية").performClick()
        rule.onNodeWithText("ألبانيا الجبلية").assertExists()
    }
}
