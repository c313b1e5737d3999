/*
 * Stores, removes and reads NewPost records in the NewPosts table. The constructor builds three
 * anonymous objects that each supply SQL through createQuery. The first binds all six columns for
 * an insert-or-replace, the second binds only the id for a delete, and the third holds an
 * unconditional delete. insertNewPost, deleteNewPost and deleteAll each wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction on the shared __db, while
 * getPostById reads at most one row into a NewPost. Two converter fields translate type and
 * commonNames between their model forms and their column values.
 */
package org.belrelix.wtplant.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;

import g.c0.a.f_2;
import g.c0.a.g.e_2;
import g.z.b;
import g.z.c_2;
import g.z.i_2;
import g.z.k_2;
import g.z.n_2;

import org.belrelix.wtplant.database.converters.FilterTypeConverter;
import org.belrelix.wtplant.database.converters.StringListConverter;
import org.belrelix.wtplant.database.model.NewPost;

public final class NewPostDao_Impl extends NewPostDao {
    /**
     * Field initializers run before the constructor body, so both converters exist before the
     * anonymous objects that use them are created.
     */
    private final FilterTypeConverter __filterTypeConverter = new FilterTypeConverter();
    private final i_2 __db;
    private final c_2<NewPost> __insertionAdapterOfNewPost;
    private final b<NewPost> __deletionAdapterOfNewPost;
    private final n_2 __preparedStmtOfDeleteAll;
    private final StringListConverter __stringListConverter = new StringListConverter();

    public NewPostDao_Impl(i_2 database) {
        this.__db = database;
        this.__insertionAdapterOfNewPost = new c_2<NewPost>(database) {
            @Override
            public void bind(f_2 statement, NewPost newPost) {
                // Parameter positions 1 to 6 follow the column list in createQuery, and reordering
                // either side would write values into the wrong columns. Nullable strings are
                // bound with bindNull instead of passing null to bindString.
                SQLiteProgram program = ((e_2) statement).f;
                program.bindLong(1, newPost.getId());
                if (newPost.getName() == null) {
                    program.bindNull(2);
                } else {
                    program.bindString(2, newPost.getName());
                }
                // type is stored as the long the converter produces, and getPostById reads it back
                // from the same column through toFilterType.
                long type = __filterTypeConverter.fromFilterType(newPost.getType());
                program.bindLong(3, type);
                if (newPost.getObjectId() == null) {
                    program.bindNull(4);
                } else {
                    program.bindString(4, newPost.getObjectId());
                }
                if (newPost.getImageId() == null) {
                    program.bindNull(5);
                } else {
                    program.bindString(5, newPost.getImageId());
                }
                String commonNames = __stringListConverter.fromStringList(newPost.getCommonNames());
                if (commonNames == null) {
                    program.bindNull(6);
                } else {
                    program.bindString(6, commonNames);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a NewPost with id 0 is written with a NULL
                // id, while any other id is written as given. OR REPLACE replaces an existing row
                // that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `NewPosts` (`id`,`name`,`type`,`objectId`,`imageId`,`commonNames`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfNewPost = new b<NewPost>(database) {
            @Override
            public void bind(f_2 statement, NewPost newPost) {
                ((e_2) statement).f.bindLong(1, newPost.getId());
            }

            @Override
            public String createQuery() {
                // Only id is bound by the matching bind, so a NewPost is deleted by its id alone,
                // whatever its other fields hold.
                return "DELETE FROM `NewPosts` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new n_2(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM NewPosts";
            }
        };
    }

    @Override
    public long insertNewPost(NewPost newPost) {
        // An exception from insertAndReturnId skips setTransactionSuccessful, and endTransaction
        // runs in finally on every path.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfNewPost.insertAndReturnId(newPost);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteNewPost(NewPost newPost) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfNewPost.handle(newPost);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it is handed back even when the work throws.
        f_2 statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            ((g.c0.a.g.f_2) statement).d();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public NewPost getPostById(long id) {
        k_2 statement = k_2.e("SELECT * From NewPosts WHERE id = ?", 1);
        statement.j(1, id);
        this.__db.assertNotSuspendingTransaction();
        // newPost stays null when no row matches, so an unknown id yields null rather than an
        // exception. Only the first row is ever read.
        NewPost newPost = null;
        Cursor cursor = g.z.q.b.b(this.__db, statement, false, null);
        try {
            int idIndex = g.v.w.c_2.q(cursor, "id");
            int nameIndex = g.v.w.c_2.q(cursor, "name");
            int typeIndex = g.v.w.c_2.q(cursor, "type");
            int objectIdIndex = g.v.w.c_2.q(cursor, "objectId");
            int imageIdIndex = g.v.w.c_2.q(cursor, "imageId");
            int commonNamesIndex = g.v.w.c_2.q(cursor, "commonNames");
            if (cursor.moveToFirst()) {
                newPost = new NewPost(cursor.getLong(idIndex), cursor.getString(nameIndex), this.__filterTypeConverter.toFilterType(cursor.getInt(typeIndex)), cursor.getString(objectIdIndex), cursor.getString(imageIdIndex), this.__stringListConverter.toStringList(cursor.getString(commonNamesIndex)));
            }
            return newPost;
        } finally {
            // The cursor is closed and the statement released in finally, whether a row was found,
            // none was found, or reading threw.
            cursor.close();
            statement.release();
        }
    }
}
