/*
 * Binds the panel that the screen bindings include at R.id.all_info_layout. bind checks for
 * R.id.all_info_close and R.id.recyclerView inside the given view, then wraps it, keeping the
 * panel root and the RecyclerView as fields.
 */
package ui.idiom.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glwl.idiom.vivo.R;

public final class InfoPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind casts the passed view once and supplies it twice.
     */
    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final RecyclerView recordsList;

    public InfoPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView closeText,
            @NonNull ConstraintLayout panelLayout,
            @NonNull RecyclerView recordsList
    ) {
        this.rootView = rootView;
        this.panelLayout = panelLayout;
        this.recordsList = recordsList;
    }

    @NonNull
    public static InfoPanelBinding bind(@NonNull View rootView) {
        int id = R.id.all_info_close;
        TextView closeText = rootView.findViewById(id);
        if (closeText != null) {
            // The cast sits between the two lookups, so a panel root of the wrong type fails with
            // a ClassCastException only after all_info_close has been found.
            ConstraintLayout panelLayout = (ConstraintLayout) rootView;
            id = R.id.recyclerView;
            RecyclerView recordsList = rootView.findViewById(id);
            if (recordsList != null) {
                return new InfoPanelBinding(
                        (ConstraintLayout) rootView, closeText, panelLayout, recordsList);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
