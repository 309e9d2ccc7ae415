/*
 * Sorts AppProcessInfo objects for a raw Comparator, so both arguments are cast and any other
 * element type throws ClassCastException.
 */
package com.mobile.launcher;

import java.util.Comparator;

/**
 * 进程信息比较器：按 uid 升序，同 uid 时按内存降序。
 */
public class FileComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2) {
    return compareFiles ((AppProcessInfo) o1,(AppProcessInfo) o2);
  }

  public int compareFiles(AppProcessInfo ps1, AppProcessInfo ps2) {
    if (ps1.getUid() == ps2.getUid()) {
      if (ps1.getMemory() < ps2.getMemory()) {
        return 1;
      } else if (ps1.getMemory() == ps2.getMemory()) {
        return 0;
      } else
        return -1;
    } else {
      // Only the sign of the uid difference matters: uid 1000 against uid 10001 gives a negative
      // result, so 1000 sorts first.
      return ps1.getUid() - ps2.getUid();
    }
  }

}
