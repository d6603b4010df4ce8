// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * The keys of a plug-in's config.yml, falling back to the bundled file's for keys it lacks.
 */
public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /**
     * False when the key is missing or not a boolean.
     */
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Writes the keys to the file, with the bundled keys it lacks when copyDefaults is set.
     * Comments are not kept.
     */
    public void save(File file) throws IOException {
        Map<String, Object> keys = new LinkedHashMap<>(options.copyDefaults() ? defaults : Map.of());
        keys.putAll(values);
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(style).dump(keys));
    }

    private Object get(String path) {
        // Keys are top-level only, unlike Bukkit, which treats dots in path as nested sections.
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }
}
