/*
 * Fills the fragment's three input fields and its result view from the inflated layout, looking up
 * each by id as a required view of the expected type. No listeners are attached, so unbind only
 * nulls the four fields and the target, and it throws if run a second time.
 */
package net.garnelor.auxiliarmatematica2.operations.cartesiantospherical;

import android.support.design.widget.TextInputEditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class CartesianToShpericalOperationFragment_ViewBinding<T extends CartesianToShpericalOperationFragment> implements Unbinder {
  protected T target;

  public CartesianToShpericalOperationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing.
    target.txtX = finder.findRequiredViewAsType(source, R.id.txt_x, "field 'txtX'", TextInputEditText.class);
    target.txtY = finder.findRequiredViewAsType(source, R.id.txt_y, "field 'txtY'", TextInputEditText.class);
    target.txtZ = finder.findRequiredViewAsType(source, R.id.txt_z, "field 'txtZ'", TextInputEditText.class);
    target.txvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'txvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtX = null;
    target.txtY = null;
    target.txtZ = null;
    target.txvResult = null;

    this.target = null;
  }
}
