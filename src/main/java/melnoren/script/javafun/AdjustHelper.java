/*
 * Sets up the Adjust SDK and sends events to it. initialize builds a production config from
 * AppContext.context and the static token, starts the SDK, and registers lifecycle callbacks that
 * pass activity resumes and pauses to Adjust. The static track methods each build an AdjustEvent
 * from a key and send it, with a callback id or revenue where the method takes one. initialize
 * should run before any tracking call.
 */
package melnoren.script.javafun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustHelper {
    /**
     * Read only in initialize, so a change made after initialize does not affect the running SDK.
     */
    private static String appToken = "YOUR_ADJUST_APP_TOKEN";

    // Forwards activity resume/pause to the Adjust SDK for session tracking.
    private final static class AdjustActivityCallbacks  implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ", "onActivityResumed");
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ", "onActivityPaused");
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    }

    public static void trackCustomEvent(String key, String callbackId){
        Log.i("CustomEvent ", "key:" + key);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        adjustEvent.setCallbackId(callbackId);
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * Logs the key, amount and currency, then sends one event carrying that revenue.
     */
    public static void trackAdRevenue(String key, int revenue , String currency){
        Log.i("Ad_Revenue ", "key:" + key + ", num: " + revenue + ", cy: " + currency);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // The int amount widens to the SDK's double revenue, so only whole amounts can be passed.
        adjustEvent.setRevenue(revenue, currency);
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * Sends the event with no callback id and no revenue.
     */
    public static void trackSimpleEvent(String key){
        Adjust.trackEvent(new AdjustEvent(key));
    }
    public static void initialize() {
        Log.i("AdjustMrg ", "Adjust_AppToken：" + appToken);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(AppContext.context, appToken, environment);
        // WARN keeps SDK logging to warnings and above.
        config.setLogLevel(LogLevel.WARN);
        Adjust.onCreate(config);
        // Only resumes and pauses after this point are forwarded. Each call to initialize adds
        // another callbacks instance, so it should run once.
        GlobalApplication.getApplication().registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
    }
}
