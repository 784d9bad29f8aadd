package stream;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

import pool.BytePool;

// Glide's buffered stream, which gives mark support to any stream, over a BytePool
public final class PoolBackedStream extends RecyclableBufferedInputStream {
   public PoolBackedStream(InputStream in, BytePool bytePool) {
      super(in, bytePool);
   }
}
