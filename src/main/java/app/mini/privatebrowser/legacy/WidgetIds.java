/*
 * Holds 150 int constants in three series: a base series from widgetLoA to widgetUpZ, a 0 series
 * for every letter, and a 1 series from widgetLoA1 through widgetUpT1. Values are set in the
 * static block, so each is a blank final read at runtime on first class initialization rather than
 * a compile-time constant. In each series the numbers rise with letter order. The ranges do not
 * overlap, and each starts one above where the previous ends: base 2131296304 to 2131296522, 0
 * series 2131296523 to 2131296730, 1 series 2131296731 to 2131296957.
 */
package app.mini.privatebrowser.legacy;

public final class WidgetIds {
    
    /**
     * The base series has 52 fields, Lo A to Z and then Up A to Z, with uneven steps such as 21
     * from widgetLoD to widgetLoE.
     */
    public static final int widgetLoA;
    public static final int widgetLoA0;
    /**
     * The 1 series has 46 fields, covering every Lo letter and the Up letters A to T.
     */
    public static final int widgetLoA1;
    public static final int widgetLoB;
    public static final int widgetLoB0;
    public static final int widgetLoB1;
    public static final int widgetLoC;
    public static final int widgetLoC0;
    public static final int widgetLoC1;
    public static final int widgetLoD;
    public static final int widgetLoD0;
    public static final int widgetLoD1;
    public static final int widgetLoE;
    public static final int widgetLoE0;
    public static final int widgetLoE1;
    public static final int widgetLoF;
    public static final int widgetLoF0;
    public static final int widgetLoF1;
    public static final int widgetLoG;
    public static final int widgetLoG0;
    public static final int widgetLoG1;
    public static final int widgetLoH;
    public static final int widgetLoH0;
    public static final int widgetLoH1;
    public static final int widgetLoI;
    public static final int widgetLoI0;
    public static final int widgetLoI1;
    public static final int widgetLoJ;
    public static final int widgetLoJ0;
    public static final int widgetLoJ1;
    public static final int widgetLoK;
    public static final int widgetLoK0;
    public static final int widgetLoK1;
    public static final int widgetLoL;
    public static final int widgetLoL0;
    public static final int widgetLoL1;
    public static final int widgetLoM;
    public static final int widgetLoM0;
    public static final int widgetLoM1;
    public static final int widgetLoN;
    public static final int widgetLoN0;
    public static final int widgetLoN1;
    public static final int widgetLoO;
    public static final int widgetLoO0;
    public static final int widgetLoO1;
    public static final int widgetLoP;
    public static final int widgetLoP0;
    public static final int widgetLoP1;
    public static final int widgetLoQ;
    public static final int widgetLoQ0;
    public static final int widgetLoQ1;
    public static final int widgetLoR;
    public static final int widgetLoR0;
    public static final int widgetLoR1;
    public static final int widgetLoS;
    public static final int widgetLoS0;
    public static final int widgetLoS1;
    public static final int widgetLoT;
    public static final int widgetLoT0;
    public static final int widgetLoT1;
    public static final int widgetLoU;
    public static final int widgetLoU0;
    public static final int widgetLoU1;
    public static final int widgetLoV;
    public static final int widgetLoV0;
    public static final int widgetLoV1;
    public static final int widgetLoW;
    public static final int widgetLoW0;
    public static final int widgetLoW1;
    public static final int widgetLoX;
    public static final int widgetLoX0;
    public static final int widgetLoX1;
    public static final int widgetLoY;
    public static final int widgetLoY0;
    public static final int widgetLoY1;
    public static final int widgetLoZ;
    public static final int widgetLoZ0;
    public static final int widgetLoZ1;
    /**
     * The Up fields A to T keep the same three-field pattern as the Lo fields.
     */
    public static final int widgetUpA;
    public static final int widgetUpA0;
    public static final int widgetUpA1;
    public static final int widgetUpB;
    public static final int widgetUpB0;
    public static final int widgetUpB1;
    public static final int widgetUpC;
    public static final int widgetUpC0;
    public static final int widgetUpC1;
    public static final int widgetUpD;
    public static final int widgetUpD0;
    public static final int widgetUpD1;
    public static final int widgetUpE;
    public static final int widgetUpE0;
    public static final int widgetUpE1;
    public static final int widgetUpF;
    public static final int widgetUpF0;
    public static final int widgetUpF1;
    public static final int widgetUpG;
    public static final int widgetUpG0;
    public static final int widgetUpG1;
    public static final int widgetUpH;
    public static final int widgetUpH0;
    public static final int widgetUpH1;
    public static final int widgetUpI;
    public static final int widgetUpI0;
    public static final int widgetUpI1;
    public static final int widgetUpJ;
    public static final int widgetUpJ0;
    public static final int widgetUpJ1;
    public static final int widgetUpK;
    public static final int widgetUpK0;
    public static final int widgetUpK1;
    public static final int widgetUpL;
    public static final int widgetUpL0;
    public static final int widgetUpL1;
    public static final int widgetUpM;
    public static final int widgetUpM0;
    public static final int widgetUpM1;
    public static final int widgetUpN;
    public static final int widgetUpN0;
    public static final int widgetUpN1;
    public static final int widgetUpO;
    public static final int widgetUpO0;
    public static final int widgetUpO1;
    public static final int widgetUpP;
    public static final int widgetUpP0;
    public static final int widgetUpP1;
    public static final int widgetUpQ;
    public static final int widgetUpQ0;
    public static final int widgetUpQ1;
    public static final int widgetUpR;
    public static final int widgetUpR0;
    public static final int widgetUpR1;
    public static final int widgetUpS;
    public static final int widgetUpS0;
    public static final int widgetUpS1;
    public static final int widgetUpT;
    public static final int widgetUpT0;
    public static final int widgetUpT1;
    /**
     * From U on, only the base and 0 fields exist; adding widgetUpU1 would need both a declaration
     * and a static assignment.
     */
    public static final int widgetUpU;
    public static final int widgetUpU0;
    public static final int widgetUpV;
    public static final int widgetUpV0;
    public static final int widgetUpW;
    public static final int widgetUpW0;
    public static final int widgetUpX;
    public static final int widgetUpX0;
    public static final int widgetUpY;
    public static final int widgetUpY0;
    public static final int widgetUpZ;
    public static final int widgetUpZ0;
    
