/*
 * Base for template sources: subclasses report and fetch templates by key and describe themselves,
 * and build decodes bytes as UTF-8 into a parsed JstImpl.
 */
package org.nutz.jst.loader;

import java.nio.charset.StandardCharsets;

import org.nutz.jst.impl.JstImpl;

/**
 * Finds a template by key and builds it.
 */
public abstract class JstLoader {

    protected String root = "";

    public void setRoot(String root) {
        this.root = root;
    }

    public abstract boolean has(String key);

    public abstract JstImpl get(String key);

    public abstract String forPrint();

    protected JstImpl build(byte[] buf) {
        return new JstImpl(new String(buf, StandardCharsets.UTF_8));
    }
}
