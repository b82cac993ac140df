/*
 * Adds file helpers on top of FileUtil for the React Native bundle: byte-for-byte copying of a
 * file to a full path or into a directory, and decrypting a text file with DesCipher into another
 * file. Each helper catches every exception and only prints its stack trace, so callers get no
 * signal when a copy or decryption fails.
 */
package com.ixroro.mall.reactnative.files;

import android.content.Context;

import com.ixroro.mall.core.crypto.DesCipher;
import com.ixroro.util.FileUtil;
import com.ixroro.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class RNFileUtils extends FileUtil {

    /**
     * 复制文件
     *
     * @param oldFile        需要复制的文件
     * @param targetFilePath String 复制后文件名
     */
    public static void copyFile(File oldFile, String targetFilePath) {
        try (FileOutputStream out = new FileOutputStream(targetFilePath);
             FileInputStream in = new FileInputStream(oldFile)) {
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] b = new byte[1024];
            int i = 0;
            while ((i = in.read(b)) > 0) {
                out.write(b, 0, i);
            }
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝文件到指定路径
     *
     * @param filePath    指定路径
     * @param newFileName 指定名称
     * @param copyFile    需要拷贝的文件
     */
    public static void copyFileToDir(String filePath, String newFileName, File copyFile) {
        try {
            File copyPath = new File(filePath);
            // Creates the folder and any missing parents first, so the output stream can open in a
            // new directory.
            if (!copyPath.exists()) {
                copyPath.mkdirs();
            }
            // Path is filePath and newFileName joined with no separator, so filePath must end with
            // a slash; "/data/rn/" plus "home.js" gives "/data/rn/home.js".
            try (FileOutputStream out = new FileOutputStream(filePath + newFileName);
                 FileInputStream in = new FileInputStream(copyFile)) {
                byte[] b = new byte[1024];
                int i = 0;
                while ((i = in.read(b)) > 0) {
                    out.write(b, 0, i);
                }
                if (in != null) in.close();
                if (out != null) out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 解密文件*/
    public static void decodeToFile(Context context, String src, String dest) {
        // Reads the whole encrypted source as one string before decrypting.
        String secretStr = FileUtil.readFileToString(src);
        try {
            Logger.debug("rn_test", "deCode");
            // If decryption throws, the catch below is reached and nothing is written to dest.
            String realStr = DesCipher.decrypt(secretStr);
            FileUtil.writeStringToFile(context, dest, realStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
