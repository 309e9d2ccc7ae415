/*
 * Declares an empty package-private class with no declared members.
 */
package com.mobile.launcher;

class PlaceholderOne {
}
