/*
 * Connects AdjointMatrixOperationFragment's fields to views in its inflated layout and routes
 * spinner selections to onMatrixSizeSelect. The constructor looks up each required view by id, and
 * the quoted text names the field in the error raised when a view is missing. unbind reverses this
 * once by nulling the fields and detaching the listener; a second call throws.
 */
package net.garnelor.auxiliarmatematica2.operations.adjointmatrix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.MatrixTextViewLayout;

public class AdjointMatrixOperationFragment_ViewBinding<T extends AdjointMatrixOperationFragment> implements Unbinder {
  protected T target;

  private View spnMatrixSizeView;

  public AdjointMatrixOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The spinner is kept both in the field and in spnMatrixSizeView. This lets unbind remove the
    // selection listener even after the field is nulled.
    view = finder.findRequiredView(source, R.id.spn_matrix_size, "field 'spnMatrixSize' and method 'onMatrixSizeSelect'");
    target.spnMatrixSize = finder.castView(view, R.id.spn_matrix_size, "field 'spnMatrixSize'", Spinner.class);
    spnMatrixSizeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // These two views are bound only as fields and get no listener, so no separate reference to
    // them is kept for unbind.
    target.layMatrix = finder.findRequiredViewAsType(source, R.id.lay_matrix, "field 'layMatrix'", MatrixEditTextLayout.class);
    target.layResultMatrix = finder.findRequiredViewAsType(source, R.id.lay_result_matrix, "field 'layResultMatrix'", MatrixTextViewLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, this check is what stops the bindings from being undone
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spnMatrixSize = null;
    target.layMatrix = null;
    target.layResultMatrix = null;

    ((AdapterView<?>) spnMatrixSizeView).setOnItemSelectedListener(null);
    spnMatrixSizeView = null;

    this.target = null;
  }
}
