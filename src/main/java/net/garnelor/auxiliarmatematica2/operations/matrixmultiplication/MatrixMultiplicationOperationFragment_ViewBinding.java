/*
 * Connects a MatrixMultiplicationOperationFragment to its views. The constructor looks up each
 * view by id in source through the Finder, stores it in the fragment's fields and routes item
 * selections from all four size spinners to onMatrixSizeSelect. unbind reverses this by clearing
 * those fields and detaching the spinner listeners. The spinner views are also kept in this
 * class's own fields, so unbind can still reach them after the fragment's fields are nulled.
 */
package net.garnelor.auxiliarmatematica2.operations.matrixmultiplication;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.MatrixTextViewLayout;

public class MatrixMultiplicationOperationFragment_ViewBinding<T extends MatrixMultiplicationOperationFragment> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null at the end, and that null marks the bindings as
   * cleared.
   */
  protected T target;

  private View spnMatrixSize1ColView;

  private View spnMatrixSize1RowView;

  private View spnMatrixSize2ColView;

  private View spnMatrixSize2RowView;

  public MatrixMultiplicationOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description when source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.spn_matrix_size_1col, "field 'spnMatrixSize1Col' and method 'onMatrixSizeSelect'");
    // castView checks that the found view is a Spinner before it is assigned to the fragment's
    // field.
    target.spnMatrixSize1Col = finder.castView(view, R.id.spn_matrix_size_1col, "field 'spnMatrixSize1Col'", Spinner.class);
    spnMatrixSize1ColView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Each selection is forwarded unchanged. onMatrixSizeSelect tells the four spinners apart by
      // parent.getId().
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      // Having nothing selected is ignored, so the grids keep their last size.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.spn_matrix_size_1row, "field 'spnMatrixSize1Row' and method 'onMatrixSizeSelect'");
    target.spnMatrixSize1Row = finder.castView(view, R.id.spn_matrix_size_1row, "field 'spnMatrixSize1Row'", Spinner.class);
    spnMatrixSize1RowView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.spn_matrix_size_2col, "field 'spnMatrixSize2Col' and method 'onMatrixSizeSelect'");
    target.spnMatrixSize2Col = finder.castView(view, R.id.spn_matrix_size_2col, "field 'spnMatrixSize2Col'", Spinner.class);
    spnMatrixSize2ColView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.spn_matrix_size_2row, "field 'spnMatrixSize2Row' and method 'onMatrixSizeSelect'");
    target.spnMatrixSize2Row = finder.castView(view, R.id.spn_matrix_size_2row, "field 'spnMatrixSize2Row'", Spinner.class);
    spnMatrixSize2RowView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMatrixSizeSelect(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The grid layouts only need a field, so findRequiredViewAsType does the lookup and the cast
    // in one call and no view reference is kept.
    target.layMatrix1 = finder.findRequiredViewAsType(source, R.id.lay_matrix1, "field 'layMatrix1'", MatrixEditTextLayout.class);
    target.layMatrix2 = finder.findRequiredViewAsType(source, R.id.lay_matrix2, "field 'layMatrix2'", MatrixEditTextLayout.class);
    target.layResultMatrix = finder.findRequiredViewAsType(source, R.id.lay_result_matrix, "field 'layResultMatrix'", MatrixTextViewLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are nulled first. Listeners are then detached through the stored view
    // references, not through the now-null fields.
    target.spnMatrixSize1Col = null;
    target.spnMatrixSize1Row = null;
    target.spnMatrixSize2Col = null;
    target.spnMatrixSize2Row = null;
    target.layMatrix1 = null;
    target.layMatrix2 = null;
    target.layResultMatrix = null;

    ((AdapterView<?>) spnMatrixSize1ColView).setOnItemSelectedListener(null);
    spnMatrixSize1ColView = null;
    ((AdapterView<?>) spnMatrixSize1RowView).setOnItemSelectedListener(null);
    spnMatrixSize1RowView = null;
    ((AdapterView<?>) spnMatrixSize2ColView).setOnItemSelectedListener(null);
    spnMatrixSize2ColView = null;
    ((AdapterView<?>) spnMatrixSize2RowView).setOnItemSelectedListener(null);
    spnMatrixSize2RowView = null;

    // Cleared last, so the check above rejects any later unbind.
    this.target = null;
  }
}
