package io.talvilia.client.module.employees;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.talvilia.client.R;
import io.talvilia.client.view.SideBar;

/**
 * Fills the fragment's list, side bar, dialog text and invitation button from the layout ids
 * beside them. The quoted names must match those fields.
 */
public class EmployeesListFragmentBinder<T extends EmployeesListFragment> implements Unbinder {
  protected T target;

  public EmployeesListFragmentBinder(T finder, butterknife.internal.Finder finder1, Object source) {
    this.target = finder;

    finder.sortListView = finder1.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    finder.sideBar = finder1.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    finder.dialog = finder1.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    finder.invitation = finder1.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.invitation = null;

    this.target = null;
  }
}
