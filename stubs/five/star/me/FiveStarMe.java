// A small working replacement for the FiveStarMe rate-prompt library, which no registry here serves:
// it counts launches and days since install in SharedPreferences and asks the user to rate the app.
package five.star.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class FiveStarMe {

    private static final String PREFERENCES = "five_star_me";
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String RATED = "rated";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // The settings of the last with() call, read by showRateDialogIfMeetsConditions.
    private static FiveStarMe instance;

    private final Context context;
    private int installDays;
    private int launchTimes;
    private boolean debug;

    private FiveStarMe(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FiveStarMe with(Context context) {
        instance = new FiveStarMe(context);
        return instance;
    }

    public FiveStarMe setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public FiveStarMe setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public FiveStarMe setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void monitor() {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, preferences.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public static void showRateDialogIfMeetsConditions(Activity activity) {
        SharedPreferences preferences = preferences(activity);
        long days = (System.currentTimeMillis() - preferences.getLong(INSTALL_DATE, System.currentTimeMillis())) / DAY_MILLIS;
        boolean due = !preferences.getBoolean(RATED, false)
                && preferences.getInt(LAUNCH_TIMES, 0) >= instance.launchTimes
                && days >= instance.installDays;
        if (!instance.debug && !due) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate it now", (dialog, which) -> {
                    preferences.edit().putBoolean(RATED, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton("Later", null)
                .show();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
