/*
 * Callback interface that receives a ready resource and a Target2, a type that declares no
 * members.
 */
package app.transition;

public interface RequestListener<R> {

    boolean onResourceReady(R model, Target2 target);

    interface Target2 {
    }
}
