/*
 * Holds string keys that identify navigation destinations; each constant is a distinct lowercase
 * name.
 */
package com.beltanex.jeyvisionpro.ui

object Routes {
    const val HOME = "home"
    const val PLAYLIST_DETAIL = "playlist_detail"
    const val CATEGORY_LIST = "category_list"
    const val CHANNEL_LIST = "channel_list"
    const val SETTINGS = "settings"
    const val WELCOME = "welcome"
    const val CONTENT_DETAIL = "content_detail"
    const val SERIES = "series"
    const val MOVIES = "movies"
    const val FAVORITES = "favorites"
    const val HISTORY = "history"
    const val LIVE_TV = "live_tv"
    const val RADIO = "radio"
    const val PLAYER = "player"
    const val SEARCH = "search"
    const val FREE_CHANNELS = "free_channels"
}
