package com.nortevio.data;

/**
 * One permission of the user: group, function, and permission (1 or 2 grant it).
 */
public class UserPermission {
    public String group;
    public String func;
    public int permission;
}
