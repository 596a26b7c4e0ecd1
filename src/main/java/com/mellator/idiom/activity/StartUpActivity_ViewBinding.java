/*
 * Connects StartUpActivity to its inflated layout. Each view is looked up by id, and jinbiTv,
 * gengduoLayout and musicIv are cast and stored on the activity. Every clickable view gets a
 * listener that forwards the tapped view to activity.onClick. findRequiredView and castView throw
 * when an id is missing or a view has the wrong class, quoting the field or method text in the
 * message, so layout ids and view types must match these calls.
 */
package com.mellator.idiom.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

public class StartUpActivity_ViewBinding implements Unbinder {
    @UiThread
    public StartUpActivity_ViewBinding(final StartUpActivity activity, View view) {
        // start, start1 and start2 are type-checked as TextViews, but the cast results are not
        // stored; only their click listeners are kept.
        View view2 = Utils.findRequiredView(view, R.id.start, "field 'start' and method 'onClick'");
        Utils.castView(view2, R.id.start, "field 'start'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been handled, so a double tap does not open the same screen twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.start1, "field 'start1' and method 'onClick'");
        Utils.castView(view2, R.id.start1, "field 'start1'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.start2, "field 'start2' and method 'onClick'");
        Utils.castView(view2, R.id.start2, "field 'start2'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // jinbiTv gets no listener; it is stored only so onResume can write the coin count into
        // it.
        activity.jinbiTv = Utils.castView(Utils.findRequiredView(view, R.id.jinbi_tv, "field 'jinbiTv'"), R.id.jinbi_tv, "field 'jinbiTv'", TextView.class);
        // gengduoLayout is both a stored field and a click target, and its taps reach the hide
        // case in onClick.
        view2 = Utils.findRequiredView(view, R.id.gengduo_layout, "field 'gengduoLayout' and method 'onClick'");
        activity.gengduoLayout = Utils.castView(view2, R.id.gengduo_layout, "field 'gengduoLayout'", ConstraintLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // musicIv must be assigned here before onCreate sets its selected state, and bind runs
        // before that read.
        view2 = Utils.findRequiredView(view, R.id.music, "field 'musicIv' and method 'onClick'");
        activity.musicIv = Utils.castView(view2, R.id.music, "field 'musicIv'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // These views are looked up only to attach a listener. Their order does not match the
        // switch in onClick and has no effect, because each listener is independent.
        Utils.findRequiredView(view, R.id.xiaochu_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.jielong_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.kuaixiao_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.lianxian_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.yinsi_tv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.yonghu_tv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tiankong_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.gengduo_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.close_iv, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // gengduo_bg forwards like the others, but onClick has no case for its id, so its taps
        // fall to the default branch.
        Utils.findRequiredView(view, R.id.gengduo_bg, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    /**
     * Nothing is cleared here, so the fields and listeners stay in place after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
