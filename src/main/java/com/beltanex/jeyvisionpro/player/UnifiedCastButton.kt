package com.beltanex.jeyvisionpro.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.beltanex.jeyvisionpro.R
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.screens.ProViewModel
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.google.android.gms.cast.framework.CastContext

/** A device the cast picker offers. */
sealed class CastTarget {
    data class Chromecast(val route: MediaRouter.RouteInfo) : CastTarget()
    data class Dlna(val device: DlnaDevice) : CastTarget()
}

/**
 * One cast button for Chromecast and DLNA TVs. Casting is a Pro feature: without trial or licence
 * the tap asks for the paywall instead of opening the device list.
 */
@OptIn(UnstableApi::class)
@Composable
fun UnifiedCastButton(proViewModel: ProViewModel, onRequestPaywall: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val showSheet = remember { mutableStateOf(false) }
    val chromecasting by CastProxyController.isCasting.collectAsState()
    val dlnaDevice by SamsungCastController.connectedDevice.collectAsState()
    val title = stringResource(R.string.cast_media_route_title)
    IconButton(onClick = { onCastButtonClicked(proViewModel.canAddCustomPlaylist, onRequestPaywall, showSheet) }, modifier = modifier) {
        Icon(
            Icons.Default.Cast,
            contentDescription = title,
            tint = if (chromecasting || dlnaDevice != null) JeyVisionPrimary else Color.White
        )
    }
    if (showSheet.value) {
        UnifiedDevicePicker(title, onDismiss = { showSheet.value = false }) { target ->
            onCastTargetSelected(context, showSheet, target)
        }
    }
}

private fun onCastButtonClicked(allowed: Boolean, onRequestPaywall: () -> Unit, showSheet: MutableState<Boolean>) {
    if (allowed) showSheet.value = true else onRequestPaywall()
}

@OptIn(UnstableApi::class)
private fun onCastTargetSelected(context: Context, showSheet: MutableState<Boolean>, target: CastTarget) {
    when (target) {
        // Selecting the route starts the Cast session; CastProxyController takes it from there.
        is CastTarget.Chromecast -> MediaRouter.getInstance(context).selectRoute(target.route)
        is CastTarget.Dlna -> SamsungCastController.connect(target.device)
    }
    showSheet.value = false
}

/**
 * Lists the Chromecast routes (only where Play services provide a CastContext) and the DLNA
 * renderers that answer a search started when the list opens.
 */
@Composable
private fun UnifiedDevicePicker(title: String, onDismiss: () -> Unit, onSelect: (CastTarget) -> Unit) {
    val context = LocalContext.current
    val strings = LocalStrings.current
    val routes = remember { mutableStateOf<List<MediaRouter.RouteInfo>>(emptyList()) }
    val devices = remember { mutableStateListOf<DlnaDevice>() }
    val searching = remember { mutableStateOf(true) }
    DisposableEffect(Unit) {
        val unregister = registerCastRouteCallback(context, routes)
        onDispose { unregister() }
    }
    LaunchedEffect(Unit) {
        DlnaDiscovery.discover(context).collect { devices.add(it) }
        searching.value = false
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(strings.cancel) } },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                routes.value.forEach { route ->
                    CastTargetRow(Icons.Default.Cast, route.name) { onSelect(CastTarget.Chromecast(route)) }
                }
                devices.forEach { device ->
                    CastTargetRow(Icons.Default.Tv, device.name) { onSelect(CastTarget.Dlna(device)) }
                }
                if (searching.value) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = JeyVisionPrimary)
                        Text(strings.loading, color = JeyVisionText)
                    }
                }
            }
        }
    )
}

@Composable
private fun CastTargetRow(icon: ImageVector, name: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(icon, contentDescription = null, tint = JeyVisionPrimary)
        Text(name, color = JeyVisionText)
    }
}

/** Keeps [routes] filled with the Cast routes MediaRouter sees; returns the unregister call. */
private fun registerCastRouteCallback(context: Context, routes: MutableState<List<MediaRouter.RouteInfo>>): () -> Unit {
    // CastContext throws without Play services (or without the OptionsProvider): no Chromecast rows.
    val selector: MediaRouteSelector = runCatching {
        CastContext.getSharedInstance(context.applicationContext).mergedSelector
    }.getOrNull() ?: return {}
    val router = MediaRouter.getInstance(context)
    fun refresh() {
        routes.value = router.routes.filter { !it.isDefaultOrBluetooth && it.isEnabled && it.matchesSelector(selector) }
    }
    val callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh()
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh()
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh()
    }
    router.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
    refresh()
    return { router.removeCallback(callback) }
}
