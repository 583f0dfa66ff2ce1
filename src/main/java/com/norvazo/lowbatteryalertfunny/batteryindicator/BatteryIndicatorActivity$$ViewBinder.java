/*
 * ButterKnife binder that wires the battery screen's four text views and lock-screen switch into
 * the activity's annotated fields. bind looks each view up by id in the given source and casts it
 * to the field's type; the quoted field names only label the finder's error messages. unbind
 * clears the same five fields so the activity stops holding the views, and it must be kept in step
 * with bind whenever a field is added.
 */
package com.norvazo.lowbatteryalertfunny.batteryindicator;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;

public class BatteryIndicatorActivity$$ViewBinder<T extends BatteryIndicatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.tvVol, "field 'tvVol'");
    target.tvVol = finder.castView(view, R.id.tvVol, "field 'tvVol'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvTech, "field 'tvTech'");
    target.tvTech = finder.castView(view, R.id.tvTech, "field 'tvTech'");
    view = finder.findRequiredView(source, R.id.tvTemp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tvTemp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.switchLockScreen, "field 'switchLockScreen'");
    target.switchLockScreen = finder.castView(view, R.id.switchLockScreen, "field 'switchLockScreen'");
  }

  @Override public void unbind(T target) {
    target.tvVol = null;
    target.tvHealth = null;
    target.tvTech = null;
    target.tvTemp = null;
    target.switchLockScreen = null;
  }
}
