package com.brivatec.albaniatrip

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
        rule.onNodeWithText("⛰️ ألبانيا الجبلية").assertExists()
        rule.waitForHome()
        rule.onAllNodesWithText("10").assertCountEquals(2)
        listOf("أيام", "مدن", "حلقي", "مسار").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("⛰️ ألبانيا الجبلية").assertDoesNotExist()
    }

    @Test
    fun miniMapShowsTheTenLocationsAndOpensTheFullMap() {
        rule.waitForHome()
        val style = rule.map().style!!
        val circles = style.layers.values.filterIsInstance<CircleLayer>()
        assertEquals(10, circles.size)
        // PIN in accent, STOP in primary (light scheme).
        assertEquals("#6B7A3F", style.layers["mmc-tirana"]!!.properties["circle-color"])
        assertEquals("#7A5C3E", style.layers["mmc-theth"]!!.properties["circle-color"])
        rule.onNodeWithText("🔍 اضغط للتكبير").performClick()
        rule.onNodeWithText("خريطة الرحلة الكاملة").assertExists()
    }

    @Test
    fun bottomBarSwitchesBetweenCitiesAndHome() {
        rule.waitForHome()
        rule.onNodeWithText("المدن").performClick()
        rule.onNodeWithText("تيرانا").assertExists()
        rule.onNodeWithText("الرئيسية").performClick()
        rule.onNodeWithText("ألبانيا الجبلية").assertExists()
    }
}
