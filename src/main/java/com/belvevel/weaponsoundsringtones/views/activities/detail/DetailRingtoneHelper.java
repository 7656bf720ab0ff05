/*
 * Writes a ringtone's raw audio resource to shared storage and makes it the device's call,
 * notification or alarm sound, or a contact's ringtone. saveRingtoneInExternalStorage must run
 * first. On Android 10 (Q) and later it records the MediaStore row in the static currentUri, which
 * updateRingtone and updateContactRingtone then use. On older versions the file is written under
 * the item's save path, and those methods insert or look up a MediaStore row for that path
 * themselves. Outcomes of the update methods reach the user only as toasts.
 */
package com.belvevel.weaponsoundsringtones.views.activities.detail;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import com.belvevel.weaponsoundsringtones.R;
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem;
import com.belvevel.weaponsoundsringtones.utils.ExtensionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DetailRingtoneHelper {

    /**
     * Set by saveRingtoneInExternalStorage on Q and later, either to an existing row with the same
     * display name or to the newly inserted one. The Q branches of updateRingtone and
     * updateContactRingtone read it, so they depend on that save having run.
     */
    public static Uri currentUri;

    /**
     * Codes callers pass to updateRingtone. Any code other than call, alarm or notification,
     * including contact, share and save, is treated there as a call ringtone.
     */
    public static int ACTION_CALL = 1, ACTION_ALARM = 2, ACTION_NOTIFICATION = 3, ACTION_CONTACT = 4, ACTION_SHARE = 5, ACTION_SAVE = 6;

    @SuppressLint("DefaultLocale")
    public static boolean saveRingtoneInExternalStorage(Context context, RingtoneItem ringtoneItem) {

        Resources res = context.getResources();
        // The whole raw resource is read into one buffer sized by available(). A read failure
        // returns false before anything is written.
        InputStream input = res.openRawResource(ringtoneItem.getRingtoneSound());

        byte[] buffer;

        try {
            buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
        } catch (IOException e) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Existing audio rows are scanned by display name, so saving the same item again
            // reuses its row. A match sets currentUri and returns true without writing any bytes.
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)).equals(ringtoneItem.getRingtoneSaveName())) {
                        String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        // The row URI is the audio collection URI with the _ID appended; for
                        // example, id 42 gives the collection URI followed by /42.
                        currentUri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + id);
                        cursor.close();
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();

            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            contentValues.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/" + ExtensionsKt.getAppFolder(context));
            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, ringtoneItem.getRingtoneSaveName());
            // The row is inserted as pending so it is hidden from other apps while the bytes are
            // written. The update below clears the flag.
            contentValues.put(MediaStore.Audio.Media.IS_PENDING, true);

            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                currentUri = uri;
                try {
                    OutputStream output = context.getContentResolver().openOutputStream(uri);

                    if (output != null) {
                        try {
                            output.write(buffer);
                            output.flush();
                        } finally {
                            output.close();
                        }
                    }

                    // Reusing contentValues with IS_PENDING set to false publishes the finished
                    // file under the same metadata.
                    contentValues.put(MediaStore.Audio.Media.IS_PENDING, false);
                    context.getContentResolver().update(uri, contentValues, null, null);
                } catch (@SuppressLint("NewApi") NullPointerException | IOException ignore) {
                    return false;
                }
            }

        } else {

            // Below Q the save path is created as a directory if it is missing. The file name is
            // formed by concatenating path and name, so the save path must end with a separator.
            if (!new File(ringtoneItem.getRingtoneSavePath()).exists()) {
                new File(ringtoneItem.getRingtoneSavePath()).mkdirs();
            }

            FileOutputStream output;

            try {
                output = new FileOutputStream(ringtoneItem.getRingtoneSavePath() + ringtoneItem.getRingtoneSaveName());
                try {
                    output.write(buffer);
                    output.flush();
                } finally {
                    output.close();
                }
            } catch (IOException e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Does nothing on Q and later. Below Q it deletes the MediaStore row whose DATA column equals
     * the save path plus name that the save wrote; any failure is only printed.
     */
    public static void removeRingtoneFromList(Context context, RingtoneItem ringtoneItem) {
        //消除系统媒体库的记录
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneItem.getRingtoneSavePath() + ringtoneItem.getRingtoneSaveName());
                context.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneItem.getRingtoneSavePath() + ringtoneItem.getRingtoneSaveName()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //更新手机响铃
    public static void updateRingtone(Context context, int ringtoneType, RingtoneItem item) {

        // Stays false unless a row URI is found and setRingtoneUri succeeds; it decides which
        // toast is shown.
        boolean check = false;
        ContentResolver resolver = context.getContentResolver();

        ContentValues newValues = new ContentValues();

        // Maps the action code to RingtoneManager's type and the matching MediaStore flag. For
        // example, ACTION_ALARM (2) becomes TYPE_ALARM with IS_ALARM set true, while 4, 5, 6 or
        // any unknown value fall through to the call ringtone.
        if (ringtoneType == ACTION_CALL) {
            ringtoneType = RingtoneManager.TYPE_RINGTONE;
            newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        } else if (ringtoneType == ACTION_NOTIFICATION) {
            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
            newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        } else if (ringtoneType == ACTION_ALARM) {
            ringtoneType = RingtoneManager.TYPE_ALARM;
            newValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        } else {
            ringtoneType = RingtoneManager.TYPE_RINGTONE;
            newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // On Q and later the row saved earlier at currentUri is updated with the type flag and
            // its metadata, including IS_PENDING false, before it is made the default.
            newValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            newValues.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            newValues.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis() / 1000);
            newValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/" + ExtensionsKt.getAppFolder(context));
            newValues.put(MediaStore.Audio.Media.DISPLAY_NAME, item.getRingtoneSaveName());
            newValues.put(MediaStore.Audio.Media.IS_PENDING, false);
            // The number of updated rows is not checked, so only setRingtoneUri decides the result
            // on this branch.
            resolver.update(currentUri, newValues, null, null);

            check = setRingtoneUri(context, ringtoneType, currentUri);

        } else {

            // Below Q, a new MediaStore row is inserted for the saved file, with its title and
            // size. Insert gives null when the row exists, and that row is then used.
            File f = new File(item.getRingtoneSavePath(), item.getRingtoneSaveName());

            newValues.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            newValues.put(MediaStore.MediaColumns.TITLE, item.getRingtoneName());
            newValues.put(MediaStore.MediaColumns.SIZE, f.length());
            newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
            Uri newUri = resolver.insert(contentUri, newValues);
            if (newUri == null) {
                // Looks up the existing row by its absolute path and appends its id to the
                // collection URI. If no row matches, newUri stays null and the result is a
                // failure.
                Cursor cursor = resolver.query(contentUri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst())
                        newUri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                    cursor.close();
                }
            }

            // Short-circuits so that no default is set when neither insert nor lookup produced a
            // URI.
            check = newUri != null && setRingtoneUri(context, ringtoneType, newUri);
        }

        if (check)
            Toast.makeText(context, context.getString(R.string.detail_ringtone_action_successful), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context, context.getString(R.string.detail_ringtone_generic_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Setting the default can throw, for example a SecurityException without the write-settings
     * permission. Any exception becomes false instead of reaching the caller.
     */
    private static boolean setRingtoneUri(Context context, int ringtoneType, Uri newUri) {
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, newUri);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * 更新联系人铃声
     */
    public static void updateContactRingtone(Context context, RingtoneItem ringtoneItem, Uri uri) {
        // uri names the contact row to update. Below Q a MediaStore row for the saved file is
        // inserted or found, and its URI goes into CUSTOM_RINGTONE. On Q and later the currentUri
        // from the save is used directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File f = new File(ringtoneItem.getRingtoneSavePath(), ringtoneItem.getRingtoneSaveName());
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());//文件路径
            values.put(MediaStore.MediaColumns.TITLE, ringtoneItem.getRingtoneName());//歌曲名
            values.put(MediaStore.MediaColumns.SIZE, f.length());//歌曲大小
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");//类型

            Uri baseUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
            Uri newUri = context.getContentResolver().insert(baseUri, values);
            if (newUri == null) {//存在这个铃音
                Cursor cursor = context.getContentResolver().query(baseUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneItem.getRingtoneSavePath() + ringtoneItem.getRingtoneSaveName()}, null);
                // No row, or no cursor, leaves nothing to point the contact at.
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null)
                        cursor.close();
                    Toast.makeText(context, context.getString(R.string.detail_ringtone_generic_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // The row's _ID is appended to the base URI; for example, id 17 gives the base
                // collection URI followed by /17.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                values.put(ContactsContract.Data.CUSTOM_RINGTONE, baseUri.toString() + "/" + id);
                cursor.close();
            } else {
                values.put(ContactsContract.Data.CUSTOM_RINGTONE, newUri.toString());
            }

            // Success means exactly one contact row changed. Zero or several rows show the generic
            // error.
            if (context.getContentResolver().update(uri, values, null, null) == 1) {
                Toast.makeText(context, context.getString(R.string.detail_ringtone_contact_successful), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.detail_ringtone_generic_error), Toast.LENGTH_LONG).show();
            }
        } else {
            ContentValues values = new ContentValues();
            // Points the contact at the MediaStore row from the earlier save, so currentUri must
            // have been set on this version.
            values.put(ContactsContract.Data.CUSTOM_RINGTONE, currentUri.toString());

            if (context.getContentResolver().update(uri, values, null, null) == 1) {
                Toast.makeText(context, context.getString(R.string.detail_ringtone_contact_successful), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.detail_ringtone_generic_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
