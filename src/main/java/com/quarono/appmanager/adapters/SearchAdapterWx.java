/*
 * Lists FileInfo search results with a name, size, formatted modification time and a type icon
 * chosen by extension. setFiles sets the list and setKeyword sets the term; each bind highlights
 * the first case-sensitive match of that term in the name. One PopupWindow with rename, delete and
 * detail entries is created in the constructor and shared by all rows. A row's more button records
 * its FileInfo in selectedFile before showing the popup, and each menu entry forwards its action
 * id to WxMenuActionListener. removeFileByPath identifies an entry by both path and modification
 * time.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.common.vo.FileInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapterWx extends BaseAdapter<SearchAdapterWx.WxViewHolder> {

    /**
     * setFiles stores the caller's list itself, so removals here also change that list.
     */
    public List<FileInfo> files = new ArrayList<>();
    public WxMenuActionListener listener;
    public PopupWindow popupWindow;
    /**
     * Holds the file whose more button was tapped last; it is not cleared when the popup closes.
     */
    public FileInfo selectedFile;
    /**
     * An empty or null keyword turns highlighting off. Setting it does not refresh rows that are
     * already bound.
     */
    public String keyword;

    /**
     * Ids sent by the menu are 0 for rename, 1 for delete and 2 for detail.
     */
    public interface WxMenuActionListener {
        void onMenuAction(int actionId); // Define actionId for different actions
    }

    public SearchAdapterWx(Context context, WxMenuActionListener listener) {
        super(context);
        this.listener = listener;
        initMenu(context);
    }

    /**
     * Uses the menu2 layout and wires three entries, each of which dismisses the popup after
     * notifying the listener.
     */
    private void initMenu(Context context) {
        // Inflate the menu layout
        View menuView = LayoutInflater.from(context).inflate(R.layout.menu2, null);

        // Set up the listeners for the menu items
        menuView.findViewById(R.id.rename).setOnClickListener(v -> {
            listener.onMenuAction(0);
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.delete).setOnClickListener(v -> {
            listener.onMenuAction(1);
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.detail).setOnClickListener(v -> {
            listener.onMenuAction(2);
            popupWindow.dismiss();
        });

        // Initialize the PopupWindow with the menu view
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup.
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void onBindViewHolder(@NonNull WxViewHolder holder, int position) {
        // The match is case-sensitive, so "Img" is not highlighted in "img_01.jpg".
        if(!TextUtils.isEmpty(keyword) && files.get(position).getFileName().contains(keyword)){
            try {
                SpannableStringBuilder ssb = new SpannableStringBuilder(files.get(position).getFileName());
                // Colours only the first occurrence: for "ab_ab" and keyword "ab", indexOf is 0,
                // so characters 0 to 2 are coloured.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3180F6")), files.get(position).getFileName().indexOf(keyword),
                        files.get(position).getFileName().indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.nameView.setText(ssb);
            }catch (Exception e){
                holder.setNameText(files.get(position).getFileName());
            }
        }else {
            holder.setNameText(files.get(position).getFileName());
        }
        // getFileSize is turned into units such as KB or MB by the platform Formatter.
        holder.sizeView.setText(android.text.format.Formatter.formatFileSize(holder.itemView.getContext(), files.get(position).getFileSize()));
        // The timestamp is formatted with the pattern given here. A ParseException is only logged
        // and leaves dateView as it was for this bind.
        try {
            holder.dateView.setText(FileUtils.formatTimestamp(files.get(position).getModifiedDate(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Rebinding replaces the listener, so the captured position is the one from the most
        // recent bind.
        holder.moreButton.setOnClickListener(v -> {
            selectedFile = files.get(position);
            // The last row of a list longer than 9 gets offsets (-330, -200), which place the
            // popup above the anchor. Every other row gets (-130, 0).
            if(files.size() > 9 && position == files.size() - 1){
                popupWindow.showAsDropDown(v, -330, -200);
            }else {
                popupWindow.showAsDropDown(v, -130, 0);
            }
        });
        // Comparisons are exact and case-sensitive. Anything unlisted, including upper-case
        // extensions, keeps the folder icon.
        String extension = FileUtils.getFileExtension(files.get(position).getFileName());
        int fileIcon = R.drawable.folder;
        if (extension.equals("doc") || extension.equals("docx")){
            fileIcon = R.drawable.folder_word;
        }else if (extension.equals("xls") || extension.equals("xlsx")){
            fileIcon = R.drawable.folder_excel;
        }else if (extension.equals("ppt") || extension.equals("pptx")){
            fileIcon = R.drawable.folder_ppt;
        }else if (extension.equals("txt")){
            fileIcon = R.drawable.file_txt;
        }else if (extension.equals("pdf")){
            fileIcon = R.drawable.folder_pdf;
        }else if (extension.equals("zip")){
            fileIcon = R.drawable.sl_zip;
        }else if (extension.equals("rar")){
            fileIcon = R.drawable.folder_rar;
        }else if (extension.equals("mp3") || extension.equals("aac") || extension.equals("wav") || extension.equals("m4a")){
            // Audio and video use ic_music and ic_video_player here.
            fileIcon = R.drawable.ic_music;
        }else if (extension.equals("mp4") || extension.equals("3gp")){
            fileIcon = R.drawable.ic_video_player;
        }else if (extension.equals("apk")){
            fileIcon = R.drawable.file_apk;
        }
        holder.iconView.setImageResource(fileIcon);
    }

    @NonNull
    @Override
    public WxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WxViewHolder(getInflater().inflate(R.layout.item_simple3, parent, false));
    }

    /**
     * Both the path and the modification time must match. Only the first such entry is removed,
     * after which the whole list is rebound.
     */
    public void removeFileByPath(String fileName, long modifyDate) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getFilePath().equals(fileName) && files.get(i).getModifiedDate() == modifyDate) {
                files.remove(i);
                notifyDataSetChanged();  // Notify the adapter that the data has changed
                break;
            }
        }
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero when setFiles received null.
        return files == null ? 0 : files.size();
    }

    public static class WxViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView moreButton;
        public ImageView iconView;

        public WxViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            sizeView = itemView.findViewById(R.id.size);
            dateView = itemView.findViewById(R.id.date);
            moreButton = itemView.findViewById(R.id.more);
            iconView = itemView.findViewById(R.id.icon);
        }

        public void setNameText(String text){
            nameView.setText(text);
        }
    }
}
