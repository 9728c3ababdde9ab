/*
 * One int constant, assigned once in the static block at class initialization.
 */
package app.mini.privatebrowser.legacy;

public final class MenuIds {
    
    public static final int resId;
    
    static {
        resId = 2131689472;
    }
}
