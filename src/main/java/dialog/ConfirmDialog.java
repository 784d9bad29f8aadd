/*
 * A two-button alert inside a DialogFragment. The builder stores the title, message and button
 * labels in the fragment's arguments, and onCreateDialog reads them back each time the dialog is
 * built. The callback is a plain field, so it must be set after build and before showing. It is
 * lost when the fragment is recreated, and the buttons then only dismiss.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public final class ConfirmDialog extends DialogFragment {
   /**
    * One shared builder; it keeps no state between calls.
    */
   public static final ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
   private ConfirmDialogCallback callback;

   public final void setCallback(ConfirmDialogCallback callback) {
      this.callback = callback;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Throws IllegalStateException for a dialog made without the builder, since it then has no
      // arguments.
      Bundle args = this.requireArguments();
      return new AlertDialog.Builder(this.requireActivity())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positive"), (dialog, which) -> {
               // With a null callback, a press only does the default dismissal.
               if (this.callback != null) {
                  this.callback.onPositive();
               }
            })
            .setNegativeButton(args.getString("negative"), (dialog, which) -> {
               if (this.callback != null) {
                  this.callback.onNegative();
               }
            })
            .create();
   }

   public static final class ConfirmDialogBuilder {
      public final ConfirmDialog build(String title, String message, String positive, String negative) {
         // These keys must match the ones read in onCreateDialog.
         Bundle args = new Bundle();
         args.putString("title", title);
         args.putString("message", message);
         args.putString("positive", positive);
         args.putString("negative", negative);
         ConfirmDialog dialog = new ConfirmDialog();
         dialog.setArguments(args);
         return dialog;
      }
   }

   public interface ConfirmDialogCallback {
      void onPositive();

      void onNegative();
   }
}
