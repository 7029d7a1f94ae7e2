/*
 * Declares a single no-argument start method for types that can be started.
 */
package app.lifecycle;

public interface Startable {

    void start();
}
