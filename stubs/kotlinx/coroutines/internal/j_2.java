/*
 * Stand-in for the coroutines library's main dispatcher holder: a is the main dispatcher.
 */
package kotlinx.coroutines.internal;

public final class j_2 {
    public static final Object a = new Object();
}
