/*
 * Butter Knife entry point for the fragment: bind returns a
 * StatisticsOperationFragment_ViewBinding that looks up the views in source and wires them to
 * target.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatisticsOperationFragment_ViewBinder
    implements ViewBinder<StatisticsOperationFragment> {
  @Override
  public Unbinder bind(Finder finder, StatisticsOperationFragment target, Object source) {
    return new StatisticsOperationFragment_ViewBinding<>(target, finder, source);
  }
}
