/*
 * Decides whether a banner ad and an offer wall appear in an activity, using MobclickAgent remote
 * config, stored preferences, manifest meta-data and network state. A subclass supplies the policy
 * flags, creates the offer strategy and the fallback ads strategy, and sets the static instance
 * that getInstance returns. init must run first, because it stores the context and prefs that most
 * other methods read. For each activity, switchAdsStrategy picks the ads provider, updateAdsView
 * applies visibility and attaches the view, and the destroy hooks forward to both strategies.
 * Offer points are also tracked locally, under "my_offers" or, in mock mode, "mock_offer".
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AdsManager {

    /**
     * Persisted under "preference_hide_ads". init forces it true while the launch-count gate
     * applies, and checkOffers sets it once points reach 20.
     */
    private boolean hideAds;
    /**
     * True only when the manifest meta-data APPS_HIDE_MODE equals "hideapps", ignoring case. It
     * stays false if the package lookup fails.
     */
    private boolean hideApps;
    /**
     * Set true by init and cleared only by the launch-count gate there.
     */
    private boolean offersVisible;
    protected Context context;
    /**
     * Network rule for ads: "wifi" (the default), "2g", "3g" or "close". Any other value adds no
     * rule beyond having a connection.
     */
    private String adsFlag;
    /**
     * Minimum milliseconds between ad shows. It starts at 0 and changes only when the remote value
     * parses as a number.
     */
    private long adsInterval;
    private SharedPreferences prefs;
    /**
     * Point count read once from "preference_points" in init. Only checkOffers reads it.
     */
    private int points;

    /**
     * Shared no-op defaults, so the strategy fields are never null before init or when offers are
     * disabled.
     */
    protected static final NullOfferStrategy nullOfferStrategy = new NullOfferStrategy();
    protected static final NullAdsStrategy nullAdsStrategy = new NullAdsStrategy();

    private AdsStrategy adsStrategy = nullAdsStrategy;

    private OfferStrategy offerStrategy = nullOfferStrategy;
    protected static AdsManager instance;

    /**
     * Queried only for "rm_btn_text_size", the text size of the remove-ads button. With no entry,
     * the layout's size is kept.
     */
    private Map buttonSizes = new LinkedHashMap();

    /**
     * Maps a key from adsKeys to its AdsStrategy. While it is empty, selectAdsStrategy always
     * falls back to createAdsStrategy. Insertion order matters, because the first entry is the
     * fallback when no configured key matches.
     */
    protected Map adsByKey = new LinkedHashMap();

    /**
     * Ordered provider keys from the "ads_key" config. They are reloaded on every selection.
     */
    private List adsKeys = new ArrayList();
    /**
     * Position in adsKeys of the provider to try next. It is persisted under
     * "preference_ads_index" so the rotation carries on across launches.
     */
    private int adsIndex = 0;

    protected AdsManager() {
    }

    /**
     * Tolerates a null prefs by returning the default, because init reads through this helper.
     */
    private int getIntPref(SharedPreferences prefs, String key, int defaultVal) {
        if (prefs != null) {
            return prefs.getInt(key, defaultVal);
        }
        return defaultVal;
    }

    private boolean getBoolPref(SharedPreferences prefs, String key, boolean defaultVal) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultVal);
        }
        return defaultVal;
    }


    /**
     * Replaces adsKeys with the comma-separated "ads_key" config. Null, empty or blank config
     * falls back to a built-in four-key list. Entries are not trimmed, so "a, b" yields "a" and "
     * b", and " b" only matches an adsByKey key with the same leading space.
     */
    private void loadAdsKeys(Context context) {
        String key = MobclickAgent.getConfigParams(context, "ads_key");
        if (isLogEnabled()) {
            Log.d("ADS", "Recive ads key:" + key);
        }
        if (key == null || key.trim().length() == 0) {
            key = "domob,baidu,guomob,admob";
        }
        if (key != null) {
            String[] keys = key.split(",");
            adsKeys.clear();
            for (String k : keys) {
                adsKeys.add(k);
            }
        }
    }

    private void loadAdsFlag(Context context) {
        adsFlag = MobclickAgent.getConfigParams(context, "ads_flag");
        if (isLogEnabled()) {
            Log.d("ADS", "Recive ads flag:" + adsFlag);
        }
        // A missing or blank flag becomes "wifi", which allows ads only while Wi-Fi is connected.
        if (adsFlag == null || adsFlag.trim().length() == 0) {
            adsFlag = "wifi";
        }
    }

    private void loadAdsInterval(Context context) {
        String interval = MobclickAgent.getConfigParams(context, "ads_interval");
        if (isLogEnabled()) {
            Log.d("ADS", "Recive ads interval:" + interval);
        }
        // A null or non-numeric value is ignored, so the previous interval stays in force.
        if (interval != null) {
            try {
                adsInterval = Long.valueOf(interval);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Never creates the instance. A subclass must assign instance before the first call, or this
     * throws.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("AdsManager instance not set");
        }
        return instance;
    }

    /**
     * In mock mode it starts AppManager's offers activity from the stored context;
     * FLAG_ACTIVITY_NEW_TASK is needed because that context need not be an activity. Otherwise the
     * offer strategy shows its wall.
     */
    public void showOffers(Activity activity) {
        if (isMockMode()) {
            Intent i = new Intent(context, AppManager.getInstance().getOffersActivity());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            offerStrategy.showOfferWall(activity);
        }
    }


    /**
     * Reduces the local balance and clamps it at zero: a balance of 5 minus 8 stores 0. Outside
     * mock mode the strategy spends first, and then the "my_offers" copy is reduced by the same
     * amount. prefs must already be set by init.
     */
    public void deductPoints(Activity activity, int offers) {
        if (isMockMode()) {
            int points = prefs.getInt("mock_offer", 0);
            points -= offers;
            if (points < 0) {
                points = 0;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("mock_offer", points);
            editor.commit();
        } else {
            offerStrategy.spendPoints(activity, offers);
            int points = prefs.getInt("my_offers", 0);
            points -= offers;
            if (points < 0) {
                points = 0;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("my_offers", points);
            editor.commit();
        }
    }

    public void afterActivityDestroy(Activity activity, boolean mainScreen) {
        adsStrategy.afterActivityDestroy(activity, mainScreen);
        offerStrategy.afterActivityDestroy(activity, mainScreen);
    }

    protected abstract OfferStrategy createOfferStrategy();


    /**
     * Steps run in order: the offer strategy is created and initialised, remote config is loaded,
     * and prefs is opened before any stored value is read. The launch-count gate then runs, and
     * the offer status check comes last so it uses the strategy created here. Called again, it
     * replaces the context and re-reads everything.
     */
    public void init(Context context) {
        this.context = context;
        if (isOffersEnabled()) {
            offerStrategy = createOfferStrategy();
            offerStrategy.init(context);
            if (isLogEnabled()) {
                Log.d("ADS", "Finish init offer");
            }
        }
        loadAdsKeys(context);
        loadAdsFlag(context);
        loadAdsInterval(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        offersVisible = true;

        hideAds = getBoolPref(prefs, "preference_hide_ads", false);
        points = getIntPref(prefs, "preference_points", 0);
        adsIndex = getIntPref(prefs, "preference_ads_index", 0);
        // Resets a stale index, for example when the key list shrinks: a stored 5 with 4 keys
        // becomes 0.
        if (adsIndex < 0 || adsIndex > adsKeys.size() - 1) {
            adsIndex = 0;
        }
        if (isLogEnabled()) {
            Log.d("ADS", "Init ads,hideAds:" + hideAds + ",old version offers:" + points);
        }

        boolean enableAdsHide = false;
        try {
            ApplicationInfo appInfo =
                    this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Meta-data ADS_HIDE_MODE equal to "hideads", ignoring case, turns on the launch-count
            // gate below, as does isAdsHideEnabled.
            String adsHideMode = appInfo.metaData.getString("ADS_HIDE_MODE");

            if (adsHideMode != null && adsHideMode.equalsIgnoreCase("hideads")) {
                enableAdsHide = true;
            }

            String appsHideMode = appInfo.metaData.getString("APPS_HIDE_MODE");
            hideApps = appsHideMode != null && appsHideMode.equalsIgnoreCase("hideapps");
            if (isLogEnabled()) {
                Log.d("ADS", "Get meta flags.EnableAdsHide:" + enableAdsHide + ",HideApps:" + hideApps);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ADS", "Error when get appInfo");
            e.printStackTrace();
        }


        // ads and offers stay hidden until the app has been launched often enough
        if (enableAdsHide || isAdsHideEnabled()) {
            if (isLogEnabled()) {
                Log.d("ADS", "Ads hide enabled,launch count is " + Preferences.getInstance().getLaunchCount());
            }
            // Shows ads once the launch count reaches threshold minus one: with a threshold of 3,
            // a count of 2 passes. Passing does not clear hideAds, so a stored true still hides
            // ads.
            if (Preferences.getInstance().getLaunchCount() >= getLaunchThreshold() - 1) {
                offersVisible = true;
            } else {
                offersVisible = false;
                hideAds = true;
            }
        }

        // The status check runs only while the subclass reports it is not done.
        if (isOffersEnabled() && !isOffersCheckDone()) {
            offerStrategy.checkStatus();
            if (isLogEnabled()) {
                Log.d("ADS", "Finish check offer status");
            }
        }
    }

    /**
     * Updates the flag in memory and persists it only when prefs exists, so a call before init is
     * not stored.
     */
    public void setHideAds(boolean hideAds) {
        this.hideAds = hideAds;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("preference_hide_ads", hideAds);
            editor.commit();
        }
    }

    public abstract boolean isOffersCheckDone();

    public abstract int getLaunchThreshold();

    public abstract boolean isAdsHideEnabled();

    public abstract boolean isAdsEnabled();

    public abstract boolean isMockMode();

    public abstract boolean isOffersEnabled();

    public abstract boolean isLogEnabled();

    protected abstract AdsStrategy createAdsStrategy();

    public boolean isHideApps() {
        return hideApps;
    }


    /**
     * Unlike showOffers, this ignores mock mode and always goes to the strategy.
     */
    public void showOfferWall(Activity activity) {
        offerStrategy.showOfferWall(activity);
    }

    /**
     * Adds to the local balance without clamping. Outside mock mode the strategy is credited
     * first, then "my_offers".
     */
    public void addPoints(Activity activity, int offers) {
        if (isMockMode()) {
            int points = prefs.getInt("mock_offer", 0);
            points += offers;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("mock_offer", points);
            editor.commit();
        } else {
            offerStrategy.addPoints(activity, offers);
            int points = prefs.getInt("my_offers", 0);
            points += offers;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("my_offers", points);
            editor.commit();
        }
    }

    /**
     * Must run before updateAdsView in each activity, so the view and sizes come from the newly
     * chosen provider. The strategy is initialised with the application context, not the activity.
     */
    public void switchAdsStrategy(Activity activity, boolean mainScreen) {
        adsStrategy = selectAdsStrategy();
        adsStrategy.init(activity.getApplicationContext());
        adsStrategy.onActivityCreate(activity, mainScreen);
        offerStrategy.onActivityCreate(activity, mainScreen);
    }

    /**
     * Hides ads once either the current offer count or the stored points reach 20: 25 offers and 0
     * points give hideIt true, while 19 and 19 give false. When hideAds is already true, nothing
     * changes, so this method never clears it.
     */
    public void checkOffers(Activity activity) {
        int offer = getOfferCount(activity);
        boolean hideIt;
        if (offer < 20 && points < 20) {
            hideIt = false;
        } else {
            hideIt = true;
        }
        if (isLogEnabled()) {
            Log.d("ADS", "Check offers called,offers is " + offer + ",hideIt:" + hideIt);
        }
        if (hideAds) {
            if (isLogEnabled()) {
                Log.d("ADS", "Check offers called,but hide ads");
            }
        } else {
            setHideAds(hideIt);
        }
    }

    /**
     * The null checks keep this usable even if a subclass factory returned null.
     */
    public void onActivityDestroy(Activity activity, boolean mainScreen) {
        if (adsStrategy != null) {
            adsStrategy.onActivityDestroy(activity, mainScreen);
        }
        if (offerStrategy != null) {
            offerStrategy.onActivityDestroy(activity, mainScreen);
        }
    }

    /**
     * checkOffers runs first so that hideAds is current before shouldHideAds reads it. When ads
     * are hidden, the method returns early and the remove-ads buttons are left untouched. A
     * strategy size of 0 keeps the container's layout size.
     */
    public void updateAdsView(Activity activity) {
        checkOffers(activity);

        // Without an adsContainer view, only the remove-ads button handling below runs.
        ViewGroup adsView = (ViewGroup) activity.findViewById(R.id.adsContainer);
        if (adsView != null) {
            if (shouldHideAds()) {
                if (isLogEnabled()) {
                    Log.d("ADS", "Hide ads!");
                }
                View adView = activity.findViewById(R.id.adsMain);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                return;
            } else {
                if (isLogEnabled()) {
                    Log.d("ADS", "Show ads!");
                }
                adsView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams lp = adsView.getLayoutParams();
                if (adsStrategy.getHeight() != 0) {
                    lp.height = adsStrategy.getHeight();
                }
                if (adsStrategy.getWidth() != 0) {
                    lp.width = adsStrategy.getWidth();
                }

                if (isLogEnabled()) {
                    Log.d("ADS", "Ads container Width:" + adsStrategy.getWidth() + ",Height:" +
                            adsStrategy.getHeight());
                }

                // the ad view is added only once, in front of the container's existing child
                if (adsView.getChildCount() == 1) {
                    View view = adsStrategy.createView(activity);
                    if (isLogEnabled()) {
                        Log.d("ADS", "Ads view created");
                    }
                    if (view != null) {
                        // Zero width with weight 1 lets the ad take the remaining width of a
                        // LinearLayout container.
                        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        adsView.addView(view, 0);
                        adsStrategy.onViewAttached(view);
                        // Recording the show time makes shouldHideAds keep ads hidden for
                        // adsInterval milliseconds afterwards.
                        Preferences.getInstance().setLastShowTime(System.currentTimeMillis());
                    }
                }
            }
        }

        // Both buttons are hidden first, so at most the one chosen below becomes visible.
        View button = activity.findViewById(R.id.ads_remove_btn);
        if(button != null){
            button.setVisibility(View.GONE);
        }
        button = activity.findViewById(R.id.removeAds);
        if(button != null){
            button.setVisibility(View.GONE);
        }

        if (!AppManager.getInstance().isRemoveAdsHidden()) {
            // An available provider uses ads_remove_btn; otherwise removeAds is used.
            Button removeAds = (Button) activity
                    .findViewById(adsStrategy.isAvailable() ? R.id.ads_remove_btn : R.id.removeAds);
            if (removeAds != null) {
                if (isLogEnabled()) {
                    Log.d("ADS", "Init ads remove button");
                }

                Integer size = (Integer) buttonSizes.get("rm_btn_text_size");
                if (size != null) {
                    removeAds.setTextSize(size);
                }
                removeAds.setVisibility(View.VISIBLE);
                // The label reads remove_ads when a click would open the offer wall, and close_ads
                // when a click only hides the ad area.
                removeAds.setText(shouldShowOffers() ? R.string.remove_ads : R.string.close_ads);
                removeAds.setOnClickListener(new RemoveAdsClickListener(this, activity));
            }
        }
    }

    /**
     * Mock mode returns the stored mock balance. Otherwise it returns the larger of the strategy's
     * points and the local copy, saving the strategy's value when it is higher: strategy 10 and
     * local 12 return 12, while strategy 15 and local 12 store and return 15.
     */
    public int getOfferCount(Activity activity) {
        int offers = 0;
        if (isMockMode()) {
            offers = prefs.getInt("mock_offer", 0);
            return offers;
        } else {
            offers = offerStrategy.getPoints(activity);
            int myOffers = prefs.getInt("my_offers", 0);
            if (myOffers >= offers) {
                offers = myOffers;
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("my_offers", offers);
                editor.commit();
            }
            return offers;
        }
    }


    public boolean shouldHideAds() {
        // 60 * 60 * 1000 * 6 = 21,600,000 ms, so ads stay hidden for six hours after the user
        // closed them.
        boolean closeAds = System.currentTimeMillis() - Preferences.getInstance().getLastHideTime() < 60 * 60 * 1000 * 6;
        closeAds |= (System.currentTimeMillis() - Preferences.getInstance().getLastShowTime()) < adsInterval;

        // Ads need some connection, either mobile data or Wi-Fi.
        boolean needShowAds = Preferences.getInstance().isNetworkConnected() || Preferences.getInstance().isWifiConnected();

        boolean wifi = "wifi".equalsIgnoreCase(adsFlag);
        boolean twoG = "2g".equalsIgnoreCase(adsFlag);
        boolean threeG = "3g".equalsIgnoreCase(adsFlag);
        boolean close = "close".equalsIgnoreCase(adsFlag);

        if (isLogEnabled()) {
            Log.d("ADS", "isHideAds called." +
                    "HideAds:" + hideAds +
                    ",EnableAds:" + isAdsEnabled() +
                    ",CloseAds:" + closeAds +
                    ",NetAvailble:" + needShowAds +
                    ",Wifi:" + Preferences.getInstance().isWifiConnected() +
                    ",Ads_flag:" + adsFlag +
                    ",Ads_interval:" + adsInterval +
                    ",2G:" + twoG +
                    ",3G:" + threeG);
        }


        // Any single condition hides ads. "2g" hides unless a slow, fast or Wi-Fi connection is
        // reported. "3g" hides unless a fast or Wi-Fi connection is reported.
        return hideAds ||
                !isAdsEnabled() ||
                closeAds ||
                !needShowAds ||
                close ||
                (wifi && !Preferences.getInstance().isWifiConnected()) ||
                (twoG && !Preferences.getInstance().isSlowNetwork() && !Preferences.getInstance().isFastNetwork() && !Preferences.getInstance().isWifiConnected()) ||
                (threeG && !Preferences.getInstance().isFastNetwork() && !Preferences.getInstance().isWifiConnected());
    }

    public boolean shouldShowOffers() {
        boolean available = offerStrategy.isAvailable();
        boolean needShowAds = Preferences.getInstance().isNetworkConnected() || Preferences.getInstance().isWifiConnected();
        if(isLogEnabled()) {
            Log.d("ADS", "isShowOffers called." +
                    "ShowOffers:" + offersVisible +
                    ",EnableOffers:" + isOffersEnabled() +
                    ",Available:" + available +
                    ",NetAvailble:" + needShowAds +
                    ",OffersStrategy:" + offerStrategy);
        }
        // All four must hold. NullOfferStrategy reports unavailable, so this is false whenever
        // offers are disabled.
        return (offersVisible && isOffersEnabled() && available && needShowAds);
    }

    // picks the next configured ads provider in round-robin order and remembers the position
    protected AdsStrategy selectAdsStrategy() {
        // Config is reloaded here, so changed remote keys, flag or interval take effect at the
        // next activity switch.
        loadAdsKeys(context);
        loadAdsFlag(context);
        loadAdsInterval(context);
        AdsStrategy strategy;
        // Without keyed strategies or keys, the subclass's default strategy is used and the index
        // is not touched.
        if (adsByKey.size() == 0 || adsKeys.size() == 0) {
            strategy = createAdsStrategy();
        } else {
            // The modulo keeps the index in range if the key list changed since it was stored.
            int index = adsIndex % adsKeys.size();
            String key = (String) adsKeys.get(index);
            // Scans forward with wrap-around for a key that has a strategy. With keys [a,b,c],
            // index 0 and only c mapped, it checks b and then c, stopping at index 2.
            if (!adsByKey.containsKey(key)) {
                for (int i = 0; i < adsKeys.size(); i++) {
                    index = (index + 1) % adsKeys.size();
                    key = (String) adsKeys.get(index);
                    if (adsByKey.containsKey(key)) {
                        break;
                    }
                }
            }
            // When no configured key matches, the first mapped strategy is used and adsIndex is
            // not advanced or saved.
            if (!adsByKey.containsKey(key)) {
                Iterator keys = adsByKey.keySet().iterator();
                if (keys.hasNext()) {
                    key = (String) keys.next();

                    strategy = (AdsStrategy) adsByKey.get(key);
                } else {
                    strategy = createAdsStrategy();
                }
            } else {
                strategy = (AdsStrategy) adsByKey.get(key);
                // Advances past the provider just used, wrapping around: with 3 keys, index 2
                // gives 0. The new value is saved for the next launch.
                adsIndex = (index + 1) % adsKeys.size();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("preference_ads_index", adsIndex);
                editor.commit();
                if (isLogEnabled()) {
                    Log.d("ADS", "Current index:" + index + ",Key:" + key + ",AdsStrategy：" + strategy + ",Next index:" + adsIndex);
                }
            }
        }
        return strategy;
    }

}
