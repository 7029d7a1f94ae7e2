package app;

import static app.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ads.AdManager;
import app.detail.CategoryTabsView;
import app.news.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    static List<String> tabNames(CategoryTabsView tabs) {
        List<String> names = new ArrayList<>();
        for (TextView tab : tabs.tabs) names.add(tab.getText().toString());
        return names;
    }

    @Test
    public void startShowsFixedTabsAtOnceThenTheServersCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AdManager.getInstance().initialized);
        assertEquals(Arrays.asList("京东情报站", "淘宝情报站"), tabNames(activity.tabsView));
        until(() -> activity.tabsView.tabs.size() == 5);
        assertEquals(Arrays.asList("京东情报站", "淘宝情报站", "科技", "体育", "财经"), tabNames(activity.tabsView));
    }
}
