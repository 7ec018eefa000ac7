// Stand-in for Minecraft's RecipeManager: loads data/*/recipe/*.json from the classpath and finds a grid's recipe.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /**
     * Reads only classpath data folders, with no datapacks, and throws on a bad recipe, whereas
     * Minecraft logs it and skips it.
     */
    public static RecipeManager loadFromClasspath() {
        Objects.requireNonNull(RecipeSerializer.SHAPELESS_RECIPE); // registers minecraft:crafting_shapeless
        Map<ResourceLocation, String> files = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                Path base = Path.of(url.toURI());
                try (Stream<Path> paths = Files.walk(base)) {
                    for (Path path : (Iterable<Path>) paths::iterator) {
                        ResourceLocation id = recipeId(base.relativize(path).toString().replace('\\', '/'));
                        if (id != null && Files.isRegularFile(path)) files.putIfAbsent(id, Files.readString(path));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException("Reading recipes failed", e); }
        RecipeManager manager = new RecipeManager();
        files.forEach((id, text) -> manager.recipes.put(id, parse(id, text)));
        return manager;
    }

    // "<namespace>/recipe/<path>.json" -> <namespace>:<path>; null for any other file.
    private static ResourceLocation recipeId(String name) {
        int slash = name.indexOf('/');
        if (slash < 0 || !name.startsWith("recipe/", slash + 1) || !name.endsWith(".json")) return null;
        return ResourceLocation.fromNamespaceAndPath(name.substring(0, slash), name.substring(slash + 8, name.length() - 5));
    }

    private static Recipe<?> parse(ResourceLocation id, String text) {
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
            if (serializer == null) throw new JsonParseException("Unknown recipe serializer " + type);
            return serializer.codec().decode(json);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Parsing error loading recipe " + id + ": " + e, e);
        }
    }

    /**
     * Returns the first match in id order as a bare recipe, whereas Minecraft looks up by recipe
     * type and returns a holder.
     */
    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe instanceof CraftingRecipe crafting && crafting.matches(input, level)) return Optional.of(crafting);
        }
        return Optional.empty();
    }
}
