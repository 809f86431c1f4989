package com.brivatec.albaniatrip.ui.components

import androidx.compose.runtime.Composable
import com.brivatec.albaniatrip.data.model.Location

/** placeholder */
@Composable
fun NavigationButtons(target: Location) { }
