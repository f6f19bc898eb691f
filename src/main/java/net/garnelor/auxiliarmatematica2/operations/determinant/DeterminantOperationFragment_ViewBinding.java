/*
 * Fills the fragment's spinner, matrix layout and result view from the inflated layout. It also
 * routes the spinner's item selection to onMatrixSizeSelect. unbind nulls those fields and removes
 * the selection listener.
 */
package net.garnelor.auxiliarmatematica2.operations.determinant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;

public class DeterminantOperationFragment_ViewBinding<T extends DeterminantOperationFragment> implements Unbinder {
  protected T target;

  /**
   * The spinner is kept here so unbind can remove the selection listener even after target's own
   * field has been set to null.
   */
  private View spnMatrixSizeView;

  public DeterminantOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayMatrix = finder.findRequiredViewAsType(source, R.id.lay_matrix, "field 'mLayMatrix'", MatrixEditTextLayout.class);
    View view;
    // The view is found untyped first, so the same reference can be cast for the field, kept for
    // unbind and given the selection listener.
    view = finder.findRequiredView(source, R.id.spn_matrix_size, "field 'mSpnMatrixSize' and method 'onMatrixSizeSelect'");
    target.mSpnMatrixSize = finder.castView(view, R.id.spn_matrix_size, "field 'mSpnMatrixSize'", Spinner.class);
    spnMatrixSizeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Every selection, including one made from code through setSelection, reaches
        // onMatrixSizeSelect; an empty selection does nothing.
        target.onMatrixSizeSelect(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mTxvDeterminant = finder.findRequiredViewAsType(source, R.id.txv_determinant, "field 'mTxvDeterminant'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayMatrix = null;
    target.mSpnMatrixSize = null;
    target.mTxvDeterminant = null;

    ((AdapterView<?>) spnMatrixSizeView).setOnItemSelectedListener(null);
    spnMatrixSizeView = null;

    this.target = null;
  }
}
