/*
 * Holds an SSO URL, a domain prefix and postfix, a cloud code and a lock flag, all set by a
 * constructor and exposed only through getters. For cloud code 2 with a non-empty URL, the
 * five-argument constructor fills an empty prefix from the URL and an empty postfix from
 * ZMDomainUtil, keeping any values the caller passed.
 */
package com.belrozo.videobox.common.callback;

import androidx.annotation.NonNull;

import com.belrozo.videobox.util.ZMDomainUtil;

import us.zoom.androidlib.util.StringUtil;

public class SsoCloudInfo {
    private boolean bLocked;
    private String mPost_fix;
    private String mPre_fix;
    private String mSsoUrl;
    private int mSsoCloud = 0;

    /**
     * Leaves every field at its default: null strings, lock false and cloud code 0, so no domain
     * parts are filled in.
     */
    public SsoCloudInfo() {
    }

    public String getPost_fix() {
        return this.mPost_fix;
    }

    public String getPre_fix() {
        return this.mPre_fix;
    }

    public int getSsoCloud() {
        return this.mSsoCloud;
    }

    public String getSsoUrl() {
        return this.mSsoUrl;
    }

    public boolean isbLocked() {
        return this.bLocked;
    }

    @Override
    @NonNull
    public String toString() {
        return "ZMNativeSsoCloudInfo{mSsoUrl='" + this.mSsoUrl + "', mPre_fix='" + this.mPre_fix + "', mPost_fix='" + this.mPost_fix + "', mbLocked=" + this.bLocked + ", mSsoCloud=" + this.mSsoCloud + '}';
    }

    public SsoCloudInfo(String ssoUrl, String preFix, String postFix, int ssoCloud, boolean locked) {
        this.mSsoUrl = ssoUrl;
        this.mPre_fix = preFix;
        this.mPost_fix = postFix;
        this.bLocked = locked;
        this.mSsoCloud = ssoCloud;
        // Fill in missing gov-cloud domain parts from the SSO URL
        if (this.mSsoCloud == 2 && !StringUtil.isEmptyOrNull(this.mSsoUrl)) {
            if (StringUtil.isEmptyOrNull(this.mPre_fix)) {
                this.mPre_fix = ZMDomainUtil.getPreFixForGov(this.mSsoUrl);
            }
            if (StringUtil.isEmptyOrNull(this.mPost_fix)) {
                this.mPost_fix = ZMDomainUtil.getPostFixForGov();
            }
        }
    }
}
