/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package bhardwaj.keshav.emotion;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "bhardwaj.keshav.emotion.permission.C2D_MESSAGE";
    }
}
