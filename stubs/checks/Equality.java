/*
 * Stand-in for Kotlin's Intrinsics.areEqual.
 */
package checks;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
