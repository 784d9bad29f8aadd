/*
 * Gson target for the "msg" object of the loaded JSON; Gson fills the private fields by name and
 * the getters only read them.
 */
package com.sysario.xocdia.doden.model;

// The message part of the rules file
public final class AdsModel {
   /**
    * Null when the JSON has no "msg" key, as for "{}".
    */
   private Msg msg;

   public final Msg getMsg() {
      return this.msg;
   }

   public static final class Msg {
      private String msg;
      private String btnPos;
      private String btnNega;
      private String pkg;

      public final String getMsg() {
         return this.msg;
      }

      public final String getBtnPos() {
         return this.btnPos;
      }

      public final String getBtnNega() {
         return this.btnNega;
      }

      // The package whose store page the positive button opens
      public final String getPkg() {
         return this.pkg;
      }
   }
}
