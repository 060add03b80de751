/*
 * Builds a Filter from a context and a ConfigBuilder after calling Initializer.init on that
 * context, and forwards a logging switch to Logger. ConfigBuilder is an abstract holder for a tag,
 * item factories keyed by Item class, executors, a cipher, flags, a timeout and a retry count.
 * Once the builder is frozen its setters change nothing, and most of them return the builder so
 * calls can be chained. The nested interfaces describe the services and callbacks a configuration
 * can supply.
 */
package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import core.FilterImpl;
import core.Initializer;
import core.Logger;

public class LoaderFactory {


    public interface Cipher {
        byte[] encrypt(byte[] data);
        byte[] decrypt(byte[] data);
    }

    public interface ExecutorProvider {
        ExecutorService getIoExecutor();
        ExecutorService getComputeExecutor();
    }

    public interface Tracker {
        long getDuration();
        void setLabel(String label);
    }

    public interface ResultCallback<T extends Item> {
        void onResult(ArrayList<T> items, boolean isFresh);
    }

    /**
     * Initializer.init is called first on every call, then a new FilterImpl is built from the same
     * context and config.
     */
    public static Filter create(Context context, ConfigBuilder config) {
        Initializer.init(context);
        return new FilterImpl(context, config);
    }

    public abstract static class ConfigBuilder {
        private final String tag;
        private final HashMap<Class<? extends Item>, ItemFactory<? extends Item>> factories = new HashMap<>();
        private final HashSet<String> names = new HashSet<>();
        private ExecutorProvider executors;
        private boolean debug;
        private boolean verbose;
        private boolean strict;
        /**
         * Defaults until changed: a 3000 ms timeout, two retries and enabled false; the other
         * flags start false and the references null.
         */
        private long timeoutMillis = 3000L;
        private int retryCount = 2;
        private Cipher cipher;
        private boolean enabled = false;

        /**
         * While true, every setter except setFrozen returns without changing anything;
         * setFrozen(false) lifts the block again.
         */
        private boolean frozen;

        public ConfigBuilder(String tag) {
            this.tag = tag;
        }

        public final HashMap<Class<? extends Item>, ItemFactory<? extends Item>> getFactories() {
            return factories;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public final Cipher getCipher() {
            return cipher;
        }

        public ExecutorProvider getExecutors() {
            return executors;
        }

        public final boolean isDebug() {
            return debug;
        }

        public boolean isVerbose() {
            return verbose;
        }

        public long getTimeoutMillis() {
            return timeoutMillis;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public final ConfigBuilder setExecutors(ExecutorProvider executors) {
            if (frozen) return this;
            this.executors = executors;
            return this;
        }

        public final String getTag() {
            return tag;
        }

        public ConfigBuilder setVerbose(boolean verbose) {
            if (frozen) return this;
            this.verbose = verbose;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained.
         */
        public void setEnabled(boolean enabled) {
            if (frozen) return;
            this.enabled = enabled;
        }

        public final void setFrozen(boolean frozen) {
            this.frozen = frozen;
        }

        public final ConfigBuilder setStrict(boolean strict) {
            if (frozen) return this;
            this.strict = strict;
            return this;
        }

        public final ConfigBuilder setCipher(Cipher cipher) {
            if (frozen) return this;
            this.cipher = cipher;
            return this;
        }

        /**
         * A frozen builder or a null type or factory leaves everything unchanged. Factories are
         * deduplicated by getName: registering A for Foo, then B with the same name for Bar, keeps
         * only Foo. A factory with a new name for a type already mapped replaces that entry, while
         * the old name stays recorded.
         */
        public final ConfigBuilder registerFactory(Class<? extends Item> type, ItemFactory<? extends Item> factory) {
            if (frozen || type == null || factory == null) return this;
            String factoryName = factory.getName();
            if (!names.contains(factoryName)) {
                names.add(factoryName);
                factories.put(type, factory);
            }
            return this;
        }

        public final ConfigBuilder setDebug(boolean debug) {
            if (frozen) return this;
            this.debug = debug;
            return this;
        }

        public abstract boolean isSupported();

        public ConfigBuilder setTimeoutMillis(long timeoutMillis) {
            if (frozen) return this;
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public ConfigBuilder setRetryCount(int retryCount) {
            if (frozen) return this;
            this.retryCount = retryCount;
            return this;
        }
    }

    /**
     * Sets only the Logger flag; it does not change the debug setting of any ConfigBuilder.
     */
    public static void setLoggingEnabled(boolean debug) {
        Logger.setEnabled(debug);
    }
}
