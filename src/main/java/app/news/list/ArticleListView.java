/*
 * A RecyclerView of articles held by an ArticleListPresenter, with one ad row appended after each
 * inserted batch. Section 0 rows carry an index into presenter.items and section 1 rows carry an
 * ad id. The adapter maps rows to view types 11, 13, 3 and 14, and the view type picks both the
 * layout and the holder class. Article holders read presenter data at bind time and again at click
 * time, while ad holders delegate to this list's own AdListHelper. A click on an article
 * dispatches event 1001 through EventDispatcher with the presenter's type and category plus the
 * article's id and detail URL.
 */
package app.news.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.newsflow.app.R;

import app.news.base.ui.event.EventDispatcher;
import app.flow.adapter.FlowAdapter;
import app.flow.adapter.FlowItem;
import app.flow.adapter.ItemViewHolder;
import app.flow.adapter.TouchRecyclerView;
import app.news.NewsItem;
import app.article.list.ArticleListPresenter;
import app.article.list.PageView;

import java.util.ArrayList;

public class ArticleListView extends TouchRecyclerView
{
    /**
     * Must be set before the adapter binds rows or loads more; binding, clicks, view-type
     * selection and onLoadMore all dereference it.
     */
    public ArticleListPresenter presenter;

    public ArticleAdapter adapter;

    /**
     * Sent as the subType of this list's ad requests.
     */
    public String channel = "";

    /**
     * Read when holders are created and when ads are requested: values 0 and 1 pick the first-row
     * styling, and the value is passed to AdListHelper as the ad mainType.
     */
    public int listType = -1;

    public ArticleListView(Context context) {
        super(context);
    }


    public abstract class BaseViewHolder extends ItemViewHolder {
        public BaseViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }


    public class ArticleViewHolder extends BaseViewHolder {

        public PageView binding;
        public final ArrayList<ImageView> smallImages = new ArrayList<>();

        public ArticleViewHolder(View itemView, int viewType) {
            super(itemView, viewType);

            titleView = itemView.findViewById(R.id.title);
            sourceView = itemView.findViewById(R.id.source);
            coverView = itemView.findViewById(R.id.image);
            // Collects the direct ImageView children of small_image_list in layout order; slot i
            // later shows the i-th small image URL.
            ViewGroup smallImageList = itemView.findViewById(R.id.small_image_list);
            if (smallImageList != null) {
                for (int i = 0; i < smallImageList.getChildCount(); ++i) {
                    View child = smallImageList.getChildAt(i);
                    if (child instanceof ImageView) {
                        smallImages.add((ImageView) child);
                    }
                }
            }

            // 11: first item of the list
            if (viewType == 11) {
                // The styling is fixed when the holder is created, from listType at that moment.
                // Value 0 sets the top_redian background, icon and source color. Value 1 sets the
                // top_huati background and icon and keeps the top_hua_ti color. Any other value
                // only recolors the title.
                int infoFrom = getResources().getColor(R.color.top_hua_ti_source_text_color);
                int resId = 0;
                if(0 == ArticleListView.this.listType){
                    resId = R.mipmap.top_redian_icon;
                    itemView.setBackgroundResource(R.mipmap.top_redian);
                    infoFrom = getResources().getColor(R.color.top_re_dian_source_text_color);
                }else if(1 == ArticleListView.this.listType){
                    resId = R.mipmap.top_huati_icon;
                    itemView.setBackgroundResource(R.mipmap.top_huati);
                }

                ImageView view = itemView.findViewById(R.id.top_icon);
                if(null != view && 0 != resId){
                    view.setImageResource(resId);
                }

                if (titleView != null) {
                    titleView.setTextColor(infoFrom);
                }
            }

            binding = new ArticleItemBinder(this);
        }

