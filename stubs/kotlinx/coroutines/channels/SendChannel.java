// Stand-in for kotlinx-coroutines-core: the sending side of a channel.
package kotlinx.coroutines.channels;

public interface SendChannel<E> {
    /** Offers the element without suspending; false when the channel does not take it. */
    boolean trySend(E element);
}
