/*
 * Assigns the fragment's equation grid, size spinner and result text by id, and sends spinner
 * selections to onMatrixSizeSelect. unbind nulls those fields, detaches the listener and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package net.garnelor.auxiliarmatematica2.operations.linearsystem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class LinearSystemOperationFragment_ViewBinding<T extends LinearSystemOperationFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the selection listener.
   */
  private View spnMatrixSizeView;

  public LinearSystemOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup here is required and fails when its id is absent, instead of leaving a field
    // null; the grid is typed as LinearSystemMatrixLayout.
    target.mLayMatrix = finder.findRequiredViewAsType(source, R.id.lay_matrix, "field 'mLayMatrix'", LinearSystemMatrixLayout.class);
    view = finder.findRequiredView(source, R.id.spn_matrix_size, "field 'mSpnMatrixSize' and method 'onMatrixSizeSelect'");
    target.mSpnMatrixSize = finder.castView(view, R.id.spn_matrix_size, "field 'mSpnMatrixSize'", Spinner.class);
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
    target.mTxvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'mTxvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayMatrix = null;
    target.mSpnMatrixSize = null;
    target.mTxvResult = null;

    ((AdapterView<?>) spnMatrixSizeView).setOnItemSelectedListener(null);
    spnMatrixSizeView = null;

    this.target = null;
  }
}
