/*
 * The one-argument counterpart of ComposableBiInvoker. Two objects are captured at construction,
 * and on invoke they and the call argument go to one of twenty-one static targets chosen by kind.
 * Every target receives first, then second, then the call argument last. Most branches cast the
 * argument, so a wrong type fails with ClassCastException before the target runs, but kinds 13 and
 * 14 pass it uncast. Kinds 1 and 3 to 6 take a DisposableEffectScope. Kind 12, kind 19 and the
 * default take a Throwable. Kind 15 takes an Integer index.
 */
package app.compose.invoke;

import app.compose.config.DefaultConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;

import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1;
import kotlinx.coroutines.future.FutureKt;

import serial.ValueSerializer;

import state.SnapshotStateSet2;

public final class ComposableInvoker implements Function1 {

    /**
     * Fixed at construction; any value outside 0 to 19 reaches the default branch, which expects a
     * CompletableFuture and a Deferred to have been captured.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    /**
     * kind is the last constructor parameter although it is the first field. The two captured
     * objects must match the casts of the branch that kind selects, or invoke throws
     * ClassCastException.
     */
    public ComposableInvoker(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The captured ValueSerializer and DefaultConfig are the same pair that
                // ComposableBiInvoker kind 0 uses, but here the per-call value is a Bundle.
                Bundle bundle = (Bundle) obj;
                return SerializableSaverKt.a((ValueSerializer) first, (DefaultConfig) second, bundle);
            }
            case 1: {
                // Kinds 1 and 3 to 6 all take a DisposableEffectScope argument; they differ only
                // in which transition objects are captured and which target is called.
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                return InfiniteTransitionKt.b(
                        (InfiniteTransition) first,
                        (InfiniteTransition.TransitionAnimationState) second,
                        scope);
            }
            case 2: {
                AnimationScope animationScope = (AnimationScope) obj;
                return SuspendAnimationKt.c(
                        (Function2) first,
                        (TwoWayConverter) second,
                        animationScope);
            }
            case 3: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                // The CoroutineScope is captured first and the Transition second, the reverse of
                // kinds 4 to 6, where a Transition comes first.
                return Transition.b(
                        (CoroutineScope) first,
                        (Transition) second,
                        scope);
            }
            case 4: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                return TransitionKt.e(
                        (Transition) first,
                        (Transition) second,
                        scope);
            }
            case 5: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                return TransitionKt.h(
                        (Transition) first,
                        (Transition.DeferredAnimation) second,
                        scope);
            }
            case 6: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                return TransitionKt.g(
                        (Transition) first,
                        (Transition.TransitionAnimationState) second,
                        scope);
            }
            case 7: {
                // A Function0 and a ContextMenuState are captured, and the Offset is the only
                // value supplied per call.
                Offset offset = (Offset) obj;
                return ContextMenuAreaKt.c(
                        (Function0) first,
                        (ContextMenuState) second,
                        offset);
            }
            case 8: {
                // A CoroutineScope is paired with a Clipboard, and the AnnotatedString arrives per
                // call.
                AnnotatedString text = (AnnotatedString) obj;
                return SelectionContainerKt.l(
                        (CoroutineScope) first,
                        (Clipboard) second,
                        text);
            }
            case 9: {
                // Kinds 9 to 11 all capture a SelectionManager first. The second object and the
                // argument type vary: Function1 with Selection, ContextMenuState with
                // ContextMenuScope, and Context with TextContextMenuBuilderScope.
                Selection selection = (Selection) obj;
                return SelectionManager.b(
                        (SelectionManager) first,
                        (Function1) second,
                        selection);
            }
            case 10: {
                ContextMenuScope menuScope = (ContextMenuScope) obj;
                return SelectionManagerKt.b(
                        (SelectionManager) first,
                        (ContextMenuState) second,
                        menuScope);
            }
            case 11: {
                TextContextMenuBuilderScope builderScope = (TextContextMenuBuilderScope) obj;
                return SelectionManager_androidKt.h(
                        (SelectionManager) first,
                        (Context) second,
                        builderScope);
            }
            case 12: {
                // Two Throwables reach the target: one captured as second and one supplied per
                // call. Casting null to Throwable succeeds, so a null error passes through
                // unchanged.
                Throwable error = (Throwable) obj;
                return Recomposer.g(
                        (Recomposer) first,
                        (Throwable) second,
                        error);
            }
            // Kinds 13 and 14 pass the argument without a cast, so any type reaches the target
            // here.
            case 13:
                return Recomposer.b(
                        (ControlledComposition) first,
                        (SnapshotStateSet2) second,
                        obj);
            case 14:
                return Operations.a(
                        (Operations) first,
                        (String) second, obj);
            case 15: {
                // The argument must be a non-null Integer; unboxing null throws
                // NullPointerException before the target is called.
                int index = (Integer) obj;
                return SnapshotStateList$Companion$CREATOR$1.a(
                        (Parcel) first,
                        (ClassLoader) second,
                        index);
            }
            case 16: {
                // Kinds 16 and 17 both capture a TypefaceRequest second. Kind 16 pairs it with the
                // resolver and a Function1 argument, and kind 17 pairs it with the cache and a
                // TypefaceResult.
                Function1 onAsyncCompletion = (Function1) obj;
                return FontFamilyResolverImpl.c(
                        (FontFamilyResolverImpl) first,
                        (TypefaceRequest) second,
                        onAsyncCompletion);
            }
            case 17: {
                TypefaceResult result = (TypefaceResult) obj;
                return TypefaceRequestCache.a(
                        (TypefaceRequestCache) first,
                        (TypefaceRequest) second,
                        result);
            }
            case 18: {
                // An EditCommand appears both as the captured first object and as the per-call
                // argument, with the EditProcessor between them.
                EditCommand command = (EditCommand) obj;
                return EditProcessor.a(
                        (EditCommand) first,
                        (EditProcessor) second,
                        command);
            }
            case 19:
                // Kind 19 and the default have no braces and share the switch scope, so
                // resumeRunnable, failure and cause must keep distinct names.
                HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1 resumeRunnable = (HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1) second;
                Throwable failure = (Throwable) obj;
                return HandlerContext.q(
                        (HandlerContext) first,
                        resumeRunnable,
                        failure);
            default:
                // Casting null to Throwable succeeds, so a null cause reaches the target together
                // with the captured future and deferred.
                Throwable cause = (Throwable) obj;
                return FutureKt.b(
                        (CompletableFuture) first,
                        (Deferred) second,
                        cause);
        }
    }
}
