/*
 * Gives ButterKnife a binding for this fragment: bind creates a ViewBinding that fills the
 * target's view fields from source and returns it for unbind.
 */
package net.garnelor.auxiliarmatematica2.operations.coordrectangulartopolar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoordRectangularToPolarOperationFragment_ViewBinder implements ViewBinder<CoordRectangularToPolarOperationFragment> {
  @Override public Unbinder bind(Finder finder, CoordRectangularToPolarOperationFragment target,
      Object source) {
    return new CoordRectangularToPolarOperationFragment_ViewBinding<>(target, finder, source);
  }
}
