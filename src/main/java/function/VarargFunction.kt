package function

import kotlin.jvm.internal.FunctionBase

/**
 * Implementers receive all call arguments as one array through invoke.
 */
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    /**
     * Invocation using vararg arguments.
     */
    operator fun invoke(vararg args: Any?): R
}
