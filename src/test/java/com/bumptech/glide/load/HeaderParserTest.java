/*
 * Runs c_2's four entry points under Robolectric over lists of ImageHeaderParser instances, fed
 * hand-built JPEG and PNG headers. Two entry points take an InputStream and an ArrayPool; the
 * other two take b_2 or a_2 wrapped around a ByteBuffer. The lists hold Glide's
 * DefaultImageHeaderParser either alone or behind BLIND. Expected results are orientation 6 and
 * PNG_A where a parser can answer, and -1 and UNKNOWN where none can or the stream is null.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderParserTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own pool and
     * parser.
     */
    private final ArrayPool pool = new LruArrayPool();
    private final ImageHeaderParser glide = new DefaultImageHeaderParser();

    /** A JPEG header whose EXIF says orientation 6. */
    private static final byte[] JPEG = bytes(
            0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0x00, 0x2A, 0, 0, 0, 8,
            0x00, 0x01, 0x01, 0x12, 0x00, 0x03, 0, 0, 0, 1, 0x00, 0x06, 0, 0,
            0, 0, 0, 0, 0xFF, 0xD9);

    /** A PNG header with an RGBA colour type. */
    private static final byte[] PNG = bytes(
            0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0);

    /**
     * Narrows each int to a byte, so header bytes above 0x7F can be listed without casts; 0xFF,
     * for example, becomes -1.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** A parser that reads ahead and knows nothing, so the next parser must start again. */
    private static final ImageHeaderParser BLIND = new ImageHeaderParser() {
        @Override
        public ImageType getType(InputStream is) throws IOException {
            // The count returned by read is ignored. What matters is that the stream is no longer
            // at its start when the next parser gets it.
            is.read(new byte[8]);
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            // Setting the position has the same effect on a ByteBuffer as reading: the next parser
            // would find the buffer eight bytes in.
            byteBuffer.position(8);
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            is.read(new byte[8]);
            return -1;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            byteBuffer.position(8);
            return -1;
        }
    };

    /** A stream without mark support, which c_2 has to wrap. */
    private static InputStream unmarkable(byte[] data) {
        // Only markSupported is changed. Reads still come from the wrapped ByteArrayInputStream,
        // but callers are told that mark is unavailable.
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void orientationAndTypeFromStreamsAndReaders() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(glide);
        // Each call gets its own stream or buffer, because every entry point consumes the input it
        // is given.
        assertEquals(6, c_2.a(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(6, c_2.b(parsers, new b_2(ByteBuffer.wrap(JPEG), pool)));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, c_2.c(parsers, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, c_2.d(parsers, new a_2(ByteBuffer.wrap(PNG))));
    }

    @Test
    public void aParserWithoutAnAnswerPassesToTheNextFromTheStart() throws IOException {
        // BLIND comes first, so the real parser only ever sees input that BLIND has already moved
        // ahead.
        List<ImageHeaderParser> parsers = Arrays.asList(BLIND, glide);
        // Because the streams are unmarkable, getting 6 and PNG_A cannot rely on the caller's
        // stream supporting mark and reset.
        assertEquals(6, c_2.a(parsers, unmarkable(JPEG), pool));
        assertEquals(6, c_2.b(parsers, new b_2(ByteBuffer.wrap(JPEG), pool)));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, c_2.c(parsers, unmarkable(PNG), pool));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, c_2.d(parsers, new a_2(ByteBuffer.wrap(PNG))));
    }

    @Test
    public void noStreamOrNoAnswerGivesUnknown() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(glide);
        // A null stream is expected to give -1 and UNKNOWN rather than throw.
        assertEquals(-1, c_2.a(parsers, null, pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, c_2.c(parsers, null, pool));
        List<ImageHeaderParser> blind = Arrays.asList(BLIND);
        // With BLIND alone nothing answers, so even readable headers come back as -1 and UNKNOWN.
        assertEquals(-1, c_2.b(blind, new b_2(ByteBuffer.wrap(JPEG), pool)));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, c_2.d(blind, new a_2(ByteBuffer.wrap(PNG))));
    }
}
