package app.idiom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog made from a layout whose listed buttons all report to one listener, with the button's
 * id. The listener decides whether to dismiss.
 */
public class ChoiceDialog extends Dialog {
    public ChoiceListener listener;

    public interface ChoiceListener {
        void onClick(View view, int id, ChoiceDialog dialog);
    }

    public ChoiceDialog(Context context) {
        super(context);
    }

    public static ChoiceDialog create(Context context, int layoutId, int[] buttonIds) {
        final ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (final int id : buttonIds) {
            dialog.findViewById(id).setOnClickListener(view -> {
                if (dialog.listener != null) {
                    dialog.listener.onClick(view, id, dialog);
                }
            });
        }
        return dialog;
    }

    /**
     * Sets the text of a TextView in the layout. ClickableSpans in the text respond to taps.
     */
    public void setText(CharSequence text, int textViewId) {
        TextView textView = findViewById(textViewId);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showDialog() {
        show();
    }

    public void hideButton(int id) {
        findViewById(id).setVisibility(View.GONE);
    }
}
