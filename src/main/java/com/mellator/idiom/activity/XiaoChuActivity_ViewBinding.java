/*
 * Attaches the activity's single onClick handler to eleven views, the same ids listed in its
 * @OnClick annotation. For each id it looks up a required view in source and sets a
 * DebouncingOnClickListener whose doClick passes the tapped view to target.onClick, whose switch
 * on the view id picks the action. ButterKnife.bind(this) in the activity's onCreate creates this
 * object after setContentView, so the layout must already contain every id or findRequiredView
 * throws. The string argument is only used in that exception's message.
 */
package com.mellator.idiom.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

public class XiaoChuActivity_ViewBinding implements Unbinder {
    @UiThread
    public XiaoChuActivity_ViewBinding(XiaoChuActivity target, View source) {
        // Debouncing drops a repeat click that arrives before the previous click has been released
        // on the main thread, so a fast double tap runs onClick once.
        Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.store_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
        Utils.findRequiredView(source, R.id.help_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.guoguan_layout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.all_info_layout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.all_info_close, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
    }

    /**
     * Nothing is released here: the listeners stay attached to their views, and they keep a
     * reference to the activity for as long as those views exist.
     */
    @Override
    public void unbind() {
    }
}
