package pool;

// Missing from the first commit: the callback that ObjectPool hands each evicted entry to.
public interface Evictor<T> {

    void evict(T item);
}
