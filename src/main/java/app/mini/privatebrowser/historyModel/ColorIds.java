/*
 * One int constant, set in a static block when the class first initializes.
 */
package app.mini.privatebrowser.historyModel;

public final class ColorIds {
    
    public static final int resId;
    
    static {
        resId = 2131099869;
    }
}
