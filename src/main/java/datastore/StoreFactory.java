/*
 * Creates Store objects that each keep one value in one file, converted to and from bytes by a
 * StoreSerializer. The file comes from a Callable that is called on first use and then cached.
 * Every file lookup, read and write is synchronized on the store, so a read that finds corrupt
 * data can call write while already holding the same lock.
 */
package datastore;

import async.Scope;
import java.io.File;
import java.io.IOException;
import java.nio.charset.CharacterCodingException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import lambdas.WrappedSupplier;

public final class StoreFactory {
    private StoreFactory() {
    }

    public static Store create(StoreSerializer serializer, WrappedSupplier corruptionHandler, Scope scope,
            Callable<File> produceFile) {
        return new Store(serializer, corruptionHandler, scope, produceFile);
    }

    /** A value kept in one file (made on first use) through the serializer. */
    public static final class Store {
        public final StoreSerializer serializer;
        public final WrappedSupplier corruptionHandler;
        public final Scope scope;
        private final Callable<File> produceFile;
        private File file;

        Store(StoreSerializer serializer, WrappedSupplier corruptionHandler, Scope scope, Callable<File> produceFile) {
            this.serializer = serializer;
            this.corruptionHandler = corruptionHandler;
            this.scope = scope;
            this.produceFile = produceFile;
        }

        public synchronized File file() throws Exception {
            if (file == null) {
                // The Callable runs only while no file is cached; if it throws, nothing is cached
                // and the next call tries again.
                file = produceFile.call();
            }
            return file;
        }

        /** A missing file reads as the default; corrupt data is replaced by the handler's value. */
        public synchronized Object read() throws Exception {
            File f = file();
            if (!f.exists()) {
                // The default is returned without being written, so the file stays missing until
                // the first write.
                return serializer.defaultValue;
            }
            try {
                return serializer.readFrom(Files.readAllBytes(f.toPath()));
            } catch (CharacterCodingException e) {
                Object replacement = corruptionHandler.handleCorruption(e);
                // The replacement is written back before it is returned, so the next read decodes
                // it instead of calling the handler again.
                write(replacement);
                return replacement;
            }
        }

        public synchronized void write(Object value) throws Exception {
            File f = file();
            File dir = f.getParentFile();
            // A missing parent directory is created first, and a path with no parent skips this
            // step; Files.write then creates the file or replaces all of its content.
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            Files.write(f.toPath(), serializer.writeTo(value));
        }
    }
}
