package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.concurrent.TaskPool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the news API stand-in (stubs/newsapi) on a free port, points the app at it
 * through news.server, and runs the app until a condition holds.
 */
public final class TestServer {
    static Process process;
    public static String url;

    public static synchronized String start() throws IOException {
        if (process == null) {
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/newsapi/NewsApiServer.java", "stubs/newsapi/data.json", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            url = "http://127.0.0.1:" + line.substring("port ".length());
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        System.setProperty("news.server", url);
        return url;
    }

    public static synchronized void stop() {
        process.destroy();
        process = null;
    }

    /** Runs the main looper and the TaskPool worker, 100 ms of app time a step, until done holds. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** One drag from near the bottom of the list far past its end, then the finger lifts. */
    public static void dragToEnd(View list) {
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, -100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, -100000, 0));
    }

    /** The texts of the TextViews under view, in order, each after a space. */
    public static String texts(View view) {
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        StringBuilder row = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            row.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return row.toString();
    }

    public static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(TaskPool.instance.get().handler.getLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
