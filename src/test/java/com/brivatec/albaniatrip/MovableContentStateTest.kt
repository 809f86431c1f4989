package com.brivatec.albaniatrip

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MovableContentStateTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun nestedContentKeepsItsStateWhenItsOuterContentLeaves() {
        // The app's copy has openParent as a method of its own; the runtime's has it as a local function.
        assertTrue(MovableContentState::class.java.declaredMethods.any { it.name == "openParent" })
        var outerShown by mutableStateOf(true)
        val tokens = mutableListOf<Pair<Any, Boolean>>()
        // MainActivity has set its own content already: this replaces it.
        rule.runOnUiThread { rule.activity.setContent {
            val inner = remember {
                movableContentOf {
                    // Reading outerShown composes this again once it has moved.
                    tokens += remember { Any() } to outerShown
                }
            }
            val outer = remember { movableContentOf { Box { inner() } } }
            if (outerShown) outer() else Box { inner() }
        } }
        rule.waitForIdle()
        outerShown = false
        rule.waitForIdle()
        assertEquals(false, tokens.last().second)
        assertSame(tokens.first().first, tokens.last().first)
    }
}
