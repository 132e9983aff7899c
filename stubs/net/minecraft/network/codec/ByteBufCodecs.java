// Stand-in for Minecraft 1.21.1's ByteBufCodecs: var-ints, booleans and length-prefixed UTF-8 strings.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(
            (buf, value) -> {
                int rest = value;
                while ((rest & ~0x7F) != 0) {
                    buf.writeByte((rest & 0x7F) | 0x80);
                    rest >>>= 7;
                }
                buf.writeByte(rest);
            },
            buf -> {
                int value = 0;
                for (int shift = 0; ; shift += 7) {
                    byte b = buf.readByte();
                    value |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) return value;
                    if (shift >= 28) throw new IllegalArgumentException("VarInt too big");
                }
            });

    /**
     * The stub checks no length, unlike Minecraft, whose STRING_UTF8 rejects strings longer than
     * 32767 characters when writing and when reading.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
            (buf, value) -> {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                VAR_INT.encode(buf, bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> {
                byte[] bytes = new byte[VAR_INT.decode(buf)];
                buf.readBytes(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            });
}
