/*
 * Single-argument callback used as a lazy list content block. It captures thirteen values
 * describing one piece of content: its type and playlist entry, its text and image fields,
 * navigation, the detail view model, three State holders and a list scroll state. On invoke it
 * forwards all of them, followed by the LazyListScope it receives, to contentListItems. Unlike its
 * sibling classes it has no kind field and a single target.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.model.ContentType;
import com.beltanex.jeyvisionpro.data.model.PlaylistItem;

public final class ContentListScopeLambda implements Function1
{
    public final ContentType contentType;

    public final PlaylistItem playlistItem;

    public final String title;

    public final String subtitle;

    public final NavController navController;

    public final String imageUrl;

    public final ContentDetailViewModel viewModel;

    /**
     * favoriteState, selectedState and playingState capture the State holders themselves, not a
     * snapshot of their values at construction.
     */
    public final State favoriteState;

    public final String id;

    public final LazyListState listState;

    public final State selectedState;

    public final String name;

    public final State playingState;

    public ContentListScopeLambda(final ContentType contentType, final PlaylistItem playlistItem,
                                  final String title, final String subtitle,
                                  final NavController navController, final String imageUrl,
                                  final ContentDetailViewModel viewModel, final State favoriteState,
                                  final String id, final LazyListState listState,
                                  final State selectedState, final String name,
                                  final State playingState)
    {
        this.contentType = contentType;
        this.playlistItem = playlistItem;
        this.title = title;
        this.subtitle = subtitle;
        this.navController = navController;
        this.imageUrl = imageUrl;
        this.viewModel = viewModel;
        this.favoriteState = favoriteState;
        this.id = id;
        this.listState = listState;
        this.selectedState = selectedState;
        this.name = name;
        this.playingState = playingState;
    }

    /**
     * The argument must be a LazyListScope, or the cast throws ClassCastException. It is passed
     * last, after the captured values in constructor order.
     */
    @Override
    public final Object invoke(final Object o)
    {
        return ContentDetailScreenKt.contentListItems(this.contentType, this.playlistItem, this.title, this.subtitle,
                this.navController, this.imageUrl, this.viewModel, this.favoriteState,
                this.id, this.listState, this.selectedState, this.name, this.playingState, (LazyListScope)o);
    }
}
