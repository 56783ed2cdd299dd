/*
 * Stand-in for the div-kit action binder of a bundled ads library.
 */
package common;

import android.view.View;

import java.util.List;

import div.DivView;

public class ActionBinder {
    /**
     * Carries out none of the actions; the div-kit binder performs them on the target view.
     */
    public void handleActions(DivView divView, View target, List actions, String reason) {
    }
}
