/*
 * Produces a RequestListener from a data source and a first-resource flag.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {

    RequestListener<R> build(DataSource dataSource, boolean isFirstResource);
}
