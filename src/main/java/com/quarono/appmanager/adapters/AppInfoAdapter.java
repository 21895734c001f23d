/*
 * Shows AppInformation entries as rows with icon, name, percentage text and a progress bar. Each
 * row also has a detail button that opens the system app-details page for that package. The
 * viewMode string given at construction decides on every bind whether the percentage parts and the
 * button are visible. The list and context are stored as passed in.
 */
package com.quarono.appmanager.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.common.vo.AppInformation;

import java.util.List;

public class AppInfoAdapter extends RecyclerView.Adapter<AppInfoAdapter.AppInfoViewHolder> {
    public List<AppInformation> appInformations;
    public Context context;
    /**
     * Compared case-insensitively with "2" on every bind.
     */
    public String viewMode;

    public AppInfoAdapter(List<AppInformation> appInformations, Context context, String viewMode) {
        this.appInformations = appInformations;
        this.context = context;
        this.viewMode = viewMode;
    }

    @NonNull
    @Override
    public AppInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_view, parent, false);
        return new AppInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppInfoViewHolder holder, int position) {
        final AppInformation appInformation = appInformations.get(position);

        holder.iconView.setImageDrawable(appInformation.getAppIcon());
        holder.nameView.setText(appInformation.getAppName());
        holder.percentView.setText(appInformation.getPercent() + "%");
        // The cast drops any fraction, so the bar can sit up to one point below the percentage
        // shown in the text.
        holder.progressBar.setProgress((int) appInformation.getPercent());

        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names the Settings app's InstalledAppDetails component directly, and
                // the data URI package:<name> selects which app to show.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + appInformation.getPackageName()));
                // Starts the activity with the context stored at construction, not the clicked
                // view's context.
                AppInfoAdapter.getContext(AppInfoAdapter.this).startActivity(intent);
            }
        });
        // Mode "2" hides the percentage, progress bar and details button
        if (viewMode.equalsIgnoreCase("2")) {
            holder.percentView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.detailButton.setVisibility(View.GONE);
        } else {
            holder.percentView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.detailButton.setVisibility(View.VISIBLE);
        }
    }

    public static Context getContext(AppInfoAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list passed to the constructor must not be null.
        return appInformations.size();
    }

    /**
     * Looks up the icon, name, detail button, percentage text and progress bar once when the
     * holder is created.
     */
    public static class AppInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView detailButton;
        public TextView percentView;
        public ProgressBar progressBar;

        public AppInfoViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            detailButton = itemView.findViewById(R.id.app_detail);
            percentView = itemView.findViewById(R.id.tv_percent);
            progressBar = itemView.findViewById(R.id.progressBar);
            nameView = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
