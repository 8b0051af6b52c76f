/*
 * Loads a native ad from the Audience Network SDK and, once it arrives, builds its view inside a
 * given NativeAdLayout. showCustomFbNativeAd creates a NativeAd for the placement id in
 * IA_MoreAppActivity, registers the test device, attaches a listener and starts an asynchronous
 * load. Only the loaded callback acts: it passes the same ad to inflateCustomAd, which inflates
 * the custom layout, fills its text from the ad's metadata and registers the title and
 * call-to-action button for clicks. Load errors are ignored and inflation errors are printed and
 * swallowed.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;

import java.util.ArrayList;

public class NativeAdHelper {

    public static void registerTestDevice() {
        // Called before each load in showCustomFbNativeAd, so every request goes out with this
        // hash registered as a test device.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

    /**
     * Public and not final, so any code can reassign it at run time.
     */
    public static String providerAuthority = "com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.provider";

    public static void inflateCustomAd(final Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        Log.e("ADS__inflateCustomAd===", "===");
        // Clears any views this ad was registered with earlier, so the registration at the end
        // applies to the new layout only.
        nativeAd.unregisterView();
        try {
            // Add the Ad view into the ad container.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_custom_ad, nativeAdLayout, false);
            // Inflated with attachToRoot false and then added by hand; children already in
            // nativeAdLayout stay, so each call appends one more ad view.
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            // Emptied first so the container ends up holding exactly the one options view at index
            // 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout; its text is still
            // set on the next line.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {
            // Catches anything thrown above, such as a ClassCastException from a view of another
            // type; by then adView may already be attached.
            e.printStackTrace();
        }
    }

    /**
     * pos is used only in the log message.
     */
    public static void showCustomFbNativeAd(final Context context, final NativeAdLayout nativeAdLayout, int pos) {
        Log.e("ADS__===", "=showCustomFBNativeAds==Pos==" + pos);
        final NativeAd nativeAd = new NativeAd(context, IA_MoreAppActivity.nativeAdPlacementId);
        registerTestDevice();
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateCustomAd(context, nativeAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

}
