/*
 * Stand-in for a letter-named callback of a bundled library: the "will not ask again" answer to the
 * location request, which the app leaves to the weather tab's own missing-permission view.
 */
package com.applovin.exoplayer2.b;

import permission.PermissionChecker;

public final class z_2 implements PermissionChecker.Listener {

    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Object requester) {
    }
}
