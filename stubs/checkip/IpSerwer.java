// Stand-in for the outside check-IP service that Siec asks for the global address (it can't be
// reached here): a small HTTP server that answers each GET with the caller's address on one line.
// Start: java stubs/checkip/IpSerwer.java PORT, then run the game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.

package checkip;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class IpSerwer {
	public static HttpServer start(int port) throws Exception {
		HttpServer serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		serwer.createContext("/", zapytanie -> {
			byte[] odpowiedz = (zapytanie.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes("US-ASCII");
			zapytanie.sendResponseHeaders(200, odpowiedz.length);
			try (OutputStream out = zapytanie.getResponseBody()) {
				out.write(odpowiedz);
			}
		});
		serwer.start();
		return serwer;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("IpSerwer on 127.0.0.1:" + args[0]);
	}
}
