/*
 * Holds a static Context that GlobalApplication.onCreate sets; it is null before then.
 */
package melnoren.script.javafun;

import android.content.Context;

public class AppContext {
    public static Context context;
}
