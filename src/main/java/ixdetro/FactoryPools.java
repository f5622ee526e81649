/*
 * Builds androidx Pools that create an object through a Factory when the underlying SimplePool is
 * empty and that run a Resetter on each object before storing it. ResettingPool wraps the delegate
 * pool. For Poolable objects it sets the PoolState pooled flag to true on release and to false on
 * acquire. List pools clear each list on release. Fixed pools of Poolable objects use a shared
 * no-op resetter.
 */
package ixdetro;

import android.util.Log;

import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * One untyped instance serves every T through getNoOpResetter; the unchecked cast holds
     * because reset never touches its argument.
     */
    private static final FactoryPools.Resetter<Object> noOpResetter = new FactoryPools.Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    private static <T extends FactoryPools.Poolable> Pool<T> createPool(Pool<T> pool, FactoryPools.Factory<T> factory) {
        return wrapPool(pool, factory, getNoOpResetter());
    }

    private static <T> Pool<T> wrapPool(Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
        return new FactoryPools.ResettingPool(pool, factory, resetter);
    }

    private static <T> FactoryPools.Resetter<T> getNoOpResetter() {
        return (FactoryPools.Resetter<T>) noOpResetter;
    }

    /**
     * size caps how many idle instances SimplePool keeps; a release beyond that returns false and
     * drops the instance, and releasing an instance already held throws.
     */
    public static <T extends FactoryPools.Poolable> Pool<T> createFixedPool(int size, FactoryPools.Factory<T> factory) {
        Pool<T> pool = new androidx.core.util.Pools.SimplePool(size);
        return createPool(pool, factory);
    }

    public static <T> Pool<List<T>> createListPool() {
        // Uses a default capacity of 20 idle lists.
        return createListPool(20);
    }

    public static <T> Pool<List<T>> createListPool(int size) {
        return wrapPool(new androidx.core.util.Pools.SimplePool(size), new FactoryPools.Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList();
            }
        }, new FactoryPools.Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Clearing on release means a reused list comes back from acquire already empty.
                object.clear();
            }
        });
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Factory<T> {
        T create();
    }

    private static final class ResettingPool<T> implements Pool<T> {

        private final Pool<T> delegate;
        private final FactoryPools.Factory<T> factory;
        private final FactoryPools.Resetter<T> resetter;

        ResettingPool(Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                FactoryPools.Poolable poolable = (FactoryPools.Poolable) instance;
                // The flag is set even when the delegate then refuses the instance because it is
                // full.
                poolable.getPoolState().setPooled(true);
            }

            this.resetter.reset(instance);
            return this.delegate.release(instance);
        }

        @Override
        public T acquire() {
            Object result = this.delegate.acquire();
            // A null from the delegate means the pool is empty, so a fresh object is created; the
            // log line prints only when VERBOSE (level 2) is enabled for this tag.
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof FactoryPools.Poolable) {
                FactoryPools.Poolable poolable = (FactoryPools.Poolable) result;
                poolable.getPoolState().setPooled(false);
            }

            return (T) result;
        }

    }

}
