package rentelor.mixin;

import rentelor.item.AmethystCopperStormforgeItem;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the buff's side effects in step with ACTIVE_BUFFS on every server tick.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityTickMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void stormforge$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;

        if (player.method_37908().field_9236) return; // Client side

        // Check if buff expired
        if (!AmethystCopperStormforgeItem.isBuffActive(player)) {
            // Also covers players with no entry at all, removing any bonus modifier they still
            // carry.
            AmethystCopperStormforgeItem.removeBonusHealth(player);
            return;
        }

        // Ensure bonus health is applied
        AmethystCopperStormforgeItem.applyBonusHealth(player);

        // Restore all items in inventory while buff is active
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Resetting damage to 0 every tick is what makes tools unbreakable while the buff
            // lasts.
            if (!stack.method_7960() && stack.method_7963() && stack.method_7919() > 0) {
                // Don't restore the Stormforge itself (its damage counts its uses)
                if (!(stack.method_7909() instanceof AmethystCopperStormforgeItem)) {
                    stack.method_7974(0);
                }
            }
        }
    }
}
