// Stand-in for Minecraft's Language: every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                for (String namespace : namespaces(root)) {
                    URL file = Language.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
                    if (file == null) continue;
                    try (InputStreamReader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
    }

    private static List<String> namespaces(URL root) throws IOException, java.net.URISyntaxException {
        try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
            return dirs.map(p -> p.getFileName().toString()).toList();
        } catch (UncheckedIOException e) { throw e.getCause(); }
    }

    public String getOrDefault(String key) { return texts.getOrDefault(key, key); }
}
