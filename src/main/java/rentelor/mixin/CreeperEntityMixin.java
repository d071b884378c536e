/*
 * Cancels a creeper's explosion at its start on the server when any player within 16 blocks of its
 * bounding box has an active buff and still carries the item; the creeper is removed instead.
 */
package rentelor.mixin;

import rentelor.item.AmethystCopperStormforgeItem;

import java.util.List;

import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public abstract class CreeperEntityMixin {

    @Inject(method = "explode", at = @At("HEAD"), cancellable = true)
    private void stormforge$preventExplosion(CallbackInfo ci) {
        // The double cast is how a mixin reaches the instance it is merged into.
        class_1548 self = (class_1548)(Object)this;
        class_1937 world = self.method_37908();

        if (world.field_9236) return; // Client side

        // Check for players within 16 blocks
        class_238 searchArea = self.method_5829().method_1014(16.0);
        // The bounding box is grown by 16 along every axis, so the range is a cube, not a sphere.
        List<class_1657> players = world.method_8390(class_1657.class, searchArea, p -> true);

        for (class_1657 player : players) {
            // The buff check runs first and may clear an expired buff; the inventory scan is
            // reached only for a player who is still buffed.
            if (AmethystCopperStormforgeItem.isBuffActive(player) &&
                    AmethystCopperStormforgeItem.playerHasStormforge(player)) {
                // Prevent explosion - despawn the creeper and cancel
                self.method_31472(); // Remove entity
                // Cancelling at the head skips the whole explosion body, and the loop returns
                // after the first qualifying player.
                ci.cancel();
                return;
            }
        }
    }
}
