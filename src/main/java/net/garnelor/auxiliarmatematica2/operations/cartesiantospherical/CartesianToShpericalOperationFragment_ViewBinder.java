/*
 * Gives ButterKnife the binding for CartesianToShpericalOperationFragment; constructing the
 * returned Unbinder binds the fields, and its unbind clears them.
 */
package net.garnelor.auxiliarmatematica2.operations.cartesiantospherical;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartesianToShpericalOperationFragment_ViewBinder implements ViewBinder<CartesianToShpericalOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, CartesianToShpericalOperationFragment target, Object source) {
    return new CartesianToShpericalOperationFragment_ViewBinding<>(target, finder, source);
  }
}
