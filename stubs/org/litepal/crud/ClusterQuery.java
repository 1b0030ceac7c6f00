// Stand-in for LitePal's ClusterQuery (org.litepal, not served): the query that DataSupport.where starts;
// find reads the matching rows of a model class's table back as objects (see DataSupport).
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = DataSupport.tableFor(modelClass);
        List<Field> fields = DataSupport.columnFields(modelClass);
        List<T> result = new ArrayList<T>();
        // This stub always sorts rows by id, whereas LitePal applies an ORDER BY only when order()
        // was called on the query.
        Cursor cursor = db.query(modelClass.getSimpleName(), null, DataSupport.whereClause(mConditions),
                DataSupport.whereArgs(mConditions), null, null, "id");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                DataSupport.readRow(cursor, model, fields);
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass + " from its table", e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
