/*
 * Binds the holder's textView to the view with id R.id.text_view inside an item layout;
 * findRequiredView throws if the layout has no view with that id.
 */
package com.mellator.idiom.adapter;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

public class XiaoChuAdapter$XiaoChuHolder_ViewBinding implements Unbinder {

    @UiThread
    public XiaoChuAdapter$XiaoChuHolder_ViewBinding(XiaoChuAdapter.XiaoChuHolder xiaoChuHolder, View view) {
        xiaoChuHolder.textView = Utils.castView(Utils.findRequiredView(view, R.id.text_view, "field 'textView'"), R.id.text_view,"field 'textView'",AppCompatTextView.class);
    }

    /**
     * Nothing is released here, so the holder keeps its textView reference.
     */
    @Override
    public void unbind() {
    }
}
