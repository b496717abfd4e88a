/*
 * Room database for the all_messages_model table, built lazily as one instance per process.
 * getInstance is synchronized, so concurrent first calls build only one database. Main-thread
 * queries are allowed, and a version change without a migration wipes the data.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDao;

public abstract class md_databaseCentral extends RoomDatabase {

    private static volatile md_databaseCentral instance=null;
    public abstract MessageDao  getMessageDao();

    public static synchronized md_databaseCentral getInstance(Context context) {
        if (instance == null) {
            instance= Room.databaseBuilder(context, md_databaseCentral.class,"all_messages_model").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return instance;
    }


}
