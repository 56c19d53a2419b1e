package com.landevia.ppty.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.landevia.ppty.network.bean.WorksFileBean;
import com.mg.pptzj.utils.CommonConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FileUtil {

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays.
     */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean deleted = false;
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            deleted |= file.delete();
        }
        return deleted;
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * The text after the last dot of the name, without the dot; "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        String name = getFileNameAndEx(filename);
        int dot = name.lastIndexOf('.');
        if (dot > -1 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        return "";
    }

    public static String getFileSuffix(String filename) {
        return getExtensionName(filename).toLowerCase();
    }

    public static String getFileName(String path) {
        return getFileNameAndEx(path);
    }

    /**
     * The last segment of a path or URL (query and fragment dropped), extension included.
     */
    public static String getFileNameAndEx(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut > -1) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut > -1) {
            name = name.substring(0, cut);
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return slash > -1 ? name.substring(slash + 1) : name;
    }

    public static String getFileNameNoEx(String filename) {
        String name = getFileNameAndEx(filename);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Whether the folder holds anything: a folder the app has just created answers false.
     */
    public static boolean isExistFolder(String path) {
        String[] names = path == null ? null : new File(path).list();
        return names != null && names.length > 0;
    }

    public static String randomFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String sanitizeFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    /**
     * Reads a text file from the app's assets; "" when it cannot be read.
     */
    public static String readJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static boolean saveFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the bitmap as a PNG in the shared Pictures collection and returns its content Uri,
     * or null when it could not be written.
     */
    public static Uri saveImageToGallery2(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, randomFileName() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Turns a picked document's Uri into a file path: file Uris, external-storage and downloads
     * documents, media documents and plain content Uris with a _data column.
     */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Where the app keeps its own copy of a works file.
     */
    public static String getFileSavePath(WorksFileBean bean) {
        return CommonConfig.getWorksPath() + bean.getFileName();
    }

    public static WorksFileBean creatMyWorksFileBean(String suffix) {
        return creatMyWorksFileBean(suffix, null);
    }

    /**
     * A new works record with a unique stored name of the given suffix; the title shown to the
     * user is the given one, else that stored name.
     */
    public static WorksFileBean creatMyWorksFileBean(String suffix, String title) {
        WorksFileBean bean = new WorksFileBean();
        String fileName = randomFileName() + "." + suffix;
        bean.setFileName(fileName);
        bean.setFileTitle(title == null || title.isEmpty() ? fileName : title);
        bean.setCreatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        bean.setFileType(getFileTypeBySuffix(suffix));
        return bean;
    }

    private static int getFileTypeBySuffix(String suffix) {
        switch (suffix == null ? "" : suffix.toLowerCase()) {
            case "pdf":
                return 1;
            case "doc":
            case "docx":
                return 2;
            case "xls":
            case "xlsx":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "txt":
                return 5;
            case "jpg":
            case "jpeg":
            case "png":
                return 7;
            default:
                return 6;
        }
    }

    public static String getFileNameWithoutSuffix(String name) {
        return getFileNameNoEx(name);
    }

    /**
     * A works record for a file the user imported; the caller copies the file to
     * getFileSavePath of the record.
     */
    public static WorksFileBean saveImportFile(String path, String name) {
        WorksFileBean bean = creatMyWorksFileBean(getFileSuffix(name), name);
        bean.setFileSize(getFileSize(path));
        return bean;
    }

    public static boolean fileChannelCopy(String source, String target) {
        File targetFile = new File(target);
        File parent = targetFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(targetFile).getChannel()) {
            long size = in.size();
            long done = 0;
            while (done < size) {
                done += in.transferTo(done, size - done, out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hands the works file to another app (share sheet), with its type.
     */
    public static void exportPPT(Activity activity, WorksFileBean bean) {
        String path = bean.getDownloadFile();
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            path = getFileSavePath(bean);
        }
        shareFile(activity, new File(path), bean.getReturnsTheTypeBasedOnTheSuffixName());
    }

    /**
     * Saves the text as a .txt works file and hands it to another app.
     */
    public static void exportTxt(String text, Activity activity) {
        File file = new File(CommonConfig.getWorksPath(), randomFileName() + ".txt");
        if (saveFile(file.getAbsolutePath(), text, false)) {
            shareFile(activity, file, "text/plain");
        }
    }

    private static void shareFile(Activity activity, File file, String mimeType) {
        if (!file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
