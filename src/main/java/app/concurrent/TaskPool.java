/*
 * Lazily creates one shared background HandlerThread and exposes a Handler on its looper, so
 * posted work runs in order on that single thread.
 */
package app.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

public class TaskPool {

    public static final LazyValue<TaskPool> instance = new LazyValue<TaskPool>(){
        @Override
        public TaskPool create() {
            return new TaskPool();
        }
    };

    public final Handler handler;

    private TaskPool() {
        HandlerThread worker = new HandlerThread("ZTaskPoolWorker");
        // The thread is started before getLooper is called so that it has a looper for the Handler
        // to bind to.
        worker.start();
        handler = new Handler(worker.getLooper());
    }
}
