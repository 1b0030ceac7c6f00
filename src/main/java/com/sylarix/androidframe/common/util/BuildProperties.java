/*
 * Reads the system build.prop once into a Properties table and answers key and value lookups on it
 * through one lazily created shared instance. getInstance returns null when the file cannot be
 * read, so callers must check for null.
 */
package com.sylarix.androidframe.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {

    private final Properties properties;
    private static BuildProperties instance;

    /**
     * 单例模式，判空很重要
     */
    public static BuildProperties getInstance() {
        // The outer check skips the lock once an instance exists. The inner check stops two racing
        // threads from both loading the file.
        if (instance == null) {
            synchronized (BuildProperties.class) {
                if (instance == null) {
                    try {
                        instance = new BuildProperties();
                    } catch (IOException e) {
                        // After a read failure, instance stays null, so this call returns null and
                        // the next call tries to load again.
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    private BuildProperties() throws IOException {
        properties = new Properties();
        // Environment.getRootDirectory() is the system partition root, so this reads build.prop
        // from there; any IOException goes up to getInstance.
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public boolean hasKey(Object key) {
        return properties.containsKey(key);
    }

    public boolean hasValue(Object value) {
        return properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries() {
        // entrySet, keySet and values are views backed by the loaded table, not copies.
        return properties.entrySet();
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getPropertyOrDefault(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Enumeration<Object> getKeys() {
        return properties.keys();
    }

    public Set<Object> getKeySet() {
        return properties.keySet();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> getValues() {
        return properties.values();
    }

}
