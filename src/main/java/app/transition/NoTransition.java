/*
 * Provides a listener whose onResourceReady always returns false, and a factory that hands out one
 * shared instance of that listener for every request.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements RequestListener<R> {

    static final NoTransition<?> instance = new NoTransition<>();
    private static final TransitionFactory<?> factory = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        // One factory object serves every type argument, because neither the factory nor the
        // listener uses R, and build ignores both of its arguments.
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean onResourceReady(R resource, Target2 target) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public RequestListener<R> build(DataSource dataSource, boolean isFirstResource) {
            return (RequestListener<R>) instance;
        }
    }
}
