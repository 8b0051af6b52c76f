package d.d.b.b.u0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the ExoPlayer Util (not served by any registry): y(Context, String) gives the user agent that the HTTP
 * data-source factory sends.
 */
public class a0 {

    public static String y(Context context, String applicationName) {
        String versionName = "?";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Keep "?": the user agent is only informative.
        }
        // The library ends the agent with its version tag, not this fixed word.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") stand-in";
    }
}
