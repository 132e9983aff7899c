// Stand-in for Minecraft 1.21.1's ResourceLocation: a namespaced id such as minecraft:plains.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in " + namespace + ":" + path);
        }
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    /** Null when the namespace or the path is not valid. */
    public static ResourceLocation tryBuild(String namespace, String path) {
        try {
            return fromNamespaceAndPath(namespace, path);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Null when the text is not a valid id; a text without a colon is in the minecraft namespace. */
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? tryBuild("minecraft", id) : tryBuild(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
