/*
 * Keeps one process-wide instance that holds at most one interstitial waiting to be shown, plus
 * the callback of the one on screen. A screen calls loadInterstitialAd early and
 * showInterstitialAd later. Show hands the loaded ad off and clears the field, and the dismiss
 * handler clears the callback before running it. Banners are built fresh on each call into the
 * given container, and native ads are handed to NativeAdHelper.
 */
package app.videocall.common.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;

import app.ads.NativeAdHelper;

/**
 * The one ad entry point of every screen, through the Audience Network SDK. A screen that waits on
 * an interstitial always hears onAdFinished: when the ad is dismissed, or at once when none is
 * loaded, so no screen is stuck behind an ad that never came.
 */
public class AdsManager {

    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Created lazily on the first getInstance call.
     */
    public static AdsManager instance;

    /**
     * Set by loadInterstitialAd and cleared by showInterstitialAd as soon as the ad is shown, so
     * after a show it refers to no ad until the next load.
     */
    public InterstitialAd interstitialAd;
    /**
     * The callback of the interstitial on screen, run when it is dismissed.
     */
    public InterstitialCallback pendingCallback;

    public interface InterstitialCallback {
        void onAdFinished();
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier request, so the ad that shows belongs to the screen that asked last.
     */
    public void loadInterstitialAd(Context context) {
        // Destroys the unshown ad left by an earlier load. An ad already on screen is no longer in
        // this field, so onInterstitialDismissed destroys it instead.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        NativeAdHelper.registerTestDevice();
        interstitialAd = new InterstitialAd(context, interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Read and cleared before the callback runs, so a callback that itself calls
                // showInterstitialAd sets a fresh pendingCallback that this dismissal does not
                // wipe out.
                InterstitialCallback callback = pendingCallback;
                pendingCallback = null;
                ad.destroy();
                if (callback != null) {
                    callback.onAdFinished();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Nothing waits here: showInterstitialAd sees no loaded ad and goes on at once.
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * A loaded ad is shown once and then dropped, so a second call in a row goes on at once.
     */
    public void showInterstitialAd(Context context, InterstitialCallback callback) {
        InterstitialAd ad = interstitialAd;
        // Example: after a load whose onError fired, isAdLoaded is false, so the callback runs at
        // once. A loaded ad is shown instead, and its callback waits for the dismissal.
        if (ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()) {
            interstitialAd = null;
            pendingCallback = callback;
            ad.show();
        } else {
            callback.onAdFinished();
        }
    }

    /**
     * The container holds one banner: an earlier one is removed first.
     */
    public void showBannerAd(Context context, LinearLayout container) {
        NativeAdHelper.registerTestDevice();
        AdView adView = new AdView(context, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    public void showFeedBannerAd(Context context, LinearLayout container) {
        showBannerAd(context, container);
    }

    /**
     * The ad is bound into nativeAdLayout once it loads; adContainer is the placeholder around it.
     */
    public void showNativeAd(Context context, FrameLayout adContainer, NativeAdLayout nativeAdLayout) {
        NativeAdHelper.showCustomFbNativeAd(context, nativeAdLayout, 0);
    }
}
