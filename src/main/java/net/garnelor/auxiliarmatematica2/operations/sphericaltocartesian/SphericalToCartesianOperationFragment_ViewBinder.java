/*
 * Creates the view binding for SphericalToCartesianOperationFragment, handing the Finder, the
 * target fragment and the source view to a new SphericalToCartesianOperationFragment_ViewBinding.
 */
package net.garnelor.auxiliarmatematica2.operations.sphericaltocartesian;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SphericalToCartesianOperationFragment_ViewBinder implements ViewBinder<SphericalToCartesianOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, SphericalToCartesianOperationFragment target, Object source) {
    return new SphericalToCartesianOperationFragment_ViewBinding<>(target, finder, source);
  }
}
