/*
 * Just before any living entity takes damage, gives it four effects if the attacker is a player
 * with an active buff, whatever that player is holding.
 */
package rentelor.mixin;

import rentelor.item.AmethystCopperStormforgeItem;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {

    @Inject(method = "damage", at = @At("HEAD"))
    private void stormforge$stunOnHit(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;

        // Check if attacker is a player
        if (source.method_5529() instanceof class_1657 player) {
            // Injected at the head, so the effects land even if the damage is later blocked, and
            // each hit applies them again.
            if (AmethystCopperStormforgeItem.isBuffActive(player)) {
                // Apply stun effects to the target
                self.method_37222(new class_1293(class_1294.field_5909, 100, 4), player);  // Slowness V
                self.method_37222(new class_1293(class_1294.field_5911, 100, 4), player);  // Weakness V
                self.method_37222(new class_1293(class_1294.field_5901, 100, 4), player);  // Mining Fatigue V
                self.method_37222(new class_1293(class_1294.field_5919, 100, 0), player);  // Blindness
            }
        }
    }
}
