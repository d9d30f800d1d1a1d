/*
 * Builds its state in the constructor from a seed file, where "@type" lines name the fields of the
 * "|"-separated records that follow; seeded users and gift bag stocks are set up from those
 * records. handle() holds the Portal lock, and PayGate locks the same object. It parses the
 * request into a Req and dispatches on the msgname to a method that builds the svccont XML. A
 * Refused thrown along the way becomes an error reply carrying its code and message. Users,
 * captchas, comments, news already seen, gift codes and cached patches persist across requests.
 * Apk and patch bytes are generated from the package name and version code, so the same release
 * always yields the same bytes.
 */
package com.seldenia.stubs;

import static com.seldenia.stubs.Xml.el;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.seldenia.stubs.Xml.Refused;

import io.sigpipe.jbsdiff.Diff;

/**
 * Stand-in for the game portal server (interface.portal.example and interface.gameportal.example,
 * /oaclient/phone): answers the app's {@code <portal>} messages from in-memory state seeded from
 * stubs/portal.txt. Sign-in is a plain stand-in over the users it keeps; no SMS is sent, the
 * captcha it issued (printed to stdout) is the one it accepts.
 */
public final class Portal {
	static final String HOST = "http://app.example";

	/** Seed records by type; each record maps the field names of its "@type" line to values. */
	final Map<String, List<Map<String, String>>> seed = new HashMap<>();
	/** Columns, games, links and strategies by id. */
	final Map<String, Map<String, String>> nodes = new HashMap<>();
	/** Column versions (the app's cache key); a test may bump one. */
	public final Map<String, Integer> versions = new HashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> captchas = new HashMap<>();
	final List<Map<String, String>> comments = new ArrayList<>();
	public final List<Map<String, String>> feedback = new ArrayList<>();
	final Map<String, Integer> residue = new HashMap<>();
	final Map<String, Set<String>> seenNews = new HashMap<>();
	final Map<String, byte[]> patches = new HashMap<>();
	final Random random = new Random();

	/** One account and what the server keeps for it. */
	static final class User {
		final Map<String, String> f = new HashMap<>();
		int peppers, gained;
		/** Pepper ledger: date, operate, number, total, status (0 gain, 1 use). */
		final List<String[]> ledger = new ArrayList<>();
		/** Reported events as "event|appid|day", for pepper tasks and for merit rewards. */
		final Set<String> events = new HashSet<>(), merits = new HashSet<>();
		final Set<String> tasksDone = new HashSet<>(), claimed = new HashSet<>(), downloads = new HashSet<>();
		final Set<String> collections = new LinkedHashSet<>();
		final Map<String, String> giftCodes = new HashMap<>();
		byte[] avatar;
		int avatarCount;
	}

