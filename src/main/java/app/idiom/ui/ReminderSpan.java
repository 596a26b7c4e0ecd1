/*
 * Clickable text span for the launcher that opens a choice dialog, using the dialog_choice_smort
 * layout, that shows the text of string resource tixing. Pressing the cancel button finishes the
 * launcher activity, and either button closes the dialog.
 */
package app.idiom.ui;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.activity.LauncherActivity;

import app.idiom.dialog.ChoiceDialog;

public class ReminderSpan extends ClickableSpan {

    public final LauncherActivity activity;

    public ReminderSpan(LauncherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(@NonNull View widget) {
        Log.i("LauncherActivity", "onClick 3");
        ChoiceDialog choiceDialog = ChoiceDialog.create(activity, R.layout.dialog_choice_smort, new int[]{R.id.cancel_tv, R.id.submit_tv});

        choiceDialog.listener = new ChoiceDialog.ChoiceListener() {

            @Override
            public void onClick(View view, int id, ChoiceDialog dialog) {
                // Declining closes the launcher, while the submit button only dismisses the
                // dialog.
                if (id == R.id.cancel_tv) {
                    activity.finish();
                }
                dialog.dismiss();

            }
        };
        choiceDialog.setText(activity.getResources().getString(R.string.tixing), R.id.content_tv);
        choiceDialog.showDialog();

    }
}
