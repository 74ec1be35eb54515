/*
 * Orders EmployeesBean objects by sort-letter string: "@" first, "#" last, all other letters in
 * natural string order.
 */
package io.talvilia.client.module.employees;

import io.talvilia.client.model.EmployeesBean;

import java.util.Comparator;

public class EmployeeSortComparator
    implements Comparator<EmployeesBean> {

  @Override
  public int compare(EmployeesBean o1, EmployeesBean o2) {
    return this.compareSortLetters(o1, o2);
  }

  public int compareSortLetters(EmployeesBean o1, EmployeesBean o2) {
    if (o1.getSortLetters().equals(o2.getSortLetters())) return 0;
    // E.g. ("#","A") skips the -1 branch, then matches o1 equals "#" and returns 1, so "#" sorts
    // after "A".
    return !o1.getSortLetters().equals("@") && !o2.getSortLetters().equals("#")
           ? (!o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("@")
              ? o1.getSortLetters().compareTo(o2.getSortLetters()) : 1) : -1;
  }
}
