/*
 * Gives ButterKnife a binding for this fragment: bind builds a ViewBinding that fills the target's
 * view fields from source and returns it for a later unbind.
 */
package net.garnelor.auxiliarmatematica2.operations.coordpolartorectangular;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoordPolarToRectangularOperationFragment_ViewBinder implements ViewBinder<CoordPolarToRectangularOperationFragment> {
  @Override public Unbinder bind(Finder finder, CoordPolarToRectangularOperationFragment target,
      Object source) {
    return new CoordPolarToRectangularOperationFragment_ViewBinding<>(target, finder, source);
  }
}