    static {
        // widgetLoA holds 2131296304, the smallest value in the class.
        widgetLoA = 2131296304;
        // The 0 series begins at 2131296523, exactly one above widgetUpZ = 2131296522.
        widgetLoA0 = 2131296523;
        // The 1 series begins at 2131296731, exactly one above widgetUpZ0 = 2131296730.
        widgetLoA1 = 2131296731;
        widgetLoB = 2131296305;
        widgetLoB0 = 2131296524;
        widgetLoB1 = 2131296732;
        widgetLoC = 2131296306;
        widgetLoC0 = 2131296536;
        widgetLoC1 = 2131296733;
        widgetLoD = 2131296307;
        widgetLoD0 = 2131296538;
        widgetLoD1 = 2131296735;
        // widgetLoD = 2131296307 to widgetLoE = 2131296328 is a step of 21, the widest in the base
        // series.
        widgetLoE = 2131296328;
        widgetLoE0 = 2131296540;
        widgetLoE1 = 2131296738;
        widgetLoF = 2131296329;
        widgetLoF0 = 2131296542;
        widgetLoF1 = 2131296739;
        widgetLoG = 2131296331;
        widgetLoG0 = 2131296544;
        widgetLoG1 = 2131296743;
        widgetLoH = 2131296340;
        widgetLoH0 = 2131296554;
        widgetLoH1 = 2131296749;
        widgetLoI = 2131296344;
        widgetLoI0 = 2131296560;
        widgetLoI1 = 2131296774;
        widgetLoJ = 2131296354;
        widgetLoJ0 = 2131296561;
        widgetLoJ1 = 2131296775;
        widgetLoK = 2131296356;
        widgetLoK0 = 2131296562;
        widgetLoK1 = 2131296782;
        widgetLoL = 2131296361;
        widgetLoL0 = 2131296563;
        widgetLoL1 = 2131296788;
        widgetLoM = 2131296368;
        widgetLoM0 = 2131296566;
        widgetLoM1 = 2131296798;
        widgetLoN = 2131296380;
        widgetLoN0 = 2131296567;
        widgetLoN1 = 2131296799;
        widgetLoO = 2131296381;
        widgetLoO0 = 2131296575;
        widgetLoO1 = 2131296804;
        widgetLoP = 2131296382;
        widgetLoP0 = 2131296576;
        // widgetLoO1 = 2131296804 to widgetLoP1 = 2131296843 is a step of 39, the widest in the 1
        // series.
        widgetLoP1 = 2131296843;
        widgetLoQ = 2131296383;
        widgetLoQ0 = 2131296578;
        widgetLoQ1 = 2131296845;
        widgetLoR = 2131296385;
        widgetLoR0 = 2131296585;
        widgetLoR1 = 2131296847;
        widgetLoS = 2131296386;
        widgetLoS0 = 2131296586;
        widgetLoS1 = 2131296850;
        widgetLoT = 2131296387;
        widgetLoT0 = 2131296587;
        widgetLoT1 = 2131296851;
        widgetLoU = 2131296388;
        widgetLoU0 = 2131296593;
        widgetLoU1 = 2131296861;
        widgetLoV = 2131296390;
        widgetLoV0 = 2131296597;
        widgetLoV1 = 2131296869;
        widgetLoW = 2131296391;
        widgetLoW0 = 2131296598;
        widgetLoW1 = 2131296870;
        widgetLoX = 2131296393;
        widgetLoX0 = 2131296603;
        widgetLoX1 = 2131296876;
        widgetLoY = 2131296394;
        widgetLoY0 = 2131296604;
        widgetLoY1 = 2131296877;
        widgetLoZ = 2131296396;
        widgetLoZ0 = 2131296606;
        widgetLoZ1 = 2131296893;
        widgetUpA = 2131296401;
        widgetUpA0 = 2131296608;
        widgetUpA1 = 2131296894;
        widgetUpB = 2131296402;
        widgetUpB0 = 2131296609;
        widgetUpB1 = 2131296895;
        widgetUpC = 2131296415;
        widgetUpC0 = 2131296619;
        widgetUpC1 = 2131296897;
        widgetUpD = 2131296416;
        widgetUpD0 = 2131296620;
        widgetUpD1 = 2131296902;
        widgetUpE = 2131296417;
        widgetUpE0 = 2131296624;
        widgetUpE1 = 2131296904;
        widgetUpF = 2131296424;
        widgetUpF0 = 2131296625;
        widgetUpF1 = 2131296907;
        widgetUpG = 2131296427;
        widgetUpG0 = 2131296627;
        widgetUpG1 = 2131296925;
        widgetUpH = 2131296428;
        widgetUpH0 = 2131296628;
        widgetUpH1 = 2131296926;
        widgetUpI = 2131296438;
        widgetUpI0 = 2131296630;
        widgetUpI1 = 2131296927;
        widgetUpJ = 2131296444;
        // widgetUpI0 = 2131296630 to widgetUpJ0 = 2131296664 is a step of 34, the widest in the 0
        // series.
        widgetUpJ0 = 2131296664;
        widgetUpJ1 = 2131296928;
        widgetUpK = 2131296448;
        widgetUpK0 = 2131296665;
        widgetUpK1 = 2131296933;
        widgetUpL = 2131296450;
        widgetUpL0 = 2131296666;
        widgetUpL1 = 2131296935;
        widgetUpM = 2131296451;
        widgetUpM0 = 2131296667;
        widgetUpM1 = 2131296936;
        widgetUpN = 2131296458;
        widgetUpN0 = 2131296668;
        widgetUpN1 = 2131296937;
        widgetUpO = 2131296467;
        widgetUpO0 = 2131296671;
        widgetUpO1 = 2131296939;
        widgetUpP = 2131296474;
        widgetUpP0 = 2131296679;
        widgetUpP1 = 2131296940;
        widgetUpQ = 2131296488;
        widgetUpQ0 = 2131296681;
        widgetUpQ1 = 2131296951;
        widgetUpR = 2131296490;
        widgetUpR0 = 2131296692;
        widgetUpR1 = 2131296952;
        widgetUpS = 2131296491;
        widgetUpS0 = 2131296695;
        widgetUpS1 = 2131296953;
        widgetUpT = 2131296494;
        widgetUpT0 = 2131296702;
        // widgetUpT1 = 2131296957 is the last 1 value and the largest number in the class.
        widgetUpT1 = 2131296957;
        // widgetUpU gets no 1 value; the three-value pattern ends just above at widgetUpT1.
        widgetUpU = 2131296495;
        widgetUpU0 = 2131296703;
        widgetUpV = 2131296501;
        widgetUpV0 = 2131296713;
        widgetUpW = 2131296509;
        widgetUpW0 = 2131296715;
        widgetUpX = 2131296510;
        widgetUpX0 = 2131296727;
        widgetUpY = 2131296514;
        widgetUpY0 = 2131296729;
        widgetUpZ = 2131296522;
        // widgetUpZ0 = 2131296730 closes the 0 series and is the last assignment in the block.
        widgetUpZ0 = 2131296730;
    }
}
