/*
 * Keeps one listener per integer id in a SparseArray. register replaces any earlier listener for
 * the same id. dispatch calls the listener synchronously on the caller's thread, passing the id
 * and bundle through.
 */
package app.news.base.ui.event;

import android.os.Bundle;
import android.util.SparseArray;

import app.concurrent.LazyValue;

/**
 * Hands each event to the one listener registered for its id; an event with no listener is dropped.
 */
public class EventDispatcher {
    public static final LazyValue<EventDispatcher> instance = new LazyValue<EventDispatcher>() {
        @Override
        public EventDispatcher create() {
            return new EventDispatcher();
        }
    };

    public static EventDispatcher getInstance() {
        return instance.get();
    }

    public interface Listener {
        void onEvent(int id, Bundle bundle);
    }

    public final SparseArray<Listener> listeners = new SparseArray<>();

    public void register(int id, Listener listener) {
        listeners.put(id, listener);
    }

    /**
     * An id with no listener is ignored, not treated as an error.
     */
    public void dispatch(int id, Bundle bundle) {
        Listener listener = listeners.get(id);
        if (listener != null) {
            listener.onEvent(id, bundle);
        }
    }
}
