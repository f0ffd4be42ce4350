/*
 * Checks that on server version 1.1.0-R1 the plugin logs its old-version warning and never loads
 * the config, so a 0.5 cart on a powered rail keeps its speed.
 */
package azure.km.ua.advrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class oldServerTest extends pluginTest
{
	@Test
	public void olderServerIsRefused() throws Exception
	{
		enable("1.1.0-R1", railsTest.BOOST);
		assertTrue(logged("You are runnig old craftbukkit vesion"));
		assertFalse(logged("Loading config file"));
		server.run("rail 0 0 east on");
		assertEquals("velocity 0.5,0.0,0.0", server.run("cart 0 0 minecart 0.5 0 0"));
	}
}
