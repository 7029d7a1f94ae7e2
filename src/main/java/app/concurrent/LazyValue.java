/*
 * Builds a value once through the subclass's create on the first get, under a lock on this object;
 * a null result leaves value null, so the next get calls create again.
 */
package app.concurrent;

public abstract class LazyValue<T> {

    public abstract T create();

    public T value;

    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
