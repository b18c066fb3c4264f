/*
 * Find an image's orientation and format by offering the same data to a list of header parsers in
 * turn. The first parser to give a known answer wins. The stream and buffer forms rewind the data
 * after every parser, so each parser reads from the first byte, and so does the caller once the
 * call returns.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageHeaderParserUtils {

    /**
     * Tries each parser in list order and returns the first orientation other than -1. It returns
     * -1 when the stream is null, the list is empty or no parser finds an orientation.
     */
    public static int getOrientationFromStream(@NonNull ArrayList list, @Nullable InputStream input, @NonNull ArrayPool arrayPool) throws IOException {
        if (input != null) {
            // Rewinding between parsers needs mark/reset, so a stream without mark support is
            // wrapped in a buffered stream backed by the pool.
            if (!input.markSupported()) {
                input = new RecyclableBufferedInputStream(input, arrayPool);
            }
            // Mark the stream so it can be reset after each parser has read from it
            input.mark(5242880);
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
                try {
                    int orientation = parser.getOrientation(input, arrayPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    // The reset runs even when the parser returns or throws, so the next parser
                    // starts at the marked position.
                    input.reset();
                }
            }
        }
        return -1;
    }

    /**
     * Works like the orientation lookup but returns the first type other than UNKNOWN. It returns
     * UNKNOWN for a null stream or when every parser fails to recognise the data.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getTypeFromStream(@NonNull ArrayList parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        ImageHeaderParser.ImageType type;
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the stream so it can be reset after each parser has read from it
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                type = imageHeaderParser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    /**
     * The buffer form needs no mark. After each parser the position is set back to 0, the absolute
     * start of the buffer. It returns UNKNOWN for a null buffer or when no parser recognises it.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getTypeFromBuffer(@NonNull ArrayList parsers, @Nullable ByteBuffer is) throws IOException {
        ImageHeaderParser.ImageType type;
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                type = imageHeaderParser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding to 0 also covers a parser that throws, because the position is set in
                // the finally block.
                is.position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
