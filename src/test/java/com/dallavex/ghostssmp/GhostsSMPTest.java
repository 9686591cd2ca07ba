/*
 * Drives the plugin through the stub server and checks the outcome. The constructor loads the
 * plugin from plugin.yml, makes Alice an operator and puts Alice and Bob online three blocks apart
 * on the x axis. Tests fire death or interact events, or run and tab-complete gsmp commands, then
 * compare inventories, potion effects, velocities and chat messages.
 */
package com.dallavex.ghostssmp;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.bukkit.util.*;
import org.junit.jupiter.api.Test;

class GhostsSMPTest {
    private final World world = new World();
    private final Server server = new Server();
    private final Player alice = new Player("Alice", new Location(world, 0, 0, 0));
    private final Player bob = new Player("Bob", new Location(world, 3, 0, 0));

    GhostsSMPTest() throws Exception {
        server.loadPlugin();
        // Only operators pass the stub's permission check, so Bob is refused in giveCommand.
        alice.setOp(true);
        server.getOnlinePlayers().addAll(List.of(alice, bob));
    }

    /**
     * Fires the event for both hands with the same main-hand item; the tests expect a single use
     * per click.
     */
    private void click(Player player, ItemStack item) throws Exception {
        player.getInventory().setItemInMainHand(item);
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            server.callEvent(new PlayerInteractEvent(player, hand));
        }
    }

    @Test
    void soulDropsForKillerOnly() throws Exception {
        // Bob has no killer yet, and his inventory must still be empty at the end.
        server.callEvent(new PlayerDeathEvent(bob));
        bob.setKiller(alice);
        // Fewer than 1000 souls must result, yet all five kinds must appear.
        for (int death = 0; death < 1000; death++) {
            server.callEvent(new PlayerDeathEvent(bob));
        }
        assertTrue(alice.getInventory().size() < 1000 && bob.getInventory().isEmpty());
        // distinct and sorted make the check ignore counts and drop order.
        assertEquals(List.of("PURPLE_DYE §5Cursed Soul", "WHITE_DYE §4Regeneration Soul", "WHITE_DYE §7Resistance Soul", "WHITE_DYE §bSea Soul",
                "WHITE_DYE §cStrength Soul"), alice.getInventory().stream().map(soul -> soul.getType() + " " + soul.getItemMeta().getDisplayName()).distinct().sorted().toList());
    }

    @Test
    void usingASoul() throws Exception {
        server.dispatchCommand(alice, "gsmp give sea_soul Bob");
        ItemStack seaSouls = bob.getInventory().get(0);
        seaSouls.setAmount(2);
        // Using the soul must clear this effect, leaving only Dolphin's Grace.
        bob.addPotionEffect(new PotionEffect(STRENGTH, 99, 1));
        click(bob, seaSouls);
        assertEquals(List.of(new PotionEffect(DOLPHINS_GRACE, Integer.MAX_VALUE, 2)), bob.getActivePotionEffects());
        assertEquals(1, seaSouls.getAmount());
        assertEquals(List.of("§a[GSMP] You have activated the §bSea Soul!"), bob.getMessages());

        ItemStack plainDye = new ItemStack(Material.WHITE_DYE);
        // An empty meta makes hasItemMeta true with a null name, and this dye must stay unused.
        plainDye.setItemMeta(plainDye.getItemMeta());
        click(alice, plainDye);
        assertTrue(plainDye.getAmount() == 1 && alice.getActivePotionEffects().isEmpty());
    }

    @Test
    void cursedSoul() throws Exception {
        LivingEntity mob = new LivingEntity(new Location(world, 0, 0, -2));
        LivingEntity farMob = new LivingEntity(new Location(world, 6, 0, 0));
        server.dispatchCommand(alice, "gsmp give cursed_soul Alice");
        click(alice, alice.getInventory().get(0));
        // The push is 5 along the unit vector from Alice: Bob at (3,0,0) gets (5,0,0) and the mob
        // at (0,0,-2) gets (0,0,-5), while the mob 6 away gets no effect.
        assertEquals(new Vector(5, 0, 0), bob.getVelocity());
        assertEquals(List.of(new PotionEffect(WITHER, 1200, 1)), bob.getActivePotionEffects());
        assertEquals(new Vector(0, 0, -5), mob.getVelocity());
        assertEquals(List.of(new PotionEffect(POISON, 200, 3)), mob.getActivePotionEffects());
        assertTrue(farMob.getActivePotionEffects().isEmpty() && alice.getActivePotionEffects().isEmpty());
        // Message 0 is the give confirmation.
        assertEquals("§5[GSMP] You have activated the Cursed Soul!", alice.getMessages().get(1));
    }

    @Test
    void giveCommand() {
        // Command, soul and player names ignore case, and the reply uses Bob's real name.
        assertTrue(server.dispatchCommand(alice, "GSMP give Regeneration_Soul bOB"));
        server.dispatchCommand(bob, "gsmp give sea_soul Alice");
        server.dispatchCommand(alice, "gsmp give sea_soul Carol");
        server.dispatchCommand(alice, "gsmp give fire_soul Alice");
        assertEquals(List.of("§c[GSMP] You do not have permission to use this command."), bob.getMessages());
        assertEquals(List.of("§a[GSMP] Soul given to Bob", "§c[GSMP] Player not found.", "§c[GSMP] Invalid soul name."), alice.getMessages());
        assertFalse(server.dispatchCommand(alice, "gsmp give sea_soul"));
    }

    @Test
    void tabCompletion() {
        // The trailing space makes the last argument empty; soul names come in this fixed order,
        // not alphabetical.
        assertEquals(List.of("strength_soul", "sea_soul", "resistance_soul", "regeneration_soul", "cursed_soul"), server.tabComplete(alice, "gsmp give "));
        assertEquals(List.of("Alice", "Bob"), server.tabComplete(alice, "gsmp give sea_soul "));
    }
}
