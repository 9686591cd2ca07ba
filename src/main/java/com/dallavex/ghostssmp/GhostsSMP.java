/*
 * Hands out five kinds of soul items, either as a random drop to a player who kills another player
 * or through an admin give command, and turns their use into potion effects. Souls are enchanted
 * dye stacks with a coloured display name, all built by createSoul. The interact handler
 * recognises a soul by its dye type, its Unbreaking enchant and a substring of its display name,
 * then consumes one item. The four ordinary souls replace one another's effect, while the cursed
 * soul pushes back and poisons or withers the entities around the user.
 */
package com.dallavex.ghostssmp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class GhostsSMP extends JavaPlugin implements Listener, TabExecutor {

    @Override
    public void onEnable() {
        // The same object serves as the event listener and as the executor and tab completer for
        // the GSMP command.
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("GSMP").setExecutor(this);
        getCommand("GSMP").setTabCompleter(this);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player deadPlayer = event.getEntity();
        // getKiller is only non-null when a player caused the death, so mob and environmental
        // deaths give no soul.
        Player killer = deadPlayer.getKiller();
        if (killer != null) {
            Random random = new Random();
            // nextDouble returns a value in [0, 1) that falls into cumulative bands: below 0.64
            // gives one of four 16% souls, 0.64 up to 0.68 gives the cursed soul, and the
            // remaining 32% gives nothing. For example, 0.5 passes the 0.48 band and lands under
            // 0.64, so the killer gets a Regeneration Soul, while 0.7 matches no band and soul
            // stays null.
            double chance = random.nextDouble(); // Generate a random number between 0 and 1

            ItemStack soul = null;
            if (chance < 0.16) {
                // 16% chance to drop Strength Soul
                soul = createSoul("Strength Soul", ChatColor.RED, Material.WHITE_DYE);
            } else if (chance < 0.32) {
                // 16% chance to drop Sea Soul
                soul = createSoul("Sea Soul", ChatColor.AQUA, Material.WHITE_DYE);
            } else if (chance < 0.48) {
                // 16% chance to drop Resistance Soul
                soul = createSoul("Resistance Soul", ChatColor.GRAY, Material.WHITE_DYE);
            } else if (chance < 0.64) {
                // 16% chance to drop Regeneration Soul
                soul = createSoul("Regeneration Soul", ChatColor.DARK_RED, Material.WHITE_DYE);
            } else if (chance < 0.68) {
                // 4% chance to drop Cursed Soul
                soul = createSoul("Cursed Soul", ChatColor.DARK_PURPLE, Material.PURPLE_DYE);
            }

            if (soul != null) {
                killer.getInventory().addItem(soul);
            }
        }
    }

    /**
     * Builds a one-item stack whose coloured name and Unbreaking enchant are exactly what
     * onPlayerInteract checks for, so any change here must be matched there. The true flag lets
     * the enchant be applied regardless of whether it normally fits a dye.
     */
    private ItemStack createSoul(String name, ChatColor color, Material material) {
        ItemStack soul = new ItemStack(material);
        ItemMeta meta = soul.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(color + name);
            meta.addEnchant(Enchantment.UNBREAKING, 1, true);
            soul.setItemMeta(meta);
        }
        return soul;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        // This event can fire once per hand, and the HAND check keeps a single click from
        // consuming two souls. Plain dyes are rejected later by the enchant check.
        if (event.getHand() == EquipmentSlot.HAND && item != null && (item.getType() == Material.WHITE_DYE || item.getType() == Material.PURPLE_DYE) && item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.hasEnchant(Enchantment.UNBREAKING)) {
                String displayName = meta.getDisplayName();
                // Name matching is by substring, and the cursed case is checked first and returns
                // early, so using it leaves any active soul effect in place.
                if (displayName.contains("Cursed Soul")) {
                    applyCursedEffect(player);
                    item.setAmount(item.getAmount() - 1);
                    player.getInventory().setItemInMainHand(item); // Update the player's main hand item
                    player.sendMessage(ChatColor.DARK_PURPLE + "[GSMP] You have activated the Cursed Soul!");
                    return;
                }

                // Remove all effects before applying the new one
                removeAllSoulEffects(player);

                // Apply the desired effect
                if (displayName.contains("Strength Soul")) {
                    // Amplifiers are zero-based, so 1 gives Strength II and 2 gives level III of
                    // the other three effects. The duration is in ticks.
                    applyPotionEffect(player, PotionEffectType.STRENGTH, 1, Integer.MAX_VALUE); // Infinite duration
                } else if (displayName.contains("Sea Soul")) {
                    applyPotionEffect(player, PotionEffectType.DOLPHINS_GRACE, 2, Integer.MAX_VALUE); // Infinite duration
                } else if (displayName.contains("Resistance Soul")) {
                    applyPotionEffect(player, PotionEffectType.RESISTANCE, 2, Integer.MAX_VALUE); // Infinite duration
                } else if (displayName.contains("Regeneration Soul")) {
                    applyPotionEffect(player, PotionEffectType.REGENERATION, 2, Integer.MAX_VALUE); // Infinite duration
                }

                // Consume one soul from the player's main hand
                item.setAmount(item.getAmount() - 1);
                player.getInventory().setItemInMainHand(item); // Update the player's main hand item
                player.sendMessage(ChatColor.GREEN + "[GSMP] You have activated the " + displayName + "!");
            }
        }
    }

    private void applyPotionEffect(Player player, PotionEffectType effectType, int amplifier, int duration) {
        // The true argument is the force flag of addPotionEffect.
        player.addPotionEffect(new PotionEffect(effectType, duration, amplifier), true);
    }

    private void removeAllSoulEffects(Player player) {
        player.removePotionEffect(PotionEffectType.STRENGTH);
        player.removePotionEffect(PotionEffectType.DOLPHINS_GRACE);
        player.removePotionEffect(PotionEffectType.RESISTANCE);
        player.removePotionEffect(PotionEffectType.REGENERATION);
    }

    private void applyCursedEffect(Player player) {
        // The half-extents of 5 make a 10 by 10 by 10 box centred on the user, and every entity in
        // it except the user is affected, including non-living ones.
        for (Entity entity : player.getWorld().getNearbyEntities(player.getLocation(), 5, 5, 5)) {
            if (entity != player) {
                // The offset from user to entity is normalised and scaled to length 5, so each
                // entity is launched straight away from the user at 5 blocks per tick.
                Vector direction = entity.getLocation().toVector().subtract(player.getLocation().toVector()).normalize().multiply(5);
                entity.setVelocity(direction);
                if (entity instanceof LivingEntity) {
                    // Players get Wither II for 1200 ticks, about 60 seconds at 20 ticks per
                    // second, and other living entities get Poison IV for 200 ticks, about 10
                    // seconds.
                    if (entity instanceof Player) {
                        ((Player) entity).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1200, 1));
                    } else {
                        ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 3));
                    }
                }
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("GSMP")) {
            // Only the exact form "give <soul> <player>" is handled. Any other argument count
            // returns false.
            if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
                if (sender.hasPermission("GGSMP.admin")) {
                    // Lowercasing makes the soul id case-insensitive. The ids use underscores,
                    // unlike the display names passed to createSoul.
                    String soulName = args[1].toLowerCase();
                    Player target = Bukkit.getPlayer(args[2]);
                    if (target != null) {
                        ItemStack soul = null;
                        switch (soulName) {
                            case "strength_soul":
                                soul = createSoul("Strength Soul", ChatColor.RED, Material.WHITE_DYE);
                                break;
                            case "sea_soul":
                                soul = createSoul("Sea Soul", ChatColor.AQUA, Material.WHITE_DYE);
                                break;
                            case "resistance_soul":
                                soul = createSoul("Resistance Soul", ChatColor.GRAY, Material.WHITE_DYE);
                                break;
                            case "regeneration_soul":
                                soul = createSoul("Regeneration Soul", ChatColor.DARK_RED, Material.WHITE_DYE);
                                break;
                            case "cursed_soul":
                                soul = createSoul("Cursed Soul", ChatColor.DARK_PURPLE, Material.PURPLE_DYE);
                                break;
                        }
                        if (soul != null) {
                            target.getInventory().addItem(soul);
                            sender.sendMessage(ChatColor.GREEN + "[GSMP] Soul given to " + target.getName());
                        } else {
                            sender.sendMessage(ChatColor.RED + "[GSMP] Invalid soul name.");
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "[GSMP] Player not found.");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "[GSMP] You do not have permission to use this command.");
                }
                // True is returned for every give attempt, including failed permission, unknown
                // player or unknown soul, since each of those cases already sent its own message.
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("GSMP")) {
            // Suggestions are the full lists and are not filtered by what the sender has typed so
            // far. The second argument gets soul ids and the third gets names of online players.
            if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
                List<String> souls = new ArrayList<>();
                souls.add("strength_soul");
                souls.add("sea_soul");
                souls.add("resistance_soul");
                souls.add("regeneration_soul");
                souls.add("cursed_soul");
                return souls;
            }
            if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
                List<String> playerNames = new ArrayList<>();
                for (Player player : Bukkit.getOnlinePlayers()) {
                    playerNames.add(player.getName());
                }
                return playerNames;
            }
        }
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