        @Override
        public void bind(int position, final FlowItem item) {

            // Null items and items whose viewType is not 0 are skipped entirely, including the
            // click listener.
            if (item == null || item.viewType != 0) {
                return;
            }

            ArticleListPresenter listPresenter = presenter;
            int index = item.id;
            // An id outside presenter.items binds no data but still gets the click listener, which
            // repeats the range check when clicked.
            if (index >= 0 && index < listPresenter.items.size()) {
                NewsItem article = listPresenter.items.get(index);
                ArticleViewHolder holder = ((ArticleItemBinder) binding).holder;

                if (holder.titleView != null) {
                    holder.titleView.setText(article.title);
                } else {
                    Log.e("ArticleList", "mTitle is null");
                }

                if (holder.sourceView != null) {
                    holder.sourceView.setText(article.source);
                } else {
                    Log.e("ArticleList", "mSource is null");
                }

                // Expandable articles fill the small-image slots; other articles load imageUrl
                // into the single cover view.
                if (listPresenter.isExpandable(index)) {
                    ArrayList<String> urls = article.smallImages;
                    if (!holder.smallImages.isEmpty() && urls != null && !urls.isEmpty()) {
                        for (int i = 0; i < holder.smallImages.size(); ++i) {
                            ImageView view = holder.smallImages.get(i);
                            // With 3 slots and 2 URLs, slots 0 and 1 load and show their images
                            // and slot 2 is hidden. An empty URL also hides its slot.
                            String imageUrl = (i < urls.size())
                                    ? urls.get(i) : null;

                            if (view != null) {
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    Glide.with(ArticleListView.this)
                                            .load(imageUrl)
                                            .into(view);

                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    String imageUrl = article.imageUrl;
                    Log.w("ArticleList", "setImageUrl " + imageUrl);
                    if (holder.coverView != null) {
                        Glide.with(ArticleListView.this)
                                .load(imageUrl)
                                .into(holder.coverView);
                    } else {
                        Log.e("ArticleList", "mImage is null");
                    }
                }
            }

            // The listener reads the presenter and its items when the click happens, not at bind
            // time, so it sees the list as it is then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleListPresenter clickPresenter = presenter;
                    int clickIndex = item.id;
                    NewsItem article = (clickIndex >= 0 && clickIndex < clickPresenter.items.size())
                            ? clickPresenter.items.get(clickIndex) : null;
                    if (article == null) {
                        Log.w("ArticleListPresenter", "no article for " + clickIndex + " "
                                + clickPresenter.type + " " + clickPresenter.cateId + " ");
                    } else {
                        int type = clickPresenter.type;
                        String cateId = clickPresenter.cateId;
                        String contentId = article.id;
                        String detailUrl = article.detailUrl;
                        EventDispatcher dispatcher = EventDispatcher.getInstance();
                        Bundle bundle = new Bundle();
                        bundle.putInt("1", type);
                        bundle.putString("2", cateId);
                        bundle.putString("3", contentId);
                        bundle.putString("4", detailUrl);
                        dispatcher.dispatch(1001, bundle);
                    }
                }
            });
        }

        public TextView titleView;
        public TextView sourceView;
        public ImageView coverView;

    }

    public class AdViewHolder extends BaseViewHolder
    {
        public final ViewGroup container;
        public AdViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // A non-ViewGroup item view leaves container null, and bindAdView then returns at
            // once.
            if (itemView instanceof ViewGroup) {
                container = (ViewGroup) itemView;
            } else {
                container = null;
            }
        }

        @Override
        public void bind(final int position, final FlowItem item) {
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    adHelper.bindAdView(container, position, item, listType, channel);
                }
            });

            adHelper.bindAdView(container, position, item, listType, channel);
        }
    }

    /**
     * Each list keeps its own ad cache and ad counter; the code-id rotation is shared through
     * AdManager.
     */
    public final AdListHelper adHelper = new AdListHelper();

    public class ArticleAdapter extends FlowAdapter {

        public int mode = 0;

        public ArticleAdapter(int mode) {
            super(0);
            this.mode = mode;
        }

        @Override
        public ItemViewHolder createViewHolder(View view, int viewType) {
            // Only ad type 14 gets an AdViewHolder; every other type, including types from the
            // base adapter, gets an ArticleViewHolder.
            if (viewType == 14) {
                return new AdViewHolder(view, viewType);
            } else {
                return new ArticleViewHolder(view, viewType);
            }
        }

        @Override
        public int getLayoutRes(int viewType) {
            switch (viewType) {
                case 3:
                    return R.layout.information_item_normal;
                //头条第一条新闻
                case 11:
                    return R.layout.information_item_h1;
                case 12:
                    return R.layout.information_item_h2;
                case 13:
                    return R.layout.information_item_three_image;
                //广告
                case 14:
                    // Ad rows reuse the base adapter's layout for type 4.
                    return super.getLayoutRes(4);
                default: return super.getLayoutRes(viewType);
            }
        }

        @Override
        public int getContentViewType(int section, int position) {
            // section 0: articles, section 1: ads
            if (section == 0) {
                if (mode == 1 && position == 0) {
                    return 11;
                } else if (presenter.isExpandable(position)) {
                    return 13;
                }
            }
            else if (section == 1) {
                return 14;
            }
            // Any other row, including rows from other sections, uses the normal layout type 3.
            return 3;
        }

        @Override
        public void onLoadMore() {
            Log.i("ArticleList", "onBottomPullUp");
            // Only asks the presenter for data; rows appear when addItems is later called with the
            // inserted range.
            presenter.loadData();
        }
    }

     /**
      * Creates and installs the adapter once; a later call with another mode keeps the existing
      * adapter and its mode.
      */
     public void initAdapter(int mode){
         if(null == adapter){
             adapter = new ArticleAdapter(mode);
             setAdapter(adapter);
         }
     }



    // Adds the article rows in [begin, end), followed by one ad row.
     public void addItems(int begin, int end) {
        // For begin 0 and end 10 this adds content ids 0 to 9 in section 0, then an ad row with id
        // nextAdIndex, which then advances. Each ad row therefore gets its own cache entry in
        // adHelper, and an empty range still adds an ad row.
        for (int i = begin; i < end; ++i) {
            adapter.addContent(0, i);
        }
        adapter.addContent(1, adHelper.nextAdIndex++);
    }
}
