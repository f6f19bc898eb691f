/*
 * Supplies the binder for InverseMatrixOperationFragment by creating an
 * InverseMatrixOperationFragment_ViewBinding for the given target and source.
 */
package net.garnelor.auxiliarmatematica2.operations.inversematrix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InverseMatrixOperationFragment_ViewBinder implements ViewBinder<InverseMatrixOperationFragment> {
  @Override public Unbinder bind(Finder finder, InverseMatrixOperationFragment target, Object source) {
    return new InverseMatrixOperationFragment_ViewBinding<>(target, finder, source);
  }
}
