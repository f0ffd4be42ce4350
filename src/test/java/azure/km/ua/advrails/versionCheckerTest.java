/*
 * Serves the version page from an HTTP server on a free local port and points the plugin's static
 * module_url at it by reflection. It then enables the plugin with updates allowed, once for each
 * page text, and checks the log for a newer version, an older one and unreadable text.
 */
package azure.km.ua.advrails;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import standin.standinServer;

public class versionCheckerTest extends pluginTest
{
	String page;

	@Test
	public void updateCheckLogsWhatTheVersionPageSays() throws Exception
	{
		HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/version/", exchange ->
		{
			exchange.sendResponseHeaders(200, page.length());
			exchange.getResponseBody().write(page.getBytes());
			exchange.close();
		});
		site.start();
		new standinServer("1.2.5-R1.0");
		Field url = advancedRails.class.getDeclaredField("module_url");
		url.setAccessible(true);
		url.set(null, "http://127.0.0.1:" + site.getAddress().getPort() + "/");
		String[][] cases = { { "0.5", "New version available: 0.5" }, { "0.3", "higher than last available" }, { "none", "Unable to check for updates" } };
		for (String[] check : cases)
		{
			page = check[0];
			// Cleared so that each case matches only the output of its own enable.
			log.reset();
			enable("1.2.5-R1.0", "updates: {allow: true}\n");
			assertTrue(check[0], logged(check[1]));
		}
		site.stop(0);
	}
}
