// Stand-in for Bukkit's API.
package org.bukkit;

public final class Bukkit
{
	private static Server server;

	/**
	 * Replaces any earlier server; Bukkit's setServer throws instead.
	 */
	public static void setServer(Server running)
	{
		server = running;
	}

	public static Server getServer()
	{
		return server;
	}

	public static String getBukkitVersion()
	{
		return server.getBukkitVersion();
	}
}
