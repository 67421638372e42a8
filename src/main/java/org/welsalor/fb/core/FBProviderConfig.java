/*
 * Sets up the ad and offer provider singleton. The constructor registers four banner ads in
 * adsByKey under string keys; createAdsStrategy returns nullAdsStrategy, and the offer strategy is
 * a YoumiPointsWall built from the base context. Logging, offers, ads and ad hiding are on, and
 * the launch threshold is 2. selectAdsStrategy looks up adsByKey by overrideKey when that is set
 * and otherwise leaves the choice to the base class.
 */
package org.welsalor.fb.core;

import org.welsalor.admob.AdmobBannerAd;
import org.welsalor.baidu.BaiduBannerAd;
import org.welsalor.base.AdsManager;
import org.welsalor.base.AdsStrategy;
import org.welsalor.base.OfferStrategy;
import org.welsalor.domob.DomobBannerAd;
import org.welsalor.youmi.YoumiBannerAd;
import org.welsalor.youmi.YoumiPointsWall;

public class FBProviderConfig extends AdsManager {
    private static final String overrideKey = null;
    public static void initInstance() {
        // The base instance and the private providerInstance end up pointing at the same new
        // object.
        instance = providerInstance = new FBProviderConfig();
    }

    private static FBProviderConfig providerInstance;

    public FBProviderConfig() {
        super();
        adsByKey.put( "domob", new DomobBannerAd( "" ) );
        adsByKey.put( "admob", new AdmobBannerAd( "" ) );
        adsByKey.put("baidu", new BaiduBannerAd() );
        adsByKey.put( "", new YoumiBannerAd( "", "", false ) );
    }

    @Override
    protected AdsStrategy createAdsStrategy() {
        return nullAdsStrategy;
    }

    @Override
    protected OfferStrategy createOfferStrategy() {
        return new YoumiPointsWall( context, "", "", false );
    }
    
    @Override
    public boolean isLogEnabled() {
        return true;
    }
    
    @Override
    public boolean isOffersEnabled() {
        return true;
    }
    
    @Override
    public boolean isMockMode() {
        return false;
    }
    
    @Override
    public boolean isAdsEnabled() {
        return true;
    }

    @Override
    public boolean isAdsHideEnabled() {
        return true;
    }

    @Override
    public boolean isOffersCheckDone() {
        return false;
    }
    
    @Override
    public int getLaunchThreshold() {
        return 2;
    }
    
    @Override
    protected AdsStrategy selectAdsStrategy() {
        if ( overrideKey != null ) {
            // The looked-up value is cast, so whatever is stored under overrideKey must implement
            // AdsStrategy or this throws ClassCastException.
            return (AdsStrategy) adsByKey.get( overrideKey );
        }
        return super.selectAdsStrategy();
    }
}
