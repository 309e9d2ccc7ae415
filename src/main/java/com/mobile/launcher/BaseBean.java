/*
 * Empty Serializable base that the theme item and theme list response beans extend.
 */
package com.mobile.launcher;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
