/*
 * Creates the view binding for QuadraticEquationOperationFragment, handing the Finder, the target
 * fragment and the source view to a new QuadraticEquationOperationFragment_ViewBinding.
 */
package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuadraticEquationOperationFragment_ViewBinder implements ViewBinder<QuadraticEquationOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, QuadraticEquationOperationFragment target, Object source) {
    return new QuadraticEquationOperationFragment_ViewBinding<>(target, finder, source);
  }
}
