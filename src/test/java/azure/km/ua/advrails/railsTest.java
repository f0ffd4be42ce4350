/*
 * Drives the plugin through standinServer on version 1.10.2-R0.1 with a powered, east-facing rail
 * at 0,0, and checks the velocity each kind of cart leaves with. The cases show that a boosted
 * cart keeps its direction but takes the multiplier as its speed. Signs beside the rail override
 * the config for one kind of cart. An unpowered rail stops carts only when a FORCE STOP sign or
 * the force_stop option asks for it.
 */
package azure.km.ua.advrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class railsTest extends pluginTest
{
	/**
	 * Boosts all three kinds of cart: ordinary carts to speed 3, storage carts to 2, powered carts
	 * to 4.
	 */
	static final String BOOST = "boost: {standart: true, storage: true, powered: true}\nmultiply: {standart: 3, storage: 2, powered: 4}\n";

	void enable(String config) throws Exception
	{
		enable("1.10.2-R0.1", config);
		server.run("rail 0 0 east on");
	}

	String move(String cart) throws Exception
	{
		return server.run("cart 0 0 " + cart);
	}

	@Test
	public void enableReadsConfigAndRegistersListener() throws Exception
	{
		enable("boost: {standart: true, storage: true, powered: false}\nmultiply: {standart: 3, storage: 1, powered: 4}\n");
		assertTrue(logged("Standart minecart velocity will be multiplied by: 3"));
		assertFalse(logged("Storage") || logged("Powered") || logged("no boost"));
		assertTrue(logged("Plugin advancedRails v.0.4 enabled"));
		assertTrue(logged("Independent updates disabled"));
		assertEquals("velocity 3.0,0.0,0.0", move("minecart 0.5 0 0"));
		// a multiplier of 1 or a type that is off changes nothing
		assertEquals("velocity 0.5,0.0,0.0", move("storage 0.5 0 0"));
		assertEquals("velocity 0.5,0.0,0.0", move("powered 0.5 0 0"));
	}

	@Test
	public void missingOrPartialConfigBoostsNothing() throws Exception
	{
		enable(null);
		assertTrue(logged("Config file not found"));
		enable("multiply: {standart: 3}\n");
		assertTrue(logged("no boost configured"));
	}

	@Test
	public void boostsEachCartTypeAlongItsDirection() throws Exception
	{
		enable(BOOST);
		assertEquals("velocity 3.0,0.0,0.0", move("minecart 0.5 0 0"));
		// 0.3,0,0.4 has length 0.5, so its direction 0.6,0,0.8 times the storage multiplier 2
		// gives 1.2,0,1.6.
		assertEquals("velocity 1.2,0.0,1.6", move("storage 0.3 0 0.4"));
		assertEquals("velocity 0.0,0.0,-4.0", move("powered 0 0 -0.2"));
	}

	@Test
	public void signOverridesConfigForItsCartType() throws Exception
	{
		enable(BOOST);
		server.run("sign 0 -1 LOCO=6");
		assertEquals("velocity 6.0,0.0,0.0", move("powered 0.5 0 0"));
		assertEquals("velocity 3.0,0.0,0.0", move("minecart 0.5 0 0"));
		// the right-hand sign wins, and its lowest line that matches with a number decides
		server.run("sign 0 1 CART=5|STOR=7|LOCO=x");
		// LOCO=x holds no number, so powered carts get the config's 4 rather than the left sign's
		// 6.
		assertEquals("velocity 4.0,0.0,0.0", move("powered 0.5 0 0"));
		assertEquals("velocity 7.0,0.0,0.0", move("storage 0.5 0 0"));
	}

	@Test
	public void stopsCartsOnlyOnRailThatIsOff() throws Exception
	{
		enable(BOOST);
		server.run("rail 0 0 north off");
		assertEquals("velocity 0.5,0.0,0.0", move("minecart 0.5 0 0"));
		server.run("sign 1 0 FORCE STOP");
		assertEquals("velocity 0.0,0.0,0.0", move("minecart 0.5 0 0"));
		server.run("rail 0 0 north on");
		assertEquals("velocity 3.0,0.0,0.0", move("minecart 0.5 0 0"));
		// enable starts a new standinServer with an empty world, so the sign is gone and only
		// force_stop can stop the cart.
		enable("unpowered: {force_stop: true}\n");
		server.run("rail 0 0 east off");
		assertEquals("velocity 0.0,0.0,0.0", move("storage 0.5 0 0"));
	}

	@Test
	public void disableLogs() throws Exception
	{
		enable(null);
		server.disable();
		assertTrue(logged("Plugin advancedRails v.0.4 disabled"));
	}
}
