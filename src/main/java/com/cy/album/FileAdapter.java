/*
 * Binds folder file items to a multi-select list, opens a tapped file in another app and reports
 * selection changes back to the owning activity. A null item gets the native-ad layout and every
 * other item gets the file row. Binding fills in the name, the modification time, the size, a menu
 * listener and a type icon, but skips all of these when the first payload is the drag-select
 * notification, so only the checkbox changes. A long press shows the activity's menu bar and
 * starts select mode at that position. Each selection change updates the select-all box and the
 * count text.
 */
package com.cy.album;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.album.ui.DrawableIds;
import app.album.ui.LayoutIds;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.MultiSelectAdapter;
import model.FileItem;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.FileUriUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.MimeTypes;

import java.io.File;
import java.util.List;

public final class FileAdapter extends MultiSelectAdapter<FileItem> {
    public final FolderFileActivity activity;

    public FileAdapter(FolderFileActivity activity){
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int position, FileItem item) {
        // Null entries in the list stand for ad slots; any non-null item uses the file row layout.
        if( item == null ){
            return LayoutIds.item_ad_native;
        }
        return LayoutIds.item_file_item;
    }

    @Override
    public boolean areContentsSame(FileItem oldItem, FileItem newItem) {
        // Content equality goes through FileItem.equals, so what counts as a changed row depends
        // on that method.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsSame(FileItem oldItem, FileItem newItem) {
        // Row identity is the path: two items with the same path are treated as the same row even
        // if their other fields differ.
        return oldItem.path.equals(newItem.path);
    }

