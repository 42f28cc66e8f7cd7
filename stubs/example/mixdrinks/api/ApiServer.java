/*
 * Stand-in for the recipe site's web API (http://www.mixdrinks.example/api/), which can't be had
 * here. A small HTTP server on this machine that keeps the ratings and uploads it is sent and
 * computes its answers from them:
 *   POST rating.php?rezeptid=&rating=&user=...  stores a rating
 *   GET  rating.php?rezeptid=N                  the recipe's average rating, 0 without one
 *   GET  top20.php                              "rezeptid;average" per line, the 20 best first
 *   POST upload.php (multipart)                 stores the picture with its form fields
 * The app's host name points here through -Djdk.net.hosts.file=stubs/hosts.
 */
package example.mixdrinks.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

	/** One picture as upload.php received it: the form's text fields and the file. */
	public static class Upload {
		public final Map<String, String> fields = new HashMap<String, String>();
		public String fileName;
		public byte[] data;
	}

	private final Map<Integer, List<Float>> ratings = new LinkedHashMap<Integer, List<Float>>();
	private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());
	private HttpServer server;

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/rating.php", this::rating);
		server.createContext("/api/top20.php", this::top20);
		server.createContext("/api/upload.php", this::upload);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public List<Upload> getUploads() {
		return uploads;
	}

	private synchronized void rating(HttpExchange ex) throws IOException {
		Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
		int id = Integer.parseInt(query.get("rezeptid"));
		if ("POST".equals(ex.getRequestMethod())) {
			ratings.computeIfAbsent(id, k -> new ArrayList<Float>()).add(Float.parseFloat(query.get("rating")));
			answer(ex, "OK");
		} else {
			answer(ex, String.valueOf(average(id)));
		}
	}

	private synchronized void top20(HttpExchange ex) throws IOException {
		List<Integer> ids = new ArrayList<Integer>(ratings.keySet());
		ids.sort((a, b) -> Float.compare(average(b), average(a)));
		StringBuilder sb = new StringBuilder();
		for (int id : ids.subList(0, Math.min(20, ids.size()))) {
			sb.append(id).append(';').append(average(id)).append('\n');
		}
		answer(ex, sb.toString());
	}

	private float average(int id) {
		List<Float> list = ratings.get(id);
		if (list == null) {
			return 0;
		}
		float sum = 0;
		for (float f : list) {
			sum += f;
		}
		return sum / list.size();
	}

	/** Splits a multipart/form-data body at its boundary into text fields and the one file. */
	private void upload(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = ex.getRequestBody().readAllBytes();
		// ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9);
		Upload upload = new Upload();
		int pos = text.indexOf(delimiter);
		while (pos >= 0) {
			int headerStart = pos + delimiter.length() + 2;
			int next = text.indexOf("\r\n" + delimiter, headerStart);
			int headerEnd = text.indexOf("\r\n\r\n", headerStart);
			if (next < 0 || headerEnd < 0) {
				break;
			}
			String headers = text.substring(headerStart, headerEnd);
			String name = between(headers, "name=\"");
			String fileName = between(headers, "filename=\"");
			if (fileName != null) {
				upload.fileName = fileName;
				upload.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
			} else {
				upload.fields.put(name, new String(body, headerEnd + 4, next - headerEnd - 4, StandardCharsets.UTF_8));
			}
			pos = next + 2;
		}
		uploads.add(upload);
		answer(ex, "OK");
	}

	private static String between(String s, String start) {
		int i = s.indexOf(start);
		return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			map.put(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
