/*
 * Runs coroutine blocks at once on the calling thread, without dispatching them, and then routes
 * what they produce right away. startCoroutineUndispatched puts the completion's thread context in
 * place for that first run, then resumes the completion with the value returned or the error
 * thrown. The three ScopeCoroutine helpers run a block with the scope coroutine as its
 * continuation. When the block does not suspend, they finish the coroutine through
 * makeCompletingOnce and then either return COROUTINE_SUSPENDED, unbox the final state or throw
 * its failure. They differ only in whether the coroutine's final failure or the block's own
 * outcome wins.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts an undispatched coroutine.
 */
public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>): Unit {
    // The debug probe may hand back a different continuation, so every later step uses
    // actualCompletion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = actualCompletion.context
        // oldValue records the previous thread context so restoreThreadContext can undo the
        // change.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(actualCompletion)
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // This runs in finally so the context is restored even when the block throws, before
            // the failure is delivered.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A failure in the synchronous run goes to the completion rather than to the caller, and
        // the return skips the success path.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // a suspended block resumes the completion by itself
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    return try {
        // The block either returns its value, returns COROUTINE_SUSPENDED or throws.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable sends failures through the same completion path as normal values.
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // COMPLETING_WAITING_CHILDREN means children are still active, so the caller suspends and
        // is resumed once they finish.
        makeCompletingOnce(result).let { state ->
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) throw state.cause
            state.unboxState()
        }
    }
}

/**
 * For example, if the block returned 5 but this coroutine timed out, 5 is returned, and if the
 * block threw X, X is rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        makeCompletingOnce(result).let { state ->
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // a timeout of this very coroutine only rethrows the block's own failure
                if (cause is TimeoutCancellationException && cause.coroutine === this) {
                    if (result is CompletedExceptionally) throw result.cause
                    // The block's result is returned as it stands, without unboxing.
                    result
                } else {
                    // Any other failure, including a timeout of another coroutine, wins over the
                    // block's outcome.
                    throw cause
                }
            } else {
                state.unboxState()
            }
        }
    }
}

/**
 * Works like startUndispatchedOrReturn, but predicate picks which final failures win over the
 * block's own outcome.
 */
internal inline fun <T> ScopeCoroutine<T>.undispatchedResult(predicate: (Throwable) -> Boolean, block: () -> Any?): Any? {
    return try {
        block()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        makeCompletingOnce(result).let { state ->
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) {
                // With a predicate that is always false, the block's own value or exception
                // decides.
                if (predicate(state.cause)) throw state.cause
                if (result is CompletedExceptionally) throw result.cause
                result
            } else {
                state.unboxState()
            }
        }
    }
}
