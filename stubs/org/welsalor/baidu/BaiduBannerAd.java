// Stand-in for the Baidu banner adapter, written for this project: there is no Baidu service,
// so it is the same plain banner as the AdMob stand-in.
package org.welsalor.baidu;

import org.welsalor.admob.AdmobBannerAd;

public class BaiduBannerAd extends AdmobBannerAd {

    public BaiduBannerAd() {
        super("");
    }
}
