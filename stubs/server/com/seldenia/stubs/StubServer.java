package com.seldenia.stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;

import com.seldenia.stubs.Portal.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the servers the app and the pay SDK talk to, which can't be had: one HTTP server on
 * port 80 of the address that the hosts file (-Djdk.net.hosts.file) gives the ".example" hosts.
 * It answers the portal (Portal), the pay gateway (PayGate), the avatar upload, and GETs of the
 * apk files (Range gives 206), images, web pages and the lottery page that those hand out.
 * Tests start it with {@link Rule} or {@link #start()}; {@link #main} runs it alone.
 */
public final class StubServer {
	private static HttpServer server;
	private static Portal portal;
	private static PayGate gate;
	/** Every message received by the portal and the gateway, in order (for tests). */
	public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Bytes per 100 ms at which files are sent, 0 for full speed (tests of paused downloads). */
	public static volatile int throttle;

	private StubServer() {
	}

	/** Starts the server with fresh state from the seed (-Dstub.data, default stubs/portal.txt). */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		System.setProperty("java.awt.headless", "true");
		portal = new Portal(Paths.get(System.getProperty("stub.data", "stubs/portal.txt")));
		gate = new PayGate(portal);
		throttle = 0;
		received.clear();
		server = HttpServer.create(new InetSocketAddress(address(), 80), 50);
		server.createContext("/", StubServer::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The running portal's state, e.g. {@code portal().captcha(mobile)}. */
	public static Portal portal() {
		return portal;
	}

	/** The address the hosts file maps the portal host to; 127.0.0.1 without a hosts file. */
	static InetAddress address() throws IOException {
		String file = System.getProperty("jdk.net.hosts.file");
		if (file != null) {
			for (String line : Files.readAllLines(Paths.get(file))) {
				List<String> words = Arrays.asList(line.trim().split("\\s+"));
				if (!line.startsWith("#") && words.contains("interface.portal.example")) {
					return InetAddress.getByName(words.get(0));
				}
			}
		}
		return InetAddress.getByName("127.0.0.1");
	}

	/** Runs the server alone until killed. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in listening on " + address().getHostAddress() + ":80");
		Thread.currentThread().join();
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			byte[] in = ex.getRequestBody().readAllBytes();
			if (ex.getRequestMethod().equals("POST")) {
				boolean atPortal = host.matches("interface\\.(game)?portal\\.example");
				if (atPortal && path.equals("/oaclient/phone/upload")) {
					upload(ex, in);
					return;
				}
				String xml = new String(in, StandardCharsets.UTF_8), reply = null;
				if (atPortal && path.equals("/oaclient/phone")) {
					checkSign(xml, "VALIDATION_SALT");
					reply = portal.handle(xml);
				} else if (host.equals("paygate.example") && path.matches("/interface/oaclient/phone|/oaclient/sdkpay")) {
					checkSign(xml, xml.contains("<msgsender>sdkpay</msgsender>") ? "PAY_SIGN_SALT_PLACEHOLDER" : "CLIENT_SIGN_SALT_PLACEHOLDER");
					reply = gate.handle(path, xml);
				}
				if (reply != null) {
					received.add(xml);
					System.out.println("[stub] " + host + path + " " + Xml.get(xml, "msgname") + " -> " + Xml.get(reply, "rspcode"));
					send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else {
				Map.Entry<String, byte[]> file = get(path, String.valueOf(ex.getRequestURI().getQuery()));
				if (file != null) {
					sendFile(ex, file.getKey(), file.getValue());
					return;
				}
			}
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.out.println("[stub] " + ex.getRequestURI() + ": " + e);
		} finally {
			ex.close();
		}
	}

	/** Logs a validatestring that isn't the md5 the clients compute (the app may race on it). */
	private static void checkSign(String xml, String salt) {
		int at = xml.indexOf("<svccont>"), end = xml.lastIndexOf("</svccont>");
		if (at < 0 || end < at) {
			return;
		}
		String text = xml.substring(at, end + 10) + Xml.get(xml, "timestamp") + salt;
		if (!Portal.md5(text.getBytes(StandardCharsets.UTF_8)).equals(Xml.get(xml, "validatestring"))) {
			System.out.println("[stub] bad validatestring in " + Xml.get(xml, "msgname"));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (code == 200 && accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(body);
			}
			body = zipped.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A file from its first byte, or from the one a "Range: bytes=n-" names (206). */
	private static void sendFile(HttpExchange ex, String type, byte[] body) throws IOException {
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = range != null && range.matches("bytes=\\d+-\\d*") ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : -1;
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (from >= body.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
			ex.sendResponseHeaders(416, -1);
			return;
		}
		if (from >= 0) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
		}
		ex.sendResponseHeaders(from >= 0 ? 206 : 200, body.length - Math.max(from, 0));
		try (OutputStream out = ex.getResponseBody()) {
			for (int at = Math.max(from, 0), n; at < body.length; at += n) {
				n = throttle > 0 ? Math.min(throttle, body.length - at) : body.length - at;
				out.write(body, at, n);
				out.flush();
				if (throttle > 0) {
					Thread.sleep(100);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The content type and bytes of what a GET asks for; null if none. Apks and images are kept. */
	private static Map.Entry<String, byte[]> get(String path, String query) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		synchronized (portal) {
			if (path.startsWith("/apk/")) {
				byte[] apk = files.containsKey(path) ? files.get(path) : portal.apk(path);
				return apk == null ? null : Map.entry("application/vnd.android.package-archive", kept(path, apk));
			}
			if (path.startsWith("/img/") && name.endsWith(".png")) {
				return Map.entry("image/png", kept(path, png(name.substring(0, name.length() - 4))));
			}
			if (path.startsWith("/avatar/")) {
				User u = portal.users.get(name.replaceAll("-.*", ""));
				return u == null || u.avatar == null ? null : Map.entry("image/jpeg", u.avatar);
			}
			if (path.startsWith("/page/") && name.endsWith(".html")) {
				Map<String, String> n = portal.nodes.get(name.substring(0, name.length() - 5));
				if (n == null || n.get("kind").equals("column")) {
					return null;
				}
				String title = n.containsKey("name") ? n.get("name") : n.get("title");
				String text = n.containsKey("desc") ? n.get("desc") : n.get("summary");
				String link = n.get("kind").equals("game") ? "<p><a href=\"" + Portal.apkUrl(n) + "\">下载</a></p>" : "";
				return Map.entry("text/html; charset=utf-8", html(title, "<p>" + Xml.esc(text).replace("layou_br", "<br>") + "</p>" + link));
			}
			if (path.equals("/campaign.action")) {
				User u = portal.users.get(query.replaceAll(".*userId=([^&]*).*", "$1"));
				String body = u == null ? "<p>请先登录</p>"
						: "<p>" + Xml.esc(u.f.get("account")) + "：辣椒 " + u.peppers + " 个</p>"
								+ "<p><a href=\"javascript:window.Chilli.open()\">做任务赚辣椒</a></p>";
				return Map.entry("text/html; charset=utf-8", html("幸运抽奖", body));
			}
		}
		return null;
	}

	private static byte[] kept(String key, byte[] body) {
		files.putIfAbsent(key, body);
		return files.get(key);
	}

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Xml.esc(title) + "</title></head><body><h1>"
				+ Xml.esc(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** A placeholder image: one solid colour from the name; screenshots tall, "-s" small, ads wide. */
	private static byte[] png(String name) throws IOException {
		if (files.containsKey("/img/" + name + ".png")) {
			return files.get("/img/" + name + ".png");
		}
		boolean small = name.endsWith("-s");
		int w = small ? 48 : 96, h = w;
		if (name.contains("-shot")) {
			w = small ? 60 : 240;
			h = w * 5 / 3;
		} else if (name.matches("L\\d+")) {
			w = 320;
			h = 120;
		}
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((name.replace("-s", "").hashCode() & 0xff) / 255f, 0.6f, 0.85f));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The avatar upload: multipart parts "userid" and "file"; only the status matters to the app. */
	private static void upload(HttpExchange ex, byte[] in) throws IOException {
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String boundary = type.replaceAll(".*boundary=", "");
		String text = new String(in, StandardCharsets.ISO_8859_1), userid = ex.getRequestHeaders().getFirst("userid");
		byte[] file = null;
		for (String part : text.split(Pattern.quote("--" + boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split), data = part.substring(split + 4).replaceAll("\r\n$", "");
			if (head.contains("name=\"userid\"")) {
				userid = data.trim();
			} else if (head.contains("name=\"file\"")) {
				file = data.getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		synchronized (portal) {
			User u = portal.users.get(userid);
			if (u == null || file == null || file.length == 0) {
				send(ex, 400, "text/plain", "bad upload".getBytes(StandardCharsets.UTF_8));
				return;
			}
			u.avatar = file;
			u.avatarCount++;
		}
		System.out.println("[stub] avatar of " + userid + ": " + file.length + " bytes");
		send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}

	/** JUnit rule, per test or per class: {@code @Rule public StubServer.Rule server = new StubServer.Rule();} */
	public static final class Rule extends ExternalResource {
		@Override
		protected void before() throws IOException {
			start();
		}

		@Override
		protected void after() {
			stop();
		}
	}
}
