/*
 * Unpacks a zip stored as an Android raw resource into the app's databases directory, unless the
 * target file is already there. The directories are computed once in a static block from the
 * application context, so AppConfig must hold a context before this class is first used.
 * extractZipResource calls deleteIfStale to decide whether to unpack, then streams each zip entry
 * to a file of its own under the destination.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseCopier {                                    // 拷贝问题银行

    public static final String DATA_DIR;
    public static final String DATABASES_DIR;
    public static final String DB_NAME = "QuestionDB.db";

    static {
        @SuppressLint("NewApi")
        String path = AppConfig.getInstance().getContext().getDataDir().getPath();
        DATA_DIR = path;
        // DATABASES_DIR ends with a slash so it can be passed as destDir, which extractZipResource
        // joins to file names by plain concatenation.
        DATABASES_DIR = path + File.separator + "databases/";
    }

    // force为true时删除已有文件；文件存在且被保留时返回true
    public static boolean deleteIfStale(File file, boolean force) {
        // Returns true only when an existing file is kept. If the file exists and force is false,
        // the result is true. If the file exists and force is true, it is deleted and the result
        // is false. If the file is missing, the result is false.
        if (file.exists()) {
            boolean res = !force;
            if (force) {
                file.delete();
            }
            return res;
        }
        return false;
    }

    // 目标文件不存在（或被删除）时从raw资源解压，返回是否进行了解压
    public static boolean extractZipResource(int resId, String destDir, String outName, boolean clean) throws IOException {
        byte[] buf = new byte[2048];
        InputStream stream;
        ZipInputStream zipStream;
        File tmpDir = new File(destDir);
        //如果目录不存在，创建该目录
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        // The existence check uses outName, but entries are written under their own zip names, so
        // outName must match an entry in the zip for later calls to skip unpacking.
        File destFile = new File(destDir + outName);
        boolean exists = deleteIfStale(destFile, clean);
        if (!exists) {
            stream = AppConfig.getInstance().getContext().getResources().openRawResource(resId);
            zipStream = new ZipInputStream(new BufferedInputStream(stream));
            ZipEntry tmpEntry;
            while ((tmpEntry = zipStream.getNextEntry()) != null) {              //移动到下一个压缩文件  否则返回null
                String name = tmpEntry.getName();
                int count;
                //创建对应的文件,并写入到指定的位置
                FileOutputStream out = new FileOutputStream(destDir + name);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out, 2048);
                //读压缩文件并写入到创建好的文件中

                while ((count = zipStream.read(buf, 0, 2048)) != -1) {
                    bufferedOutputStream.write(buf, 0, count);
                }
                //关闭缓冲区
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
            }
            //关闭输入流
            zipStream.close();
            stream.close();
        }
        return !exists;
    }
}
