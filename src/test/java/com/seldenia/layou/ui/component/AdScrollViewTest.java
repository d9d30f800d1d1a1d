package com.seldenia.layou.ui.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The home ad banner: the header's pager shows the ads with a copy of the last in front and of the
 * first behind, moves on by itself every 4 s and reports the page it settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScrollViewTest {

	@Test
	public void adBannerTurnsEveryFourSecondsAndReportsThePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View header = activity.getLayoutInflater().inflate(R.layout.header_page, null);
		header.findViewById(R.id.pager_container).setVisibility(View.VISIBLE);
		activity.setContentView(header);
		PagerContainer container = (PagerContainer) header.findViewById(R.id.ad_pager_container);
		final ArrayList<Integer> selected = new ArrayList<Integer>();
		container.setOnPageSelectedListener(new OnIndexSelectedListener() {
			@Override
			public void onIndexSelected(int index) {
				selected.add(index);
			}
		});
		AdScrollView ads = (AdScrollView) container.getViewPager();
		ArrayList<AppNode> nodes = new ArrayList<AppNode>();
		for (int i = 0; i < 3; i++) {
			nodes.add(new AppNode());
		}
		ads.setItems(nodes);
		ads.setCurrentItem(1, false);
		idle(header, 4500);
		assertEquals(5, ads.getChildCount());
		assertEquals(2, ads.getCurrentItem());
		assertEquals(Integer.valueOf(2), selected.get(selected.size() - 1));

		ads.pauseAutoScroll();
		idle(header, 8000);
		assertEquals(2, ads.getCurrentItem());
	}

	/**
	 * Lets the time pass, drawing the screen as a device does at each frame (scrolling moves on
	 * while the pager is drawn).
	 */
	private static void idle(View screen, long millis) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		long end = SystemClock.uptimeMillis() + millis;
		while (SystemClock.uptimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			screen.draw(canvas);
		}
	}
}
