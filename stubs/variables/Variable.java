/*
 * Stand-in for the div-kit variable of a bundled ads library.
 */
package variables;

public interface Variable {
    Object getValue();
}
