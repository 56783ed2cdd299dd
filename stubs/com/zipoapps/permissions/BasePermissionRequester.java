/*
 * Stand-in for the premium helper library's BasePermissionRequester: f() asks for the permission.
 */
package com.zipoapps.permissions;

public abstract class BasePermissionRequester {

    public abstract void f();
}
