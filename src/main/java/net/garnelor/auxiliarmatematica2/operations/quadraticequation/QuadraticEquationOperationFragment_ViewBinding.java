/*
 * Fills the four view fields of a QuadraticEquationOperationFragment from a source view and clears
 * them again on unbind. The constructor assigns each field through the Finder, and unbind nulls
 * them and drops the target reference, so unbind can succeed only once per instance.
 */
package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class QuadraticEquationOperationFragment_ViewBinding<T extends QuadraticEquationOperationFragment> implements Unbinder {
  protected T target;

  public QuadraticEquationOperationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view has another type, and the quoted
    // field name identifies the field in that error.
    target.txtA = finder.findRequiredViewAsType(source, R.id.txt_a, "field 'txtA'", EditText.class);
    target.txtB = finder.findRequiredViewAsType(source, R.id.txt_b, "field 'txtB'", EditText.class);
    target.txtC = finder.findRequiredViewAsType(source, R.id.txt_c, "field 'txtC'", EditText.class);
    target.txvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'txvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtA = null;
    target.txtB = null;
    target.txtC = null;
    target.txvResult = null;

    this.target = null;
  }
}
