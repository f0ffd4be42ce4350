/*
 * Base for the plugin tests: each instance hooks a handler that copies the shared minecraft
 * logger's records into an in-memory buffer, and removes it again after the test. enable builds a
 * fresh standinServer, writes the config into a temporary plugins folder if one is given, and
 * loads the plugin from the test classpath. logged searches all output captured since the instance
 * started.
 */
package azure.km.ua.advrails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.standinServer;

/**
 * Enables advancedRails as the stand-in server does and keeps what it logs.
 */
public abstract class pluginTest
{
	static final Logger minecraft = Logger.getLogger("minecraft");
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	final ByteArrayOutputStream log = new ByteArrayOutputStream();
	final Handler handler = new StreamHandler(log, new SimpleFormatter());
	{
		minecraft.addHandler(handler);
	}
	standinServer server;

	@After
	public void detach()
	{
		minecraft.removeHandler(handler);
	}

	// config null: no config file
	void enable(String version, String config) throws Exception
	{
		server = new standinServer(version);
		// The config is found only if this matches the name in plugin.yml, since standinServer
		// builds the data folder from that name.
		File folder = new File(plugins.getRoot(), "advancedRails");
		if (config != null)
		{
			folder.mkdir();
			Files.write(new File(folder, "advancedRailsConfig.yml").toPath(), config.getBytes());
		}
		server.enable(getClass().getClassLoader(), plugins.getRoot());
	}

	boolean logged(String text)
	{
		// StreamHandler buffers, so without this flush the latest records could be missing from
		// the search.
		handler.flush();
		return log.toString().contains(text);
	}
}
