/*
 * Wires eleven clickable views of TianKongActivity to its onClick method with debounced listeners,
 * passing the tapped view so onClick can branch on its id. No fields are assigned on the activity.
 * Each lookup throws if its id is absent from the bound layout, so every id listed must exist
 * there.
 */
package com.mellator.idiom.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

public class TianKongActivity_ViewBinding implements Unbinder {
    @UiThread
    public TianKongActivity_ViewBinding(final TianKongActivity activity, View view) {
        // The quoted "method 'onClick'" text appears only in the exception raised when the view is
        // missing.
        Utils.findRequiredView(view, R.id.back_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.store_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.answer_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tips_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.help_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // The info layout and its close icon both forward to the same method; onClick must tell
        // them apart by id.
        Utils.findRequiredView(view, R.id.all_info_layout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.all_info_close, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.jieshi_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.fanbei_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.xiaguan_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // Each listener is set once when the binding is created and is never removed later.
        Utils.findRequiredView(view, R.id.guoguan_layout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    /**
     * Does no work, so the listeners attached in the constructor stay on their views.
     */
    @Override
    public void unbind() {
    }
}
