package com.brivatec.albaniatrip.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivatec.albaniatrip.data.repository.RouteRepository
import com.brivatec.albaniatrip.ui.theme.LocalAppColors

@Composable
fun HomeScreen(onMapClick: () -> Unit, onDayClick: (Int) -> Unit) {
    val colors = LocalAppColors.current
    LazyColumn(Modifier.fillMaxSize().background(colors.background)) {
        // Called from a lambda rather than passed as one: the Compose compiler gives a class that
        // implements a composable function type no Function3.invoke(Object, Object, Object) bridge.
        item { HomeScreenItemContent(colors)(this) }
        item {
            MiniMap(
                onMapClick = onMapClick,
                modifier = Modifier.padding(20.dp).height(220.dp).clip(MaterialTheme.shapes.medium),
            )
        }
        items(RouteRepository.days) { day ->
            // One row a day: its number, then where it leaves from and where it ends.
            Text(
                text = "اليوم ${day.day}: ${day.from}  ←  ${day.to}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 5.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(colors.surface)
                    .clickable { onDayClick(day.day) }
                    .padding(16.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
