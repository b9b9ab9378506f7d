/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.lantabex.maihue.malaysia.weather;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lantabex.maihue.malaysia.weather.permission.C2D_MESSAGE";
    }
}
