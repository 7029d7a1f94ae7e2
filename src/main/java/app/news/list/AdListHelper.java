/*
 * Loads one express feed ad for each ad row of a list and caches its view provider by the row's
 * item id, so a recycled row that is bound again reuses the loaded ad. bindAdView tags the
 * container with that id. It then either attaches a cached provider through attachAdView, or
 * builds a slot request and starts an asynchronous TTAdSdk load. The load's callback fills the
 * cache and attaches the ad only if the container still carries the same tag. Code ids rotate
 * through a counter held on the shared AdManager instance.
 */
package app.news.list;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.common.ui.view.util.ViewUtils;
import app.flow.adapter.FlowItem;
import app.ads.AdManager;
import app.ads.AdSlot2;
import app.ads.ExpressAdLoadListener;

/**
 * 管理列表中的广告
 */
public class AdListHelper
{
    /**
     * Keyed by the FlowItem.id of an ad row. onLoaded adds the entry and the provider's onDestroy
     * removes it, after which the next bind for that id loads a fresh ad.
     */
    public final SparseArray<AdManager.AdViewProvider> adViews = new SparseArray<>();

    /**
     * The owning list takes and increments this once per appended ad row, so ad ids run 0, 1, 2
     * within one list.
     */
    public int nextAdIndex = 0;

    /**
     * The container is emptied first, so a provider that returns no view leaves the row blank
     * instead of showing the previous ad.
     */
    public static void attachAdView(final ViewGroup container, final AdManager.AdViewProvider provider) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        View adView = provider.getAdView();
        if (adView == null) {
            return;
        }
        // After removeAllViews, an ad view that was in this container has no parent. One still
        // held by another container must be detached, because addView rejects a child that already
        // has a parent.
        if (adView.getParent() != container) {
            ViewUtils.removeFromParent(adView);
        }
        container.addView(adView);
    }

    /**
     * position is only logged; the ad is identified by item.id.
     */
    public void bindAdView(final ViewGroup container, final int position, final FlowItem item, int listType, String channel) {
        Log.i("AdListHelper", "Ad onBindView" + position + " " + item);
        final int index = (item != null) ? item.id : -1;
        if (index < 0 || container == null) {
            return;
        }
        // A late load attaches only while the container is still bound to its index.
        container.setTag(index);

        AdManager.AdViewProvider adViewProvider = adViews.get(index);
        if (adViewProvider != null) {
            attachAdView(container, adViewProvider);
            return;
        }

        // Clears an ad left from an earlier binding of this recycled container while the new one
        // loads.
        container.removeAllViews();

        AdSlot2.AdSlotBuilder builder = new AdSlot2.AdSlotBuilder();
        // listType 3 (the QingBao top ad) maps to slot type 5, which always uses
        // splashCodeIds[1] below.
        builder.slotType = listType == 3 ? 5 : 1;
        builder.mainType = listType;
        builder.subType = channel;
        // getMeasuredWidth is 0 until the container has been measured, which gives an accepted
        // width of 0 dp.
        builder.expressViewWidth = ViewUtils.pxToDp(
                container.getContext(),
                container.getMeasuredWidth());

        AdSlot2 request = builder.build();

        AdManager adCenter = AdManager.getInstance();
        Context context = container.getContext();
        AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public void onLoaded(AdManager.AdViewProvider provider) {
                        adViews.put(index, provider);
                        // Compares with the tag set at the start of this call. If the container
                        // was rebound to another id meanwhile, the provider is only cached, and a
                        // later bind for this id attaches it from adViews.
                        if (Integer.valueOf(index).equals(container.getTag())) {
                            attachAdView(container, provider);
                        }
                    }

                    @Override
                    public void onDestroy() {
                        adViews.remove(index);
                    }
                };

        try {
            // rotate through the code ids
            int codeIndex = adCenter.loadCount;
            // The shared counter wraps: with 3 code ids, calls use 0, 1, 2, 0. It advances even
            // for slot type 5. An empty feedCodeIds array throws here and is only logged.
            adCenter.loadCount = codeIndex + 1;
            String[] codeIds = AdManager.feedCodeIds;
            if (adCenter.loadCount >= codeIds.length) {
                adCenter.loadCount = 0;
            }
            String codeId = codeIds[codeIndex];
            if (request.slotType == 5) {
                codeId = AdManager.splashCodeIds[1];
            }
            Log.d("AdCenter", "loadNativeAd " + codeId + " " + request);
            // Requests one ad with deep-link support at the computed width; ExpressAdLoadListener
            // gets the result and is handed the callback above.
            TTAdSdk.getAdManager().createAdNative(context)
                    .loadNativeExpressAd(new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                    .setExpressViewAcceptedSize(request.expressViewWidth, 0.0F).build(),
                            new ExpressAdLoadListener(adCenter, context, callback));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
