/*
 * Binds JieLongActivity's seven clickable views, looked up in the source view, to the activity's
 * one onClick when constructed. Each listener is a DebouncingOnClickListener, so a second tap
 * landing before the first is handled is dropped. findRequiredView throws if an id is absent from
 * the layout, and its message names onClick. unbind does nothing, so the listeners stay attached
 * for the life of the views.
 */
package com.mellator.idiom.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

/**
 * Wires each clickable view of JieLongActivity to its single onClick, which dispatches on the view
 * id.
 */
public class JieLongActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread because it sets listeners on views.
     */
    @UiThread
    public JieLongActivity_ViewBinding(JieLongActivity target, View source) {
        // Passes the tapped view itself, so onClick can tell the buttons apart by getId.
        Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.fanbei_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.xiaguan_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.jieshi_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.answer_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tips_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close control of the full explanation panel goes through the same onClick as the
        // buttons.
        Utils.findRequiredView(source, R.id.all_info_close, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * No view references are kept in fields, so there is nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
