/*
 * Casts untyped objects to Supplier or Consumer without checks, and invokes a supplier or applies
 * an unchecked unary operator to one value.
 */
package unnamed

import java.util.function.Consumer
import java.util.function.Supplier
import java.util.function.UnaryOperator

object ExternalSyntheticApiModelOutline0 {
    fun m(supplier: Supplier<*>): Any? {
        return supplier.get()
    }

    fun m(unaryOperator: UnaryOperator<*>, obj: Any?): Any? {
        return (unaryOperator as UnaryOperator<Any?>).apply(obj)
    }

    fun m(obj: Any?): Consumer<*> {
        return obj as Consumer<*>
    }

    fun asSupplier(supplier: Any?): Supplier<*> {
        return supplier as Supplier<*>
    }
}
