/*
 * Builds a vertical layout with a horizontally scrolling strip of text tabs on top and a frame
 * below that holds one list per tab. Each addTab call creates the tab's list and a loader for it,
 * then appends the tab, list and loader at the same index. show makes only the chosen list visible
 * and marks only its tab. The first time a list is chosen, show adds it to the frame and only then
 * starts its loader. The first tab added is shown at once, so its list starts loading straight
 * away.
 */
package app.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.article.list.ArticleListPresenter;
import app.article.list.CategoryView;
import app.article.list.QingBaoPresenter;
import app.flow.adapter.FlowItem;
import app.lifecycle.Startable;
import app.news.list.ArticleListView;
import app.news.list.LoadCallback;
import app.news.list.LoadStateListener;
import app.news.list.QingBaoAdapter;
import app.news.list.QingBaoListView;

import java.util.ArrayList;

/**
 * A strip of tabs above the shown tab's list. Each tab's list loads when it is first shown.
 */
public class CategoryTabsView extends LinearLayout implements CategoryView {
    public final LinearLayout strip;
    public final FrameLayout content;
    /**
     * tabs, lists and loaders run in parallel: entry i of each belongs to tab i, and addTab grows
     * all three together.
     */
    public final ArrayList<TextView> tabs = new ArrayList<>();
    public final ArrayList<View> lists = new ArrayList<>();
    public final ArrayList<Startable> loaders = new ArrayList<>();
    /**
     * Index of the shown tab; it is -1 until the first tab is added, so the early return in
     * show(0) does not fire for the first tab.
     */
    public int shown = -1;

    public CategoryTabsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        scroll.addView(strip);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(context);
        // Zero height with weight 1 lets the content frame take all the height left under the
        // strip.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void addTab(int type, String id, String name) {
        // Type 3 gets an intel list with one header row and its presenter as loader; every other
        // type gets an article list whose loader calls the callback's startLoad with null.
        if (type == 3) {
            final QingBaoListView list = new QingBaoListView(getContext());
            list.channel = id;
            list.adapter = new QingBaoAdapter(list, 1);
            list.adapter.headers.add(new FlowItem(5, 0));
            list.presenter = new QingBaoPresenter(new LoadStateListener(list), id);
            list.setAdapter(list.adapter);
            lists.add(list);
            loaders.add(list.presenter);
        } else {
            ArticleListView list = new ArticleListView(getContext());
            list.channel = id;
            list.listType = type;
            final LoadCallback callback = new LoadCallback(list, type, id);
            list.presenter = new ArticleListPresenter(callback);
            list.initAdapter(0);
            lists.add(list);
            loaders.add(new Startable() {
                @Override
                public void start() {
                    callback.startLoad(null);
                }
            });
        }
        // Read before the tab is added, so it equals the new tab's position in tabs, lists and
        // loaders; the click listener captures it.
        final int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextSize(16);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(24, 16, 24, 16);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(index);
            }
        });
        tabs.add(tab);
        strip.addView(tab);
        // The first tab is shown, and so loads, as soon as it is added; later tabs start unmarked.
        if (index == 0) {
            show(0);
        } else {
            mark(tab, false);
        }
    }

    /**
     * The shown tab gets red text on a pale red fill, the others dark grey text on a transparent
     * background.
     */
    public static void mark(TextView tab, boolean shown) {
        tab.setTextColor(shown ? Color.rgb(0xD0, 0x20, 0x20) : Color.DKGRAY);
        tab.setBackgroundColor(shown ? Color.rgb(0xFF, 0xE8, 0xE8) : Color.TRANSPARENT);
    }

    public void show(int index) {
        // Clicking the tab that is already shown does nothing, so it can never start a second
        // load.
        if (index == shown) return;
        shown = index;
        View list = lists.get(index);
        // A list with no parent has never been shown, which is how first display is detected.
        boolean first = list.getParent() == null;
        if (first) {
            content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < tabs.size(); i++) {
            lists.get(i).setVisibility(i == index ? VISIBLE : GONE);
            mark(tabs.get(i), i == index);
        }
        // The load starts only after the list is attached and made visible, and at most once per
        // tab.
        if (first) {
            loaders.get(index).start();
        }
    }
}
