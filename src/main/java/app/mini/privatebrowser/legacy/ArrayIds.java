/*
 * Three consecutive int constants, each assigned exactly once in the static initializer.
 */
package app.mini.privatebrowser.legacy;

public final class ArrayIds {
    
    public static final int resIdA;
    public static final int resIdB;
    public static final int resIdC;
    
    static {
        resIdA = 2131755019;
        resIdB = 2131755020;
        resIdC = 2131755021;
    }
}
