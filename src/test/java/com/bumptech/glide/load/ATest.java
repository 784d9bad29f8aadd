/*
 * Checks the parser-selection helpers in class a against a list of three parsers: a recording
 * parser that always answers unknown, the library's default parser, and a recording parser with
 * fixed answers. The asked list shows which recording parsers were reached. This proves that the
 * search stops at the first real answer and that a null input consults no parser.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ATest {
   // A JPEG whose EXIF (big-endian TIFF) holds one entry: orientation 6
   private static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0, 0,
         'M', 'M', 0x00, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0,
         0xFF, 0xD9);
   private static final byte[] PNG = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R',
         0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0);
   /**
    * Supplies the buffers used when a stream that cannot mark is wrapped.
    */
   private final ArrayPool pool = new LruArrayPool();
   /**
    * JUnit creates a new instance per test, so this list starts empty in each one.
    */
   private final List<String> asked = new ArrayList<>();

   private static byte[] bytes(int... values) {
      byte[] out = new byte[values.length];
      for (int i = 0; i < values.length; i++) {
         out[i] = (byte)values[i];
      }
      return out;
   }

   /**
    * Reports no mark support, which forces a to wrap the stream.
    */
   private static InputStream unmarkable(byte[] data) {
      return new FilterInputStream(new ByteArrayInputStream(data)) {
         @Override
         public boolean markSupported() {
            return false;
         }
      };
   }

   // A parser that notes that it was asked and gives a fixed answer
   private ImageHeaderParser fixed(String name, ImageType type, int orientation) {
      return new ImageHeaderParser() {
         @Override
         public ImageType getType(InputStream is) {
            ATest.this.asked.add(name);
            return type;
         }

         @Override
         public ImageType getType(ByteBuffer bb) {
            ATest.this.asked.add(name);
            return type;
         }

         @Override
         public int getOrientation(InputStream is, ArrayPool pool) {
            ATest.this.asked.add(name);
            return orientation;
         }

         @Override
         public int getOrientation(ByteBuffer bb, ArrayPool pool) {
            // Records nothing; none of a's methods call this overload.
            return orientation;
         }
      };
   }

   private List<ImageHeaderParser> parsers() {
      // The default parser is not recorded, so a list holding only "none" means the default parser
      // answered and "last" was never asked.
      return Arrays.asList(this.fixed("none", ImageType.UNKNOWN, -1), new DefaultImageHeaderParser(),
            this.fixed("last", ImageType.GIF, 3));
   }

   @Test
   public void orientationComesFromTheFirstParserThatKnowsIt() throws Exception {
      // "none" gives -1, the stream is reset, and the default parser reads 6 from the wrapped
      // JPEG.
      assertEquals(6, a.getOrientation(this.parsers(), unmarkable(JPEG), this.pool));
      assertEquals(Arrays.asList("none"), this.asked);
      // A null stream returns -1 before the list is read, so asked is unchanged.
      assertEquals(-1, a.getOrientation(this.parsers(), null, this.pool));
      // A ByteArrayInputStream supports mark and is used as it is; the only parser answers -1, so
      // the result is -1.
      assertEquals(-1, a.getOrientation(Arrays.asList(this.fixed("none", ImageType.UNKNOWN, -1)), new ByteArrayInputStream(JPEG), this.pool));
   }

   @Test
   public void typeComesFromAStreamWithOrWithoutMarkSupport() throws Exception {
      assertEquals(ImageType.PNG_A, a.getType(this.parsers(), new ByteArrayInputStream(PNG), this.pool));
      assertEquals(ImageType.JPEG, a.getType(this.parsers(), unmarkable(JPEG), this.pool));
      // Each of the two calls asked "none" once.
      assertEquals(Arrays.asList("none", "none"), this.asked);
      assertEquals(ImageType.UNKNOWN, a.getType(this.parsers(), null, this.pool));
   }

   @Test
   public void typeComesFromABuffer() throws Exception {
      assertEquals(ImageType.PNG_A, a.getType(this.parsers(), ByteBuffer.wrap(PNG)));
      // The buffer is passed to each parser without rewinding, and the default parser still reads
      // the PNG after "none".
      assertEquals(Arrays.asList("none"), this.asked);
      assertEquals(ImageType.UNKNOWN, a.getType(this.parsers(), null));
      assertEquals(ImageType.UNKNOWN, a.getType(Arrays.asList(this.fixed("none", ImageType.UNKNOWN, -1)), ByteBuffer.wrap(PNG)));
   }
}
