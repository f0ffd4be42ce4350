// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private File dataFolder;

	/**
	 * Absent from Bukkit, whose loader sets the folder.
	 */
	public final void setDataFolder(File folder)
	{
		dataFolder = folder;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
