package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one installed-app row: text, icons, progress, and the select, delete, open, detail and
 * backup controls. View fields start null.
 */
final class AppManagerLocalViewHolder
{
    TextView statusView;
    TextView descView;
    TextView percentView;
    ImageView iconView;
    ImageView thumbView;
    TextView versionView;
    TextView sizeView;
    ProgressBar progressBar;
    TextView titleView;
    View checkView;
    View selectView;
    View deleteView;
    View openView;
    View detailView;
    View backupView;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalViewHolder(AppManagerLocalListAdapter paramAppManagerLocalListAdapter)
    {
        this.adapter = paramAppManagerLocalListAdapter;
    }
}
