/*
 * Holds 116 int constants in three series: a base series from viewLoA to viewUpZ, a 0 series for
 * every letter, and a 1 series that exists only for viewLoA to viewLoL. Each field is a blank
 * final assigned once in the static block. The values are therefore read at runtime when the class
 * first initializes, not inlined into callers, and they cannot serve as switch case labels. Within
 * each series the values rise with letter order, and the series occupy separate ranges, base below
 * 0 below 1.
 */
package app.mini.privatebrowser.legacy;

public final class SettingsViewIds {
    
    /**
     * The 52 base fields take values from 2131230830 to 2131230893, rising with letter order but
     * with gaps; for example, viewLoA to viewLoB skips 2131230831.
     */
    public static final int viewLoA;
    public static final int viewLoA0;
    /**
     * Only the Lo fields A to L have a 1 member, twelve in all.
     */
    public static final int viewLoA1;
    public static final int viewLoB;
    public static final int viewLoB0;
    public static final int viewLoB1;
    public static final int viewLoC;
    public static final int viewLoC0;
    public static final int viewLoC1;
    public static final int viewLoD;
    public static final int viewLoD0;
    public static final int viewLoD1;
    public static final int viewLoE;
    public static final int viewLoE0;
    public static final int viewLoE1;
    public static final int viewLoF;
    public static final int viewLoF0;
    public static final int viewLoF1;
    public static final int viewLoG;
    public static final int viewLoG0;
    public static final int viewLoG1;
    public static final int viewLoH;
    public static final int viewLoH0;
    public static final int viewLoH1;
    public static final int viewLoI;
    public static final int viewLoI0;
    public static final int viewLoI1;
    public static final int viewLoJ;
    public static final int viewLoJ0;
    public static final int viewLoJ1;
    public static final int viewLoK;
    public static final int viewLoK0;
    public static final int viewLoK1;
    public static final int viewLoL;
    public static final int viewLoL0;
    public static final int viewLoL1;
    /**
     * From M on, each Lo letter has only a base and a 0 field.
     */
    public static final int viewLoM;
    public static final int viewLoM0;
    public static final int viewLoN;
    public static final int viewLoN0;
    public static final int viewLoO;
    public static final int viewLoO0;
    public static final int viewLoP;
    public static final int viewLoP0;
    public static final int viewLoQ;
    public static final int viewLoQ0;
    public static final int viewLoR;
    public static final int viewLoR0;
    public static final int viewLoS;
    public static final int viewLoS0;
    public static final int viewLoT;
    public static final int viewLoT0;
    public static final int viewLoU;
    public static final int viewLoU0;
    public static final int viewLoV;
    public static final int viewLoV0;
    public static final int viewLoW;
    public static final int viewLoW0;
    public static final int viewLoX;
    public static final int viewLoX0;
    public static final int viewLoY;
    public static final int viewLoY0;
    public static final int viewLoZ;
    public static final int viewLoZ0;
    /**
     * Every Up letter pairs a base field with a 0 field and never has a 1 field.
     */
    public static final int viewUpA;
    public static final int viewUpA0;
    public static final int viewUpB;
    public static final int viewUpB0;
    public static final int viewUpC;
    public static final int viewUpC0;
    public static final int viewUpD;
    public static final int viewUpD0;
    public static final int viewUpE;
    public static final int viewUpE0;
    public static final int viewUpF;
    public static final int viewUpF0;
    public static final int viewUpG;
    public static final int viewUpG0;
    public static final int viewUpH;
    public static final int viewUpH0;
    public static final int viewUpI;
    public static final int viewUpI0;
    public static final int viewUpJ;
    public static final int viewUpJ0;
    public static final int viewUpK;
    public static final int viewUpK0;
    public static final int viewUpL;
    public static final int viewUpL0;
    public static final int viewUpM;
    public static final int viewUpM0;
    public static final int viewUpN;
    public static final int viewUpN0;
    public static final int viewUpO;
    public static final int viewUpO0;
    public static final int viewUpP;
    public static final int viewUpP0;
    public static final int viewUpQ;
    public static final int viewUpQ0;
    public static final int viewUpR;
    public static final int viewUpR0;
    public static final int viewUpS;
    public static final int viewUpS0;
    public static final int viewUpT;
    public static final int viewUpT0;
    public static final int viewUpU;
    public static final int viewUpU0;
    public static final int viewUpV;
    public static final int viewUpV0;
    public static final int viewUpW;
    public static final int viewUpW0;
    public static final int viewUpX;
    public static final int viewUpX0;
    public static final int viewUpY;
    public static final int viewUpY0;
    public static final int viewUpZ;
    public static final int viewUpZ0;
    
