/*
 * Looks up the fragment's spinner and its two matrix layouts by id, assigns them to its fields,
 * and forwards spinner selections to onMatrixSizeSelect. unbind reverses this: it nulls the
 * fields, detaches the selection listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package net.garnelor.auxiliarmatematica2.operations.inversematrix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.MatrixTextViewLayout;

public class InverseMatrixOperationFragment_ViewBinding<T extends InverseMatrixOperationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the spinner.
   */
  private View spnMatrixSizeView;

  public InverseMatrixOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.spn_matrix_size, "field 'spnMatrixSize' and method 'onMatrixSizeSelect'");
    target.spnMatrixSize = finder.castView(view, R.id.spn_matrix_size, "field 'spnMatrixSize'", Spinner.class);
    spnMatrixSizeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      // Nothing happens without a selection, so the grid keeps its last size.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.layMatrix = finder.findRequiredViewAsType(source, R.id.lay_matrix, "field 'layMatrix'", MatrixEditTextLayout.class);
    target.layResultMatrix = finder.findRequiredViewAsType(source, R.id.lay_result_matrix, "field 'layResultMatrix'", MatrixTextViewLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spnMatrixSize = null;
    target.layMatrix = null;
    target.layResultMatrix = null;

    ((AdapterView<?>) spnMatrixSizeView).setOnItemSelectedListener(null);
    spnMatrixSizeView = null;

    this.target = null;
  }
}
