/*
 * Glide gets the loader from Factory.build, a key and a fetcher per request from buildLoadData,
 * and the data from the fetcher's loadData. The whole object is downloaded into memory and wrapped
 * in a ByteArrayInputStream, which is handed to the callback from the task's success listener. A
 * failed download passes its exception to onLoadFailed, and Glide calls cleanup once it is done
 * with the stream.
 */
package imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets Glide load a Firebase Storage object: the StorageReference is the model, the object's
 * bytes are the stream Glide decodes. The cache key is the object's path.
 */
public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            // The loader keeps no state, so each build can return a new one and teardown has
            // nothing to release.
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
        // Width, height and options do not enter the key, so requests at any size for one path
        // share one source key.
        return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        // Every StorageReference is accepted.
        return true;
    }

    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;
        /**
         * This is set only when the download succeeds, so after a failed or unfinished load
         * cleanup finds nothing to close.
         */
        private InputStream stream;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Long.MAX_VALUE as the size limit means no object is refused for its size; all of its
            // bytes are held in memory.
            reference.getBytes(Long.MAX_VALUE)
                    .addOnSuccessListener(bytes -> {
                        stream = new ByteArrayInputStream(bytes);
                        callback.onDataReady(stream);
                    })
                    .addOnFailureListener(callback::onLoadFailed);
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // Nothing is left to release.
                }
            }
        }

        @Override
        public void cancel() {
            // A storage download cannot be cancelled once asked for.
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came over the network.
            return DataSource.REMOTE;
        }
    }
}
