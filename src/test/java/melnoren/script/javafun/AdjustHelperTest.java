/*
 * Checks AdjustHelper by replacing the Adjust package handler with a proxy that records each
 * call's method name into a shared buffer, plus the parameters of any ActivityPackage passed
 * first. setUp grants INTERNET, sets the appToken field, installs the proxy before initialize
 * runs, then starts an activity so a resume can reach the handler. Each test then polls the buffer
 * for an expected fragment.
 */
package melnoren.script.javafun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IPackageHandler;

import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdjustHelperTest {
    /**
     * Static and never cleared, so text from earlier tests stays in it. StringBuffer is
     * synchronized, because appends may come from another thread while the test polls.
     */
    private static final StringBuffer sent = new StringBuffer();

    @Before
    public void setUp() {
        shadowOf(GlobalApplication.getApplication()).grantPermissions("android.permission.INTERNET");
        ReflectionHelpers.setStaticField(AdjustHelper.class, "appToken", "abcdefghijkl");
        // args is null for calls with no arguments, so only the method name is logged for those.
        AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IPackageHandler.class}, (proxy, method, args) -> sent.append(method.getName())
                        .append(args != null && args[0] instanceof ActivityPackage item ? item.getParameters() : "")));
        AdjustHelper.initialize();
        Robolectric.buildActivity(Activity.class).setup();
    }

    private static void sent(String part) {
        // Polls up to 100 times at 50 ms each, about 5 seconds in all. If the fragment never
        // appears, the assert fails and shows the whole buffer.
        for (int i = 0; i < 100 && sent.indexOf(part) < 0; i++) {
            LockSupport.parkNanos(50_000_000);
        }
        assertTrue(part + " in " + sent, sent.indexOf(part) >= 0);
    }

    @Test
    public void initializeStartsAdjustWithTheTokenInProduction() {
        sent("app_token=abcdefghijkl");
        sent("environment=production");
    }

    @Test
    public void resumeAndPauseReachAdjust() {
        sent("resumeSending");
        Robolectric.buildActivity(Activity.class).setup().pause();
        sent("pauseSending");
    }

    @Test
    public void trackCustomEventSendsTheCallbackId() {
        AdjustHelper.trackCustomEvent("custom", "callback7");
        sent("event_callback_id=callback7");
    }

    @Test
    public void trackAdRevenueSendsRevenueAndCurrency() {
        AdjustHelper.trackAdRevenue("revenue", 5, "EUR");
        sent("revenue=5.00000");
        sent("currency=EUR");
    }

    @Test
    public void trackSimpleEventSendsTheEvent() {
        AdjustHelper.trackSimpleEvent("simple");
        sent("event_token=simple");
    }
}
