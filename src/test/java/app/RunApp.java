/*
 * Starts the news server and builds MainActivity through setup. It advances the loopers a fixed 60
 * steps, then keeps stepping until the tabs view has five tabs and the shown tab's list has more
 * than one row. It then reads the tabs and rows straight from CategoryTabsView's fields, prints
 * them, and renders the decor view to a PNG. The server is stopped in finally, even when a wait
 * fails.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.detail.CategoryTabsView;
import app.news.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app's main screen under Robolectric, the host here,
 * against the news API stand-in, prints what the screen shows and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("news API stand-in at " + TestServer.start());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Sixty steps advance six seconds of main looper time before the condition is checked
            // at all.
            for (int i = 0; i < 60; i++) {
                TestServer.step();
            }
            CategoryTabsView tabs = activity.tabsView;
            TestServer.until(() -> tabs.tabs.size() == 5 && ((ViewGroup) tabs.lists.get(tabs.shown)).getChildCount() > 1);
            StringBuilder names = new StringBuilder("tabs:");
            for (TextView tab : tabs.tabs) {
                // The shown tab is bracketed, e.g. tabs: A [B] C.
                names.append(tab == tabs.tabs.get(tabs.shown) ? " [" + tab.getText() + "]" : " " + tab.getText());
            }
            System.out.println(names);
            ViewGroup list = (ViewGroup) tabs.lists.get(tabs.shown);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("row " + i + ":" + TestServer.texts(list.getChildAt(i)));
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if target
            // does not exist.
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + png);
        } finally {
            TestServer.stop();
        }
    }
}
