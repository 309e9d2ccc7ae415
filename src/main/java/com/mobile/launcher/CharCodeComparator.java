/*
 * Orders strings position by position by the code ResourceUtil.charCode gives each character. The
 * first differing code decides the order, and when one string is a prefix of the other, the
 * shorter one sorts first.
 */
package com.mobile.launcher;

import java.util.Comparator;

final class CharCodeComparator implements Comparator<String> {
	@Override
	public int compare(String lhs, String rhs) {
		return compareCharCodes(lhs, rhs);
	}


    public int compareCharCodes(String lhs, String rhs) {
		char[] left = lhs.toCharArray();
		char[] right = rhs.toCharArray();
		int index = 0;
		while(index < left.length) {
			if(index >= right.length) {
				break;
			}

			int leftCode = ResourceUtil.charCode(left[index]);
			int rightCode = ResourceUtil.charCode(right[index]);
			if(leftCode == rightCode) {
				++index;
			}
			else {
				return leftCode - rightCode;
			}
		}

		if(left.length == right.length) {
			return 0;
		}

		return left.length - right.length;
	}
}
