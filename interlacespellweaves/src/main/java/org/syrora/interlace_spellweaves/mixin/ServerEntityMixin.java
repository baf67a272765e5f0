/*
 * Targets ServerEntity but declares no members, so it changes nothing in that class.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.server.level.ServerEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ServerEntity.class)
public class ServerEntityMixin {
}
