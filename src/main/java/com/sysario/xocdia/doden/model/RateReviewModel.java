/*
 * Gson target for the top-level rule keys of the same JSON; a missing key keeps its default of
 * false or 0. The three flags also have setters so they can be switched off at run time, while
 * next is set only by parsing.
 */
package com.sysario.xocdia.doden.model;

// The preset rules of the rules file
public final class RateReviewModel {
   // Turns the preset rules on
   private boolean rateApp;
   // A preset result comes after this many rolls; 0 means none
   private int next;
   // Hints the side opposite the preset result
   private boolean revert;
   // Hints the current result every few rounds
   private boolean current;

   public final boolean getRateApp() {
      return this.rateApp;
   }

   public final int getNext() {
      return this.next;
   }

   public final boolean getRevert() {
      return this.revert;
   }

   public final boolean getCurrent() {
      return this.current;
   }

   public final void setRateApp(boolean rateApp) {
      this.rateApp = rateApp;
   }

   public final void setRevert(boolean revert) {
      this.revert = revert;
   }

   public final void setCurrent(boolean current) {
      this.current = current;
   }
}
