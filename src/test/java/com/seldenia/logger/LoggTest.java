/*
 * Points Logg's file into a per-test temporary folder with every switch on. It then checks logcat
 * through ShadowLog, cleared in setUp, and checks the file by reading it back.
 */
package com.seldenia.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File log;

	@Before
	public void setUp() {
		log = new File(dir.getRoot(), "logs/log.txt");
		Logg.setLogFilePath(log.getPath());
		Logg.setDebug(true);
		Logg.setPrint(true);
		Logg.setPrintFile(true);
		Logg.setMaxLogFileLength(10240 * 1024);
		ShadowLog.clear();
	}

	private List<String> fileEntries() throws Exception {
		String text = new String(Files.readAllBytes(log.toPath()), Charset.forName("gb2312"));
		// Decodes the file as GB2312 for the Chinese messages, then drops the first character
		// before splitting on newlines, so each element is one logged line.
		return java.util.Arrays.asList(text.substring(1).split("\n"));
	}

	@Test
	public void sampleScreenWritesFiveEntriesToLogcatAndFile() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(5, ShadowLog.getLogsForTag("MainActivity").size());
		assertEquals("[DEBUG] 输出日志内容测试1", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
		List<String> entries = fileEntries();
		// The message logcat got first is expected on the file's last line, index 4 of the five.
		assertEquals(5, entries.size());
		assertTrue(entries.get(4).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} MainActivity 输出日志内容测试1"));
	}

	@Test
	public void switchesSilenceLogcatFileOrBoth() throws Exception {
		Logg.setPrint(false);
		Logg.i("t", "file only");
		assertTrue(ShadowLog.getLogsForTag("t").isEmpty());
		assertEquals(1, fileEntries().size());

		Logg.setPrint(true);
		Logg.setPrintFile(false);
		Logg.w("t", "logcat only");
		assertEquals(1, ShadowLog.getLogsForTag("t").size());
		assertEquals(1, fileEntries().size());

		Logg.setPrintFile(true);
		Logg.setDebug(false);
		// With debug off nothing is written anywhere, even for an error with a throwable; both
		// counts stay at the one entry each sink got above.
		Logg.e("t", "nowhere", new RuntimeException("x"));
		assertEquals(1, ShadowLog.getLogsForTag("t").size());
		assertEquals(1, fileEntries().size());
	}

	@Test
	public void throwableAddsItsTraceAsSecondEntry() throws Exception {
		Logg.d("t", "failed", new IllegalStateException("boom"));
		String text = new String(Files.readAllBytes(log.toPath()), Charset.forName("gb2312"));
		assertTrue(text.contains("t failed\n"));
		assertTrue(text.contains("java.lang.IllegalStateException: boom"));
	}

	@Test
	public void fileOverMaximumIsEmptiedBeforeNextEntry() throws Exception {
		Logg.setMaxLogFileLength(80);
		// The first line is about 55 bytes (a 21-character timestamp, the tag and 31 characters of
		// text), which is under 80, so the second line is appended. Together they pass 80, so the
		// write of the third finds the file too long and empties it first.
		Logg.v("t", "first entry that is long enough");
		Logg.v("t", "second");
		assertEquals(2, fileEntries().size());
		assertTrue(log.length() > 80);
		Logg.v("t", "third");
		List<String> entries = fileEntries();
		assertEquals(1, entries.size());
		assertTrue(entries.get(0).endsWith("t third"));
		assertFalse(entries.get(0).contains("first"));
	}
}
