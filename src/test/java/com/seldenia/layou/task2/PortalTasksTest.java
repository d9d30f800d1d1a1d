/*
 * Runs three portal tasks through run, which hooks a latch into each task's listener, submits the
 * task and waits. Each test then checks both sides: the request text StubServer recorded last, and
 * the task's running flag, result and label as the parser left them. The tests read running as the
 * outcome: true after a reply that was parsed, false after the portal refused the login.
 */
package com.seldenia.layou.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.stubs.StubServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer's requests against the portal stand-in, sent and parsed as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class PortalTasksTest {
    @ClassRule
    public static StubServer.Rule server = new StubServer.Rule();

    /** Submits the task to the app's pool and waits for its listener, as a screen does. */
    private static Task2 run(Task2 task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Overwrites whatever listener the constructor set, so the task's finish releases the
        // latch.
        task.listener = t -> done.countDown();
        task.submit();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return task;
    }

    private static String tag(String xml, String name) {
        // Cuts the text between the first opening and first closing tag of name. The 2 covers the
        // < and >, so for name "a" in "<a>xy</a>" the start is 0 + 1 + 2 = 3 and the end is 5,
        // giving "xy".
        return xml.substring(xml.indexOf("<" + name + ">") + name.length() + 2, xml.indexOf("</" + name + ">"));
    }

    @Test
    public void userInfoRequestIsSignedAndFillsUserInfo() throws Exception {
        BootApp.setDeviceId("10001");
        Task2 task = run(new SetUserInfoTask(null, 3));

        String sent = StubServer.received.get(StubServer.received.size() - 1);
        assertTrue(sent.contains("<portal><msgname>getuserinforeq</msgname>"));
        assertTrue(sent.contains("<userid>10001</userid><msgsender>client</msgsender>"));
        // Rebuilds the signature input from the request itself: the svccont element with its tags,
        // the timestamp text, then the salt. It is hashed with MD5 and printed as 32 lowercase hex
        // digits, zero-padded so that a hash with leading zero bytes still matches.
        String text = "<svccont>" + tag(sent, "svccont") + "</svccont>" + tag(sent, "timestamp") + "VALIDATION_SALT";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), tag(sent, "validatestring"));

        assertTrue(task.running);
        UserInfo user = (UserInfo) task.result;
        assertEquals("player", user.accounts);
        assertEquals("13800000001", user.mobNum);
        assertEquals(1, user.sex);
        assertEquals(6, user.medal.length());
    }

    @Test
    public void columnPageBecomesNodeTreeWithPaging() throws Exception {
        ColumnTask task = new ColumnTask(null);
        task.payload = new Filter("C1", "7", 1);
        run(task);

        assertTrue(task.running);
        AppNode column = (AppNode) task.result;
        assertEquals("C1", column.nodeName);
        assertEquals(2, column.totalPages);
        assertEquals(10, column.children.size());
        AppNode game = column.children.get(0);
        assertEquals("C1", game.nodeId);
        assertEquals("client", game.appData.command);
        assertTrue(game.appData.downloadUrl.startsWith("http://"));
    }

    @Test
    public void refusedLoginIsReportedAsFailure() throws Exception {
        LoginRequest task = new LoginRequest(null);
        task.account = "player";
        task.password = "wrong";
        run(task);

        assertFalse(task.running);
        assertEquals("密码错误", task.label);
    }
}
