/*
 * Declares StatsRow, a composable whose empty body draws nothing on screen.
 */
package com.brivatec.albaniatrip.ui.home

import androidx.compose.runtime.Composable

@Composable fun StatsRow() { /* placeholder */ }
