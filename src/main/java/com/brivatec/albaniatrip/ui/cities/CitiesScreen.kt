/*
 * Shows every city guide from RouteRepository as a CityCard in a lazily composed, scrolling column
 * with 16 dp around the list and 12 dp between cards. The screen holds no state of its own and
 * reads the repository directly on each composition.
 */
package com.brivatec.albaniatrip.ui.cities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivatec.albaniatrip.data.repository.RouteRepository
import com.brivatec.albaniatrip.ui.components.CityCard
import com.brivatec.albaniatrip.ui.theme.LocalAppColors

@Composable
fun CitiesScreen() {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only cards near the viewport are composed, so tests must scroll to a card before finding
        // it.
        items(RouteRepository.cityGuides) { CityCard(it) }
    }
}
