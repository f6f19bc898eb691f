/*
 * ButterKnife hook that binds a HistoryActivity by creating a HistoryActivity_ViewBinding from the
 * finder and source, and returns it as the Unbinder.
 */
package net.garnelor.auxiliarmatematica2.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
    return new HistoryActivity_ViewBinding<>(target, finder, source);
  }
}