    static {
        viewLoA = 2131230830;
        // The 0 series starts at 2131230894, one above the largest base value, viewUpZ =
        // 2131230893.
        viewLoA0 = 2131230894;
        // The 1 series runs from 2131230961 here to 2131231009 at viewLoL1, all above the largest
        // 0 value, 2131230959.
        viewLoA1 = 2131230961;
        viewLoB = 2131230832;
        viewLoB0 = 2131230895;
        viewLoB1 = 2131230962;
        viewLoC = 2131230833;
        viewLoC0 = 2131230896;
        viewLoC1 = 2131230973;
        viewLoD = 2131230834;
        viewLoD0 = 2131230898;
        // The step from viewLoC1 = 2131230973 to viewLoD1 = 2131231001 is 28, the widest gap in
        // the 1 series; from here to viewLoL1 the values rise by one each.
        viewLoD1 = 2131231001;
        viewLoE = 2131230835;
        viewLoE0 = 2131230899;
        viewLoE1 = 2131231002;
        viewLoF = 2131230837;
        viewLoF0 = 2131230901;
        viewLoF1 = 2131231003;
        viewLoG = 2131230839;
        viewLoG0 = 2131230902;
        viewLoG1 = 2131231004;
        viewLoH = 2131230840;
        viewLoH0 = 2131230903;
        viewLoH1 = 2131231005;
        viewLoI = 2131230842;
        viewLoI0 = 2131230904;
        viewLoI1 = 2131231006;
        viewLoJ = 2131230843;
        viewLoJ0 = 2131230905;
        viewLoJ1 = 2131231007;
        viewLoK = 2131230844;
        viewLoK0 = 2131230906;
        viewLoK1 = 2131231008;
        viewLoL = 2131230845;
        viewLoL0 = 2131230907;
        viewLoL1 = 2131231009;
        // viewLoM has no 1 assignment; adding viewLoM1 would need both a declaration and a line
        // here.
        viewLoM = 2131230846;
        viewLoM0 = 2131230908;
        viewLoN = 2131230847;
        viewLoN0 = 2131230910;
        viewLoO = 2131230848;
        viewLoO0 = 2131230911;
        viewLoP = 2131230849;
        // viewLoO0 = 2131230911 to viewLoP0 = 2131230917 is a step of 6, the widest in the 0
        // series.
        viewLoP0 = 2131230917;
        viewLoQ = 2131230850;
        viewLoQ0 = 2131230918;
        viewLoR = 2131230851;
        viewLoR0 = 2131230919;
        viewLoS = 2131230852;
        viewLoS0 = 2131230921;
        viewLoT = 2131230855;
        viewLoT0 = 2131230922;
        viewLoU = 2131230856;
        viewLoU0 = 2131230924;
        viewLoV = 2131230857;
        viewLoV0 = 2131230925;
        viewLoW = 2131230858;
        viewLoW0 = 2131230926;
        viewLoX = 2131230859;
        viewLoX0 = 2131230927;
        viewLoY = 2131230860;
        viewLoY0 = 2131230928;
        viewLoZ = 2131230862;
        viewLoZ0 = 2131230929;
        viewUpA = 2131230863;
        viewUpA0 = 2131230930;
        viewUpB = 2131230864;
        viewUpB0 = 2131230931;
        viewUpC = 2131230865;
        viewUpC0 = 2131230932;
        viewUpD = 2131230867;
        viewUpD0 = 2131230933;
        viewUpE = 2131230868;
        // viewUpE0 holds 2131230934, the same number as ViewIds.resId in the historyModel package;
        // the two are separate fields, so changing one leaves the other as it is.
        viewUpE0 = 2131230934;
        viewUpF = 2131230869;
        viewUpF0 = 2131230935;
        viewUpG = 2131230872;
        viewUpG0 = 2131230936;
        viewUpH = 2131230873;
        viewUpH0 = 2131230937;
        viewUpI = 2131230874;
        viewUpI0 = 2131230938;
        viewUpJ = 2131230875;
        viewUpJ0 = 2131230940;
        viewUpK = 2131230877;
        viewUpK0 = 2131230941;
        viewUpL = 2131230879;
        viewUpL0 = 2131230942;
        viewUpM = 2131230880;
        viewUpM0 = 2131230944;
        viewUpN = 2131230881;
        viewUpN0 = 2131230945;
        viewUpO = 2131230882;
        viewUpO0 = 2131230946;
        viewUpP = 2131230883;
        viewUpP0 = 2131230947;
        viewUpQ = 2131230884;
        viewUpQ0 = 2131230949;
        viewUpR = 2131230885;
        viewUpR0 = 2131230950;
        viewUpS = 2131230886;
        viewUpS0 = 2131230951;
        viewUpT = 2131230887;
        viewUpT0 = 2131230952;
        viewUpU = 2131230888;
        viewUpU0 = 2131230954;
        viewUpV = 2131230889;
        viewUpV0 = 2131230955;
        viewUpW = 2131230890;
        viewUpW0 = 2131230956;
        viewUpX = 2131230891;
        viewUpX0 = 2131230957;
        viewUpY = 2131230892;
        viewUpY0 = 2131230958;
        viewUpZ = 2131230893;
        // viewUpZ0 = 2131230959 is the top of the 0 series and the last assignment in the block.
        viewUpZ0 = 2131230959;
    }
}
