/*
 * Package-private holder for one installed-app row of AppManagerLocalListAdapter. It keeps the
 * name, version, size, date and status texts, the icons and a progress bar, plus the tappable
 * areas: uninstall, open, detail, more and the selected panel. The constructor sets only the
 * adapter.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class AppItemViewHolder
{
    TextView statusText;
    TextView dateText;
    TextView progressLabel;
    ImageView icon;
    ImageView statusIcon;
    TextView versionText;
    TextView sizeText;
    ProgressBar progressBar;
    TextView nameText;
    View selectedPanel;
    View itemRoot;
    View uninstallButton;
    View openArea;
    View detailButton;
    View moreArea;
    final AppManagerLocalListAdapter adapter;

    AppItemViewHolder(AppManagerLocalListAdapter paramAppManagerLocalListAdapter)
    {
        this.adapter = paramAppManagerLocalListAdapter;
    }
}
