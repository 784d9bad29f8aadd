package imageloader;

import android.content.Context;

public final class ImageLoader {
   private ImageLoader() {
   }

   public static ImageRequestManager with(Context context) {
      return new ImageRequestManager();
   }
}
