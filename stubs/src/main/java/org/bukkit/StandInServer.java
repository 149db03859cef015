// Stand-in for a Minecraft server (none can be had here): it loads the plug-in as a server would and
// plays console lines; it does the host's part and no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml from the class path, creates its main class, gives it plugins/&lt;name&gt; and
 * its commands and enables it, then reads console lines until "stop" or the end of input, and
 * disables it. A line is one of: join &lt;name&gt; &lt;address&gt; [op], move &lt;name&gt; &lt;x&gt;
 * &lt;y&gt; &lt;z&gt;, as &lt;name&gt; &lt;command&gt; [args], tab &lt;command&gt; [args], or a
 * command typed by the console.
 */
public class StandInServer implements PluginManager {

    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    private final ConsoleCommandSender console = new ConsoleCommandSender() {

        public String getName() {

            return "CONSOLE";
        }

        public void sendMessage(String message) {

            System.out.println(message);
        }

        public boolean hasPermission(String permission) {

            return true;
        }
    };

    public static void main(String[] args) throws Exception {

        run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Runs one server from start to stop on these console lines, printing to System.out. */
    @SuppressWarnings("unchecked")
    public static void run(BufferedReader lines) throws Exception {

        StandInServer server = new StandInServer();
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));

        for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {

            server.commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
        }

        Bukkit.players.clear();
        Bukkit.pluginManager = server;

        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", (String) yml.get("name")), server.commands);
        plugin.onEnable();

        for (String line; (line = lines.readLine()) != null && !line.trim().equals("stop"); ) {

            if (!line.isBlank()) {

                server.perform(line.stripLeading());
            }
        }

        plugin.onDisable();
    }

    private void perform(String line) throws Exception {

        String[] words = line.trim().split(" +");

        switch (words[0]) {

            case "join":
                join(words[1], InetAddress.getByName(words[2]), words.length > 3 && words[3].equals("op"));
                break;

            case "move":
                Player mover = online(words[1]);

                if (mover != null) {

                    move(mover, new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                }
                break;

            case "as":
                Player typist = online(words[1]);

                if (typist != null) {

                    dispatch(typist, Arrays.copyOfRange(words, 2, words.length));
                }
                break;

            case "tab":
                // Split again keeping a trailing empty argument.
                complete(line.split(" +", -1));
                break;

            default:
                dispatch(console, words);
        }
    }

    private void join(String name, InetAddress address, boolean op) {

        Player player = new OnlinePlayer(name, new InetSocketAddress(address, 25565), op);
        PlayerLoginEvent event = new PlayerLoginEvent(player, address);
        callEvent(event);

        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {

            Bukkit.players.add(player);
            System.out.println(name + " joined");
        } else {

            System.out.println(name + " was refused: " + event.getKickMessage());
        }
    }

    private void move(Player player, Location to) {

        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        callEvent(event);
        player.teleport(event.getTo());
        Location at = player.getLocation();
        System.out.println(player.getName() + " is at " + format(at.getX()) + " " + format(at.getY()) + " " + format(at.getZ()));
    }

    private void complete(String[] words) {

        String label = words[1].replaceFirst("^/", "");
        PluginCommand command = command(console, label);

        if (command == null) {

            return;
        }

        // As a client does, an empty argument stands for one not yet typed.
        String[] args = words.length > 2 ? Arrays.copyOfRange(words, 2, words.length) : new String[] {""};
        List<String> completions = null;

        if (command.getExecutor() instanceof TabCompleter) {

            completions = ((TabCompleter) command.getExecutor()).onTabComplete(console, command, label, args);
        }

        if (completions == null) {

            completions = new ArrayList<String>();

            for (Player player : Bukkit.getOnlinePlayers()) {

                if (player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {

                    completions.add(player.getName());
                }
            }
        }

        System.out.println(String.join(", ", completions));
    }

    /** The online player of that name, or null after saying that it is not online. */
    private Player online(String name) {

        Player player = Bukkit.getPlayerExact(name);

        if (player == null) {

            System.out.println(name + " is not online");
        }

        return player;
    }

    private PluginCommand command(CommandSender sender, String label) {

        PluginCommand command = commands.get(label.toLowerCase());

        if (command == null) {

            sender.sendMessage("Unknown command");
        }

        return command;
    }

    private void dispatch(CommandSender sender, String[] words) {

        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = command(sender, label);

        if (command != null) {

            // Bukkit's PluginCommand checks the command's permission and sends its usage when
            // onCommand returns false. Unlike that, this calls the executor directly and ignores
            // its result.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static String format(double coordinate) {

        return BigDecimal.valueOf(coordinate).stripTrailingZeros().toPlainString();
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit records which plugin owns each listener.
     */
    public void registerEvents(Listener listener, Plugin plugin) {

        listeners.add(listener);
    }

    public void callEvent(Object event) {

        for (Listener listener : listeners) {

            for (Method method : listener.getClass().getMethods()) {

                // Handlers run in getMethods order, with no EventPriority ordering as in Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] {event.getClass()})) {

                    try {

                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {

                        // A handler's exception stops the run here, whereas Bukkit logs it and
                        // goes on with the other handlers.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** A player logged in from the console; "op" grants every permission, else it has none. */
    private static class OnlinePlayer implements Player {

        private final String name;
        private final InetSocketAddress address;
        private final boolean op;
        private Location location = new Location(0, 0, 0);

        OnlinePlayer(String name, InetSocketAddress address, boolean op) {

            this.name = name;
            this.address = address;
            this.op = op;
        }

        public String getName() {

            return name;
        }

        public void sendMessage(String message) {

            System.out.println("[to " + name + "] " + message);
        }

        public boolean hasPermission(String permission) {

            // Every permission follows op here. In Bukkit, a permission's default decides what ops
            // and non-ops hold.
            return op;
        }

        public InetSocketAddress getAddress() {

            return address;
        }

        public void kickPlayer(String message) {

            // This prints the kick and drops the player at once, firing no PlayerKickEvent as a
            // Bukkit server does.
            System.out.println(name + " was kicked: " + message);
            Bukkit.players.remove(this);
        }

        public Location getLocation() {

            return location;
        }

        public void teleport(Location location) {

            this.location = location;
        }
    }
}
