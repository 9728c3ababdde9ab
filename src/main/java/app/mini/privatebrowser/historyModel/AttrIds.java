/*
 * One int constant, assigned at class initialization rather than inlined into callers.
 */
package app.mini.privatebrowser.historyModel;

public final class AttrIds {
    
    public static final int resId;
    
    static {
        resId = 2130969011;
    }
}
