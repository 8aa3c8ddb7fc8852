/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.torvolin.bodyscan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torvolin.bodyscan.permission.C2D_MESSAGE";
    }
}
