/*
 * Implements a coroutine context as a left-leaning chain. Each node holds one element plus
 * everything added before it in left, and the chain ends in a context that is not a node. get and
 * minusKey walk leftward from the newest element. fold recurses left first, so the oldest element
 * is combined first. equals compares node counts before looking up each element in the other
 * context.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element,
) : CoroutineContext, Serializable {
    /**
     * The lookup loops instead of recursing, so a long chain adds no stack depth; the first match
     * from the newest end wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            val e = cur.element.get(key)
            if (e != null) return e
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Both counts start at 2 because the innermost node holds two elements, its own and a
        // non-node left, and each further node adds one. For example, Node(Node(A, B), C) counts
        // 3.
        var otherSize = 2
        var otherCombinedContext: CombinedContext = other
        while (true) {
            val e1 = otherCombinedContext.left
            otherCombinedContext = e1 as? CombinedContext ?: break
            otherSize++
        }
        var combinedContext = this
        var e = combinedContext.left
        var size = 2
        while (true) {
            combinedContext = e as? CombinedContext ?: break
            e = combinedContext.left
            size++
        }
        if (size != otherSize) return false
        combinedContext = this
        while (true) {
            val currentElement = combinedContext.element
            // Once the sizes are equal, finding every element of this in other by its key shows
            // that the two contexts hold the same elements in any order.
            if (other[currentElement.key] != currentElement) return false
            val internalLeft = combinedContext.left
            // The final left is cast to Element, so the chain must end in a single element and not
            // in an empty context.
            combinedContext = internalLeft as? CombinedContext
                ?: return other[(internalLeft as CoroutineContext.Element).key] == internalLeft
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node's element has the key, dropping it leaves just left. Otherwise the key is
        // removed further left, and the node is rebuilt only if something changed. For example,
        // removing A from Node(A, B) turns the left into EmptyCoroutineContext, so only B is
        // returned.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Because fold goes oldest first, Node(A, B) prints as "[A, B]".
     */
    override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
