/*
 * Saves and reloads small JSON request descriptions and appends timestamped log lines. saveRequest
 * writes an object with the keys url, body, dump_file and encrypt through appendToFile, replacing
 * the file, and readRequest reads the same keys back via readFile, so the key names in both
 * methods must stay in step. The remaining methods read a file line by line or delete it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.k;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DumpFiles {

        /**
         * Returns null on any failure: a missing file, bad JSON, or an empty path, for which
         * readFile yields null and the JSONObject constructor throws. An absent key falls back to
         * "" for strings, null for body and false for encrypt.
         */
        public static DumpRequest readRequest(String fileName) {
            try {
                String file = readFile(fileName);
                JSONObject reqObject = new JSONObject(file);
                DumpRequest dumpRequest = new DumpRequest();
                dumpRequest.setUrl(reqObject.optString("url"));
                dumpRequest.setBody(reqObject.optJSONObject("body"));
                dumpRequest.setDumpFile(reqObject.optString("dump_file"));
                dumpRequest.setEncrypt(reqObject.optBoolean("encrypt", false));
                return dumpRequest;
            } catch (Throwable e) {
                return null;
            }
        }

        /**
         * Appends one line of the form "<epoch millis> <tag> <message>", writing a null tag or
         * message as the text "null". An IOException is passed to k.zw and is not rethrown.
         */
        public static void writeLog(Context context, String tag, String message) {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(System.currentTimeMillis());
                builder.append(" ");
                builder.append(tag == null ? "null" : tag);
                builder.append(" ");
                builder.append(message == null ? "null" : message);
                builder.append("\n");
                String line = builder.toString();
                File logFile = LogFiles.getLogFile(context);
                appendToFile(logFile, line, true);
            } catch (IOException e) {
                k.zw(e);
            }
        }

        /**
         * Null or empty content returns before any directory or file is created. Otherwise parent
         * directories are made, append=false truncates the file, and the stream is closed in
         * finally even when the write fails. Bytes use the platform default charset.
         */
        public static void appendToFile(@NonNull File file, @NonNull String content, boolean append) throws IOException {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            file.getParentFile().mkdirs();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file, append);
                fileOutputStream.write(content.getBytes());
                fileOutputStream.flush();
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }
        }

        /**
         * Replaces any existing file of that name in dir, and returns its absolute path even when
         * writing failed.
         */
        public static String saveRequest(File dir, String name, String url, JSONObject body, String dumpFile, boolean encrypt) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File requestFile = new File(dir, name);
            JSONObject request = new JSONObject();
            try {
                request.put("url", url);
                // With org.json, a null body removes the key, and readRequest then reads the body
                // back as null.
                request.put("body", body);
                if (dumpFile == null) {
                    dumpFile = "";
                }
                request.put("dump_file", dumpFile);
                request.put("encrypt", encrypt);
                appendToFile(requestFile, request.toString(), false);
            } catch (JSONException e) {
                k.zw(e);
            } catch (IOException e) {
                k.zw(e);
            }
            return requestFile.getAbsolutePath();
        }

        public static String saveRequestNoDumpFile(File dir, String name, String url, JSONObject body, boolean encrypt) {
            return saveRequest(dir, name, url, body, null, encrypt);
        }

        public static String readFile(String path) throws IOException {
            return readLines(path, null);
        }

        /**
         * Each line loses its terminator and has the separator appended, the last line included:
         * "a\nb" with "," gives "a,b,", while a null separator gives "ab". An empty path returns
         * null.
         */
        public static String readLines(String path, String separator) throws IOException {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            StringBuilder builder = new StringBuilder();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String readLine;
                while ((readLine = bufferedReader.readLine()) != null) {
                    builder.append(readLine);
                    if (separator != null) {
                        builder.append(separator);
                    }
                }
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }
            return builder.toString();
        }

        public static boolean deleteFile(File file) {
            return file.exists() && file.delete();
        }

        public static boolean deletePath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File file = new File(path);
            return file.exists() && file.delete();
        }
    }
