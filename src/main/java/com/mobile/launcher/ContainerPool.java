/*
 * Empty action pool type, built by the conversion component factory.
 */
package com.mobile.launcher;

public class ContainerPool<T extends TaskMark> extends ActionRegistry {

}
