/*
 * Lets the user rate an app and write a comment, then submits both. onCreate reads the app from
 * the "catalog" extra and wires the rating bar. commitComment packs the rating, the text and the
 * app fields into a Notice and submits a mode-1 CommentTask. onTaskFinished queues the finished
 * task on handler, and handleMessage toasts the outcome, sends reports on success and closes the
 * screen.
 */
package com.seldenia.layou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.ui.component.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommitCommentActivity extends BaseSlidingFragmentActivity implements
		TaskListener2 {
	Notice comment = new Notice();
	EditText commentInput;
	/**
	 * Star count from the rating bar, starting at 5. commitComment doubles it before sending.
	 */
	float rating = 5;
	/**
	 * Maps a whole-star value from 1 to 5 to its label string. Any other value, such as 0 or 2.5,
	 * yields an empty string.
	 */
	public final String ratingText(float l) {
		if (l == 1.0f) {
			return getString(R.string.experience_title_poor);
		}
		if (l == 2.0f) {
			return getString(R.string.experience_title_bad);
		}
		if (l == 3.0f) {
			return getString(R.string.experience_title_fair);
		}
		if (l == 4.0f) {
			return getString(R.string.experience_title_good);
		}
		if (l == 5.0f) {
			return getString(R.string.experience_title_excellent);
		}
		return "";
	}
	AppNode catalog;
	private SlidingMessageHandler<CommitCommentActivity> handler;

	@Override
	protected final void handleMessage(Message msg) {
		Task2 task = (Task2) msg.obj;
		// Only the commit task's tag is handled. The screen finishes after both success and
		// failure, so the loading view that commitComment shows is never hidden here.
		if (task.queueIndex == CollectAction.commitComment) {
			if (task.running) {
				Toast.makeText(this, R.string.experience_succuss, Toast.LENGTH_LONG).show();
				// On success two reports are sent, each with the app's nodeName.
				ResultSender.getInstance(CommitCommentActivity.this)
						.sendRequestWithParam("00003", catalog.nodeName);	
				ResultDispatcher.getInstance(CommitCommentActivity.this)
				.request("00005",catalog.nodeName);	
			} else {
				Toast.makeText(this, R.string.experience_fail, Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}

	public void commitComment(View view) {
		findViewById(R.id.commit_loading).setVisibility(View.VISIBLE);
		// 评分按十分制提交
		comment.noticeTitle = catalog.nodeName;
		// Example: 4 stars is sent as 8.0.
		comment.noticeRating = rating * 2;
		comment.noticeSource = AppConfig.appChannel;
		comment.noticeBody = catalog.versionCode;
		// These Notice fields carry the app's nodeName, the channel, the app's versionCode and the
		// local submit time in yyyyMMddHHmmss form, alongside the typed text.
		comment.noticeImage = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		comment.noticeLink = commentInput.getText().toString();
		CommentTask task = new CommentTask(this, 1);
		task.queueIndex = CollectAction.commitComment;
		task.payload = comment;
		task.submit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commitcomment);

		// catalog must be present, because the title below and commitComment both dereference it.
		catalog = (AppNode) getIntent()
				.getSerializableExtra("catalog");

		RatingBar ratings = (RatingBar) findViewById(R.id.ratingBar);
		final TextView ratingDisplay = (TextView) findViewById(R.id.ratingTitle);
		commentInput = (EditText) findViewById(R.id.commitComment);
		ratings.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingDisplay));
		handler = new SlidingMessageHandler<CommitCommentActivity>(this);
		TitleBar title = (TitleBar) findViewById(R.id.activity_titlebar);
		title.bindActivity(this);
		title.setDisplayName(catalog.versionCode);
	}
}
