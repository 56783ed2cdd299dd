/*
 * Stand-in for the div-kit variable lookup of a bundled ads library.
 */
package evaluation;

public interface VariableProvider {
    Object get(String name);
}
