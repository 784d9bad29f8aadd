package imageloader;

import android.widget.ImageView;

public final class ImageRequestManager {
   private Integer resource;

   public final ImageRequestManager load(Integer resource) {
      this.resource = resource;
      return this;
   }

   // Shows the loaded drawable in the view
   public final void into(ImageView view) {
      view.setImageResource(this.resource);
   }
}
