/*
 * Part of the replacement for the LitePal ORM (not served): own code written from the project's
 * callers.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores table classes in SQLite. A class's table is named after the class, has an autoincrement
 * {@code id} key and one column per stored field; it is created on first use. Values are always
 * bound as parameters.
 */
public final class LitePalStore {

    private static final String DEFAULT_DB_NAME = "litepal";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    private LitePalStore() {
    }

    /**
     * Keeps the application context for opening the database later.
     */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sTables.clear();
    }

    /**
     * Inserts the object as a new row, or updates the row it came from.
     */
    static synchronized void save(LitePalSupport model) {
        SQLiteDatabase db = tableFor(model.getClass());
        String table = tableName(model.getClass());
        List<Field> fields = storedFields(model.getClass());
        StringBuilder sql = new StringBuilder();
        if (model.baseObjId > 0) {
            sql.append("UPDATE ").append(quote(table)).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(quote(fields.get(i).getName())).append(" = ?");
            }
            sql.append(" WHERE id = ?");
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                bindFields(statement, model, fields);
                statement.bindLong(fields.size() + 1, model.baseObjId);
                if (fields.isEmpty() || statement.executeUpdateDelete() > 0) {
                    return;
                }
            } finally {
                statement.close();
            }
            // The row was deleted meanwhile: store the object as a new row.
            sql.setLength(0);
        }
        sql.append("INSERT INTO ").append(quote(table));
        if (fields.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(quote(fields.get(i).getName()));
                marks.append(i > 0 ? ", ?" : "?");
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindFields(statement, model, fields);
            long id = statement.executeInsert();
            if (id == -1) {
                throw new IllegalStateException("insert into " + table + " failed");
            }
            model.baseObjId = id;
        } finally {
            statement.close();
        }
    }

    /**
     * Reads the row with the lowest id back into a new instance, or null for an empty table.
     */
    public static synchronized <T> T findFirst(Class<T> modelClass) {
        SQLiteDatabase db = tableFor(modelClass);
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName(modelClass)) + " ORDER BY id ASC LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : storedFields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0) {
                    field.set(model, readValue(cursor, index, field.getType()));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every row of the class's table; returns the number deleted.
     */
    public static synchronized int deleteAll(Class<?> modelClass) {
        return tableFor(modelClass).delete(quote(tableName(modelClass)), null, null);
    }

    /**
     * Opens the database and creates the class's table if it does not exist yet.
     */
    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null) {
            sHelper = openHelper(sContext);
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = tableName(modelClass);
        // An existing table is never altered here. LitePal adds columns for new fields when the
        // litepal.xml version rises.
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : storedFields(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /**
     * A helper on the database file named by assets/litepal.xml ({@code <dbname value>},
     * {@code <version value>}), else "litepal.db" version 1.
     */
    private static SQLiteOpenHelper openHelper(Context context) {
        String name = DEFAULT_DB_NAME;
        int version = 1;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName()) && value != null && !value.trim().isEmpty()) {
                    name = value.trim();
                } else if ("version".equals(parser.getName()) && value != null) {
                    version = Integer.parseInt(value.trim());
                }
            }
        } catch (Exception e) {
            // No readable litepal.xml: the defaults stand.
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when their class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Tables are created when their class is first used; existing rows stay.
            }
        };
    }

    /**
     * The class name with '.' and '$' as '_', so nested classes of the same simple name differ.
     */
    private static String tableName(Class<?> modelClass) {
        // LitePal names a table after the class's simple name, so rows it wrote go unseen here.
        return modelClass.getName().replace('.', '_').replace('$', '_');
    }

    /**
     * The non-static, non-transient fields of a storable type, from the class up to LitePalSupport.
     * A field named id is the row key and is not a column of its own.
     */
    private static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field named id is never read or written here. LitePal fills it with the row
                // id.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null || "id".equalsIgnoreCase(field.getName())
                        || !names.add(field.getName().toLowerCase())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * SQLite column type of a field type, or null when the type is not stored.
     */
    private static String columnType(Class<?> type) {
        // Other types, java.util.Date among them, are not stored here, though LitePal stores Date
        // fields.
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void bindFields(SQLiteStatement statement, Object model, List<Field> fields) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(model);
                int index = i + 1;
                if (value == null) {
                    statement.bindNull(index);
                } else if (value instanceof String) {
                    statement.bindString(index, (String) value);
                } else if (value instanceof Boolean) {
                    statement.bindLong(index, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    statement.bindDouble(index, ((Number) value).doubleValue());
                } else {
                    statement.bindLong(index, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                return null;
            }
            return type == boolean.class ? Boolean.FALSE : readValue(type, 0L, 0d);
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        return readValue(type, cursor.getLong(index), cursor.getDouble(index));
    }

    private static Object readValue(Class<?> type, long l, double d) {
        if (type == int.class || type == Integer.class) {
            return (int) l;
        }
        if (type == long.class || type == Long.class) {
            return l;
        }
        if (type == short.class || type == Short.class) {
            return (short) l;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) l;
        }
        if (type == float.class || type == Float.class) {
            return (float) d;
        }
        return d;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
