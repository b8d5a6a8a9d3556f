/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.renberia.arynews.en;

public final class Manifest {
  public static final class permission {
    /**
     * Being a constant static final String, its value is inlined wherever referenced.
     */
    public static final String C2D_MESSAGE="com.renberia.arynews.en.permission.C2D_MESSAGE";
  }
}
