package function

import kotlin.jvm.internal.FunctionBase

/**
 * Implementers receive all call arguments as one array through invokeVararg.
 */
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    /**
     * Invocation using vararg arguments.
     */
    fun invokeVararg(vararg args: Any?): R
}
