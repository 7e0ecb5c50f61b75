/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dalraren.mobile.olympusplaza;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalraren.mobile.olympusplaza.permission.C2D_MESSAGE";
    }
}
