/*
 * Four rising int constants set at class initialization; textIdA and textIdB are consecutive,
 * while the later two are not.
 */
package app.mini.privatebrowser.legacy;

public final class TextIds {
    
    public static final int textIdA;
    public static final int textIdB;
    public static final int textIdC;
    public static final int textIdD;
    
    static {
        textIdA = 2131558401;
        textIdB = 2131558402;
        textIdC = 2131558410;
        textIdD = 2131558415;
    }
}
