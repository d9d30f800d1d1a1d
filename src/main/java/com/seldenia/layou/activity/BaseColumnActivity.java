/*
 * Base for column screens that load data through ColumnTask. createRequest builds a task that
 * reports back to this activity, and onTaskFinished forwards the finished task to the subclass's
 * sendToHandler until onDestroy stops that forwarding. openCatalog chooses which screen opens a
 * catalog node, based on the node's fields.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.ColumnTask;

public abstract class BaseColumnActivity extends BaseSlidingFragmentActivity implements
        TaskListener2 {
    /**
     * Set in onDestroy; once true, late task results are dropped instead of reaching a destroyed
     * screen.
     */
    private boolean finished = false;

    protected abstract void sendToHandler(Task2 task);

    /**
     * Only builds the task, so the caller must execute it; queueId is what the subclass's handler
     * uses to tell results apart.
     */
    public final Task2 createRequest(int queueId, String completeUrl, String relativeUrl, int methodId) {
        ColumnTask task = new ColumnTask(this);
        task.queueIndex = queueId;
        task.payload = new Filter(completeUrl, relativeUrl, methodId);
        return task;
    }

    @Override
    public void onTaskFinished(Task2 task) {
        if (!finished) {
            sendToHandler(task);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true;
    }

    public View.OnClickListener backClickListener = new ColumnItemClickListener(this);

    public final void openCatalog(AppNode catalog) {
        // Nodes with appData open by sortIndex: 0 goes to ContentActivity with nodeid and the
        // node, 1 and 2 both go to BrowserActivity, and any other value opens nothing.
        if (catalog.appData != null) {
            if (catalog.sortIndex == 0) {
                Intent intent = new Intent(this, ContentActivity.class);
                intent.putExtra("nodeid", catalog.nodeId);
                intent.putExtra("catalog", catalog);
                startActivity(intent);
            } else if (catalog.sortIndex == 1) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("catalog", catalog);
                startActivity(intent);
            } else if (catalog.sortIndex == 2) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("catalog", catalog);
                startActivity(intent);
            }
        } else {

            // Nodes without appData always open GameBoxActivity; IsGameBox is true only when
            // childCount is exactly 30, so 29 or 31 give false.
            if (catalog.childCount == 30) {
                Intent intent = new Intent(this, GameBoxActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("IsGameBox", true);
                bundle.putSerializable("GameCatalog", catalog);
                intent.putExtras(bundle);
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, GameBoxActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("IsGameBox", false);
                bundle.putSerializable("GameCatalog", catalog);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }
}
