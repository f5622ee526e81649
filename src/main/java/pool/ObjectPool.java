/*
 * A bounded deque guarded by one lock. release adds at the front and acquire takes from the back,
 * so entries leave in insertion order. For example, with maxSize 2 holding [B, A], releasing C
 * evicts A and leaves [C, B].
 */
package pool;

import java.util.ArrayDeque;

public class ObjectPool<T> {

    final private Object lock;
    final private ArrayDeque<T> pool;
    final private int maxSize;
    final Evictor<T> callback;


    public ObjectPool(int maxSize, Evictor<T> callback) {
        lock = new Object();
        this.maxSize = maxSize;
        this.pool = new ArrayDeque<>(maxSize);
        this.callback = callback;
    }

    public T acquire() {
        synchronized(this.lock) {
            // removeLast throws NoSuchElementException on an empty pool, so callers check isEmpty
            // first.
            return this.pool.removeLast();
        }
    }

    /** Adds an entry; when the pool is full the oldest entry is removed and handed to the callback. */
    public void release(T t) {
        T evict = null;
        synchronized(this.lock) {
            if (this.pool.size() >= this.maxSize) {
                // acquire takes the same lock again, which a Java monitor allows on the same
                // thread.
                evict = this.acquire();
            }
            this.pool.addFirst(t);
        }

        // The evictor runs after the lock is released, so a slow callback does not block other
        // threads.
        if (callback != null && evict != null) {
            callback.evict(evict);
        }
    }

    public boolean isEmpty() {
        synchronized(this.lock) {
            return this.pool.isEmpty();
        }
    }
}
