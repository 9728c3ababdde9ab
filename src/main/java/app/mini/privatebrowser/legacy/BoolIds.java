/*
 * One int constant, set in a static block at class initialization.
 */
package app.mini.privatebrowser.legacy;

public final class BoolIds {
    
    public static final int resId;
    
    static {
        resId = 2131034117;
    }
}
