/*
 * Gives ButterKnife the binding for AdjointMatrixOperationFragment; constructing the returned
 * Unbinder binds the views, and calling its unbind releases them.
 */
package net.garnelor.auxiliarmatematica2.operations.adjointmatrix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdjointMatrixOperationFragment_ViewBinder implements ViewBinder<AdjointMatrixOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, AdjointMatrixOperationFragment target, Object source) {
    return new AdjointMatrixOperationFragment_ViewBinding<>(target, finder, source);
  }
}
