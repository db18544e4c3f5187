/*
 * Casts an Object to any type the caller expects, hiding the unchecked-cast warning in one place.
 */
package com.ralreren.common.util;

public class UncheckedCast {
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        // Generics are erased, so a wrong type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) o;
    }
}
