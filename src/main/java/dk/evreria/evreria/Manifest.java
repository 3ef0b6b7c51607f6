/*
 * Constant holding this package's C2D_MESSAGE permission name.
 */
package dk.evreria.evreria;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="dk.evreria.evreria.permission.C2D_MESSAGE";
    }
}
