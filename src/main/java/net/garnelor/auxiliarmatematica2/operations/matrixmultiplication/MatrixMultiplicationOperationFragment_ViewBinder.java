/*
 * Creates the view binding for a fragment. ButterKnife calls bind with the source to search, and
 * the returned Unbinder later clears those bindings.
 */
package net.garnelor.auxiliarmatematica2.operations.matrixmultiplication;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatrixMultiplicationOperationFragment_ViewBinder implements ViewBinder<MatrixMultiplicationOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, MatrixMultiplicationOperationFragment target, Object source) {
    return new MatrixMultiplicationOperationFragment_ViewBinding<>(target, finder, source);
  }
}
