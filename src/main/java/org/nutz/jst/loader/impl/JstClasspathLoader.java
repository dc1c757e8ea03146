/*
 * Loads templates from class-loader resources named by root plus key, building each from the
 * resource's raw bytes.
 */
package org.nutz.jst.loader.impl;

import java.io.InputStream;

import org.nutz.jst.impl.JstImpl;
import org.nutz.jst.loader.JstLoader;
import org.nutz.lang.Streams;

public class JstClasspathLoader extends JstLoader {

    /**
     * Defaults to the loader of this class; replace it through setClassLoader before any lookup.
     */
    protected ClassLoader classLoader = getClass().getClassLoader();

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public boolean has(String key) {
        // Key is appended directly to root with no separator added.
        return classLoader.getResource(root + key) != null;
    }

    @Override
    public JstImpl get(String key) {
        InputStream ins = classLoader.getResourceAsStream(root + key);
        // A missing resource yields null rather than an exception.
        if (ins == null)
            return null;
        return build(Streams.readBytesAndClose(ins));
    }

    @Override
    public String forPrint() {
        return "classpath(root=" + root +")"; 
    }

}
