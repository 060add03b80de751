package function

import kotlin.a0_2
import kotlin.jvm.internal.c0_2

/**
 * Implementers receive all call arguments as one array through invokeVararg.
 */
public interface VarargFunction<out R> : a0_2<R>, c0_2<R> {
    override val arity: Int

    /**
     * Invocation using vararg arguments.
     */
    fun invokeVararg(vararg args: Any?): R
}
