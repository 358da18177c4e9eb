package com.velrenix;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Generated permission name for this package; regenerate rather than edit.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.velrenix.permission.C2D_MESSAGE";
    }
}