	Portal(Path data) throws IOException {
		Map<String, String[]> heads = new HashMap<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("@")) {
				String[] p = line.substring(1).split(" ", 2);
				heads.put(p[0], p[1].split("\\|"));
				continue;
			}
			String[] v = line.split("\\|", -1);
			String[] h = heads.get(v[0]);
			Map<String, String> r = new LinkedHashMap<>();
			r.put("kind", v[0]);
			for (int i = 0; i < h.length; i++) {
				r.put(h[i], i + 1 < v.length ? v[i + 1] : "");
			}
			seed.computeIfAbsent(v[0], k -> new ArrayList<>()).add(r);
			if (v[0].matches("column|game|link|strategy")) {
				nodes.put(r.get("id"), r);
			}
		}
		for (Map<String, String> r : list("user")) {
			User u = new User();
			u.f.putAll(r);
			u.f.put("bound", r.get("mobnum").isEmpty() ? "0" : "1");
			users.put(r.get("id"), u);
			gain(u, Integer.parseInt(r.get("peppers")), "初始辣椒");
		}
		for (Map<String, String> r : list("giftbag")) {
			residue.put(r.get("id"), Integer.parseInt(r.get("total")));
		}
	}

	List<Map<String, String>> list(String type) {
		return seed.getOrDefault(type, Collections.emptyList());
	}

	/** The captcha last issued to a mobile number (what the SMS would carry), for tests. */
	public synchronized String captcha(String mobile) {
		return captchas.get(mobile);
	}

	/** Makes the captcha last issued to a mobile number a given one, e.g. with a leading zero, for tests. */
	public synchronized void captcha(String mobile, String code) {
		captchas.put(mobile, code);
	}

	/** A parsed request: its name, the envelope before svccont, svccont, and the reply text. */
	static final class Req {
		final String name, head, svc;
		String desc = "ok";

		Req(String xml) {
			int at = xml.indexOf("<svccont>"), end = xml.lastIndexOf("</svccont>");
			svc = at < 0 || end < at ? "" : xml.substring(at + 9, end);
			head = at < 0 ? xml : xml.substring(0, at);
			name = String.valueOf(Xml.get(head, "msgname"));
		}

		String get(String tag) {
			return Xml.get(svc, tag);
		}

		int num(String tag, int dflt) {
			try {
				return Integer.parseInt(get(tag));
			} catch (RuntimeException e) {
				return dflt;
			}
		}

		/** The header's user id (the device's login id, "null" before the first login). */
		String headUser() {
			return String.valueOf(Xml.get(head, "userid"));
		}

		/** The body's user id where it carries one, else the header's. */
		String user() {
			String id = get("userid");
			return id == null || id.isEmpty() ? headUser() : id;
		}
	}

	synchronized String handle(String xml) {
		Req r = new Req(xml);
		try {
			String body = dispatch(r);
			return Xml.reply(r.name, 0, r.desc, body);
		} catch (Refused e) {
			return Xml.reply(r.name, e.code, e.getMessage(), "");
		}
	}

	private String dispatch(Req r) {
		switch (r.name) {
		case "quickuserloginreq": {
			String imei = String.valueOf(r.get("imei"));
			for (User u : users.values()) {
				if (imei.equals(u.f.get("imei"))) {
					return login(u);
				}
			}
			return login(newUser(null, String.valueOf(100000 + random.nextInt(900000)), imei));
		}
		case "userloginreq":
			return login(signIn(r.get("accounts"), r.get("password")));
		case "getclientversioninforeq": {
			User u = users.get(r.headUser());
			if (u == null) {
				throw new Refused(100, "用户不存在");
			}
			return login(u);
		}
		case "userregisterreq": {
			String account = r.get("accounts"), password = r.get("password");
			if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
				throw new Refused(1, "账号和密码不能为空");
			}
			if (byAccount(account) != null) {
				throw new Refused(2, "账号已存在");
			}
			r.desc = "注册成功";
			return "<userid>" + newUser(account, password, "").f.get("id") + "</userid>";
		}
		case "getuserinforeq":
			return userInfo(need(r.user()));
		case "setuserinforeq":
			return setUserInfo(r, need(r.user()));
		case "getdynamicpwreq":
			return sendCaptcha(r);
		case "bindmobilereq": {
			User u = need(r.user());
			String mobile = String.valueOf(r.get("mobnum"));
			if (!String.valueOf(r.get("dynamicpw")).equals(captchas.get(mobile))) {
				throw new Refused(1, "验证码错误");
			}
			captchas.remove(mobile);
			u.f.put("mobnum", mobile);
			u.f.put("bound", "1");
			r.desc = "绑定成功";
			return "";
		}
		case "getuseridreq": {
			User u = byAccount(String.valueOf(r.get("accounts")));
			String mobile = u == null ? "" : u.f.get("mobnum");
			if (u == null || !"1".equals(u.f.get("bound"))) {
				r.desc = "账号不存在或未绑定手机";
			} else if (!String.valueOf(r.get("dynamicpw")).equals(captchas.get(mobile))) {
				r.desc = "验证码错误";
			} else {
				captchas.remove(mobile);
				return "<userid>" + u.f.get("id") + "</userid><state>0</state>";
			}
			return "<state>1</state>";
		}
		case "feedbackreq": {
			Map<String, String> f = new LinkedHashMap<>();
			for (String tag : new String[] { "name", "email", "mobnum", "content" }) {
				f.put(tag, r.get(tag));
			}
			f.put("userid", r.headUser());
			f.put("time", now("yyyyMMddHHmmss"));
			feedback.add(f);
			r.desc = "感谢您的反馈";
			return "";
		}
		case "getcolumnreq": {
			Map<String, String> col = nodes.get(String.valueOf(r.get("columncode")));
			if (col == null || !col.get("kind").equals("column")) {
				throw new Refused(1, "栏目不存在");
			}
			List<String> ids = ids(col);
			int n = r.num("itemnum", 10);
			StringBuilder sb = new StringBuilder();
			el(sb, "pagecount", pages(ids.size(), n));
			return node(sb, col.get("id"), page(ids, r.num("startpage", -1), n)).toString();
		}
		case "getcontentreq":
			return content(r);
		case "gethotsalereq": {
			String type = field(r.get("appid"), "type");
			return nodes(games(r.get("appid"), Comparator.comparing((Map<String, String> g) -> !g.get("type").equals(type))
					.thenComparing(g -> -Integer.parseInt(g.get("dl"))), 8));
		}
		case "getrecommendreq":
			return nodes(games(r.get("appid"), Comparator.comparing((Map<String, String> g) -> -Integer.parseInt(g.get("hot")))
					.thenComparing(g -> -Integer.parseInt(g.get("dl"))), 8));
		case "getdevmoregamereq": {
			List<String> ids = new ArrayList<>();
			for (Map<String, String> g : list("game")) {
				if (g.get("dev").equals(r.get("developer"))) {
					ids.add(g.get("id"));
				}
			}
			return nodes(ids);
		}
		case "getdownloadlovereq":
			return guess(users.get(r.user()));
		case "getstrategyreq": {
			List<String> ids = new ArrayList<>();
			for (Map<String, String> s : list("strategy")) {
				if (s.get("game").equals(r.get("appid"))) {
					ids.add(s.get("id"));
				}
			}
			int n = r.num("itemnum", 10);
			return "<pagecount>" + pages(ids.size(), n) + "</pagecount>" + nodes(page(ids, r.num("startpage", -1), n));
		}
		case "searchreq": {
			String key = String.valueOf(r.get("searchkey")).toLowerCase();
			List<String> ids = new ArrayList<>();
			for (Map<String, String> g : list("game")) {
				if ((g.get("name") + " " + g.get("type") + " " + g.get("dev") + " " + g.get("pkg")).toLowerCase().contains(key)) {
					ids.add(g.get("id"));
				}
			}
			int n = r.num("itemnum", 10);
			return "<pagecount>" + pages(ids.size(), n) + "</pagecount>" + nodes(page(ids, r.num("startpage", 1), n));
		}
		case "getsearchnavireq": {
			List<String> ids = ids(nodes.get("SN"));
			int n = r.num("itemnum", 16);
			return "<pagecount>" + pages(ids.size(), n) + "</pagecount>" + nodes(page(ids, r.num("startpage", 1), n));
		}
		case "getsearchkeywordsreq": {
			String text = String.valueOf(r.get("name")).toLowerCase();
			Set<String> names = new LinkedHashSet<>();
			for (Map<String, String> k : list("keyword")) {
				names.add(k.get("word"));
			}
			for (Map<String, String> g : list("game")) {
				names.add(g.get("name"));
			}
			StringBuilder sb = new StringBuilder();
			int count = 0;
			for (String name : names) {
				if (name.toLowerCase().contains(text) && count++ < 10) {
					el(sb, "name", name);
				}
			}
			return sb.toString();
		}
		case "getcommentreq":
			return comments(r);
		case "commitcommentreq": {
			User u = need(r.user());
			Map<String, String> c = new HashMap<>();
			String game = String.valueOf(r.get("appid")), time = String.valueOf(r.get("time"));
			int floor = 1;
			for (Map<String, String> o : comments) {
				floor += o.get("game").equals(game) ? 1 : 0;
			}
			c.put("game", game);
			c.put("gamename", r.get("gamename") == null ? field(game, "name") : r.get("gamename"));
			c.put("user", u.f.get("id"));
			c.put("hot", String.valueOf(r.num("hot", 0)));
			c.put("content", String.valueOf(r.get("content")));
			c.put("time", time.matches("\\d{12,14}") ? time : now("yyyyMMddHHmmss"));
			c.put("model", String.valueOf(r.get("model")));
			c.put("floor", String.valueOf(floor));
			comments.add(c);
			r.desc = "评论成功";
			return "";
		}
		case "getcollectionreq":
			return nodes(new ArrayList<>(need(r.user()).collections));
		case "synccollectionreq": {
			User u = need(r.user());
			for (String c : Xml.all(r.svc, "collection")) {
				String id = Xml.get(c, "nodeid");
				if ("1".equals(Xml.get(c, "operation"))) {
					u.collections.remove(id);
				} else if (nodes.containsKey(id)) {
					u.collections.add(id);
				}
			}
			return nodes(new ArrayList<>(u.collections));
		}
		case "getgiftbagreq":
			return giftBags(r.get("appid"), users.get(r.user()));
		case "getgiftbagactcodereq":
			return giftCode(r, need(r.user()), String.valueOf(r.get("giftbagid")));
		case "pulsereq":
			return pulse(r.user());
		case "getpushnewsreq": {
			List<String> ids = new ArrayList<>();
			for (Map<String, String> p : unseen("pushnews", r.user())) {
				ids.add(p.get("node"));
			}
			return nodes(ids);
		}
		case "getsysnewsreq": {
			StringBuilder sb = new StringBuilder();
			for (Map<String, String> n : unseen("sysnews", r.user())) {
				sb.append("<newsitem>");
				el(el(el(sb, "id", n.get("id")), "title", n.get("title")), "content", n.get("content"));
				sb.append("</newsitem>");
			}
			return sb.toString();
		}
		case "getgamereq":
			return updates(r);
		case "getchillitaskreq":
			return tasks(need(r.user()), 0, "");
		case "syncchillitaskreq":
			return reportTask(r, need(r.headUser()));
		case "getchillidetailreq":
			return ledger(need(r.user()), day(r.get("startdate")), day(r.get("enddate")));
		case "getmeritrewardreq":
			return merits(need(r.user()), null);
		case "commitmeritrewardreq": {
			User u = need(r.user());
			for (Map<String, String> a : list("achieve")) {
				if (a.get("id").equals(r.get("achieveid")) && achieveState(u, a)[2] == 1) {
					u.claimed.add(a.get("id"));
					gain(u, Integer.parseInt(a.get("reward")), "成就奖励：" + a.get("name"));
					r.desc = "领取成功";
					return merits(u, null);
				}
			}
			throw new Refused(1, "该奖励不可领取");
		}
		case "synmeritrewardreq": {
			User u = need(r.headUser());
			Set<String> before = new HashSet<>();
			for (Map<String, String> a : list("achieve")) {
				if (achieveState(u, a)[2] != 0) {
					before.add(a.get("id"));
				}
			}
			report(u, u.merits, r.get("event"), r.get("appid"));
			return merits(u, before);
		}
		default:
			throw new Refused(1, "unknown message " + r.name);
		}
	}

	// Accounts ------------------------------------------------------------------------------

	User need(String id) {
		User u = users.get(id);
		if (u == null) {
			throw new Refused(1, "用户不存在，请先登录");
		}
		return u;
	}

	/** The user whose account name or bound mobile number this is. */
	User byAccount(String account) {
		for (User u : users.values()) {
			if (u.f.get("account").equals(account) || "1".equals(u.f.get("bound")) && u.f.get("mobnum").equals(account)) {
				return u;
			}
		}
		return null;
	}

	/** Checks an account and password; used by the portal login and the pay gateway. */
	User signIn(String account, String password) {
		User u = byAccount(String.valueOf(account));
		if (u == null) {
			throw new Refused(1, "账号不存在");
		}
		if (!u.f.get("password").equals(password)) {
			throw new Refused(2, "密码错误");
		}
		return u;
	}

	private User newUser(String account, String password, String imei) {
		int id = 10001;
		while (users.containsKey(String.valueOf(id))) {
			id++;
		}
		User u = new User();
		for (String k : new String[] { "nickname", "sex", "birthday", "mobnum", "address", "mobnumcommon", "lazuan" }) {
			u.f.put(k, "");
		}
		u.f.put("id", String.valueOf(id));
		u.f.put("account", account == null ? "ly" + id : account);
		u.f.put("password", password);
		u.f.put("imei", imei);
		u.f.put("rank", "新手");
		u.f.put("lazuan", "0");
		u.f.put("bound", "0");
		users.put(String.valueOf(id), u);
		return u;
	}

	/** The login reply: the M0 version, the client's params and, last, the user id. */
	private String login(User u) {
		StringBuilder sb = new StringBuilder("<columnversion><node>");
		el(el(sb, "nodeid", "M0"), "version", version("M0")).append("</node></columnversion><params>");
		for (Map<String, String> p : list("param")) {
			el(el(sb.append("<param>"), "key", p.get("key")), "value", p.get("value")).append("</param>");
		}
		return el(sb.append("</params>"), "userid", u.f.get("id")).toString();
	}

	private String userInfo(User u) {
		StringBuilder medal = new StringBuilder();
		for (Map<String, String> a : list("achieve")) {
			if (medal.length() < 6) {
				medal.append(achieveState(u, a)[2] == 0 ? '0' : '1');
			}
		}
		while (medal.length() < 6) {
			medal.append('0');
		}
		StringBuilder sb = new StringBuilder();
		el(sb, "userlogo", logo(u));
		el(sb, "mobnum", u.f.get("mobnum"));
		el(sb, "rank", u.f.get("rank"));
		el(sb, "grade", 1 + u.gained / 100);
		el(sb, "empiricalCount", u.gained);
		el(sb, "chilliCount", u.peppers);
		el(sb, "accounts", u.f.get("account"));
		el(sb, "sex", u.f.get("sex"));
		el(sb, "nickname", u.f.get("nickname"));
		el(sb, "birthday", u.f.get("birthday"));
		el(sb, "address", u.f.get("address"));
		el(sb, "recommenduserid", "");
		el(sb, "password", u.f.get("password"));
		el(sb, "ismodifyaccounts", u.f.getOrDefault("modified", "0"));
		el(sb, "isbindmobnum", u.f.get("bound"));
		el(sb, "medal", medal);
		el(sb, "mobnumcommon", u.f.getOrDefault("mobnumcommon", ""));
		return el(sb, "lazuancount", u.f.get("lazuan")).toString();
	}

	/** The avatar's URL, new at each upload so that image caches fetch it again. */
	static String logo(User u) {
		return u.avatar == null ? "" : HOST + "/avatar/" + u.f.get("id") + "-" + u.avatarCount + ".jpg";
	}

	private String setUserInfo(Req r, User u) {
		String info = Xml.all(r.svc, "userinfo").isEmpty() ? "" : Xml.all(r.svc, "userinfo").get(0);
		String account = Xml.get(info, "accounts");
		if (account != null) {
			User other = byAccount(account);
			if (account.isEmpty() || other != null && other != u) {
				throw new Refused(2, "账号已存在");
			}
			u.f.put("account", account);
			u.f.put("modified", "1");
		}
		String[][] tags = { { "password", "password" }, { "nickname", "nickname" }, { "sex", "sex" }, { "birthday", "birthday" },
				{ "mobnum", "mobnum" }, { "address", "address" }, { "mobnumcommon", "mobnumcommon" } };
		for (String[] t : tags) {
			String v = Xml.get(info, t[0]);
			if (v != null && !v.equals("null") && !(t[0].equals("mobnum") && "1".equals(u.f.get("bound")))) {
				u.f.put(t[1], v);
			}
		}
		r.desc = "修改成功";
		return "";
	}

	private String sendCaptcha(Req r) {
		String mobile = r.get("mobnum"), id = r.get("userid");
		if (mobile == null || mobile.isEmpty()) {
			throw new Refused(1, "请输入手机号码");
		}
		User owner = null;
		for (User u : users.values()) {
			if ("1".equals(u.f.get("bound")) && u.f.get("mobnum").equals(mobile)) {
				owner = u;
			}
		}
		if (id == null && owner == null) {
			throw new Refused(2, "该手机号未绑定账号");
		}
		if (id != null && owner != null && !owner.f.get("id").equals(id)) {
			throw new Refused(3, "该手机号已被其他账号绑定");
		}
		String code = String.valueOf(1000 + random.nextInt(9000));
		captchas.put(mobile, code);
		System.out.println("[stub portal] SMS to " + mobile + ": captcha " + code);
		r.desc = "验证码已发送";
		return "";
	}

	// Catalogue ----------------------------------------------------------------------------

	String version(String id) {
		return String.valueOf(versions.getOrDefault(id, 1));
	}

	String field(String id, String name) {
		Map<String, String> n = id == null ? null : nodes.get(id);
		return n == null ? "" : n.get(name);
	}

	static List<String> ids(Map<String, String> column) {
		List<String> ids = new ArrayList<>();
		for (String id : column.get("children").split(" ")) {
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		return ids;
	}

	static int pages(int count, int perPage) {
		return perPage <= 0 ? 1 : (count + perPage - 1) / perPage;
	}

	/** Page p (from 1) of n items; a page below 1 asks for all. */
	static List<String> page(List<String> ids, int p, int n) {
		if (p < 1 || n <= 0) {
			return ids;
		}
		return ids.subList(Math.min(ids.size(), (p - 1) * n), Math.min(ids.size(), p * n));
	}

	/** The games other than one, ordered, at most n. */
	List<String> games(String except, Comparator<Map<String, String>> order, int n) {
		List<Map<String, String>> games = new ArrayList<>(list("game"));
		games.sort(order);
		List<String> ids = new ArrayList<>();
		for (Map<String, String> g : games) {
			if (!g.get("id").equals(except) && ids.size() < n) {
				ids.add(g.get("id"));
			}
		}
		return ids;
	}

	/** An apk stand-in: the same bytes for the same release; releases of a package share most bytes. */
	static byte[] release(String pkg, int versionCode, int kb) {
		byte[] b = new byte[kb * 1024];
		new Random(pkg.hashCode()).nextBytes(b);
		Random r = new Random(pkg.hashCode() * 31L + versionCode);
		int at = r.nextInt(b.length - 1024);
		for (int i = at; i < at + 1024; i++) {
			b[i] = (byte) r.nextInt();
		}
		return b;
	}

	/** The apk at /apk/{package}-{versioncode}.apk (any release up to the current one) or the client's. */
	synchronized byte[] apk(String path) {
		for (Map<String, String> g : list("game")) {
			String prefix = "/apk/" + g.get("pkg") + "-";
			if (path.startsWith(prefix) && path.endsWith(".apk")) {
				String code = path.substring(prefix.length(), path.length() - 4);
				if (code.matches("\\d{1,9}") && Integer.parseInt(code) >= 1 && Integer.parseInt(code) <= Integer.parseInt(g.get("vc"))) {
					return release(g.get("pkg"), Integer.parseInt(code), Integer.parseInt(g.get("kb")));
				}
			}
			if (path.startsWith(prefix) && path.endsWith("-" + g.get("vc") + ".patch")) {
				String code = path.substring(prefix.length(), path.length() - g.get("vc").length() - 7);
				if (code.matches("\\d{1,9}") && Integer.parseInt(code) >= 1 && Integer.parseInt(code) < Integer.parseInt(g.get("vc"))) {
					return patch(g, Integer.parseInt(code));
				}
			}
		}
		Map<String, String> c = list("client").get(0);
		return path.equals("/apk/layou-" + c.get("versionname") + ".apk")
				? release("layou", Integer.parseInt(c.get("versioncode")), Integer.parseInt(c.get("kb"))) : null;
	}

	/** The bsdiff patch (BSDIFF40, bzip2 blocks) from an older release of a game to its current one. */
	byte[] patch(Map<String, String> game, int from) {
		String key = game.get("pkg") + "-" + from;
		if (!patches.containsKey(key)) {
			int kb = Integer.parseInt(game.get("kb"));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				Diff.diff(release(game.get("pkg"), from, kb), release(game.get("pkg"), Integer.parseInt(game.get("vc")), kb), out);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			patches.put(key, out.toByteArray());
		}
		return patches.get(key);
	}

	static String md5(byte[] data) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes pulse offer a newer client release (for tests of the client's update). */
	public synchronized void offerClient(String versionName, int versionCode) {
		list("client").get(0).put("versionname", versionName);
		list("client").get(0).put("versioncode", String.valueOf(versionCode));
	}

	String nodes(List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			node(sb, id, null);
		}
		return sb.toString();
	}

	static String mb(String kb) {
		return String.format("%.2f", Integer.parseInt(kb) / 1024.0);
	}

	static String apkUrl(Map<String, String> game) {
		return HOST + "/apk/" + game.get("pkg") + "-" + game.get("vc") + ".apk";
	}

	/** One item of a node list (column, game, link or strategy), a column with the children given. */
	StringBuilder node(StringBuilder sb, String id, List<String> children) {
		Map<String, String> n = nodes.get(id);
		if (n == null) {
			return sb;
		}
		String kind = n.get("kind");
		sb.append("<column>");
		el(sb, "nodeid", id);
		el(sb, "nodename", n.containsKey("name") ? n.get("name") : n.get("title"));
		if (kind.equals("column")) {
			el(el(sb, "nodeversion", version(id)), "style", n.get("style"));
			el(el(sb, "appnumber", ids(n).size()), "intro", n.get("desc"));
			if (!n.get("album").isEmpty()) {
				el(sb, "gamealbumtype", n.get("album"));
			}
		}
		if (!kind.equals("strategy")) {
			el(el(sb, "biglogoname", HOST + "/img/" + id + ".png"), "smalllogoname", HOST + "/img/" + id + "-s.png");
		}
		el(sb, "description", kind.equals("strategy") ? n.get("summary") : n.get("desc"));
		el(sb, "resourcetype", kind.equals("link") ? 2 : kind.equals("strategy") ? 1 : 0);
		if (kind.equals("game")) {
			boolean strategy = false;
			for (Map<String, String> s : list("strategy")) {
				strategy |= s.get("game").equals(id);
			}
			el(el(el(sb, "hot", n.get("hot")), "appsize", mb(n.get("kb"))), "typename", n.get("type"));
			el(el(el(sb, "downloadcount", n.get("dl")), "publisheddate", n.get("date")), "strategy", strategy ? 1 : 0);
			el(sb, "recommendtype", n.get("dl"));
			sb.append("<data><oncommand>client</oncommand>");
			el(el(sb, "versioncode", n.get("vc")), "versionname", n.get("vn"));
			el(el(sb, "downloadurl", apkUrl(n)), "logourl", HOST + "/img/" + id + ".png");
			el(el(sb, "ostype", "android"), "packagename", n.get("pkg")).append("</data>");
		} else if (kind.equals("strategy")) {
			el(sb, "publisheddate", n.get("date"));
		}
		if (!kind.equals("game") && !kind.equals("column")) {
			sb.append("<data><oncommand>web</oncommand>");
			el(sb, "url", HOST + "/page/" + id + ".html").append("</data>");
		}
		if (children != null) {
			for (String child : children) {
				node(sb, child, null);
			}
		}
		return sb.append("</column>");
	}

	private String content(Req r) {
		String id = String.valueOf(r.get("nodeid"));
		Map<String, String> g = nodes.get(id);
		if (g == null || !g.get("kind").equals("game")) {
			throw new Refused(1, "游戏不存在");
		}
		User u = users.get(r.headUser());
		int strategies = 0, gifts = 0, count = 0;
		for (Map<String, String> s : list("strategy")) {
			strategies += s.get("game").equals(id) ? 1 : 0;
		}
		for (Map<String, String> b : list("giftbag")) {
			gifts += b.get("game").equals(id) ? 1 : 0;
		}
		for (Map<String, String> c : comments) {
			count += c.get("game").equals(id) ? 1 : 0;
		}
		StringBuilder sb = new StringBuilder();
		el(el(el(sb, "icon", HOST + "/img/" + id + ".png"), "name", g.get("name")), "appsize", mb(g.get("kb")));
		el(el(sb, "downloadcount", g.get("dl")), "grade", Integer.parseInt(g.get("hot")) / 2.0);
		for (String set : new String[] { "showimage", "showimagesmall" }) {
			sb.append('<').append(set).append('>');
			for (int i = 1; i <= 3; i++) {
				String name = id + "-shot" + i + (set.equals("showimage") ? "" : "-s") + ".png";
				el(el(sb.append("<showimageitem>"), "imagename", name), "imageurl", HOST + "/img/" + name).append("</showimageitem>");
			}
			sb.append("</").append(set).append('>');
		}
		el(el(el(sb, "description", g.get("desc")), "typename", g.get("type")), "chargename", g.get("charge"));
		el(el(el(sb, "version", g.get("vn")), "language", g.get("lang")), "developer", g.get("dev"));
		el(el(el(sb, "updatetime", g.get("date")), "strategy", strategies > 0 ? 1 : 0), "giftBag", gifts > 0 ? 1 : 0);
		el(el(el(sb, "commentCount", count), "hot", g.get("hot")), "updatedesc", g.get("updatedesc"));
		el(sb, "shareurl", HOST + "/page/" + id + ".html");
		return el(sb, "collect", u != null && u.collections.contains(id) ? 1 : 0).toString();
	}

	/** Guess-you-like: games not yet downloaded, those of the kinds the user downloads or keeps first. */
	private String guess(User u) {
		Set<String> kinds = new HashSet<>(), had = new HashSet<>();
		if (u != null) {
			had.addAll(u.downloads);
			for (String id : had) {
				kinds.add(field(id, "type"));
			}
			for (String id : u.collections) {
				kinds.add(field(id, "type"));
			}
		}
		List<String> ids = new ArrayList<>();
		for (String id : games(null, Comparator.comparing((Map<String, String> g) -> !kinds.contains(g.get("type")))
				.thenComparing(g -> -Integer.parseInt(g.get("hot"))), 99)) {
			if (!had.contains(id) && ids.size() < 8) {
				ids.add(id);
			}
		}
		return nodes(ids);
	}

	private String comments(Req r) {
		String user = r.get("userid"), game = r.get("appid");
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> c : comments) {
			if ((user == null || c.get("user").equals(user)) && (game == null || c.get("game").equals(game))) {
				found.add(0, c);
			}
		}
		int n = r.num("itemnum", 10);
		StringBuilder sb = new StringBuilder();
		el(el(sb, "pagecount", pages(found.size(), n)), "commentcount", found.size());
		List<Map<String, String>> shown = found;
		int p = r.num("startpage", 1);
		if (p >= 1 && n > 0) {
			shown = found.subList(Math.min(found.size(), (p - 1) * n), Math.min(found.size(), p * n));
		}
		for (Map<String, String> c : shown) {
			User u = users.get(c.get("user"));
			String nick = u.f.get("nickname").isEmpty() ? u.f.get("account") : u.f.get("nickname");
			sb.append("<comment>");
			el(el(sb, "userlogo", logo(u)), "gamename", c.get("gamename"));
			el(el(el(sb, "nickname", nick), "hot", c.get("hot")), "content", c.get("content"));
			el(el(el(sb, "floor", c.get("floor")), "time", c.get("time")), "model", c.get("model"));
			sb.append("</comment>");
		}
		return sb.toString();
	}

	private String giftBags(String game, User u) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> b : list("giftbag")) {
			if (b.get("game").equals(game)) {
				String code = u == null ? null : u.giftCodes.get(b.get("id"));
				int left = residue.get(b.get("id"));
				sb.append("<giftbag>");
				el(el(el(sb, "giftbagid", b.get("id")), "title", b.get("title")), "content", b.get("content"));
				el(sb, "state", code != null ? 1 : left == 0 ? 2 : 0);
				if (code != null) {
					el(sb, "actcode", code);
				}
				el(el(el(sb, "validtime", b.get("valid")), "total", b.get("total")), "residue", left);
				sb.append("</giftbag>");
			}
		}
		return sb.toString();
	}

	private String giftCode(Req r, User u, String bag) {
		if (!residue.containsKey(bag)) {
			throw new Refused(1, "礼包不存在");
		}
		String code = u.giftCodes.get(bag);
		if (code == null) {
			if (residue.get(bag) == 0) {
				throw new Refused(2, "礼包已领完");
			}
			code = bag + Long.toString(0x10000000000L + (random.nextLong() & 0xffffffffffL), 36).toUpperCase();
			u.giftCodes.put(bag, code);
			residue.put(bag, residue.get(bag) - 1);
		}
		r.desc = "领取成功";
		return "<actcode>" + code + "</actcode>";
	}

	// News and updates ---------------------------------------------------------------------

	private List<Map<String, String>> unseen(String type, String user) {
		Set<String> seen = seenNews.computeIfAbsent(user, k -> new HashSet<>());
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> n : list(type)) {
			if (seen.add(n.get("id"))) {
				found.add(n);
			}
		}
		return found;
	}

	private String pulse(String user) {
		Set<String> seen = seenNews.getOrDefault(user, Collections.emptySet());
		int sys = 0, push = 0;
		for (Map<String, String> n : list("sysnews")) {
			sys |= seen.contains(n.get("id")) ? 0 : 1;
		}
		for (Map<String, String> n : list("pushnews")) {
			push |= seen.contains(n.get("id")) ? 0 : 1;
		}
		Map<String, String> c = list("client").get(0);
		StringBuilder sb = new StringBuilder();
		el(el(sb, "sysnews", sys), "pushnews", push).append("<clientinfo>");
		el(el(el(sb, "versioncode", c.get("versioncode")), "versionname", c.get("versionname")), "clientversion", c.get("versionname"));
		el(el(sb, "downloadurl", HOST + "/apk/layou-" + c.get("versionname") + ".apk"), "logourl", HOST + "/img/layou.png");
		el(el(el(sb, "ostype", "android"), "description", c.get("desc")), "appsize", Integer.parseInt(c.get("kb")) * 1024);
		return sb.append("</clientinfo>").toString();
	}

	/** getgamereq: one package per package sent, with the newer release where the portal has one. */
	private String updates(Req r) {
		StringBuilder sb = new StringBuilder();
		for (String p : Xml.all(r.svc, "package")) {
			String pkg = Xml.get(p, "packagename");
			int code;
			try {
				code = Integer.parseInt(Xml.get(p, "versioncode"));
			} catch (RuntimeException e) {
				code = 0;
			}
			sb.append("<package>");
			Map<String, String> game = null;
			for (Map<String, String> g : list("game")) {
				if (g.get("pkg").equals(pkg)) {
					game = g;
					el(sb, "appid", g.get("id"));
				}
			}
			el(el(el(sb, "appname", Xml.get(p, "appname")), "versioncode", code), "versionname", Xml.get(p, "versionname"));
			el(el(sb, "packagename", pkg), "oldappsize", Xml.get(p, "oldappsize"));
			if (game != null && Integer.parseInt(game.get("vc")) > code) {
				el(el(sb, "newversioncode", game.get("vc")), "newversionname", game.get("vn"));
				el(el(sb, "appsize", mb(game.get("kb"))), "updateurl", apkUrl(game));
				el(sb, "description", game.get("updatedesc"));
				if (code >= 1) {
					// The installed release is one the portal served: offer the patch from it.
					byte[] patch = patch(game, code);
					el(el(sb, "updatetype", 1), "bulkupdateurl", HOST + "/apk/" + pkg + "-" + code + "-" + game.get("vc") + ".patch");
					el(sb, "filecheckcode", md5(release(pkg, code, Integer.parseInt(game.get("kb")))));
					el(sb, "bulkAppSize", String.format("%.2f", Math.max(0.01, patch.length / 1048576.0)));
				} else {
					el(sb, "updatetype", 0);
				}
			}
			sb.append("</package>");
		}
		return sb.toString();
	}

	// Peppers and merit rewards ------------------------------------------------------------

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** "2013-8-6" or "20130806" as 20130806; 0 if unreadable. */
	static int day(String date) {
		String[] p = String.valueOf(date).split("\\D+");
		try {
			return p.length >= 3 ? Integer.parseInt(p[0]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2])
					: Integer.parseInt(p[0].substring(0, 8));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	void gain(User u, int n, String why) {
		if (n > 0) {
			u.peppers += n;
			u.gained += n;
			u.ledger.add(new String[] { now("yyyyMMddHHmmss"), why, String.valueOf(n), String.valueOf(u.peppers), "0" });
		}
	}

	/** Records an event once per app and day. */
	static void report(User u, Set<String> events, String event, String appid) {
		events.add(event + "|" + appid + "|" + now("yyyyMMdd"));
		if ("00002".equals(event) && appid != null && !appid.isEmpty()) {
			u.downloads.add(appid);
		}
	}

	static int count(Set<String> events, String event, String day) {
		int n = 0;
		for (String e : events) {
			n += e.startsWith(event + "|") && (day == null || e.endsWith("|" + day)) ? 1 : 0;
		}
		return n;
	}

	/** A task's key in tasksDone; daily tasks (type 0) start again each day. */
	static String taskKey(Map<String, String> t) {
		return t.get("name") + (t.get("type").equals("0") ? "@" + now("yyyyMMdd") : "");
	}

	int progress(User u, Map<String, String> t) {
		return Math.min(Integer.parseInt(t.get("times")),
				count(u.events, t.get("event"), t.get("type").equals("0") ? now("yyyyMMdd") : null));
	}

	/** The pepper task list; the last task carries the sync result. */
	private String tasks(User u, int result, String desc) {
		Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
		for (Map<String, String> t : list("task")) {
			groups.computeIfAbsent(t.get("group"), k -> new ArrayList<>()).add(t);
		}
		StringBuilder sb = new StringBuilder();
		int g = 0;
		for (List<Map<String, String>> group : groups.values()) {
			String type = group.get(0).get("type");
			int left = 0;
			StringBuilder items = new StringBuilder();
			for (Map<String, String> t : group) {
				boolean done = u.tasksDone.contains(taskKey(t));
				left += done ? 0 : type.equals("0") ? Integer.parseInt(t.get("reward")) : 1;
				items.append("<taskdetailitem>");
				el(el(items, "name", t.get("name")), "description", "+" + t.get("reward") + "辣椒");
				// totalnumber: the times asked; usenumber: the times still to go (the app's button acts while equal).
				int times = Integer.parseInt(t.get("times"));
				el(el(el(items, "totalnumber", times), "usenumber", times - progress(u, t)), "isavailable", done ? 1 : 0);
				el(items, "event", t.get("event")).append("</taskdetailitem>");
			}
			sb.append("<task>");
			el(el(el(sb, "name", group.get(0).get("group")), "type", type), "residuenumber", left);
			sb.append("<taskdetail>").append(items).append("</taskdetail>");
			if (++g == groups.size()) {
				el(el(sb, "syncresult", result), "syncresultdesc", desc);
			}
			sb.append("</task>");
		}
		return sb.toString();
	}

	/** syncchillitaskreq: counts the event for the header's user; a task it completes pays out. */
	private String reportTask(Req r, User u) {
		String event = r.get("event");
		report(u, u.events, event, r.get("appid"));
		String desc = null;
		for (Map<String, String> t : list("task")) {
			if (t.get("event").equals(event)) {
				int times = Integer.parseInt(t.get("times")), done = progress(u, t);
				if (u.tasksDone.contains(taskKey(t))) {
					desc = t.get("name") + "已完成";
				} else if (done >= times) {
					u.tasksDone.add(taskKey(t));
					gain(u, Integer.parseInt(t.get("reward")), t.get("name"));
					desc = t.get("name") + "完成，获得" + t.get("reward") + "个辣椒";
				} else {
					desc = t.get("name") + " " + done + "/" + times;
				}
			}
		}
		return desc == null ? tasks(u, 1, "没有该任务") : tasks(u, 0, desc);
	}

	private String ledger(User u, int from, int to) {
		int gain = 0, use = 0;
		StringBuilder items = new StringBuilder();
		for (int i = u.ledger.size() - 1; i >= 0; i--) {
			String[] e = u.ledger.get(i);
			int d = day(e[0]);
			if (d >= from && d <= to) {
				gain += e[4].equals("0") ? Integer.parseInt(e[2]) : 0;
				use += e[4].equals("1") ? Integer.parseInt(e[2]) : 0;
				items.append("<chillidetalitem>");
				el(el(el(items, "operate", e[1]), "number", e[2]), "total", e[3]);
				el(el(items, "date", e[0]), "status", e[4]).append("</chillidetalitem>");
			}
		}
		StringBuilder sb = new StringBuilder();
		el(el(el(sb, "gainnumber", gain), "usenumber", use), "residuenumber", u.peppers);
		return sb.append(items).toString();
	}

	/** Progress, target and state (0 under way, 1 reached and claimable, 2 claimed) of an achievement. */
	int[] achieveState(User u, Map<String, String> a) {
		String[] events = a.get("events").split(" ");
		int cur, target;
		if (a.get("type").equals("1")) {
			cur = 0;
			for (String e : events) {
				cur += count(u.merits, e, null) > 0 ? 1 : 0;
			}
			target = events.length;
		} else {
			target = Integer.parseInt(a.get("target"));
			cur = Math.min(target, count(u.merits, events[0], null));
		}
		return new int[] { cur, target, u.claimed.contains(a.get("id")) ? 2 : cur >= target ? 1 : 0 };
	}

	/** The achievements page, or with before given only those that became claimable since. */
	private String merits(User u, Set<String> before) {
		StringBuilder items = new StringBuilder();
		int reached = 0;
		for (Map<String, String> a : list("achieve")) {
			int[] s = achieveState(u, a);
			reached += s[2] == 0 ? 0 : 1;
			if (before != null && (s[2] == 0 || before.contains(a.get("id")))) {
				continue;
			}
			items.append("<achieve>");
			el(el(el(items, "id", a.get("id")), "name", a.get("name")), "currentachievenum", s[0]);
			el(el(items, "achievenum", s[1]), "logo", HOST + "/img/A" + a.get("id") + ".png");
			el(el(el(items, "description", a.get("desc")), "rewarddesc", "+" + a.get("reward") + "辣椒"), "state", s[2]);
			el(items, "achievetype", a.get("type"));
			if (a.get("type").equals("1")) {
				items.append("<groupachieves>");
				for (String e : a.get("events").split(" ")) {
					String name = e;
					for (Map<String, String> ev : list("event")) {
						name = ev.get("code").equals(e) ? ev.get("name") : name;
					}
					items.append("<groupachieve>");
					el(el(items, "groachname", name), "groachstate", count(u.merits, e, null) > 0 ? 1 : 0).append("</groupachieve>");
				}
				items.append("</groupachieves>");
			}
			items.append("</achieve>");
		}
		StringBuilder sb = new StringBuilder();
		el(el(sb, "totalnumber", list("achieve").size()), "usenumber", reached);
		return el(sb.append(items), "syncresult", 0).toString();
	}
}
