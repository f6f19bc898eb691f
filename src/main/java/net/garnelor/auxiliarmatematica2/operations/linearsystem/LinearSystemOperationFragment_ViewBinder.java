/*
 * Supplies the binder for LinearSystemOperationFragment by creating a
 * LinearSystemOperationFragment_ViewBinding that wires its views.
 */
package net.garnelor.auxiliarmatematica2.operations.linearsystem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LinearSystemOperationFragment_ViewBinder implements ViewBinder<LinearSystemOperationFragment> {
  @Override public Unbinder bind(Finder finder, LinearSystemOperationFragment target, Object source) {
    return new LinearSystemOperationFragment_ViewBinding<>(target, finder, source);
  }
}
