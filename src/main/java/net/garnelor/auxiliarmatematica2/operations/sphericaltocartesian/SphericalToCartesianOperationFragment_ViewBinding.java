/*
 * Fills the three input fields and the result view of a SphericalToCartesianOperationFragment from
 * a source view and clears them on unbind. The constructor assigns each field through the Finder,
 * and unbind nulls those fields and drops the target reference, so unbind can succeed only once
 * per instance.
 */
package net.garnelor.auxiliarmatematica2.operations.sphericaltocartesian;

import android.support.design.widget.TextInputEditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class SphericalToCartesianOperationFragment_ViewBinding<T extends SphericalToCartesianOperationFragment> implements Unbinder {
  protected T target;

  public SphericalToCartesianOperationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view is not a TextInputEditText, and
    // the quoted field name identifies the field in that error.
    target.txtRho = finder.findRequiredViewAsType(source, R.id.txt_rho, "field 'txtRho'", TextInputEditText.class);
    target.txtTheta = finder.findRequiredViewAsType(source, R.id.txt_theta, "field 'txtTheta'", TextInputEditText.class);
    target.txtPhi = finder.findRequiredViewAsType(source, R.id.txt_phi, "field 'txtPhi'", TextInputEditText.class);
    target.txvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'txvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtRho = null;
    target.txtTheta = null;
    target.txtPhi = null;
    target.txvResult = null;

    this.target = null;
  }
}
