/*
 * A RecyclerView of QingBao promotion items from a QingBaoPresenter, with top-ad rows. Content
 * holders read presenter.items by item.id at bind and click time, mark the promotion text with a
 * shop icon chosen by channel, and dispatch event 1001 on click. Top-ad holders hand their row to
 * adHelper with list type 3. Updater posts row additions onto this view's thread, and LoadState
 * counts top-ad rows.
 */
package app.news.list;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import app.news.QingBaoData;
import app.article.list.PageView;
import app.article.list.QingBaoPresenter;

public class QingBaoListView extends TouchRecyclerView
{

    /**
     * Must be set before rows are added or the load state changes; Updater and LoadStateListener
     * use it without a null check.
     */
    public FlowAdapter<QingBaoBaseViewHolder> adapter = null;
    public QingBaoPresenter presenter = null;

    /**
     * The values "jd" and "tmall" pick the shop icon and the top image; the channel is also sent
     * as the ad request subType.
     */
    public String channel = "";

    public QingBaoListView(Context context)
    {
        super(context);
    }

    public static class QingBaoBaseViewHolder extends ItemViewHolder {
        public QingBaoBaseViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    public class QingBaoViewHolder extends QingBaoBaseViewHolder {

        public final PageView binding = new PageView() {

        };

        public final TextView titleView;
        public final TextView promotionView;
        public final TextView timeView;
        public final ImageView coverView;

        public QingBaoViewHolder(View view, int viewType) {
            super(view, viewType);
            titleView = view.findViewById(R.id.title);
            promotionView = view.findViewById(R.id.promotion_title);
            timeView = view.findViewById(R.id.create_time);
            coverView = view.findViewById(R.id.cover_image);
        }

        @Override
        public void bind(final int position, final FlowItem item) {
            if(item != null && item.viewType == 0) {
                QingBaoPresenter qingBaoPresenter = presenter;
                int index = item.id;
                // An id outside presenter.items binds nothing but still installs the click
                // listener, which checks the range again when clicked.
                if (index >= 0 && index < qingBaoPresenter.items.size()) {
                    QingBaoData data = qingBaoPresenter.items.get(index);
                    if (titleView != null) {
                        titleView.setText(data.title);
                    }

                    String promotion = data.promotionTitle;
                    VerticalImageSpan span;
                    // ALIGN_CENTER makes VerticalImageSpan's centering apply.
                    // Channels other than "jd" and "tmall" show plain promotion text.
                    if (TextUtils.equals(channel, "jd")) {
                        span = new VerticalImageSpan(getContext(), R.mipmap.icon_jd, VerticalImageSpan.ALIGN_CENTER);
                    } else if (TextUtils.equals(channel, "tmall")) {
                        span = new VerticalImageSpan(getContext(), R.mipmap.icon_taobao, VerticalImageSpan.ALIGN_CENTER);
                    } else {
                        span = null;
                    }
                    if (span != null) {
                        // the first character is replaced by the shop icon
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("I  ");
                        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(promotion);
                        promotionView.setText(builder);
                    } else {
                        promotionView.setText(promotion);
                    }

                    // The fixed prefix is followed by createAt exactly as stored.
                    timeView.setText("\u53d1\u5e03\u4e8e " + data.createAt);
                    Glide.with(itemView.getContext()).load(data.coverImageUrl).into(coverView);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QingBaoPresenter clickPresenter = presenter;
                        int clickIndex = item.id;
                        if (clickIndex >= 0 && clickIndex < clickPresenter.items.size()) {
                            QingBaoData data = clickPresenter.items.get(clickIndex);
                            Log.w("QingBaoPresenter", "onClickAtPosition " + clickIndex + " " + data);
                            String cateId = data.sourceType;
                            String contentId = data.id;
                            String detailUrl = data.sourceUrl;
                            EventDispatcher dispatcher = EventDispatcher.getInstance();
                            Bundle bundle = new Bundle();
                            // The event type is always 3 for this list, and cateId comes from the
                            // item's sourceType rather than from a presenter category.
                            bundle.putInt("1", 3);
                            bundle.putString("2", cateId);
                            bundle.putString("3", contentId);
                            bundle.putString("4", detailUrl);
                            dispatcher.dispatch(1001, bundle);
                        }
                    }
                });
            }else if(item != null){
                if(null != coverView){
                    if(TextUtils.equals(channel, "jd")){
                        coverView.setImageResource(R.mipmap.top_jd);
                    }else if(TextUtils.equals(channel, "tmall")){
                        coverView.setImageResource(R.mipmap.top_taobao);
                    }
                }
            }
        }
    }

    public class TopAdViewHolder extends QingBaoBaseViewHolder
    {
        public TopAdViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void bind(final int position, final FlowItem item) {
            // Only a ViewGroup item view can host the ad. The bind is queued with View.post to run
            // later on the view's thread, and list type 3 makes AdListHelper request slot type 5.
            if(itemView instanceof ViewGroup)
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        adHelper.bindAdView((ViewGroup)itemView, position, item, 3, channel);
                    }
                });
        }
    }

    /**
     * Caches this list's top-ad views by row id, apart from every other list.
     */
    public final AdListHelper adHelper = new AdListHelper();

    /**
     * Appends content rows on this view's thread.
     */
    public final Updater updater = new Updater();

    /**
     * View.post queues each addition to run on the view's UI thread, so callers on other threads
     * never touch the adapter directly.
     */
    public class Updater {
        public void post(final int viewType, final int id) {
            QingBaoListView.this.post(new Runnable() {
                @Override
                public void run() {
                    adapter.addContent(viewType, id);
                }
            });
        }
    }

    /**
     * count is the number of top-ad rows added so far, so it is also the next ad's index.
     */
    public final LoadState loadState = new LoadState();

    public static class LoadState {
        public int count = 0;
    }
}
