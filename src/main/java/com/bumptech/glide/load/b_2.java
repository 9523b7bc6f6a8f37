package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the orientation from a buffer, rewound for each parser so that every parser reads it from
 * the start.
 */
public final class b_2 implements c_2.a_2 {
    public final ByteBuffer buffer;
    public final ArrayPool arrayPool;

    public b_2(ByteBuffer buffer, ArrayPool arrayPool) {
        this.buffer = buffer;
        this.arrayPool = arrayPool;
    }

    public int a(ImageHeaderParser parser) throws IOException {
        buffer.rewind();
        return parser.getOrientation(buffer, arrayPool);
    }
}
