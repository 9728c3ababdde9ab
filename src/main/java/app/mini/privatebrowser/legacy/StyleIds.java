/*
 * Two int constants, five apart, set once each at class initialization.
 */
package app.mini.privatebrowser.legacy;

public final class StyleIds {
    
    public static final int attrOne;
    public static final int attrTwo;
    
    static {
        attrOne = 2130968753;
        attrTwo = 2130968758;
    }
}
