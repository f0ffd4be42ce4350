// Stand-in for the game server: it loads the plugins in plugins/, then lays rails and signs on a
// flat world of blocks and moves carts over them, by commands read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.material.PoweredRail;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class standinServer implements Server, PluginManager
{
	static final String USAGE = "commands: rail <x> <z> <north|east|south|west> <on|off> | sign <x> <z> <line>[|<line>...] | cart <x> <z> <minecart|storage|powered> <vx> <vy> <vz>";

	private final String version;
	private final List<Listener> listeners = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, place> world = new HashMap<>();

	// becomes Bukkit's server
	public standinServer(String version)
	{
		this.version = version;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception
	{
		standinServer server = new standinServer(args.length > 0 ? args[0] : "1.2.5-R1.0");
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
		{
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, standinServer.class.getClassLoader()), folder);
		}
		System.out.println(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
		{
			try
			{
				System.out.println(server.run(line));
			} catch (Exception ex) {
				System.out.println(USAGE);
			}
		}
		server.disable();
	}

	// reads the plugin.yml that the loader holds, creates its main class and enables it
	public void enable(ClassLoader loader, File folder) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.setDataFolder(new File(folder, (String) description.get("name")));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disable()
	{
		plugins.forEach(JavaPlugin::onDisable);
	}

	public String getBukkitVersion()
	{
		return version;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	// calls each registered @EventHandler method that takes this type of event
	public void callEvent(Object event) throws Exception
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				// Unlike Bukkit, only public handler methods are found, in no priority order, and
				// a handler's exception escapes instead of being logged.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
	}

	public String run(String command) throws Exception
	{
		String[] word = command.trim().split("\\s+");
		place block = at(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
		switch (word[0])
		{
		case "rail":
			block.type = Material.POWERED_RAIL;
			// Only the 0x8 powered bit is stored and the direction is kept apart, whereas Bukkit
			// keeps the rail's shape in the low bits of the data byte.
			block.data = (byte) (word[4].equals("on") ? 0x8 : 0);
			block.direction = BlockFace.valueOf(word[3].toUpperCase());
			return "powered rail " + word[4];
		case "sign":
			block.type = Material.SIGN_POST;
			block.lines = Arrays.copyOf((command.trim().split("\\s+", 4)[3] + "|||").split("\\|", -1), 4);
			return "sign " + String.join("|", block.lines);
		case "cart":
			Class<?> type = word[3].equals("minecart") ? Minecart.class : word[3].equals("storage") ? StorageMinecart.class : word[3].equals("powered") ? PoweredMinecart.class : null;
			Location location = new Location(block);
			Vector[] velocity = { new Vector(Double.parseDouble(word[4]), Double.parseDouble(word[5]), Double.parseDouble(word[6])) };
			callEvent(new VehicleMoveEvent((Minecart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (cart, method, args) ->
			{
				if (method.getName().equals("setVelocity"))
				{
					velocity[0] = (Vector) args[0];
				}
				return method.getName().equals("getLocation") ? location : velocity[0];
			})));
			return "velocity " + velocity[0];
		}
		throw new IllegalArgumentException(command);
	}

	private place at(int x, int z)
	{
		return world.computeIfAbsent(x + "," + z, key -> new place(x, z));
	}

	private class place implements Block
	{
		private final int x, z;
		private Material type = Material.AIR;
		private byte data;
		private BlockFace direction;
		private String[] lines;

		place(int x, int z)
		{
			this.x = x;
			this.z = z;
		}

		public Material getType()
		{
			return type;
		}

		public byte getData()
		{
			return data;
		}

		public Block getRelative(BlockFace face)
		{
			return at(x + face.getModX(), z + face.getModZ());
		}

		// a sign's lines and a rail's data in one state
		public BlockState getState()
		{
			return new Sign()
			{
				public PoweredRail getData()
				{
					return new PoweredRail(direction);
				}

				public String[] getLines()
				{
					return lines;
				}
			};
		}
	}
}
