// Bukkit API stand-in.
package org.bukkit.command;

public class Command {
    private final String name;
    private TabExecutor executor;
    private TabExecutor tabCompleter;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Null until set; Bukkit's PluginCommand defaults to its plugin.
     */
    public TabExecutor getExecutor() { return executor; }
    public void setExecutor(TabExecutor executor) { this.executor = executor; }
    public TabExecutor getTabCompleter() { return tabCompleter; }
    public void setTabCompleter(TabExecutor tabCompleter) { this.tabCompleter = tabCompleter; }
}
