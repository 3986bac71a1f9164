// Stand-in for the app's web service; the README tells how to start it.
package webservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class WebService {

	public static HttpServer start(String message, int versionCode, String url) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("{\"result\":\"" + (message.isEmpty() ? "success" : "fail") + "\",\"errorMsg\":\"" + message
					+ "\",\"versionCode\":" + versionCode + ",\"url\":\"" + url + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : "", args.length > 2 ? Integer.parseInt(args[1]) : 1, args.length > 2 ? args[2] : "");
	}
}
