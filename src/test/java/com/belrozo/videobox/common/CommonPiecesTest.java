/*
 * Covers two small pieces. IdleRunnable calls its callback when run. SsoCloudInfo splits a gov SSO
 * url's host into prefix and postfix using ZMDomainUtil.postFixForGov, unless a prefix is given.
 */
package com.belrozo.videobox.common;

import static org.junit.Assert.*;

import com.belrozo.videobox.common.callback.IdleRunnable;
import com.belrozo.videobox.common.callback.SsoCloudInfo;
import com.belrozo.videobox.util.ZMDomainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CommonPiecesTest {

    @Test
    public void idleRunnableCallsBackAfterDispatch() {
        AtomicBoolean finished = new AtomicBoolean();
        IdleRunnable runnable = new IdleRunnable();
        runnable.setCallback(() -> finished.set(true), true);
        runnable.run();
        assertTrue(finished.get());
    }

    @Test
    public void govCloudPartsComeFromTheSsoUrlUnlessGiven() {
        // A static value, set before the objects are built; it stays set for later tests in the
        // same JVM.
        ZMDomainUtil.postFixForGov = "gov.example.com";
        // Removing ".gov.example.com" from host acme.gov.example.com leaves "acme". A null prefix
        // and an empty postfix are both derived.
        SsoCloudInfo derived = new SsoCloudInfo("https://acme.gov.example.com/sso", null, "", 2, true);
        assertEquals("acme", derived.getPre_fix());
        assertEquals("gov.example.com", derived.getPost_fix());
        assertEquals("ZMNativeSsoCloudInfo{mSsoUrl='https://acme.gov.example.com/sso', mPre_fix='acme', "
                + "mPost_fix='gov.example.com', mbLocked=true, mSsoCloud=2}", derived.toString());

        // A given prefix is kept. Cloud 1 with no prefix derives none.
        assertEquals("mine", new SsoCloudInfo("https://acme.gov.example.com", "mine", null, 2, false).getPre_fix());
        assertNull(new SsoCloudInfo("https://acme.gov.example.com", null, null, 1, false).getPre_fix());
    }
}
