package org.nutz.lang;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the helper library's Streams: only the method this project calls.
 */
public class Streams {

    public static byte[] readBytesAndClose(InputStream ins) {
        try (ins) {
            return ins.readAllBytes();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
