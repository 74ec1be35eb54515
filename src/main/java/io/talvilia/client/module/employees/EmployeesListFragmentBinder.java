/*
 * Looks up the four views the employees list fragment uses by resource id, stores them in its
 * fields, and clears them on unbind. findRequiredViewAsType fails when a view is missing or has
 * the wrong type, and the quoted field name appears in the message.
 */
package io.talvilia.client.module.employees;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.talvilia.client.R;
import io.talvilia.client.view.SideBar;

public class EmployeesListFragmentBinder<T extends EmployeesListFragment> implements Unbinder {
  protected T target;

  public EmployeesListFragmentBinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.sortListView = finder.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.invitation = finder.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at the end, so a second call is rejected here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.invitation = null;

    this.target = null;
  }
}
