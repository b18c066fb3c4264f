/*
 * Lists document, text, package and archive files, newest first. It can cover all of external
 * storage or only the files below one folder. On a pool thread it queries MediaStore.Files for
 * rows whose media_type does not contain 1, 2 or 3 and whose path ends in one of the listed
 * extensions. Rows are kept only if they exist, are not hidden and pass the storage-root rule.
 * Each kept row becomes a FileItem with its path, mime type and modification time, and deliver
 * hands the list to the listener's onLoaded.
 */
package app.album.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.cy.album.FileLoadCallback;
import com.cy.album.FolderFileActivity;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;

import model.FileItem;

import task.ContextTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the document and archive files below a folder, newest first.
 */
public final class FileListTask extends ContextTask {
    public final AlbumController repository;
    public final String path;
    public final FileLoadCallback listener;

    public FileListTask(AlbumController repository, FolderFileActivity activity, String path, FileLoadCallback listener) {
        super(activity);
        this.repository = repository;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        Handler handler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
            @Override
            public final Object load() {
                String filePathPrefix;
                String[] selectionArgs;
                // The "PATH_ALL_FILE" sentinel removes the folder filter, so selectionArgs stays
                // null to match a selection with no placeholders.
                if (FileListTask.this.path.equals("PATH_ALL_FILE")) {
                    filePathPrefix = "";
                    selectionArgs = null;
                } else {
                    // the folder path is bound as an argument so quotes in it cannot alter the query
                    filePathPrefix = "_data like ? and ";
                    // The pattern matches any depth below the folder. For example, "/sdcard/Docs"
                    // gives "%/sdcard/Docs/%", which matches both "/sdcard/Docs/a.pdf" and
                    // "/sdcard/Docs/x/b.pdf".
                    selectionArgs = new String[]{"%" + FileListTask.this.path + "/%"};
                }
                StringBuilder sb = new StringBuilder();
                sb.append(filePathPrefix);
                // The prefix ends in "and " so that it joins onto this clause. The clause requires
                // a non-media type and one of the listed file extensions.
                String str = "(media_type not like '%1%' and media_type not like '%3%' and media_type not like '%2%') and (_data like '%.pdf' or _data like '%.docx' or _data like '%.doc' or _data like '%.txt' or _data like '%.apk' or _data like '%.xlsx' or _data like '%.xls' or _data like '%.pptx' or _data like '%.ppt' or _data like '%.xps' or _data like '%.wps' or _data like '%.wpl' or _data like '%.dot' or _data like '%.lrc' or _data like '%.rtf' or _data like '%.xltx' or _data like '%.xlsm' or _data like '%.xlsb' or _data like '%.csv' or _data like '%.xml' or _data like '%.log' or _data like '%.torrent' or _data like '%.zip' or _data like '%.rar')";
                sb.append(str);
                String selection = sb.toString();
                Uri uri = MediaStore.Files.getContentUri("external");
                Context context = FileListTask.this.context;
                ContentResolver contentResolver = context.getContentResolver();
                // Rows are appended in cursor order, so the list stays sorted newest first.
                Cursor cursor = contentResolver.query(uri, AlbumController.FILE_PROJECTION, selection, selectionArgs, "date_modified  DESC");
                ArrayList<FileItem> fileList = new ArrayList<FileItem>();
                while (cursor.moveToNext()) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                    String path = cursor.getString(columnIndexOrThrow);
                    // The storage test is a case-insensitive substring check against the external
                    // storage root path.
                    String lowerCase = path.toLowerCase();
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    String absolutePath = externalStorageDirectory.getAbsolutePath();
                    String lowerCase2 = absolutePath.toLowerCase();
                    // at the storage root only files directly in it are listed
                    if (lowerCase.contains(lowerCase2) && new File(path).exists() && !new File(path).isHidden()
                            && (!FileListTask.this.path.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())
                            || FileUtils.getParentPath(path).equalsIgnoreCase(FileListTask.this.path))) {
                        // The mime type and time are taken from the same row, so they always
                        // describe the same file as path.
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                        long j = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                        FileItem fileItem = new FileItem();
                        fileItem.path = path;
                        fileItem.mimeType = mimeType;
                        fileItem.dateModified = j;
                        fileList.add(fileItem);
                    }
                }
                cursor.close();
                return fileList;
            }

            @Override
            public final void deliver(Object data) {
                List list = (List) data;
                listener.onLoaded(list);
            }
        });
    }
}
