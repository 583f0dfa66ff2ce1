/*
 * Binds the views of a ScreenSlidePageFragment layout into the fragment's annotated fields and
 * clears them again. bind runs through ButterKnife.bind with the fragment and its root view. Each
 * id is looked up as a required view and cast to the field's declared type. unbind sets every
 * field back to null, so the fragment holds no views once its view is gone.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;
import com.romainpiel.shimmer.ShimmerTextView;

public class ScreenSlidePageFragment$$ViewBinder<T extends ScreenSlidePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAM, "field 'tvAM'");
    target.tvAM = finder.castView(view, R.id.tvAM, "field 'tvAM'");
    view = finder.findRequiredView(source, R.id.tvVol, "field 'tvVol'");
    target.tvVol = finder.castView(view, R.id.tvVol, "field 'tvVol'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvTech, "field 'tvTech'");
    target.tvTech = finder.castView(view, R.id.tvTech, "field 'tvTech'");
    view = finder.findRequiredView(source, R.id.tvTemp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tvTemp, "field 'tvTemp'");
    // The shimmer_tv id fills the field named tv.
    view = finder.findRequiredView(source, R.id.shimmer_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.shimmer_tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvAM = null;
    target.tvVol = null;
    target.tvHealth = null;
    target.tvTech = null;
    target.tvTemp = null;
    target.tv = null;
  }
}
