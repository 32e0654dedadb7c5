/*
 * Block subclass whose use action passes the clicking player and the block's position to
 * RpgProgression.beginExpedition, which applies the one-run and class checks.
 */
package zendezo;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** Starts a Rift Expedition for the server player who uses the altar. */
public final class RiftAltarBlock extends class_2248 {
    public RiftAltarBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Acts only on the server copy of the world; on the client the call just returns the same
        // result.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) RpgProgression.beginExpedition(serverPlayer, pos);
        return class_1269.field_5812;
    }
}
