/*
 * Picks an image's orientation or type by asking a list of header parsers in order and taking the
 * first real answer. The stream variants set one mark, wrapping the stream in a pooled buffered
 * stream when it cannot mark, and reset to that mark after every parser so each one reads the same
 * header bytes. The ByteBuffer variant hands the buffer to each parser directly. A null input, or
 * a list where every parser answers unknown, yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a {
   /**
    * Asks each parser in list order and returns the first orientation other than -1; returns -1
    * for a null stream or when every parser gives -1.
    */
   public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool arrayPool
   ) throws IOException {
      // A null stream returns at once without asking any parser.
      if (stream == null) {
         return -1;
      } else {
         InputStream markedStream = stream;
         // Streams without mark support are wrapped so that every parser can be rewound to the
         // same starting point.
         if (!stream.markSupported()) {
            markedStream = new RecyclableBufferedInputStream(stream, arrayPool);
         }

         // A parser may read up to 5242880 bytes (5 MiB) past the mark; reset is only promised
         // within that limit.
         markedStream.mark(5242880);
         // An empty list skips the loop and gives -1.
         int size = parsers.size();

         for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = parsers.get(index);

            int orientation;
            try {
               orientation = parser.getOrientation(markedStream, arrayPool);
            } finally {
               // Reset runs even when a parser throws, before the exception leaves this method; if
               // reset itself throws, that exception replaces the parser's.
               markedStream.reset();
            }

            // For parsers giving -1, 6 and 3, the result is 6 and the third parser is never asked.
            if (orientation != -1) {
               return orientation;
            }
         }

         return -1;
      }
   }

   @NonNull
   public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool arrayPool
   ) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream markedStream = stream;
         if (!stream.markSupported()) {
            markedStream = new RecyclableBufferedInputStream(stream, arrayPool);
         }

         markedStream.mark(5242880);
         int size = parsers.size();

         // The same loop as in getOrientation, but the parsers read the type and need no pool.
         for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = parsers.get(index);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(markedStream);
            } finally {
               markedStream.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   @NonNull
   public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer
   ) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int size = parsers.size();

         // Nothing here rewinds the buffer between parsers, so each parser gets it as the previous
         // one left it.
         for (int index = 0; index < size; ++index) {
            ImageHeaderParser.ImageType type = parsers.get(index).getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }
}
