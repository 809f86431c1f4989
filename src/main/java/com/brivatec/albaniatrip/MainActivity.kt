/*
 * Builds the whole app in Compose: the activity holds a dark-theme flag, wraps everything in
 * AlbaniaTripTheme, and passes the flag and its setter through AppNavigation to the settings
 * screen. AppNavigation puts a NavHost inside a Scaffold whose bottom bar follows the current
 * route. The graph starts at a splash that replaces itself with Home after 1.5 seconds. Tab taps
 * keep Home at the base of the back stack, while the map and day-detail screens go back with a
 * single pop.
 */
package com.brivatec.albaniatrip

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.brivatec.albaniatrip.ui.cities.CitiesScreen
import com.brivatec.albaniatrip.ui.daydetail.DayDetailScreen
import com.brivatec.albaniatrip.ui.home.HomeScreen
import com.brivatec.albaniatrip.ui.map.FullMapScreen
import com.brivatec.albaniatrip.ui.navigation.BottomNavItem
import com.brivatec.albaniatrip.ui.navigation.Screen
import com.brivatec.albaniatrip.ui.settings.SettingsScreen
import com.brivatec.albaniatrip.ui.theme.AlbaniaTripTheme
import com.brivatec.albaniatrip.ui.theme.LocalAppColors
import kotlinx.coroutines.delay

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Starts from the system's choice; the Settings switch changes it from then on.
            val systemDark = isSystemInDarkTheme()
            // rememberSaveable keeps the choice across recreation such as rotation; systemDark
            // only seeds it, so a later change of the system theme does not override a stored
            // choice.
            var darkTheme by rememberSaveable { mutableStateOf(systemDark) }
            AlbaniaTripTheme(darkTheme = darkTheme) {
                AppNavigation(darkTheme, onDarkThemeChange = { darkTheme = it })
            }
        }
    }
}

/**
 * List order is tab order in the bar, and each item's screen route is what the bar compares with
 * the current route to mark its tab.
 */
private val bottomNavItems = listOf(
    BottomNavItem(Screen.Home, "الرئيسية", Icons.Filled.Home),
    BottomNavItem(Screen.Cities, "المدن", Icons.AutoMirrored.Filled.List),
    BottomNavItem(Screen.FullMap, "الخريطة", Icons.Filled.Place),
    BottomNavItem(Screen.Settings, "الإعدادات", Icons.Filled.Settings),
)

@Composable
private fun AppNavigation(darkTheme: Boolean, onDarkThemeChange: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    val navController = rememberNavController()
    // Read as state, so each navigation recomposes the Scaffold and the bar's visibility and
    // selection follow; it is null until the NavHost has set up its graph.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Pops one entry, so the map and day-detail screens return to whichever screen opened them.
    val back: () -> Unit = { navController.popBackStack() }

    Scaffold(
        containerColor = colors.background,
        bottomBar = {
            // The splash shows alone.
            if (route != null && route != Screen.Splash.route) {
                // The bar is also hidden while route is still null, on the first frame before the
                // graph exists.
                NavigationBar(containerColor = colors.surface) {
                    bottomNavItems.forEach { item ->
                        NavigationBarItem(
                            selected = route == item.screen.route,
                            onClick = {
                                navController.navigate(item.screen.route) {
                                    // Popping up to Home leaves Home as the only entry under any
                                    // tab, so Back from a tab lands on Home; Home, Cities, then
                                    // the map leaves the stack as Home, FullMap. launchSingleTop
                                    // stops a tap on the current tab from pushing a second copy.
                                    popUpTo(Screen.Home.route)
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(item.icon, contentDescription = null) },
                            label = { Text(item.label) },
                        )
                    }
                }
            }
        }
    ) { padding ->
        NavHost(navController, startDestination = Screen.Splash.route, modifier = Modifier.padding(padding)) {
            composable(Screen.Splash.route) {
                SplashScreen(onDone = {
                    navController.navigate(Screen.Home.route) {
                        // inclusive removes the splash itself, so Back from Home never shows it
                        // again and its timer cannot run a second time.
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                })
            }
            composable(Screen.Home.route) {
                HomeScreen(
                    onMapClick = { navController.navigate(Screen.FullMap.route) },
                    onDayClick = { navController.navigate(Screen.DayDetail.createRoute(it)) },
                )
            }
            composable(Screen.Cities.route) { CitiesScreen() }
            composable(Screen.FullMap.route) { FullMapScreen(onBack = back) }
            composable(Screen.Settings.route) { SettingsScreen(darkTheme, onDarkThemeChange) }
            composable(
                Screen.DayDetail.route,
                arguments = listOf(navArgument("dayNumber") { type = NavType.IntType }),
            ) { entry ->
                DayDetailScreen(dayNumber = entry.arguments?.getInt("dayNumber") ?: 0, onBack = back)
            }
        }
    }
}

@Composable
private fun SplashScreen(onDone: () -> Unit) {
    val colors = LocalAppColors.current
    // Keyed on Unit, so recomposition does not restart the 1500 ms wait; if the splash leaves
    // composition first, the wait is cancelled before onDone runs.
    LaunchedEffect(Unit) {
        delay(1500)
        onDone()
    }
    Box(Modifier.fillMaxSize().background(colors.primary), contentAlignment = Alignment.Center) {
        Text(
            "⛰️ " + stringResource(R.string.app_name),
            style = MaterialTheme.typography.displayLarge,
            color = colors.onPrimary,
        )
    }
}
