package unnamed

import kotlin.coroutines.Continuation

/**
 * The body only throws, so a call works only when handled as an intrinsic.
 */
@SinceKotlin("1.3")
@InlineOnly
public suspend inline fun <T> suspendUninterceptedOrReturn(crossinline block: (Continuation<T>) -> Any?): T =
    throw IntrinsicError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")

// Marker value signalling that a suspending call has suspended.
@SinceKotlin("1.3")
public val coroutineSuspended: Any
    get() = CoroutineState.COROUTINE_SUSPENDED
