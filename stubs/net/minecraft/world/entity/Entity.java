// Stand-in for Minecraft 1.21.1's Entity (with NeoForge's data attachments): position, name, tags and ticking.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected RandomSource random = RandomSource.create();
    private UUID uuid = UUID.randomUUID();
    public double xOld;
    public double yOld;
    public double zOld;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public int tickCount;
    private Component customName;
    private boolean customNameVisible;
    private boolean crouching;
    private boolean removed;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = xOld = x;
        this.y = yOld = y;
        this.z = zOld = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    /**
     * With no custom name, the stub gives the type's English description as literal text, while
     * Minecraft gives a translatable type name.
     */
    public Component getName() {
        return customName != null ? customName : Component.literal(type.getDescription());
    }

    public Component getCustomName() {
        return customName;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean isCrouching() {
        return crouching;
    }

    /**
     * The stub changes isCrouching at once, while Minecraft's isCrouching reports the entity's
     * pose.
     */
    public void setShiftKeyDown(boolean sneaking) {
        crouching = sneaking;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /**
     * The stub records only the rider's vehicle, while Minecraft also adds the rider to the
     * vehicle's passengers and returns whether riding began.
     */
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * The stub's tick only saves the old position and counts the tick; in Minecraft the level does
     * both before it calls tick, which runs the entity's own logic.
     */
    public void tick() {
        xOld = x;
        yOld = y;
        zOld = z;
        tickCount++;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the entity for good; it leaves its level at once. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> attachment) {
        return (T) attachments.computeIfAbsent(attachment, key -> attachment.createDefault());
    }

    public <T> T getData(Supplier<AttachmentType<T>> attachment) {
        return getData(attachment.get());
    }

    public <T> void setData(AttachmentType<T> attachment, T value) {
        attachments.put(attachment, value);
    }

    public Map<AttachmentType<?>, Object> getAttachments() {
        return attachments;
    }
}
