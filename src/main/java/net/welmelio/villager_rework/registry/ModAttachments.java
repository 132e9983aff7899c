/*
 * Registers, under the villager_rework namespace, one entity data attachment that stores a
 * VillagerIdentity per entity; the speech code reads it through IDENTITY, and entries resolve only
 * once ATTACHMENT_TYPES is registered on the mod event bus.
 */
package net.welmelio.villager_rework.registry;

import java.util.function.Supplier;

import net.welmelio.villager_rework.data.VillagerIdentity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "villager_rework");

    /**
     * Entities with no stored identity read VillagerIdentity.DEFAULT, and the codec lets the
     * identity be saved and loaded with the entity.
     */
    public static final Supplier<AttachmentType<VillagerIdentity>> IDENTITY = ATTACHMENT_TYPES.register(
            "villager_identity", () -> AttachmentType.builder(() -> VillagerIdentity.DEFAULT)
                    .serialize(VillagerIdentity.VILLAGER_IDENTITY_CODEC)
                    .build()
    );
}
