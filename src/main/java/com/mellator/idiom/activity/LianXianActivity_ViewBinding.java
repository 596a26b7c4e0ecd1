/*
 * Wires thirteen views in a LianXianActivity layout to that activity's single onClick handler. The
 * constructor looks up each view by ID under the given root view and attaches a debouncing click
 * listener that forwards the clicked view. Because every view shares one handler, the activity
 * must tell them apart by the view it receives. No references are kept, so unbinding has nothing
 * to release.
 */
package com.mellator.idiom.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.glwl.idiom.vivo.R;

/**
 * Implements Unbinder so the activity can hold the binding and call unbind later.
 */
public class LianXianActivity_ViewBinding implements Unbinder {
  @UiThread
  public LianXianActivity_ViewBinding(final LianXianActivity target, View source) {
    // One local is reused for every lookup because each listener needs the view only while it is
    // being attached.
    View view;
    // findRequiredView throws if the ID is absent from source, and the description string is used
    // in that error message, so a layout missing any of these views fails during binding.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, which guards
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target is captured by the listener, so onClick receives the clicked view and must
        // branch on its ID.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_info_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_info_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshi_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanbei_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaguan_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guoguan_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carry_on, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameover_layout_include, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Empty because the constructor stores no fields; the listeners stay attached to their views
   * after unbind.
   */
  @Override
  public void unbind() {
  }
}
