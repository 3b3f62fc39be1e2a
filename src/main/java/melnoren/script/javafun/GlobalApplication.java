/*
 * Publishes the running Application through a static getter and AppContext.context, both assigned
 * in onCreate and null until it runs.
 */
package melnoren.script.javafun;

import android.app.Application;

public class GlobalApplication extends Application {
    private static GlobalApplication application;

    public static GlobalApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppContext.context = this;
    }
}
