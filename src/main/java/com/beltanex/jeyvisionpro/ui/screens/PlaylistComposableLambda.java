/*
 * Two-argument composable callback that reruns one of three detail-screen composables with a fixed
 * set of captured arguments plus the Composer and int supplied at call time. The first constructor
 * takes kind from its caller and stores a ContentDetailViewModel and a ProViewModel in the untyped
 * model and source slots. The second fixes kind to 2 and stores a PlaylistItem and a List there
 * instead. invoke casts these slots according to kind.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.model.PlaylistItem;

import java.util.List;

public final class PlaylistComposableLambda implements Function2 {
    public final int kind;
    public final NavController navController;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String description;
    public final String id;
    /**
     * model and source are untyped because their contents depend on which constructor was used;
     * each branch of invoke casts them to the types that constructor stored.
     */
    public final Object model;
    public final Object source;
    public final int index;
    public final int total;

    /**
     * Any kind other than 0 or 1 routes invoke to the playlist branch, whose casts to PlaylistItem
     * and List would throw ClassCastException for these view models.
     */
    public PlaylistComposableLambda(final NavController navController, final String title,
            final String subtitle, final String imageUrl, final String description, final String id,
            final ContentDetailViewModel model, final ProViewModel source, final int index, final int total,
            final int kind) {
        this.kind = kind;
        this.navController = navController;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.id = id;
        this.model = model;
        this.source = source;
        this.index = index;
        this.total = total;
    }

    /**
     * Parameter order differs from the other constructor: the playlist item comes first and
     * navController fifth, matching the argument order of playlistDetailRecompose.
     */
    public PlaylistComposableLambda(final PlaylistItem model, final String title,
            final String subtitle, final List source, final NavController navController,
            final String imageUrl, final String description, final String id, final int index, final int total) {
        this.kind = 2;
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
        this.navController = navController;
        this.imageUrl = imageUrl;
        this.description = description;
        this.id = id;
        this.index = index;
        this.total = total;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each branch unboxes p2, so a null second argument throws NullPointerException. Kinds 0
        // and 1 pass an identical argument list and differ only in the composable they rerun.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.contentDetailScreenRecompose(this.navController, this.title, this.subtitle, this.imageUrl,
                    this.description, this.id, (ContentDetailViewModel) this.model, (ProViewModel) this.source, this.index, this.total, composer, n);
            }

            case 1: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.contentDetailContentRecompose(this.navController, this.title, this.subtitle,
                    this.imageUrl, this.description, this.id, (ContentDetailViewModel) this.model, (ProViewModel) this.source, this.index, this.total, composer, n);
            }

            default: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.playlistDetailRecompose((PlaylistItem) this.model, this.title, this.subtitle, (List) this.source,
                    this.navController, this.imageUrl, this.description, this.id, this.index, this.total, composer, n);
            }
        }
    }
}
