package pools;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

// Glide's pool of byte and int arrays (its LruArrayPool)
public final class ArrayStore implements ArrayPool {
    public final LruArrayPool pool = new LruArrayPool();

    public void recycleArray(Object array) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
