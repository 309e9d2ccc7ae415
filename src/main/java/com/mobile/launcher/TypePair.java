/*
 * Empty abstract generic class over two type parameters, with no members.
 */
package com.mobile.launcher;

public abstract class TypePair<T, V> {
}
