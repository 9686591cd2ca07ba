// Minecraft server stand-in, its own plug-in manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Player> onlinePlayers = new ArrayList<>();

    public Server() { Bukkit.server = this; }

    public void loadPlugin() throws ReflectiveOperationException {
        // Reads only main and commands from plugin.yml, then calls onEnable; unlike Bukkit, there
        // is no onLoad, permission or alias handling.
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new Command(name));
        }
        ((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Handlers run in listener and method order, with no EventPriority sorting as in Bukkit.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public Command getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    /**
     * The live, modifiable list; Bukkit's online-player view cannot be modified.
     */
    public List<Player> getOnlinePlayers() { return onlinePlayers; }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // An unknown name gives a null command and throws, where Bukkit returns false.
        Command command = getPluginCommand(words[0]);
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = getPluginCommand(words[0]);
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin();
        World world = new World();
        Player alice = new Player("Alice", new Location(world, 0, 0, 0));
        Player bob = new Player("Bob", new Location(world, 3, 0, 0));
        LivingEntity zombie = new LivingEntity(new Location(world, 0, 0, -2));
        alice.setOp(true);
        server.onlinePlayers.addAll(List.of(alice, bob));
        bob.setKiller(alice);
        while (alice.getInventory().isEmpty()) {
            server.callEvent(new PlayerDeathEvent(bob));
        }
        server.dispatchCommand(alice, "gsmp give cursed_soul Alice");
        for (ItemStack soul : alice.getInventory()) {
            alice.getInventory().setItemInMainHand(soul);
            server.callEvent(new PlayerInteractEvent(alice, EquipmentSlot.HAND));
        }
        System.out.println("Alice: " + alice.getActivePotionEffects() + alice.getMessages());
        System.out.println("Bob: " + bob.getVelocity() + bob.getActivePotionEffects() + ", zombie: " + zombie.getVelocity() + zombie.getActivePotionEffects());
        System.out.println("Tab completions: " + server.tabComplete(alice, "gsmp give ") + server.tabComplete(alice, "gsmp give sea_soul "));
    }
}
