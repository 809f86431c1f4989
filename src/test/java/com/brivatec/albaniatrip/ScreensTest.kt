/*
 * Drives the app under Robolectric through MainActivity, starting each case on Home once the
 * splash has passed. Map checks read the single map view's recorded lifecycle state, camera and
 * style contents, so each assertion depends on the repository's fixed route data and on map
 * callbacks having run (see mapView). Navigation to external apps is checked from the intents
 * Robolectric records instead of starting them.
 */
package com.brivatec.albaniatrip

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brivatec.albaniatrip.data.repository.RouteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.LineLayer
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun home() = rule.waitForHome()

    /**
     * Must match HomeScreen's row format exactly, including the two spaces on each side of the
     * arrow.
     */
    private val day3Row = "اليوم 3: كوكس  ←  تروبويا"

    private fun openDay3() {
        // The home list composes rows lazily, so the day row has to be scrolled into view before
        // it can be found and clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(day3Row))
        rule.onNodeWithText(day3Row).performClick()
    }

    @Test
    fun dayDetailShowsTheDayAndItsLegThenGoesBack() {
        openDay3()
        rule.onNodeWithText("تروبويا").assertExists()
        rule.onNodeWithText("كوكس  ←  تروبويا").assertExists()
        rule.onNodeWithText("🛣️ ممر قافا إي مورينيت").assertExists()
        // mapView waits for idle first, so the posted getMapAsync and setStyle callbacks have run
        // before the camera and style are read.
        val mapView = rule.mapView()
        val map = mapView.map
        // Day 3 draws orderedIds[2] (peshkopi) to orderedIds[3] (kukes).
        val camera = map.cameraPosition
        // The camera is centred on the midpoint of the leg's two ends: (41.6844 + 42.0772) / 2 =
        // 41.8808 and (20.4289 + 20.4211) / 2 = 20.425, with a small tolerance for rounding in the
        // sum.
        assertEquals((41.6844 + 42.0772) / 2, camera.target!!.latitude, 1e-9)
        assertEquals((20.4289 + 20.4211) / 2, camera.target!!.longitude, 1e-9)
        assertEquals(9.0, camera.zoom, 0.0)
        // Order is checked as well as names, because the style keeps sources and layers in
        // insertion order.
        assertEquals(listOf("r", "p0", "p1"), map.style!!.sources.keys.toList())
        assertEquals(listOf("rl", "c0", "c1"), map.style!!.layers.keys.toList())
        rule.onNodeWithText("\u2190").performClick()
        rule.onNodeWithText(day3Row).assertExists()
        // Leaving the screen disposes it, and MapLifecycle.release takes the view all the way down
        // to destroyed.
        assertEquals(Lifecycle.State.DESTROYED, mapView.state)
    }

    @Test
    fun navigationButtonsOpenTheTargetInEachApp() {
        openDay3()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes them one at a time, so each button is checked against its own intent.
        val activity = shadowOf(rule.activity)
        listOf("🗺️ OsmAnd", "📍 Google", "🚘 Waze").forEach { label ->
            rule.onNodeWithText(label).performClick()
            val intent = activity.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // Each intent must carry the day 3 target's coordinates; the full data string is the
            // failure message.
            assertTrue(intent.dataString!!, intent.dataString!!.contains("42.3761") && "20.1611" in intent.dataString!!)
        }
    }

    @Test
    fun fullMapDrawsTheRouteAndDayChipsMoveTheCamera() {
        rule.onNodeWithText("الخريطة").performClick()
        val mapView = rule.mapView()
        val map = mapView.map
        // Adding MapLifecycle as an observer replays the activity's events up to its current
        // state, so the view reaches resumed.
        assertEquals(Lifecycle.State.RESUMED, mapView.state)
        val layers = map.style!!.layers.values
        // One circle per location and one line per leg: with 11 ordered ids that is 10 lines.
        assertEquals(10, layers.filterIsInstance<CircleLayer>().size)
        assertEquals(RouteRepository.orderedIds.size - 1, layers.filterIsInstance<LineLayer>().size)
        rule.onNodeWithText("اليوم 5").performClick()
        rule.waitForIdle()
        // Exact equality holds because animateCamera here sets the position at once; the day 5
        // chip centres on 42.3942 at zoom 10.
        assertEquals(42.3942, map.cameraPosition.target!!.latitude, 0.0)
        assertEquals(10.0, map.cameraPosition.zoom, 0.0)
        rule.onNodeWithText("كل الأيام").performClick()
        rule.waitForIdle()
        // The all-days chip goes back to the overview at 41.15, zoom 7.5.
        assertEquals(41.15, map.cameraPosition.target!!.latitude, 0.0)
        assertEquals(7.5, map.cameraPosition.zoom, 0.0)
        rule.onNodeWithText("\u2190").performClick()
        rule.onNodeWithText("ألبانيا الجبلية").assertExists()
        assertEquals(Lifecycle.State.DESTROYED, mapView.state)
    }

    @Test
    fun cityCardsExpandAndOnlyRemoteOnesWarn() {
        rule.onNodeWithText("المدن").performClick()
        val warning = "⚠️ منطقة نائية — الأفضل السؤال محلياً"
        RouteRepository.cityGuides.forEach { city ->
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(city.nameAr))
            rule.onNodeWithText(city.nameAr).performClick()
            // An expanded card lists its first must-see and first hotel, each indented by two
            // spaces.
            rule.onNodeWithText("  " + city.mustSee.first()).assertExists()
            rule.onNodeWithText("  ${city.hotels.first().name} — ${city.hotels.first().note}").assertExists()
            // Only these three ids should show the remote-area warning; the city id is the failure
            // message.
            val expected = if (city.id in setOf("peshkopi", "kukes", "tropoje")) 1 else 0
            assertEquals(city.id, expected, rule.onAllNodesWithText(warning).fetchSemanticsNodes().size)
            // The card is collapsed again so that the next city's warning count sees only one open
            // card.
            rule.onNodeWithText(city.nameAr).performClick()
        }
    }

    @Test
    fun settingsSwitchTurnsTheDarkThemeOn() {
        rule.onNodeWithText("الإعدادات").performClick()
        val window = rule.activity.window
        // Starts with dark status-bar icons on the light theme, and expects them to turn light
        // once the switch is on.
        assertTrue(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
        rule.onNode(isToggleable()).performClick().assertIsOn()
        // Lets the new theme reach the window before its status-bar appearance is read.
        rule.waitForIdle()
        assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }
}
