/*
 * Checks that getCurrentNetType turns the subtype of a connected mobile network into its
 * generation label, using Robolectric's shadow ConnectivityManager to fake the active network.
 */
package com.ralbero.seer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GetSystemInfomationUtilTest {

    /**
     * Makes a connected, available mobile network of the given TelephonyManager subtype the active
     * one, then asks the utility for its label; each call replaces the active network set by the
     * previous call.
     */
    private static String typeOn(int subtype) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED));
        return GetSystemInfomationUtil.getCurrentNetType(context);
    }

    @Test
    public void namesTheGenerationOfAMobileNetwork() {
        // HSPA and HSPA+ must both give 3G, 1xRTT must give 2G, and LTE must give 4G.
        assertEquals("3G", typeOn(TelephonyManager.NETWORK_TYPE_HSPA));
        assertEquals("3G", typeOn(TelephonyManager.NETWORK_TYPE_HSPAP));
        assertEquals("2G", typeOn(TelephonyManager.NETWORK_TYPE_1xRTT));
        assertEquals("4G", typeOn(TelephonyManager.NETWORK_TYPE_LTE));
    }
}