    @Override
    public void onItemClick(int pos, FileItem pictureItem) {
        // 获取选中文件的路径
        final String path = pictureItem.path;
        // 使用系统的意图调起系统的选择打开设备上的软件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 获取选中文件的Uri
        Uri uri = FileUriUtils.getUri(activity, new File(path));
        // The read grant lets the receiving app read the data Uri that FileUriUtils builds for the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extension is used as returned here, not lowercased as in bindItem, so the MIME
        // tables are queried in the file's own case, e.g. "JPG" for photo.JPG.
        String filetype = FileUtils.getExtension(path);
        // 按顺序在各扩展名表中查找MIME类型，找不到时按纯文本打开
        String mime = MimeTypes.primaryTypes.get(filetype);
        if (mime == null) {
            mime = MimeTypes.secondaryTypes.get(filetype);
            if (mime == null) {
                mime = MimeTypes.tertiaryTypes.get(filetype);
                if (mime == null) {
                    mime = MimeTypes.extraTypes.get(filetype);
                    if (mime == null) {
                        mime = "text/plain";
                    }
                }
            }
        }
        intent.setDataAndType(uri, mime);
        // If no app accepts the resolved MIME type, it retries once as text/plain. An exception on
        // that retry is ignored.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setDataAndType(uri, "text/plain");
            try {
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, FileItem fileItem, boolean isInSelectMode, @NonNull List<Object> payloads) {
        // 设置item条目进入多选模式
        holder.setVisibility(ViewIds.ivs_check, selectMode?View.VISIBLE:View.GONE);
        // ImageViewSelector是Item每个条目中的多选框（圆形图像）
        ImageViewSelector selector;
        // A new check listener is made on each bind with the current position, because holders are
        // reused for different rows.
        selector = (ImageViewSelector)holder.getView(ViewIds.ivs_check);
        // ImageViewSelector的被选中状态发生改变的回调处理
        selector.setOnCheckedChangeListener(new FileItemCheckListener( this, position ));
        // 设置多选框（圆形图像）的状态为选中or未选中
        selector.setChecked(isInSelectMode);

        // A full bind (empty payloads) or any other first payload redraws the text, the menu
        // listener and the icon; a drag-select payload only needs the checkbox state set above.
        if( payloads.isEmpty() ||
                !"NOTIFY_STATE_DRAG_SELECT".equals( payloads.get( 0 ) ) ){
            // 设置文件名称
            holder.setText(ViewIds.tv_name, FileUtils.getFileName(fileItem.path));
            // 设置修改时间和文件大小
            holder.setText(ViewIds.tv_time, CommonUtils.formatTimestamp(String.valueOf(new File(fileItem.path).lastModified() / 1000)) + "     " + (new File(fileItem.path).exists() && !new File(fileItem.path).isHidden() ? FileUtils.formatFileSize(new File(fileItem.path).length()) : "File is not exist"));
            // 菜单按钮点击事件
            holder.getView(ViewIds.iv_menu).setOnClickListener(
                    new FileMenuClickListener(this, fileItem, position));
            // 设置文件图标
            String filetype = FileUtils.getExtension(fileItem.path).toLowerCase();
            // The switch uses the lowercased extension, so REPORT.PDF gets the pdf icon; any
            // extension not listed falls to file_unknown.
            switch (filetype) {
                case "apk": {
                    String path = fileItem.path;
                    PackageManager pm = activity.getPackageManager();
                    // Reads package info from the archive file itself; for a file that can't be
                    // parsed as a package this returns null, which leaves icon null.
                    PackageInfo info = pm.getPackageArchiveInfo(path,
                            PackageManager.GET_ACTIVITIES);
                    Drawable icon = null;
                    if (info != null) {
                        ApplicationInfo appInfo = info.applicationInfo;
                        // Pointing both source dirs at the archive path lets loadIcon read the
                        // icon from the uninstalled file rather than from an installed copy.
                        appInfo.sourceDir = path;
                        appInfo.publicSourceDir = path;
                        // Any failure while loading the icon is swallowed, and the generic icon
                        // below is used instead.
                        try {
                            icon = appInfo.loadIcon(pm);
                        } catch (Exception e) {
                        }
                    }
                    ImageView img = (ImageView) holder.getView(ViewIds.iv);
                    if (icon != null) {
                        img.setImageDrawable(icon);
                    } else {
                        img.setImageResource(DrawableIds.file_unknown);
                    }
                    break;
                }
                case "torrent":
                    holder.setImageResource(ViewIds.iv, DrawableIds.file_bt);
                    break;
                case "7z":
                    holder.setImageResource(ViewIds.iv, DrawableIds.file_7z);
                    break;
                case "doc":
                    holder.setImageResource(ViewIds.iv, DrawableIds.doc);
                    break;
                case "docx":
                    holder.setImageResource(ViewIds.iv, DrawableIds.docx);
                    break;
                case "log":
                    holder.setImageResource(ViewIds.iv, DrawableIds.log);
                    break;
                case "wps":
                    holder.setImageResource(ViewIds.iv, DrawableIds.wps);
                    break;
                case "zip":
                    holder.setImageResource(ViewIds.iv, DrawableIds.zip);
                    break;
                case "pdf":
                    holder.setImageResource(ViewIds.iv, DrawableIds.pdf);
                    break;
                case "rar":
                    holder.setImageResource(ViewIds.iv, DrawableIds.rar);
                    break;
                case "txt":
                    holder.setImageResource(ViewIds.iv, DrawableIds.txt);
                    break;
                case "xls":
                    holder.setImageResource(ViewIds.iv, DrawableIds.xls);
                    break;
                case "xlsx":
                    holder.setImageResource(ViewIds.iv, DrawableIds.xlsx);
                    break;
                case "lrc":
                    holder.setImageResource(ViewIds.iv, DrawableIds.lrc);
                    break;
                case "xltx":
                    holder.setImageResource(ViewIds.iv, DrawableIds.xltx);
                    break;
                case "ppt":
                    holder.setImageResource(ViewIds.iv, DrawableIds.ppt);
                    break;
                case "pptx":
                    holder.setImageResource(ViewIds.iv, DrawableIds.pptx);
                    break;
                case "dot":
                    holder.setImageResource(ViewIds.iv, DrawableIds.dot);
                    break;
                case "csv":
                    holder.setImageResource(ViewIds.iv, DrawableIds.csv);
                    break;
                case "rtf":
                    holder.setImageResource(ViewIds.iv, DrawableIds.rtf);
                    break;
                case "xlsm":
                    holder.setImageResource(ViewIds.iv, DrawableIds.xlsm);
                    break;
                case "xml":
                    holder.setImageResource(ViewIds.iv, DrawableIds.xml);
                    break;
                // Also covers files with no extension.
                default:
                    holder.setImageResource(ViewIds.iv, DrawableIds.file_unknown);
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(int pos, FileItem item) {
        // Order: vibrate, show the bulk-action bar, then enter select mode with the pressed item
        // as the first selection.
        CommonUtils.vibrate(activity);
        activity.menuLayout.setVisibility(View.VISIBLE);
        startSelect(pos);
    }

    @Override
    public void onSelectionChanged(int num, boolean isAllSelected) {
        // Keeps the select-all box in step with the selection, so it shows checked only when every
        // item is selected.
        activity.selectAllView.setChecked(isAllSelected);
        // The text is the "chosen" string, the count, then the "item" string, joined with no added
        // spaces, e.g. chosen + 3 + item.
        activity.countText.setText(activity.getString(StringIds.chosen) + num + activity.getString(StringIds.item));
    }
}
