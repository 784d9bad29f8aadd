/*
 * Launches the app with the sample rules file and walks the main window depth first. It prints
 * each text view's text and the resource name of each image loaded by Glide, then prints the
 * message of every dialog shown.
 */
package com.sysario.xocdia.doden;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sysario.xocdia.doden.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part under Robolectric (the rules server stand-in with its sample
 * file, the launcher intent) and prints what the main screen shows. It asserts nothing; run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
   @Test
   public void start() throws Exception {
      // Resolved against the working directory; a missing file throws NoSuchFileException and the
      // run stops.
      String rules = Files.readString(Paths.get("stubs/rules/files/apdung/quyluat.txt"));
      MainActivity main = Host.launch(rules, null).get();
      print(main.getWindow().getDecorView());
      // Every fragment is cast to DialogFragment, so any other kind of fragment would throw
      // ClassCastException.
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
         TextView message = ((DialogFragment)fragment).getDialog().findViewById(android.R.id.message);
         System.out.println("dialog: " + message.getText());
      }
   }

   private static void print(View view) throws InterruptedException {
      // Views without an id print with an empty name.
      String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
      if (view instanceof TextView) {
         System.out.println(name + ": \"" + ((TextView)view).getText() + "\"");
      } else if (view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null) {
         System.out.println(name + ": " + Host.drawable((ImageView)view));
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            print(((ViewGroup)view).getChildAt(i));
         }
      }
   }
}
