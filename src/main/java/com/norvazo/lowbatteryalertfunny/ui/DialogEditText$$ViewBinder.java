/*
 * ButterKnife binder for DialogEditText. bind finds the required view R.id.edtInput in source and
 * assigns it to target.edtInput, and unbind clears that field.
 */
package com.norvazo.lowbatteryalertfunny.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;

public class DialogEditText$$ViewBinder<T extends DialogEditText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtInput, "field 'edtInput'");
    target.edtInput = finder.castView(view, R.id.edtInput, "field 'edtInput'");
  }

  @Override public void unbind(T target) {
    target.edtInput = null;
  }
}
