package com.bumptech.glide.load;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the image type from a buffer, rewound for each parser so that every parser reads it from
 * the start.
 */
public final class a_2 implements c_2.b_2 {
    public final ByteBuffer buffer;

    public a_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        buffer.rewind();
        return parser.getType(buffer);
    }
}
