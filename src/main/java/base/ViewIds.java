/*
 * Maps readable names to the R.id of each view that the activities and tests look up, so both
 * refer to a view the same way. It holds no state, and the private constructor keeps it from being
 * created.
 */
package base;

import com.sysario.xocdia.doden.R;

// The views that the activities look up, each the R.id of its view
public final class ViewIds {
   public static final int splashImage = R.id.imvSplash;
   public static final int backgroundImage = R.id.imvBackground;
   public static final int trayImage = R.id.imvKhay;
   public static final int plateImage = R.id.imvDia;
   public static final int bowlImage = R.id.imvBat;
   public static final int shakeLayout = R.id.rlXoc;
   public static final int shakeButton = R.id.tvXocDia;
   /**
    * The two bet targets: a tap on either stores 5 under the round key, and after a round the
    * winning side's image changes.
    */
   public static final int evenImage = R.id.imvChan;
   public static final int oddImage = R.id.imvLe;
   public static final int fourWhiteImage = R.id.imvChan1;
   public static final int fourYellowImage = R.id.imvChan2;
   public static final int threeWhiteImage = R.id.imvLe1;
   public static final int threeYellowImage = R.id.imvLe2;
   public static final int coinOneImage = R.id.imvCoin1;
   public static final int coinTwoImage = R.id.imvCoin2;
   public static final int coinThreeImage = R.id.imvCoin3;
   public static final int coinFourImage = R.id.imvCoin4;
   public static final int adContainer = R.id.rlAds;

   /**
    * Only the static fields are meant to be used.
    */
   private ViewIds() {
   }
}
