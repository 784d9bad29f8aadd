package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

// Glide's array pool under this project's name: each call goes to a LruArrayPool
public final class BytePool implements ArrayPool {
   private final LruArrayPool pool = new LruArrayPool();

   @Override
   public <T> void put(T array) {
      this.pool.put(array);
   }

   @Override
   @Deprecated
   public <T> void put(T array, Class<T> arrayClass) {
      this.pool.put(array, arrayClass);
   }

   @Override
   public <T> T get(int size, Class<T> arrayClass) {
      return this.pool.get(size, arrayClass);
   }

   @Override
   public <T> T getExact(int size, Class<T> arrayClass) {
      return this.pool.getExact(size, arrayClass);
   }

   @Override
   public void clearMemory() {
      this.pool.clearMemory();
   }

   @Override
   public void trimMemory(int level) {
      this.pool.trimMemory(level);
   }
}
