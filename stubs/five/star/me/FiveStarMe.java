// Small working replacement for the FiveStarMe rate prompt, which is not served here.
package five.star.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class FiveStarMe {

    private static FiveStarMe instance;

    private SharedPreferences preferences;
    private int installDays;
    private int launchTimes;
    private boolean debug;

    public static FiveStarMe with(Context context) {
        instance = new FiveStarMe();
        instance.preferences = context.getSharedPreferences("five_star_me", Context.MODE_PRIVATE);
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
        preferences.edit()
                .putLong("install_date", preferences.getLong("install_date", System.currentTimeMillis()))
                .putInt("launch_times", preferences.getInt("launch_times", 0) + 1)
                .apply();
    }

    public static void showRateDialogIfMeetsConditions(Activity activity) {
        SharedPreferences preferences = instance.preferences;
        long days = (System.currentTimeMillis() - preferences.getLong("install_date", 0)) / 86400000L;
        if (!instance.debug && (preferences.getBoolean("rated", false)
                || preferences.getInt("launch_times", 0) < instance.launchTimes || days < instance.installDays)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Enjoying this app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    preferences.edit().putBoolean("rated", true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
