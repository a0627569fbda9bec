package unnamed;

import android.content.Context;

/**
 * Builds a DiskCleaner. createDefault needs no Context, while create passes the given Context to
 * DiskCacheStore.
 */
public class ProviderFactory
{
    /**
     * 创建基础的实现
     * @return 一个{@link NoOpStore}
     */
    public static DiskCleaner createDefault(){
        return new NoOpStore();
    }

    /**
     * 创建使用 context 的实现
     * @param context 应用程序的context
     * @return 一个{@link DiskCacheStore}
     */
    public static DiskCleaner create(Context context){
        return new DiskCacheStore(context);
    }
}
