package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend server, which cannot be had: one server for every placeholder host the code names
 * (rentals.example, carrental.example, ..., graph.facebook.com), HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80. The hosts
 * file and trust store in surefire's argLine point the code here. State lives in memory ({@link State}), seeded from
 * seed.json beside this file; handlers compute every answer from the request and that state.
 *
 * Handlers are registered by path ({@link #handle}); a path ending in "/" is a prefix (images). Each group class has a
 * static register() called from {@link #start()}.
 *
 * One listener per JVM: Robolectric gives each sandbox (test configuration) its own class loader, so this class may be
 * loaded more than once, but ports 443 and 80 can be bound only once. The first start() binds them; every start() (one per
 * class loader) then makes its own dispatcher the current one, through a JDK-typed function kept in the system
 * properties. The listener always answers with the state of the latest started class loader, which is the one the
 * running test reads. While another process holds the ports (a test run in another checkout), the first start() waits
 * for them, up to 10 minutes.
 *
 * Alone (as root, for the ports), from the project directory after a build:
 * mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
 * java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" standin.RentalServer
 */
public final class RentalServer {
	private static final String CURRENT = "standin.RentalServer.current";
	/** The loopback address the hosts file maps every host to (pom property server.ip; another one lets two checkouts test at once). */
	private static final String IP = System.getProperty("server.ip", "127.0.0.1");
	private static final Map<String, Handler> handlers = new HashMap<>();
	private static State state;

	private RentalServer() {
	}

	/**
	 * Starts the server once per class loader (call it inside the Robolectric environment: in a test or its @Before) and
	 * makes this class loader's state the one the listener answers from.
	 */
	public static synchronized void start() {
		if (state == null) {
			Accounts.register();
			Search.register();
			Wishlists.register();
			Pages.register();
			Bookings.register();
			Inbox.register();
			Hosting.register();
			Settings.register();
			state = State.seed();
		}
		System.getProperties().put(CURRENT, (Function<Object[], Object[]>) RentalServer::dispatch);
		synchronized (System.class) {
			if (System.getProperties().get("standin.RentalServer.listening") == null) {
				listenWhenFree();
				System.getProperties().put("standin.RentalServer.listening", "yes");
			}
		}
	}

	/** Drops all changes: the state is seeded again from seed.json, and card payments are declined again. */
	public static synchronized void reset() {
		start();
		state = State.seed();
		Records.approvePayments(false);
	}

	/** The current state, for tests to read (and to arrange). */
	public static synchronized State state() {
		start();
		return state;
	}

	/** Registers a handler for a path ("/json/mobile_login"); a path ending in "/" takes every path below it. */
	public static synchronized void handle(String path, Handler handler) {
		handlers.put(path, handler);
	}

	/** Runs the server on its own until the process is killed (see README). */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("server stand-in: https://" + IP + ":443 and http://" + IP + ":80");
		Thread.currentThread().join();
	}

	/** Waits (up to 10 minutes) while another process, such as a test run in another checkout, holds the ports. */
	private static void listenWhenFree() {
		long deadline = System.currentTimeMillis() + 600_000;
		for (boolean told = false; ; told = true) {
			try {
				listen();
				return;
			} catch (BindException e) {
				if (System.currentTimeMillis() > deadline) throw new IllegalStateException("server stand-in: " + IP + ":443/80 taken", e);
				if (!told) System.out.println("server stand-in: waiting for another process to free " + IP + ":443/80");
				try {
					Thread.sleep(250);
				} catch (InterruptedException stop) {
					throw new IllegalStateException(stop);
				}
			} catch (Exception e) {
				throw new IllegalStateException("server stand-in: cannot listen on " + IP + ":443/80", e);
			}
		}
	}

	private static void listen() throws Exception {
		InetAddress local = InetAddress.getByName(IP);
		String keystore = System.getProperty("test.keystore", "target/rentals.p12");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress(local, 80), 50);
		} catch (BindException e) {
			https.stop(0);
			throw e;
		}
		for (HttpServer server : new HttpServer[] {https, http}) {
			server.createContext("/", RentalServer::exchange);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "server-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
	}

	/** Listener side: hands the request, in JDK types only, to the current dispatcher (maybe of another class loader). */
	@SuppressWarnings("unchecked")
	private static void exchange(HttpExchange ex) throws java.io.IOException {
		try {
			Map<String, String> headers = new LinkedHashMap<>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			Function<Object[], Object[]> current = (Function<Object[], Object[]>) System.getProperties().get(CURRENT);
			Object[] out = current.apply(new Object[] {ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
					ex.getRequestURI().getRawQuery(), headers, body});
			byte[] bytes = (byte[]) out[2];
			ex.getResponseHeaders().set("Content-Type", (String) out[1]);
			ex.sendResponseHeaders((Integer) out[0], bytes.length == 0 ? -1 : bytes.length);
			ex.getResponseBody().write(bytes);
		} finally {
			ex.close();
		}
	}

	/** Dispatcher side: finds the handler by exact path, else by the longest registered prefix ending in "/". */
	@SuppressWarnings("unchecked")
	private static Object[] dispatch(Object[] in) {
		Reply reply;
		try {
			Request request = new Request((String) in[0], (String) in[1], (String) in[2], (Map<String, String>) in[3], (byte[]) in[4]);
			Handler handler;
			synchronized (RentalServer.class) {
				handler = handlers.get(request.path);
				String prefix = "";
				if (handler == null) {
					for (Map.Entry<String, Handler> h : handlers.entrySet()) {
						if (h.getKey().endsWith("/") && request.path.startsWith(h.getKey()) && h.getKey().length() > prefix.length()) {
							prefix = h.getKey();
							handler = h.getValue();
						}
					}
				}
				reply = handler == null ? Reply.notFound() : handler.handle(request, state);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.error(e);
		}
		return new Object[] {reply.status, reply.type, reply.body};
	}
}
