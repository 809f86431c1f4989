package com.brivatec.albaniatrip.ui.home

import androidx.compose.runtime.Composable

/** placeholder */
@Composable fun TripProgressBar() { /* placeholder */ }
