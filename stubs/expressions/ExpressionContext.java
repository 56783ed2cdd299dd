/*
 * Stand-in for the div-kit expression context of a bundled ads library.
 */
package expressions;

import variables.Variable;

public class ExpressionContext {

    public interface VariableSource {
        Variable getVariable(String name);
    }

    public VariableSource variableSource;
}
