/*
 * Routes one untyped argument to one of many unrelated calls, chosen by the code fixed at
 * construction. Most branches cast the argument to the type their target takes and return that
 * target's result, so the argument must match the chosen code or the cast throws
 * ClassCastException. Codes 12 and 13 share a wrapper lookup with a fallback, and 13 also converts
 * the wrapper it finds.
 */
package com.beltanex.jeyvisionpro.data.api

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import base.ComposableBlock
import com.beltanex.jeyvisionpro.data.telemetry.Telemetry
import com.beltanex.jeyvisionpro.player.CastProxyServer
import com.beltanex.jeyvisionpro.player.DlnaDiscovery
import com.beltanex.jeyvisionpro.ui.tv.createPlayerView
import kotlin.coroutines.CoroutineContext
import conversion.Converter
import descriptors.ClassDescriptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import lookup.Lookup
import streams.Stream
import typechecks.TypeChecks
import wrappers.Wrapper
import wrappers.WrapperImpl

// Shared single-argument function; [kind] selects which body runs.
class DispatchFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // Codes 0 through 14 have branches; any other code, negatives included, returns
        // ComposableBlock.INSTANCE and ignores the argument.
        when (this.kind) {
            0 -> return XtreamClient.ignoreLiveProgress(p0 as Int)
            1 -> return XtreamClient.ignoreSeriesProgress(p0 as Int)
            2 -> return Telemetry.toHexByte(p0 as Byte)
            3 -> return CastProxyServer.mapString(p0 as String)
            4 -> return DlnaDiscovery.matchGroupValue(p0 as MatchResult)
            5 -> return createPlayerView(p0 as Context)
            6 -> return CoroutineDispatcher.Key.a(p0 as CoroutineContext.Element)
            7 -> return ExecutorCoroutineDispatcher.Key.a(p0 as CoroutineContext.Element)
            8 -> return DebugProbesImpl.b(p0 as DebugProbesImpl.CoroutineOwner<*>)
            9 -> return (p0 as Stream<*>).iterator()
            // Codes 10 and 11 cast nothing, so they accept any value, null included.
            10 -> return p0
            11 -> return p0 == null
            12 -> {
                val descriptor = p0 as ClassDescriptor
                val wrapper: Wrapper? = Lookup.lookupWrapper(descriptor)
                // A registered wrapper wins; only when none is found is a new WrapperImpl built,
                // and only for descriptors TypeChecks accepts, otherwise null.
                return wrapper ?: if (TypeChecks.isSupported(descriptor)) WrapperImpl(descriptor) else null
            }
            13 -> {
                val descriptor = p0 as ClassDescriptor
                val wrapper: Wrapper? = Lookup.lookupWrapper(descriptor)
                    ?: if (TypeChecks.isSupported(descriptor)) WrapperImpl(descriptor) else null
                // Null means neither lookup nor fallback gave a wrapper, so nothing is converted.
                if (wrapper != null) {
                    return Converter.convert(wrapper)
                }
                return null
            }
            14 -> return ProcessTextApi23Impl.a(p0 as Context)
            else -> return ComposableBlock.INSTANCE
        }
    }
}
