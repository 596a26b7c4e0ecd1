/*
 * Handles the buttons of a launcher choice dialog. Submitting records START_TIPS_INIT in
 * preferences, starts ad setup and resumes a waiting launch if permissions are already granted,
 * while cancelling finishes the launcher.
 */
package app.idiom.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.HyApplication;
import com.mellator.idiom.activity.LauncherActivity;

import app.idiom.dialog.ChoiceDialog;
import app.util.GameUtils;

public class StartTipsListener implements ChoiceDialog.ChoiceListener {

    public final LauncherActivity activity;

    public StartTipsListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int id, ChoiceDialog dialog) {
        if (id == R.id.submit_tv) {
            SharedPreferences.Editor editor = activity.settings.preferences.edit();
            editor.putBoolean("START_TIPS_INIT", true);
            editor.commit();
            HyApplication.instance.initAds();
            if (GameUtils.hasPermissions(activity, activity.permissions)) {
                if (activity.pendingLaunch) {
                    // Clearing the flag before launching keeps a second confirmation from
                    // launching again.
                    activity.pendingLaunch = false;
                    activity.launch();
                }
            }
        } else if (id == R.id.cancel_tv) {
            activity.finish();
        }
        // The dialog is dismissed for any button, including IDs other than the two handled.
        dialog.dismiss();
    }
}
