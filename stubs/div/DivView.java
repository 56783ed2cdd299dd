/*
 * Stand-in for the div-kit view of a bundled ads library.
 */
package div;

public interface DivView {
}
