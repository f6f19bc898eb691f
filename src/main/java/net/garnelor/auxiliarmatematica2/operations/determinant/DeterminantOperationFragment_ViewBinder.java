/*
 * Gives ButterKnife a binding for this fragment: bind builds a ViewBinding that wires its views
 * and the size spinner's selection callback.
 */
package net.garnelor.auxiliarmatematica2.operations.determinant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeterminantOperationFragment_ViewBinder implements ViewBinder<DeterminantOperationFragment> {
  @Override public Unbinder bind(Finder finder, DeterminantOperationFragment target,
      Object source) {
    return new DeterminantOperationFragment_ViewBinding<>(target, finder, source);
  }
}
