package zalsavel;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class DatabaseUtils extends OrmLiteConfigUtil {

    protected static final Logger LOG = Logger.createLogger().tag("DatabaseUtils").reset();

    private static final Class<?>[] MODEL_CLASSES = new Class<?>[] {
            Manga.class,
            MangaSource.class
    };

    /**
     * The context's database path, /data/data/<package>/databases/<db> on a device.
     */
    private static String getDatabasePath(String db) {
        return AppComponentHolder.instance.appComponent.getContext().getDatabasePath(db).getPath();
    }

    /**
     * oldDB is a name resolved inside the databases directory, while newDB is used as a full path.
     * Only a missing source or target file is caught.
     */
    public static void restoreDatabase(String newDB, String oldDB) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(new File(getDatabasePath(oldDB)));
            out = new FileOutputStream(new File(newDB));
            FileUtils.copyStream(in, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(in);
        }
    }

    //备份数据库
    public static void backupDatabase(String oldDb, String newDb) {
        // The argument roles are the reverse of restoreDatabase: oldDb is a full path and newDb is
        // a name resolved inside the databases directory. Any failure is logged and rethrown, so the
        // caller does not go on without the copy.
        InputStream is = null;
        OutputStream os = null;
        try {
            //得到对外的一个文件流
            is = new FileInputStream(oldDb);
            //设置输出的路径
            String path = getDatabasePath(newDb);
            os = new FileOutputStream(path);
            //复制
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so the loop stops there. With a non-empty buffer
            // it never returns 0.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            //清楚缓存、关闭连接
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.wtf(e.getMessage());
            throw new RuntimeException(e);
        } finally {
            FileUtils.closeQuietly(os);
            FileUtils.closeQuietly(is);
        }
    }

    /**
     * The result of delete is ignored, so a missing file is silently skipped.
     */
    public static void deleteDatabase(String db) {
        String path = getDatabasePath(db);
        File file = new File(path);
        file.delete();
    }
}
