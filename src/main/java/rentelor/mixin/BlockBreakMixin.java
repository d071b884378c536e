/*
 * Hooks the end of the block-break routine on the server and, for a player whose buff is active,
 * rewrites drops or fells trees. A pickaxe break replaces smeltable drops in the broken block's
 * cube with smelted items multiplied by a random factor. An axe breaking a log runs a
 * breadth-first search over connected logs and breaks up to 64 of them. A thread-local flag stops
 * felling from starting again while one is underway on the same thread.
 */
package rentelor.mixin;

import rentelor.item.AmethystCopperStormforgeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public abstract class BlockBreakMixin {

    /**
     * Set only around a felling call and reset in a finally block, so an exception cannot leave
     * felling disabled for the thread.
     */
    @Unique
    private static final ThreadLocal<Boolean> stormforge$isFelling = ThreadLocal.withInitial(() -> false);

    /**
     * Built lazily on first use and reused afterwards; null means not yet built.
     */
    @Unique
    private static Map<class_1792, class_1792> stormforge$smeltMap = null;

    @Unique
    private static Map<class_1792, class_1792> stormforge$getSmeltMap() {
        if (stormforge$smeltMap == null) {
            // Seven entries, each mapping a dropped item to its smelted item; drops with no entry
            // are left as they are.
            stormforge$smeltMap = new HashMap<>();
            // Dropped item -> smelted result
            stormforge$smeltMap.put(class_1802.field_33400, class_1802.field_8620);
            stormforge$smeltMap.put(class_1802.field_33402, class_1802.field_8695);
            stormforge$smeltMap.put(class_1802.field_33401, class_1802.field_27022);
            stormforge$smeltMap.put(class_1802.field_20412, class_1802.field_20391);
            stormforge$smeltMap.put(class_1802.field_29025, class_1802.field_28866);
            stormforge$smeltMap.put(class_1802.field_22019, class_1802.field_22021);
            stormforge$smeltMap.put(class_1802.field_8858, class_1802.field_8280);
        }
        return stormforge$smeltMap;
    }

    /**
     * Runs at the tail, after the normal break logic, so the block's drops are already in the
     * world when auto-smelt looks for them.
     */
    @Inject(method = "afterBreak", at = @At("TAIL"))
    private void stormforge$onBlockBroken(class_1937 world, class_1657 player, class_2338 pos,
                                          class_2680 state, class_2586 blockEntity,
                                          class_1799 tool, CallbackInfo ci) {
        if (world.field_9236) return; // Client side

        // isBuffActive also clears an expired buff here, so the first break after expiry already
        // does nothing.
        if (!AmethystCopperStormforgeItem.isBuffActive(player)) return;

        // Auto-smelt ores with random Fortune V (1-6x)
        if (tool.method_31573(class_3489.field_42614)) { // Pickaxe tag
            stormforge$autoSmeltAndFortune(world, pos);
        }

        // Independent of the pickaxe check, so a tool in both tags does both; felling starts only
        // when the broken block is in the logs tag.
        if (tool.method_31573(class_3489.field_42612) && state.method_26164(class_3481.field_15475)) {
            // Skips if a felling is already running on this thread, so nested breaks cannot start
            // a second search.
            if (!stormforge$isFelling.get()) {
                stormforge$isFelling.set(true);
                try {
                    stormforge$fellTree(world, pos);
                } finally {
                    stormforge$isFelling.set(false);
                }
            }
        }
    }

    @Unique
    private static void stormforge$autoSmeltAndFortune(class_1937 world, class_2338 pos) {
        // The broken block's own cube, where its drops spawn, so items lying nearby are left alone
        class_238 searchBox = new class_238(pos);

        // Get all item entities within the box
        List<class_1542> items = world.method_8390(class_1542.class, searchBox, e -> true);

        Map<class_1792, class_1792> smeltMap = stormforge$getSmeltMap();

        // Every item entity inside the cube is checked, including any that were lying there before
        // the break.
        for (class_1542 itemEntity : items) {
            class_1799 stack = itemEntity.method_6983();
            class_1792 smeltedItem = smeltMap.get(stack.method_7909());

            if (smeltedItem != null) {
                // Fortune V effect: random 1-6x multiplier
                int fortuneMultiplier = 1 + ThreadLocalRandom.current().nextInt(6);
                class_1799 smeltedStack = new class_1799(smeltedItem, stack.method_7947() * fortuneMultiplier);
                // Replaces the entity's stack in place rather than spawning a new entity.
                itemEntity.method_6979(smeltedStack);
            }
        }
    }

    @Unique
    private static void stormforge$fellTree(class_1937 world, class_2338 startPos) {
        // visited is shared by the seeding loop and the search so no position is examined twice;
        // the start is marked first because it is no longer a log.
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> toCheck = new LinkedList<>();
        List<class_2338> toBreak = new ArrayList<>();

        visited.add(startPos);

        // Queue all neighbours of the broken log
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Excludes only the centre, giving all 26 neighbours including diagonals, so
                    // branches joined only at edges or corners are followed.
                    if (dx != 0 || dy != 0 || dz != 0) {
                        toCheck.add(startPos.method_10069(dx, dy, dz));
                    }
                }
            }
        }

        // BFS through all connecting logs
        while (!toCheck.isEmpty() && toBreak.size() < 64) {
            // The loop stops once 64 logs are collected even if positions remain queued, which
            // bounds the work done per break.
            class_2338 current = toCheck.poll();
            // The queue can hold duplicates because neighbours are queued before they are visited;
            // the repeats are dropped here.
            if (visited.contains(current)) continue;
            visited.add(current);

            class_2680 currentState = world.method_8320(current);
            // Only logs extend the search; other blocks are marked visited and end that branch.
            if (currentState.method_26164(class_3481.field_15475)) {
                toBreak.add(current);

                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            if (dx != 0 || dy != 0 || dz != 0) {
                                class_2338 neighbor = current.method_10069(dx, dy, dz);
                                if (!visited.contains(neighbor)) {
                                    toCheck.add(neighbor);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Break all logs
        for (class_2338 logPos : toBreak) {
            // Each log drops its items from its current state with no tool or player, then is set
            // to air directly, which does not pass through the break routine hooked above.
            class_2680 logState = world.method_8320(logPos);
            class_2248.method_9497(logState, world, logPos);
            world.method_8501(logPos, class_2246.field_10124.method_9564());
        }
    }
}
