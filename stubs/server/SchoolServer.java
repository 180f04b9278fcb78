// Stand-in for the school messaging server, which can't be had here: it keeps groups and messages
// in memory. Start it by hand with: java stubs/server/SchoolServer.java PORT
package server;

import static java.net.URLDecoder.decode;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {

	public final Map<Long, String> groups = new HashMap<>();
	public final List<Map<String, String>> messages = new ArrayList<>();
	public final HttpServer http;
	private long nextId = 1;

	public SchoolServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] parts = pair.split("=", 2);
				if (parts.length == 2) {
					form.put(decode(parts[0], UTF_8), decode(parts[1], UTF_8));
				}
			}
			String path = exchange.getRequestURI().getPath();
			String answer = path.equals("/group/create") ? createGroup(form) : path.equals("/message/send") ? sendMessage(form) : null;
			byte[] bytes = String.valueOf(answer).getBytes(UTF_8);
			exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		http.start();
	}

	private String createGroup(Map<String, String> form) {
		String name = form.getOrDefault("name", "");
		if (name.isEmpty()) {
			return null;
		}
		groups.put(nextId, name);
		return nextId++ + "\n" + name;
	}

	private String sendMessage(Map<String, String> form) {
		for (String id : form.getOrDefault("groupIds", "").split(",")) {
			if (!groups.containsKey(id.isEmpty() ? null : Long.valueOf(id))) {
				return null;
			}
		}
		if (form.getOrDefault("content", "").isEmpty() || form.getOrDefault("receiverType", "0").equals("0")) {
			return null;
		}
		messages.add(form);
		return "ok";
	}

	public static void main(String[] args) throws IOException {
		new SchoolServer(Integer.parseInt(args[0]));
	}
}
