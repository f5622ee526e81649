package app.events;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a method that receives events.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    /**
     * Defaults to false, like the other elements, which also have defaults.
     */
    boolean sticky() default false;

    /**
     * The thread mode in which the method is called; defaults to {@link ThreadMode#POSTING}.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * Subscriber priority; the default priority is 0.
     */
    int priority() default 0;
}
