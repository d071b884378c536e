/*
 * Implements a hold-to-charge item. After 40 ticks of continuous use on the server, it spends one
 * use, grants a timed buff and starts a cooldown. Buff state lives in a static UUID-to-expiry-tick
 * map shared with the mixins, which call isBuffActive to gate their effects; that call also
 * expires the buff and strips the bonus max-health modifier. The bonus is one attribute modifier
 * under a fixed id, so repeated apply or remove calls do not stack. The stack's damage value
 * counts spent uses, and the tooltip reports remaining uses from it.
 */
package rentelor.item;

import rentelor.AmethystCopperStormforge;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class AmethystCopperStormforgeItem extends class_1792 {

    private static final int ACTIVATION_TICKS = 40; // 2 seconds
    public static final int BUFF_DURATION_TICKS = 4800; // 4 minutes
    public static final int COOLDOWN_TICKS = 600; // 30 seconds
    private static final int MAX_USE_TIME = 72000; // Large number for "indefinite" hold

    private static final class_2960 BONUS_HEALTH_MODIFIER_ID =
            class_2960.method_60655(AmethystCopperStormforge.MOD_ID, "stormforge_energy_field_bonus_health");

    /**
     * Adds a flat 20 to max health under a fixed id; applyBonusHealth and removeBonusHealth test
     * that id, so a player carries at most one copy.
     */
    private static final class_1322 BONUS_HEALTH_MODIFIER = new class_1322(
            BONUS_HEALTH_MODIFIER_ID,
            20.0,  // 10 extra hearts
            class_1322.class_1323.field_6328
    );

    // Track active buffs per player: UUID -> expiration time
    private static final Map<UUID, Long> ACTIVE_BUFFS = new ConcurrentHashMap<>();

    public AmethystCopperStormforgeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Refuses use while the stack in that hand is cooling down; otherwise it starts continuous
     * use, so usage ticks run each tick until release or until the maximum use time is reached.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Check if the item is on cooldown
        if (user.method_7357().method_7904(user.method_5998(hand))) {
            return class_1269.field_5814; // FAIL
        }

        user.method_6019(hand);
        return class_1269.field_21466; // CONSUME for holding
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Runs every tick while the item is held; messages and activation happen only for players
        // and only on the server side.
        if (!(user instanceof class_1657 player)) return;

        // Counts up from zero because method_7881 returns MAX_USE_TIME, and remainingUseTicks
        // starts there and falls by one each tick.
        int ticksUsed = MAX_USE_TIME - remainingUseTicks;

        // Activation in progress - show progress
        if (ticksUsed < ACTIVATION_TICKS && ticksUsed % 10 == 0 && !world.field_9236) {
            // Every 10 ticks below 40 the overlay shows progress: ticksUsed 10 gives 10*100/40 =
            // 25% and 30 gives 75%, so 100% is never shown here.
            int percent = (ticksUsed * 100) / ACTIVATION_TICKS;
            player.method_7353(
                    class_2561.method_43470("⚡ Charging... " + percent + "%")
                            .method_27692(class_124.field_1054),
                    true
            );
        }

        // Activation complete!
        if (ticksUsed == ACTIVATION_TICKS && !world.field_9236) {
            // The equality fires activation once per hold; holding past tick 40 does nothing more
            // until the player releases and uses the item again.
            activate(world, player, stack);
        }
    }

    /**
     * The order matters: the use is spent before the out-of-uses check, and the buff, cooldown and
     * health are granted only if the stack survives. With max damage 25, activations one to 24
     * grant the buff; the 25th raises damage to 25, removes the item and returns with no buff and
     * no cooldown.
     */
    private void activate(class_1937 world, class_1657 player, class_1799 stack) {
        // Play activation sound
        world.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                AmethystCopperStormforge.AMETHYST_ACTIVATE_SOUND,
                class_3419.field_15248,
                1.0F, 1.0F
        );

        // Increment uses
        stack.method_7974(stack.method_7919() + 1);

        // Check if out of uses
        if (stack.method_7919() >= stack.method_7936()) {
            stack.method_7934(1);
            player.method_7353(
                    class_2561.method_43470("💎 The Stormforge crystal has shattered!")
                            .method_27692(class_124.field_1061),
                    true
            );
            return;
        }

        // Record when this player's buff expires
        long expirationTime = world.method_8510() + BUFF_DURATION_TICKS;
        // Replaces any earlier expiry for this player, so activating again during a buff restarts
        // the 4800-tick window rather than adding to it.
        ACTIVE_BUFFS.put(player.method_5667(), expirationTime);

        // Apply cooldown
        player.method_7357().method_62835(stack, COOLDOWN_TICKS);

        // Apply 10 extra hearts
        applyBonusHealth(player);

        player.method_7353(
                class_2561.method_43470("⚡ Stormforge Activated! An energy field protects you from mobs for 4 minutes. Cooldown: 30 seconds!")
                        .method_27692(class_124.field_1076),
                true
        );
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The large constant keeps use from ending on its own during a normal hold, and the tick
        // arithmetic in method_7852 relies on it.
        return MAX_USE_TIME; // Hold indefinitely
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Reached only if the full MAX_USE_TIME elapses; the stack is handed back unchanged and
        // nothing else happens.
        return stack;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always show glow
    }

    // Check if player has active buff
    public static boolean isBuffActive(class_1657 player) {
        // Not a pure query: the first call at or after the expiry tick removes the map entry and
        // the bonus health, so whichever caller checks first does the cleanup.
        UUID uuid = player.method_5667();
        Long expiration = ACTIVE_BUFFS.get(uuid);

        // Players who never activated, or whose entry was already cleared, have no entry.
        if (expiration == null) return false;

        long currentTime = player.method_37908().method_8510();
        // Expiry is inclusive: a buff recorded at world time 1000 ends when the time reaches 5800.
        if (currentTime >= expiration) {
            ACTIVE_BUFFS.remove(uuid);
            removeBonusHealth(player);
            return false;
        }

        return true;
    }

    public static void applyBonusHealth(class_1657 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth != null) {
            // Skips if the modifier is already present, so per-tick calls neither stack it nor
            // heal again. On the first apply, a player at 20 of 20 gets a max of 40 and health
            // min(40, 40) = 40; the clamp reads the max after the modifier is added.
            if (!maxHealth.method_6196(BONUS_HEALTH_MODIFIER_ID)) {
                maxHealth.method_26837(BONUS_HEALTH_MODIFIER);
                player.method_6033(Math.min(player.method_6032() + 20.0f, player.method_6063()));
            }
        }
    }

    public static void removeBonusHealth(class_1657 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth != null) {
            // Acts only when the modifier is present, so calling this every tick without a buff
            // changes nothing.
            if (maxHealth.method_6196(BONUS_HEALTH_MODIFIER_ID)) {
                maxHealth.method_6200(BONUS_HEALTH_MODIFIER_ID);
                // Clamp current health to max
                if (player.method_6032() > player.method_6063()) {
                    player.method_6033(player.method_6063());
                }
            }
        }
    }

    // Check if player has a Stormforge anywhere in the inventory
    public static boolean playerHasStormforge(class_1657 player) {
        // Scans every inventory slot by index and stops at the first non-empty stack whose item is
        // this class, whatever its remaining uses.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() instanceof AmethystCopperStormforgeItem) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                             class_10712 displayComponent, Consumer<class_2561> textConsumer,
                             class_1836 type) {
        textConsumer.accept(class_2561.method_43470("Hold right-click for 2s to activate")
                .method_27692(class_124.field_1065));
        textConsumer.accept(class_2561.method_43470("Creates a protective energy field for 4 minutes")
                .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("Cooldown after use: 30 seconds")
                .method_27692(class_124.field_1062));
        textConsumer.accept(class_2561.method_43470("⚡ Grants +10 extra hearts while active")
                .method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43470("⚡ Mobs cannot attack you while protected")
                .method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("⚡ Weapons: Stun enemies for 5s")
                .method_27692(class_124.field_1054));
        textConsumer.accept(class_2561.method_43470("⚡ Weapons: Prevent creeper explosions")
                .method_27692(class_124.field_1054));
        textConsumer.accept(class_2561.method_43470("⚡ Axe: Fell entire trees")
                .method_27692(class_124.field_1060));
        textConsumer.accept(class_2561.method_43470("⚡ Pickaxe: Auto-smelt + Fortune V")
                .method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("⚡ All tools: Infinite durability")
                .method_27692(class_124.field_1076));

        // Damage counts spent uses, so a fresh stack shows 25/25 and after three activations shows
        // 22/25.
        int remaining = stack.method_7936() - stack.method_7919();
        textConsumer.accept(class_2561.method_43470("Uses remaining: " + remaining + "/" + stack.method_7936())
                .method_27692(class_124.field_1063));
    }
}
