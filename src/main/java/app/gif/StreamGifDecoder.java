/*
 * Glide decoder that turns an InputStream into an animated GifDrawable by reading the whole stream
 * into memory and handing the bytes, wrapped in a ByteBuffer, to the ByteBuffer decoder it was
 * built with. handles() checks the GIF header and the animation option before Glide calls
 * decode(), which does not check the format again.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

/**
 * A Gif decoder that reads GIF data from streams.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
                            ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // The && short-circuits, so no header bytes are read when animation is disabled; the
        // header check borrows its buffers from byteArrayPool.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        // width and height are not used here and go to the delegate unchanged; a null return tells
        // Glide this decoder produced no resource.
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    /**
     * Reads the whole stream into a byte array; returns null if reading fails.
     */
    public static byte[] inputStreamToBytes(InputStream is) {
        // Reads in 16 KiB chunks until read returns -1; the stream is left open for its owner to
        // close.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }

        return buffer.toByteArray();
    }
}
