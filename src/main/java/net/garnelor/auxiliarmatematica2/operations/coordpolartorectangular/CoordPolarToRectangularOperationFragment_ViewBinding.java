/*
 * Fills the fragment's three view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package net.garnelor.auxiliarmatematica2.operations.coordpolartorectangular;

import android.support.design.widget.TextInputEditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class CoordPolarToRectangularOperationFragment_ViewBinding<T extends CoordPolarToRectangularOperationFragment> implements Unbinder {
  protected T target;

  public CoordPolarToRectangularOperationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source as the given type. The quoted string names
    // the field in the error raised when a view is absent.
    target.txtModule = finder.findRequiredViewAsType(source, R.id.txt_module, "field 'txtModule'", TextInputEditText.class);
    target.txtAngle = finder.findRequiredViewAsType(source, R.id.txt_angle, "field 'txtAngle'", TextInputEditText.class);
    target.txvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'txvResult'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first one sets target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtModule = null;
    target.txtAngle = null;
    target.txvResult = null;

    this.target = null;
  }
}
