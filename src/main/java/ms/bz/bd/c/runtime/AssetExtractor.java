/*
 * Implements a dispatcher handler that copies matching files from the app's asset root into new
 * temporary files. It gets the asset manager from the shared context holder and adds a prefix to
 * the requested suffix when the suffix lacks it. It then streams each matching asset through a
 * 256-byte buffer. An IOException while copying one asset is logged and that asset is skipped, so
 * the returned array holds only the copies that received data.
 */
package ms.bz.bd.c.runtime;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

final class AssetExtractor extends Dispatcher.Handler {
    public AssetExtractor() {}

    // Copies every asset whose name ends with the given suffix into a temp file and returns the paths of the non-empty copies.
    @Override
    public final Object handle(long i, String str, Object obj) throws Throwable {
        AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
        // The prefix check keeps the prefix from being doubled when the caller already passed it
        // in.
        if (!str.startsWith((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}))) {
            str = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}) + str;
        }
        // Only the top level of the asset tree is listed, so files inside asset subfolders are
        // never matched.
        String[] list = assets.list("");
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < list.length; i2++) {
            if (list[i2].endsWith(str)) {
                String str2 = list[i2];
                // This call sits outside the try, so an IOException from creating the temp file
                // leaves handle instead of being logged.
                File createTempFile = File.createTempFile((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0,
                        0L, "", new byte[]{}), "");
                String absolutePath = createTempFile.getAbsolutePath();
                InputStream open = null;
                OutputStream fileOutputStream = null;
                try {
                    open = assets.open(str2);
                    fileOutputStream = new FileOutputStream(absolutePath);
                    byte[] bArr = new byte[256];
                    long total = 0L;
                    while (true) {
                        int read = open.read(bArr);
                        // read returns -1 at end of stream, and a return of 0 is also treated as
                        // the end here.
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                        total += read;
                    }
                    fileOutputStream.flush();
                    // For example, a zero-byte asset leaves total at 0, so its path is not added
                    // even though its temp file was created.
                    if (total > 0L) {
                        arrayList.add(absolutePath);
                    }
                } catch (IOException e) {
                    com.bytedance.sdk.component.utils.k.zw(e);
                } finally {
                    // Both streams are closed in finally whether or not the copy succeeded, and
                    // either may still be null if opening failed.
                    IoUtils.closeQuietly(open);
                    IoUtils.closeQuietly(fileOutputStream);
                }
            }
        }
        return arrayList.toArray(new String[0]);
    }
}
