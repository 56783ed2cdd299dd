/*
 * Stand-in for a library's no-argument function type (plain stand-in): invoke runs it.
 */
package app.quarotia;

public interface Callback {
    void invoke();
}
