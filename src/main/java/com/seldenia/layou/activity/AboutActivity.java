/*
 * Shows an about screen whose rows open a fixed list of web pages: onAboutItemClick maps the
 * tapped view's id to an index into urls, and openUrl hands the address at that index to whatever
 * app handles ACTION_VIEW.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.ui.component.TitleBar;

public class AboutActivity extends BaseSlidingFragmentActivity {

    /**
     * Entries are picked by position in openUrl, so reordering them changes which row opens which
     * page.
     */
    private String[] urls = new String[]{
            "http://weibo.com/1000000001",// 新浪微博
            "1000000002",
            "http://t.qq.com/sampleapp",// 腾讯
            "http://t.163.com/1000000003",// 网易
            "http://sampleapp.example/"//搜狐
    };

    @Override
    final void handleMessage(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleLayout);
        titleBar.bindActivity(this);
    }

    public void onAboutItemClick(View v) {
        // Ids with no case fall to default and do nothing; every index passed must stay below
        // urls.length (5), or urls[i] throws ArrayIndexOutOfBoundsException.
        switch (v.getId()) {
            case R.id.xinwen://新浪微博
                openUrl(0);
                break;
            case R.id.dianying:
                openUrl(2);
                break;
            case R.id.wangyi:// 网易
                openUrl(3);
                break;
            case R.id.souhu://搜狐
                openUrl(4);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an implicit ACTION_VIEW intent with the parsed address as its data; startActivity
     * throws ActivityNotFoundException if no installed app can view it.
     */
    private void openUrl(int i) {
        String url = urls[i];
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
