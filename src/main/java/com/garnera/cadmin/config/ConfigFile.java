package com.garnera.cadmin.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A settings file read into, and written from, the subclass's non-static, non-transient fields:
 * one "key: value" line a field, the key being the field's name with '_' read as '.'. A key
 * missing from the file keeps the field's default.
 */
public abstract class ConfigFile {

    /**
     * This field is transient, so getFields skips it and it is never written as a setting.
     */
    private transient File file;

    /**
     * Keep the file and, where it exists, read it into the fields.
     *
     * @param file The settings file.
     */
    protected void setFile(File file) {

        this.file = file;

        // With no file, the fields keep their defaults and nothing is written here.
        if (!file.exists()) {

            return;
        }

        try {

            Map<String, String> values = new HashMap<String, String>();

            for (String line : Files.readAllLines(file.toPath())) {

                int colon = line.indexOf(':');

                if (colon >= 0) {

                    // Only the first colon splits: "a: b: c" gives key "a" and value "b: c". One
                    // leading space is dropped from the value.
                    values.put(line.substring(0, colon).trim(), line.substring(colon + 1).replaceFirst("^ ", ""));
                }
            }

            for (Field field : getFields()) {

                if (values.containsKey(key(field))) {

                    // Values are Strings, so every field read here must be a String, or set throws
                    // IllegalArgumentException.
                    field.set(this, values.get(key(field)));
                }
            }
        } catch (IOException e) {

            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {

            throw new IllegalStateException(e);
        }
    }

    /**
     * Write the fields to the file, creating its folder.
     */
    protected void save() {

        List<String> lines = new ArrayList<String>();

        try {

            for (Field field : getFields()) {

                // A null field is written as "null" and reads back as that text.
                lines.add(key(field) + ": " + field.get(this));
            }

            // getAbsoluteFile is needed because a bare relative name has a null parent.
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), lines);
        } catch (IOException e) {

            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {

            throw new IllegalStateException(e);
        }
    }

    private List<Field> getFields() {

        List<Field> fields = new ArrayList<Field>();

        // Only fields declared by the concrete class are taken, not those of its superclasses.
        for (Field field : getClass().getDeclaredFields()) {

            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {

                field.setAccessible(true);
                fields.add(field);
            }
        }

        return fields;
    }

    private static String key(Field field) {

        // For example, defaultMessages_kickMessage becomes the key defaultMessages.kickMessage.
        return field.getName().replace('_', '.');
    }
}
