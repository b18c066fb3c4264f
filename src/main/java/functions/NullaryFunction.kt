package functions

/**
 * 功能：零个参数函数的接口
 */
interface NullaryFunction<R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @return the value of the function.
     */
    operator fun invoke(): R
}
