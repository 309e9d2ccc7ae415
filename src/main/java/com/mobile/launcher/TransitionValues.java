/*
 * Holds a view together with a string-keyed map of captured values and a list of transitions, and
 * gives them equality, hashing and a text dump.
 */
package com.mobile.launcher;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    final ArrayList<Transition> transitions = new ArrayList<>();
    public View view;
    public final Map<String, Object> values = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        // Equality needs the very same view object, not an equal one, plus equal maps; the
        // transitions list is not compared.
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            return this.view == that.view && this.values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // view must be set before hashing, since its hashCode is called directly.
        return this.view.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        returnValue = returnValue + "    view = " + this.view + "\n";
        returnValue = returnValue + "    values:";

        // Each entry is printed as its key and value on a separate line, in the HashMap's
        // iteration order.
        for (String s : this.values.keySet()) {
            returnValue = returnValue + "    " + s + ": " + this.values.get(s) + "\n";
        }

        return returnValue;
    }
}
