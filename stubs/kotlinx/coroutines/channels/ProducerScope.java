// Stand-in for kotlinx-coroutines-core: the scope of a producer coroutine, with the channel it sends to.
package kotlinx.coroutines.channels;

public interface ProducerScope<E> {
    SendChannel<E> getChannel();
}
