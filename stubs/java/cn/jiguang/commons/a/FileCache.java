// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// JSON files in the app's files directory.
package cn.jiguang.commons.a;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;

public final class FileCache {
    private FileCache() {
    }

    private static File file(String name) {
        Context context = AppContext.getContext();
        if (context == null) {
            throw new IllegalStateException("no context");
        }
        return new File(context.getFilesDir(), name);
    }

    /**
     * Null when the file is missing or does not hold a JSON object.
     */
    public static JSONObject readJson(String name) {
        try {
            File f = file(name);
            if (!f.exists()) {
                return null;
            }
            return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            JLogger.warn("FileCache", "read " + name + " err: " + e.getMessage());
            return null;
        }
    }

    public static boolean writeJson(String name, JSONObject json) {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            JLogger.warn("FileCache", "write " + name + " err: " + e.getMessage());
            return false;
        }
    }

    public static boolean delete(String name) {
        File f = file(name);
        return !f.exists() || f.delete();
    }

    /**
     * A missing source copies nothing and leaves the target as it is.
     */
    public static void copy(String from, String to) throws IOException {
        File src = file(from);
        if (!src.exists()) {
            return;
        }
        Files.copy(src.toPath(), file(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
