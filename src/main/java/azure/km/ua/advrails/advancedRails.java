/*
 * Starts the module on a Bukkit server of version 1.2 or later. It registers the rail listener,
 * reads boost and stop settings from a YAML file in the plugin's data folder into public fields,
 * and logs which minecart types will be boosted. It can also compare its own version number with
 * one fetched from a remote path. The listener keeps a reference to this plugin and reads
 * boost_flag, boost_multiply and force_stop on each event, so the values set here apply to later
 * cart movement.
 */
package azure.km.ua.advrails;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class advancedRails extends JavaPlugin
{
	public static final Logger log = Logger.getLogger("minecraft");
	// get bukkit version
	private static String[] bukkit_ver = (Bukkit.getBukkitVersion()).split("\\D");
	/**
	 * Both fields are parsed when the class loads, so the version string must start with two
	 * numeric fields or class initialisation fails with a NumberFormatException.
	 */
	private static int bukkit_ver_maj = Integer.parseInt(bukkit_ver[0]) * 100 + Integer.parseInt(bukkit_ver[1]);
	// module property
	public static double version = 0.4;
	private static String module_url = "http://plugins.example/external/minecraft/advancedRails/";
	// eof module property

	// configs
	private static boolean independent_updates = false;
	// boost flags
	// 0 - standart minecart
	// 1 - storage minecart
	// 2 - powered minecart

	public File modConfigFile;
	private YamlConfiguration modConfig;

	/**
	 * Indexed 0 standard, 1 storage, 2 powered, like boost_multiply below; these defaults only
	 * hold when no config file is readable, because a read config replaces each flag with false
	 * unless its key is set.
	 */
	public boolean[] boost_flag = { true, true, false };
	// boost multipliers
	public int[] boost_multiply = { 1, 1, 1 };

	/**
	 * When true, the listener stops any cart on an unpowered powered rail, whatever sign stands
	 * beside it.
	 */
	public boolean force_stop = false;

	public void onEnable()
	{
		// The major and minor number of the Bukkit version are read, so "1.2.5-R1.0" gives 102 and
		// "1.10.2" 110. Below 1.2, no listener is registered and no config is read.
		if (bukkit_ver_maj < 102)
		{
			log.info("[MECH][advancedRails] You are runnig old craftbukkit vesion ( < 1.2 ). advancedRails must be used with server version 1.2 or higher");
		} else {
			vehicleListener railsListener = new vehicleListener(this);
			// The listener is registered before the config is read, but it reads the plugin's
			// fields on each event rather than copying them.
			Bukkit.getServer().getPluginManager().registerEvents(railsListener, this);

			// load plugin configuration
			modConfigFile = new File(this.getDataFolder(), "advancedRailsConfig.yml");
			if (modConfigFile.canRead())
			{
				log.info("[MECH][advancedRails] Loading config file: " + modConfigFile.getPath());
				modConfig = YamlConfiguration.loadConfiguration(modConfigFile);
				// get values
				independent_updates = modConfig.getBoolean("updates.allow");

				// A missing key yields false here, since no default is given.
				force_stop = modConfig.getBoolean("unpowered.force_stop");

				boost_flag[0] = modConfig.getBoolean("boost.standart", false);
				boost_flag[1] = modConfig.getBoolean("boost.storage", false);
				boost_flag[2] = modConfig.getBoolean("boost.powered", false);

				boost_multiply[0] = modConfig.getInt("multiply.standart", 1);
				boost_multiply[1] = modConfig.getInt("multiply.storage", 1);
				boost_multiply[2] = modConfig.getInt("multiply.powered", 1);

				// logging
				if (boost_flag[0] && boost_multiply[0] > 1)
				{
					log.info("[MECH][advancedRails] Standart minecart velocity will be multiplied by: "+boost_multiply[0]);
				}
				if (boost_flag[1] && boost_multiply[1] > 1)
				{
					log.info("[MECH][advancedRails] Storage minecart velocity will be multiplied by: " + boost_multiply[1]);
				}
				if (boost_flag[2] && boost_multiply[2] > 1)
				{
					log.info("[MECH][advancedRails] Powered minecart velocity will be multiplied by: " + boost_multiply[2]);
				}
				// Logs only when no type has both its flag set and a multiplier above 1, the same
				// test the listener applies before a configured boost.
				if ((!boost_flag[0] || boost_multiply[0] <= 1) && (!boost_flag[1] || boost_multiply[1] <= 1) && (!boost_flag[2] || boost_multiply[2] <= 1)) 
				{
					log.info("[MECH][advancedRails] Module will not affect to any minecart, no boost configured in config file.");
				}
			} else {
				log.info("[MECH][advancedRails] Config file not found: " + modConfigFile.getPath() + ". Nothig will boost.");
			}

			log.info("[MECH][advancedRails] Plugin advancedRails v."+version+" enabled");
			if (independent_updates)
			{
				try
				{
					double latest_version = versionChecker.getLastVersion(module_url + "version/");
					// A non-positive result is routed into the catch below, so it is logged the
					// same way as a failed request.
					if (!(latest_version > 0.0)) throw new Exception();
					if (latest_version > version)
					{
						log.info("[MECH][advancedRails] ----------------------------------");
						log.info("[MECH][advancedRails] New version available: "+latest_version);
						log.info("[MECH][advancedRails] Please check: "+module_url);
						log.info("[MECH][advancedRails] ----------------------------------");
					} else if (latest_version < version) {
						log.info("[MECH][advancedRails] Your plugin's version is higher than last available. WTF?");
					}
				} catch (Exception ex) {
					log.info("[MECH][advancedRails] Unable to check for updates");
				}
			} else {
				log.info("[MECH][advancedRails] Independent updates disabled, you can enable it via config file");
			}
		}
	}

	public void onDisable()
	{
		log.info("[MECH][advancedRails] Plugin advancedRails v."+version+" disabled");
	}
}
