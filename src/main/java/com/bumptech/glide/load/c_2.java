/*
 * Tries each image header parser in list order against one shared input and returns the first
 * answer that is not the "unknown" value. For orientation that value is -1, and for image type it
 * is UNKNOWN. The stream variants make sure the stream supports mark/reset, wrapping it in a
 * RecyclableBufferedInputStream backed by the ArrayPool if not. They mark it once and reset after
 * every parser, so each parser starts from the same byte. The reader variants hand each attempt to
 * the reader object instead of touching a stream.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class c_2 {
    public static int a(List<ImageHeaderParser> list, InputStream stream, ArrayPool arrayPool) throws IOException {
        // A null stream returns -1 without asking any parser.
        if (stream == null) {
            return -1;
        }
        // Reset is needed after each parser, so a stream without mark support is wrapped in a
        // buffered stream that takes its buffers from arrayPool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // Mark the stream so every parser can read it from the start
        stream.mark(5242880);
        int size = list.size();
        // Starting at -1 means an empty list, or parsers that all answer -1, yields -1.
        int orientation = -1;
        for (int index = 0; index < size; index++) {
            ImageHeaderParser imageHeaderParser = list.get(index);
            try {
                orientation = imageHeaderParser.getOrientation(stream, arrayPool);
                if (orientation != -1) {
                    break;
                }
            } finally {
                // Runs whether the parser returned, answered -1 or threw, so the next parser or
                // the caller gets the stream rewound to the mark, even after the break.
                stream.reset();
            }
        }
        return orientation;
    }

    public static int b(List<ImageHeaderParser> list, a_2 reader) throws IOException {
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Each parser is passed to the reader cast to the com.bumptech.glide.load.b_2 class.
            // The first result other than -1 is returned, for example -1, 6 returns 6.
            int orientation = ((com.bumptech.glide.load.b_2) reader).a(list.get(index));
            if (orientation != -1) {
                return orientation;
            }
        }
        // Reached for an empty list or when every parser answered -1.
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, InputStream stream, ArrayPool arrayPool) throws IOException {
        // A null stream is reported as UNKNOWN without consulting parsers.
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // Mark the stream so every parser can read it from the start
        stream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser imageHeaderParser = list.get(index);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(stream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds after every attempt, including the one whose type is returned.
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, b_2 reader) throws IOException {
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Same first-known-wins loop, but delegated to the reader cast to the
            // com.bumptech.glide.load.a_2 class.
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) reader).a(list.get(index));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface a_2 {
    }

    public interface b_2 {
    }
}
