/*
 * Reads the device's audio library through the MediaStore content provider and turns matching rows
 * into lists for display. getMp3Infos builds Mp3Info objects for files that exist, are flagged as
 * music, end in .mp3 or .wav and last over one second. getMusic builds Song objects for names
 * containing .mp3 and leaves out files under a fixed set of directories. Both methods check the
 * MANAGE_EXTERNAL_STORAGE permission first and return null without it. formatTime turns a duration
 * in milliseconds into minutes and seconds.
 */
package com.mg.pptzj.manager.bean;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.mg.pptzj.network.bean.Mp3Info;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalMusic {

    /**
     * 将毫秒数转换成分秒
     *
     * @param time 毫秒
     * @return 分秒
     */
    public static String formatTime(int time) {
        // Integer division drops any leftover milliseconds. For example, 65000 ms becomes 65 s, so
        // second = 5 and minute = 1, giving "1:05". 59999 ms becomes 59 s, giving "0:59".
        time /= 1000;
        int second = time % 60;
        int minute = time / 60;
        // Seconds below ten get a leading zero so the text always shows two second digits.
        if (second < 10) {
            return minute + ":0" + second;
        }
        return minute + ":" + second;
    }

    /**
     * 获取 Mp3 的信息
     *
     * @return Mp3 信息
     */
    public static List<Mp3Info> getMp3Infos(Context mContext) throws SecurityException {
        // 判断权限
        if (!PermissionUtils.checkPermission(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // A null return means the permission is missing, which callers can tell apart from an
            // empty list meaning no matching files.
            return null;
        }
        ContentResolver resolver = mContext.getContentResolver();
        // 系统分类排序
        Cursor cursor =
                resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // The query can return null, for example when the provider is unavailable. This method
        // then returns null as it does for a missing permission.
        if (cursor == null) {
            return null;
        }
        // Index 部分
        int id_index = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        int title_index = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int artist_index = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int album_index = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        int albumId_index = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        int duration_index = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
        int size_index = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
        int url_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        int is_music = cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC);

        List<Mp3Info> list = new ArrayList<>();

        // The loop runs getCount() times and advances the cursor at the start of each pass, so the
        // first pass reads row 0.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            Mp3Info mp3Info = new Mp3Info();
            long id = cursor.getLong(id_index);
            String title = cursor.getString(title_index);
            String artist = cursor.getString(artist_index);
            String album = cursor.getString(album_index);
            // The album id is read as an int and widened to long.
            long albumId = cursor.getInt(albumId_index);
            long duration = cursor.getLong(duration_index);
            long size = cursor.getLong(size_index);
            String url = cursor.getString(url_index);


            // Library rows can outlive their files, so any path that no longer exists on disk is
            // skipped.
            if (!FileUtil.isExist(url)) {
                continue;
            }
            // Only paths containing both "qqmusic" and "mgg" are dropped. Either text alone does
            // not exclude a file.
            if (url.contains("qqmusic") && url.contains("mgg")) {
                continue;
            }
            // 音乐文件过滤
            int isMusic = cursor.getInt(is_music);
            // Rows with IS_MUSIC equal to 0 are treated as non-music audio and skipped.
            if (isMusic == 0) {
                continue;
            }
            // The patterns are case-sensitive and anchored at the end, so "a.mp3" passes but
            // "a.MP3" and "a.mp3.bak" do not.
            if (!url.matches(".*\\.mp3$") && !url.matches(".*\\.wav$")) {
                continue;
            }
            // Clips of one second (1000 ms) or less are dropped. A file of exactly 1000 ms is also
            // excluded.
            if (duration <= 1000) {
                continue;
            }
            mp3Info.setFileName(FileUtil.extractFileName(url));
            mp3Info.setCreateTime(FileUtil.getFileLastModifiedTime(url));
            mp3Info.setId(id);
            mp3Info.setTitle(title);
            mp3Info.setArtist(artist);
            mp3Info.setAlbum(album);
            mp3Info.setAlbumId(albumId);
            mp3Info.setDuration(duration);
            mp3Info.setSize(size);
            mp3Info.setUrl(url);
            // Index is the position in the filtered list, not the cursor row, so kept items are
            // numbered 0, 1, 2… without gaps even when rows are skipped.
            mp3Info.setIndex(list.size());
            list.add(mp3Info);

        }
        cursor.close();
        return list;
    }


    /**
     * Returns null when the permission is missing. When the query itself returns null, it returns
     * an empty list instead, unlike getMp3Infos.
     */
    public static List<Song> getMusic(Context context) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return null;
        }
        List<Song> list = new ArrayList<Song>();
        // Sorting is by the IS_MUSIC column rather than by title.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.AudioColumns.IS_MUSIC);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                song.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
                song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
                song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE));
                // Any path containing one of these directory segments is skipped. Matching
                // includes the slashes, so "/qqmusic/" excludes that folder but not a name such as
                // "myqqmusic".
                if (song.path.contains("/netease/") || song.path.contains("/qqmusic/") || song.path.contains("/wzzyy/")
                        || song.path.contains("/peiyin/") || song.path.contains("/peiyinapp/") || song.path.contains("/cuxiaopeiyin/")
                        || song.path.contains("/texttospeech/") || song.path.contains("/ggjmly/") || song.path.contains("/ldnpy/")
                        || song.path.contains("/peiying/") || song.path.contains("/texttomp3/") || song.path.contains("/peiyinfish/")
                        || song.path.contains("/ggpys/") || song.path.contains("/peiyine/")
                        || song.path.contains("/ttsyyhc/") || song.path.contains("/0_培音/")) {
                    // 网易云音乐
                    // QQ音乐
                    continue;
                }

                if (song.name == null || song.path == null) {
                    continue;
                }
                // The singer is replaced by the text before the first hyphen in the display name.
                // For example, "Artist - Title.mp3" yields "Artist " with the trailing space kept.
                if (song.name.contains("-")) {
                    song.singer = song.name.split("-")[0];
                }
                // 过滤背景音乐
                if (song.path.contains("pptzzy")) {
                    continue;
                }

                // The name must contain ".mp3" somewhere. The check is case-sensitive and not tied
                // to the end of the name.
                if (!song.name.contains(".mp3")) {
                    continue;
                }
                // The last four characters are removed and the result trimmed. For example, "Song
                // .mp3" becomes "Song".
                song.name = song.name.substring(0, song.name.length() - 4).trim();
                // Only a leading "/storage/emulated/0" is expected here. It is swapped for a
                // readable storage label in pathUrl, while path keeps the real file path.
                song.pathUrl = song.path.replace("/storage/emulated/0", "存储卡");

                // Names left empty after trimming, and the name "samplebgm", are not added to the
                // list.
                if (song.name != null && !song.name.isEmpty() && !"samplebgm".equals(song.name)) {
                    list.add(song);
                }
            }
            cursor.close();
        }
        return list;
    }

}
